/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.conversationlist.model.BaseUiConversation): a
 * row of the conversation list, around the conversation (mCore).
 */
package io.rong.imkit.conversationlist.model;

import io.rong.imlib.model.Conversation;

public class BaseUiConversation {
    public Conversation mCore;

    public BaseUiConversation(Conversation conversation) {
        mCore = conversation;
    }
}
