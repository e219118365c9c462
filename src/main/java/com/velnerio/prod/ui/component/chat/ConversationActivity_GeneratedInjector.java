/*
 * Entry point installed in the Hilt activity component. Hilt_ConversationActivity casts the
 * component to this interface and calls inject to fill ConversationActivity's members.
 */
package com.velnerio.prod.ui.component.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ConversationActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface ConversationActivity_GeneratedInjector
{
	void inject(ConversationActivity conversationActivity);
}
