/*
 * Entry point installed in ActivityComponent; the Hilt base activity calls inject with a
 * ProfileActivity to set its members.
 */
package com.velnerio.prod.ui.component.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProfileActivity_GeneratedInjector {
  void inject(ProfileActivity profileActivity);
}
