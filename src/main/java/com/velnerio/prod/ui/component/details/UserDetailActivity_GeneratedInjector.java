/*
 * Entry point installed in ActivityComponent; Hilt_UserDetailActivity casts its component to this
 * interface and calls inject to fill the activity's injected members.
 */
package com.velnerio.prod.ui.component.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UserDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserDetailActivity_GeneratedInjector {
  void inject(UserDetailActivity userDetailActivity);
}
