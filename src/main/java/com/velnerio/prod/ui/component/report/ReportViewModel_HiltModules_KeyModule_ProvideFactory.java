/*
 * Supplies the ReportViewModel key string to Dagger; provide calls KeyModule.provide and fails
 * through checkNotNullFromProvides if that returns null.
 */
package com.velnerio.prod.ui.component.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReportViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
  }
}
