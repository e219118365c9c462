/*
 * Registers MainViewModel with Hilt's ViewModel support in the ViewModel component. KeyModule
 * contributes the class's fully qualified name to the key set Hilt checks when deciding which
 * ViewModels it can build. BindsModule declares no bindings.
 */
package com.velnerio.prod.ui.component.main;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

@OriginatingElement(
    topLevelClass = MainViewModel.class
)
public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class BindsModule {
  }

  @InstallIn(ViewModelComponent.class)
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal MainViewModel's fully qualified class name, since Hilt matches ViewModels by
      // that name.
      return "com.velnerio.prod.ui.component.main.MainViewModel";
    }
  }
}
