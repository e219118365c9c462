/*
 * Hilt entry point in the activity component. Hilt_SearchPreferenceActivity casts its component to
 * this type and calls inject before onCreate continues.
 */
package com.velnerio.prod.ui.component.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchPreferenceActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchPreferenceActivity_GeneratedInjector {
  void inject(SearchPreferenceActivity searchPreferenceActivity);
}
