/*
 * Declares an activity-component entry point whose inject method fills the injected members of a
 * SingleOptionActivity; the activity's Hilt component implements it.
 */
package com.velnerio.prod.ui.component.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SingleOptionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SingleOptionActivity_GeneratedInjector {
  void inject(SingleOptionActivity singleOptionActivity);
}
