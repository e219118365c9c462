/*
 * Supplies the SettingViewModel key string to Dagger; provide calls KeyModule.provide and fails
 * through checkNotNullFromProvides if that returns null.
 */
package com.velnerio.prod.ui.component.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SettingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
  }
}
