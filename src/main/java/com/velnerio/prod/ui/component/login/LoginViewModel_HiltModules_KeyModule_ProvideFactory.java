/*
 * Exposes KeyModule.provide as a Dagger Factory. get delegates to the static provide, which runs
 * checkNotNullFromProvides on the key before returning it.
 */
package com.velnerio.prod.ui.component.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    String key = LoginViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  private static final class InstanceHolder {
  }
}
