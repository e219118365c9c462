/*
 * Registers ProfileViewModel with Hilt: KeyModule, installed in ActivityRetainedComponent, adds
 * the class's fully qualified name to the @HiltViewModelMap.KeySet string set. BindsModule is an
 * empty module in ViewModelComponent.
 */
package com.velnerio.prod.ui.component.profile;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

@OriginatingElement(
    topLevelClass = ProfileViewModel.class
)
public final class ProfileViewModel_HiltModules {
  /**
   * Private so this holder of the nested modules cannot be instantiated.
   */
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // The view model's fully qualified class name, contributed by @IntoSet as one entry of the
      // key set.
      return "com.velnerio.prod.ui.component.profile.ProfileViewModel";
    }
  }
}
