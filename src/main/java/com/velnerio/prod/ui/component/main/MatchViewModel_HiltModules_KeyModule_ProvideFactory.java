/*
 * Dagger Factory for the MatchViewModel key string. Both get() and provide() return
 * KeyModule.provide() after checkNotNullFromProvides throws on a null result.
 */
package com.velnerio.prod.ui.component.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static String provide() {
    String key = MatchViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  @Override
  public String get() {
    return provide();
  }

  private static final class InstanceHolder {
  }
}
