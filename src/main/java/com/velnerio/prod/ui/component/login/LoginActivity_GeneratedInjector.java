package com.velnerio.prod.ui.component.login;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The component implements this entry point, so inject() can cast the component to it and fill
 * LoginActivity's fields.
 */
@OriginatingElement
@GeneratedEntryPoint
@InstallIn
public interface LoginActivity_GeneratedInjector {
  void inject(LoginActivity loginActivity);
}
