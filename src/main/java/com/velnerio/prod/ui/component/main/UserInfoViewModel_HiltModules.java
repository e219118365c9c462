/*
 * Registers UserInfoViewModel with Hilt's view model lookup: KeyModule adds the class's fully
 * qualified name to the @HiltViewModelMap.KeySet string set in ViewModelComponent. BindsModule is
 * an empty module installed in the same component.
 */
package com.velnerio.prod.ui.component.main;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

@OriginatingElement(
    topLevelClass = UserInfoViewModel.class
)
public final class UserInfoViewModel_HiltModules {
  /**
   * Private so this holder of nested modules is never instantiated.
   */
  private UserInfoViewModel_HiltModules() {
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
      // The value is the view model's fully qualified class name; the set gains one entry per
      // registered view model.
      return "com.velnerio.prod.ui.component.main.UserInfoViewModel";
    }
  }
}
