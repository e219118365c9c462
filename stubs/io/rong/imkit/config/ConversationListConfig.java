/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.config.ConversationListConfig): settings of the
 * conversation list, i.e. the providers that draw its rows (PrivateConversationProvider for
 * private chats, and as the default for other types).
 */
package io.rong.imkit.config;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.widget.adapter.ProviderManager;

public class ConversationListConfig {
    private final ProviderManager<BaseUiConversation> providerManager =
            new ProviderManager<>(new PrivateConversationProvider());

    ConversationListConfig() {
        providerManager.addProvider(new PrivateConversationProvider());
    }

    public ProviderManager<BaseUiConversation> getProviderManager() {
        return providerManager;
    }
}
