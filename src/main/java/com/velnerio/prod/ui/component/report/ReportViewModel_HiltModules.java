/*
 * Declares Dagger modules for ReportViewModel; KeyModule, installed in the activity-retained
 * component, adds the view model's class name to Hilt's view model key set.
 */
package com.velnerio.prod.ui.component.report;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

@OriginatingElement(
    topLevelClass = ReportViewModel.class
)
public final class ReportViewModel_HiltModules {
  private ReportViewModel_HiltModules() {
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
      // Must equal ReportViewModel's fully qualified class name, because Hilt matches requested
      // view model classes against this key; moving or renaming the class means changing it.
      return "com.velnerio.prod.ui.component.report.ReportViewModel";
    }
  }
}
