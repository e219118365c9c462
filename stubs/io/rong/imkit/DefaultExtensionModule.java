/*
 * Stand-in for the RongCloud IM kit 4 (io.rong.imkit.DefaultExtensionModule): the module RongIM.init
 * registers. The stand-in ships no plugins (no picker, camera or location), so the list is empty.
 */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
