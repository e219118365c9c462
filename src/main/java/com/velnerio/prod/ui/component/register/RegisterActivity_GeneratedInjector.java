/*
 * Declares the activity-component entry point that Hilt_RegisterActivity casts its component to,
 * then calls inject with itself as a RegisterActivity.
 */
package com.velnerio.prod.ui.component.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegisterActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RegisterActivity_GeneratedInjector {
  void inject(RegisterActivity registerActivity);
}
