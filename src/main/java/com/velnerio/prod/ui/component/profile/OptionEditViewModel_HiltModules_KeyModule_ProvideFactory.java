/*
 * Wraps KeyModule.provide as a Dagger Factory; get and provide both return the key, failing if the
 * module yields null.
 */
package com.velnerio.prod.ui.component.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptionEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    String key = OptionEditViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  private static final class InstanceHolder {
  }
}
