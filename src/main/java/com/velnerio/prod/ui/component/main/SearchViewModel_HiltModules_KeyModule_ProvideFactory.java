package com.velnerio.prod.ui.component.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the search view model's key string; get and provide return the same value.
 */
public final class SearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // The key is read from the module, so this factory and the module cannot disagree.
    String key = SearchViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  private static final class InstanceHolder {
  }
}
