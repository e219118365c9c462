/*
 * Stand-in for the RongCloud IM kit 4 (io.rong.imkit.IExtensionModule): a module that adds entries
 * (plugins) to the conversation input's "+" board.
 */
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
