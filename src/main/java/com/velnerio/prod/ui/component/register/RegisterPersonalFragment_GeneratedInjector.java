/*
 * Declares a fragment-component entry point. Hilt_RegisterPersonalFragment casts its fragment
 * component to this type and calls inject once, on first attach.
 */
package com.velnerio.prod.ui.component.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegisterPersonalFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegisterPersonalFragment_GeneratedInjector {
  void inject(RegisterPersonalFragment registerPersonalFragment);
}
