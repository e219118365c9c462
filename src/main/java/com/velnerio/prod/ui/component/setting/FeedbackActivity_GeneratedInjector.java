/*
 * Entry point in the activity component through which Hilt_FeedbackActivity injects a
 * FeedbackActivity's fields, called from that base class's inject method.
 */
package com.velnerio.prod.ui.component.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FeedbackActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FeedbackActivity_GeneratedInjector {
  void inject(FeedbackActivity activity);
}
