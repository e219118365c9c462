/*
 * Entry point in the activity component through which Hilt_ReportActivity injects a
 * ReportActivity's fields, called from that base class's inject method.
 */
package com.velnerio.prod.ui.component.report;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReportActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ReportActivity_GeneratedInjector {
  void inject(ReportActivity activity);
}
