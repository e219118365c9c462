/*
 * Hilt entry point in the fragment component, exposing inject so MatchFragment's fields can be
 * filled from that component.
 */
package com.velnerio.prod.ui.component.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MatchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MatchFragment_GeneratedInjector {
  void inject(MatchFragment matchFragment);
}
