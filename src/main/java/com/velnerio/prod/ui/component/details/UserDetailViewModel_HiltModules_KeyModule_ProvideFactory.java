/*
 * Wraps KeyModule.provide as a Dagger Factory. Both get and the static provide return the key
 * after checkNotNullFromProvides, which fails if the @Provides method returned null.
 */
package com.velnerio.prod.ui.component.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    String key = UserDetailViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  private static final class InstanceHolder {
  }
}
