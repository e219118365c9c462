/*
 * Declares the activity-component entry point that Hilt_ExtraActivity casts its component to, then
 * calls inject with itself as an ExtraActivity.
 */
package com.velnerio.prod.ui.component.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ExtraActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ExtraActivity_GeneratedInjector {
  void inject(ExtraActivity extraActivity);
}
