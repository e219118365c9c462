/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.RongIM): the kit's facade, over IMCenter,
 * RongIMClient (the local message store) and the user cache. startConversation opens the app's
 * conversation screen through the conversation Uri the manifest's intent filter matches:
 * rong://<package>/conversation/<type>?targetId=<id>&title=<title>.
 * An unread count observer is told, on the main thread, the total of unread messages of its types:
 * when it is added, and whenever a conversation changes (a connect, a message, a read).
 */
package io.rong.imkit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.PushManager;
import io.rong.push.PushType;

/**
 * Keeps the unread count observers and registers the default extension module once per process.
 * Every other call is passed on to RongIMClient, IMCenter, RongUserInfoManager or
 * RongConfigCenter.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static boolean initialized;

    private final Map<UnReadMessageManager.IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers =
            new ConcurrentHashMap<>();

    private RongIM() {
        RongIMClient.getInstance().addOnConversationChangedListener((type, targetId) -> {
            for (Map.Entry<UnReadMessageManager.IUnReadMessageObserver, Conversation.ConversationType[]> entry
                    : unreadObservers.entrySet()) {
                tellUnreadCount(entry.getKey(), entry.getValue());
            }
        });
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** enablePush: also register the push client (FCM); the app registers push itself and passes false. */
    public static void init(Application application, String appKey, boolean enablePush) {
        synchronized (RongIM.class) {
            RongIMClient.init(application, appKey);
            if (!initialized) {
                initialized = true;
                RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
            }
        }
        if (enablePush) {
            PushManager.getInstance().register(application, PushType.GOOGLE_FCM);
        }
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        RongUserInfoManager.getInstance().clearCache();
    }

    public static void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongConfigCenter.conversationConfig().setConversationClickListener(listener);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
            IRongCallback.ISendMessageCallback callback) {
        IMCenter.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void addUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer,
            Conversation.ConversationType... types) {
        unreadObservers.put(observer, types);
        tellUnreadCount(observer, types);
    }

    public void removeUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    private void tellUnreadCount(final UnReadMessageManager.IUnReadMessageObserver observer,
            Conversation.ConversationType[] types) {
        RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (unreadObservers.containsKey(observer)) {
                    observer.onCountChanged(count);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, types);
    }

    public void startConversation(Context context, Conversation.ConversationType conversationType,
            String targetId, String title, Bundle bundle) {
        if (context == null || conversationType == null || TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException("context, conversation type and target id are required");
        }
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
