/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.config.ConversationConfig): settings of the
 * conversation screen.
 */
package io.rong.imkit.config;

public class ConversationConfig {
    private ConversationClickListener conversationClickListener;

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }
}
