/*
 * Declares a fragment-component entry point. Hilt_RegisterAccountFragment casts its fragment
 * component to this type and calls inject once, on first attach.
 */
package com.velnerio.prod.ui.component.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegisterAccountFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegisterAccountFragment_GeneratedInjector {
  void inject(RegisterAccountFragment registerAccountFragment);
}
