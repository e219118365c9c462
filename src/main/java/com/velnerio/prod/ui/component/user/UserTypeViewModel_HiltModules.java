/*
 * Registers UserTypeViewModel with Hilt's view model support. KeyModule adds the class's fully
 * qualified name to the key set in the activity-retained component, while BindsModule, installed
 * in the view model component, declares no bindings.
 */
package com.velnerio.prod.ui.component.user;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

@OriginatingElement(
    topLevelClass = UserTypeViewModel.class
)
public final class UserTypeViewModel_HiltModules {
  /**
   * The private constructor keeps this class a holder for the two modules only.
   */
  private UserTypeViewModel_HiltModules() {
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
      return "com.velnerio.prod.ui.component.user.UserTypeViewModel";
    }
  }
}
