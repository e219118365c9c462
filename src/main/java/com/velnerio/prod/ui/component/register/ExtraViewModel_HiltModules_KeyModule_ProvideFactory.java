/*
 * Exposes KeyModule's key string as a Factory. Both get and the static provide return it, after
 * checkNotNullFromProvides turns a null result into an exception.
 */
package com.velnerio.prod.ui.component.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtraViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    String key = ExtraViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  private static final class InstanceHolder {
  }
}
