/*
 * Entry point installed in the Hilt fragment component. Hilt_HookConversationFragment casts the
 * component to this interface and calls inject to fill HookConversationFragment's members.
 */
package com.velnerio.prod.ui.component.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HookConversationFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface HookConversationFragment_GeneratedInjector
{
	void inject(HookConversationFragment hookConversationFragment);
}
