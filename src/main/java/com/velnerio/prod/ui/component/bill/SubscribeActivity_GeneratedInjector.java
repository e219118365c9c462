/*
 * Entry point installed in the Hilt activity component. Hilt_SubscribeActivity casts the component
 * to this interface and calls inject to fill SubscribeActivity's members.
 */
package com.velnerio.prod.ui.component.bill;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SubscribeActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SubscribeActivity_GeneratedInjector
{
	void inject(SubscribeActivity subscribeActivity);
}
