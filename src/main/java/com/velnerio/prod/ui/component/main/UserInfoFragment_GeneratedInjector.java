/*
 * Entry point installed in FragmentComponent; calling inject with a UserInfoFragment lets that
 * component fill the fragment's injected members.
 */
package com.velnerio.prod.ui.component.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UserInfoFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UserInfoFragment_GeneratedInjector {
  void inject(UserInfoFragment userInfoFragment);
}
