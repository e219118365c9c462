package com.velnerio.prod.ui.component.main;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement
@GeneratedEntryPoint
@InstallIn
public interface UserInfoFragment_GeneratedInjector {
  /**
   * Entry point the component implements to fill this fragment's injected members.
   */
  void injectUserInfoFragment(UserInfoFragment userInfoFragment);
}
