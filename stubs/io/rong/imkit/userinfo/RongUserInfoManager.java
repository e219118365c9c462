/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.userinfo.RongUserInfoManager): the in-memory
 * user cache. A miss asks the app's provider; refreshUserInfoCache fills the cache and tells the
 * observers (on the main thread).
 */
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {

    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);
    }

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> cache = new HashMap<>();
    private final List<UserDataObserver> observers = new CopyOnWriteArrayList<>();
    private volatile UserDataProvider.UserInfoProvider provider;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** isCacheUserInfo: the SDK would also keep the profiles across restarts; this cache lives in memory only. */
    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        synchronized (cache) {
            UserInfo cached = cache.get(userId);
            if (cached != null) {
                return cached;
            }
        }
        UserDataProvider.UserInfoProvider current = provider;
        UserInfo info = current == null ? null : current.getUserInfo(userId);
        if (info != null) {
            synchronized (cache) {
                cache.put(userId, info);
            }
        }
        return info;
    }

    public void refreshUserInfoCache(final UserInfo info) {
        if (info == null || info.getUserId() == null) {
            return;
        }
        synchronized (cache) {
            cache.put(info.getUserId(), info);
        }
        RongIMClient.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (UserDataObserver observer : observers) {
                    observer.onUserUpdate(info);
                }
            }
        });
    }

    /** Forgets the cached profiles: they belong to the user who logged out. */
    public void clearCache() {
        synchronized (cache) {
            cache.clear();
        }
    }

    public void addUserDataObserver(UserDataObserver observer) {
        observers.add(observer);
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        observers.remove(observer);
    }
}
