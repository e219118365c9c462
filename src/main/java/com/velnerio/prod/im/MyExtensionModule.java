/*
 * Customizes the io.rong IM kit extension by returning a new, empty plugin list for every
 * conversation type, so no plugin modules are offered.
 */
package com.velnerio.prod.im;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule
{
	@Override
	public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType)
	{
		return new ArrayList<>();
	}
}
