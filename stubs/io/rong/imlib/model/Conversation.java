/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Conversation): one conversation as the
 * local message store reports it (type, target, latest message, draft, pinned flag).
 */
package io.rong.imlib.model;

public class Conversation {

    /**
     * The SDK's ConversationType also has other types, such as DISCUSSION and CHATROOM, and gives
     * each an int through getValue(); this stub has only these five, known by name alone.
     */
    public enum ConversationType {
        PRIVATE("private"),
        GROUP("group"),
        PUBLIC_SERVICE("public_service"),
        APP_PUBLIC_SERVICE("app_public_service"),
        SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The name used in conversation Uris ("private", "group", ...). */
        public String getName() {
            return name;
        }

        /** The type whose name is given (case-insensitive), or null. */
        public static ConversationType fromName(String name) {
            if (name == null) {
                return null;
            }
            for (ConversationType type : values()) {
                if (type.name.equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * The SDK's Conversation carries more than these eight fields, such as an unread message
     * count.
     */
    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private MessageContent latestMessage;
    private int latestMessageId;
    private long sentTime;
    private String draft;
    private boolean top;

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation conversation = new Conversation();
        conversation.conversationType = type;
        conversation.targetId = targetId;
        conversation.conversationTitle = title;
        return conversation;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
