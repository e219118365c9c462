package com.velnerio.prod.ui.component.user;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement
@GeneratedEntryPoint
@InstallIn
public interface UserTypeListActivity_GeneratedInjector {
  /**
   * inject() casts the result of d() to this type and calls this method.
   */
  void injectUserTypeListActivity(UserTypeListActivity userTypeListActivity);
}
