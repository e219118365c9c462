/*
 * Adds ExtraViewModel's fully qualified class name to the singleton-scoped string set marked
 * HiltViewModelMap.KeySet, which Hilt's view model factory reads to find which classes it may
 * create. The outer class and KeyModule have private constructors, so neither is ever
 * instantiated.
 */
package com.velnerio.prod.ui.component.register;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;

@OriginatingElement(
    topLevelClass = ExtraViewModel.class
)
public final class ExtraViewModel_HiltModules {
  private ExtraViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public final static class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.velnerio.prod.ui.component.register.ExtraViewModel";
    }

    private KeyModule() {
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
