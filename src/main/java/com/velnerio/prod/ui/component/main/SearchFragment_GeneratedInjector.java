/*
 * Hilt entry point in the fragment component. Hilt_SearchFragment casts its component to this type
 * and calls inject to fill SearchFragment's fields.
 */
package com.velnerio.prod.ui.component.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchFragment_GeneratedInjector {
  void inject(SearchFragment searchFragment);
}
