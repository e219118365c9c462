package com.velnerio.prod.ui.component.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserTypeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * get() goes through here, so every caller gets the string after it has passed
   * Preconditions.checkNotNullFromProvides.
   */
  public static String provide() {
    String instance = UserTypeViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  private static final class InstanceHolder {
  }
}
