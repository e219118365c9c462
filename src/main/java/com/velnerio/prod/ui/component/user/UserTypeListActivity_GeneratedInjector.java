package com.velnerio.prod.ui.component.user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UserTypeListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserTypeListActivity_GeneratedInjector {
  /**
   * inject() casts the result of generatedComponent() to this type and calls this method.
   */
  void inject(UserTypeListActivity userTypeListActivity);
}
