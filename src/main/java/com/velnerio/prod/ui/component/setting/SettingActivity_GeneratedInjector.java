/*
 * Entry point in the activity component through which Hilt_SettingActivity injects a
 * SettingActivity's fields, called from that base class's inject method.
 */
package com.velnerio.prod.ui.component.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingActivity_GeneratedInjector {
  void inject(SettingActivity activity);
}
