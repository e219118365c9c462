/*
 * Registers UserDetailViewModel with Hilt's ViewModel support. KeyModule adds the view model's
 * fully qualified class name to the HiltViewModelMap key set in ViewModelComponent. Hilt's
 * view-model factory uses that key set to recognize the class. BindsModule declares no bindings.
 */
package com.velnerio.prod.ui.component.details;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

@OriginatingElement(
    topLevelClass = UserDetailViewModel.class
)
public final class UserDetailViewModel_HiltModules {
  private UserDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // The key is the class's fully qualified name, so it has to be kept in step if
      // UserDetailViewModel is renamed or moved.
      return "com.velnerio.prod.ui.component.details.UserDetailViewModel";
    }
  }
}
