package com.velnerio.prod.ui.component.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement
@GeneratedEntryPoint
@InstallIn
public interface MultiSelectOptionActivity_GeneratedInjector {
  /**
   * Entry point the component implements to fill this activity's injected members.
   */
  void inject(MultiSelectOptionActivity multiSelectOptionActivity);
}
