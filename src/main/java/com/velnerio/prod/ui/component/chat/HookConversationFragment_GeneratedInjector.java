package com.velnerio.prod.ui.component.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HookConversationFragment.class)
@InstallIn
@GeneratedEntryPoint
public interface HookConversationFragment_GeneratedInjector
{
	void inject(HookConversationFragment hookConversationFragment);
}
