/*
 * Entry point installed in FragmentComponent; the Hilt base fragment calls inject with a
 * ProfileEditFragment on first attach.
 */
package com.velnerio.prod.ui.component.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileEditFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProfileEditFragment_GeneratedInjector {
  void inject(ProfileEditFragment profileEditFragment);
}
