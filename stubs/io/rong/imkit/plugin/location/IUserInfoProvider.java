/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.plugin.location.IUserInfoProvider): asks for a
 * user's profile and answers through the callback.
 */
package io.rong.imkit.plugin.location;

import io.rong.imlib.model.UserInfo;

public interface IUserInfoProvider {

    interface UserInfoCallback {
        void onGotUserInfo(UserInfo userInfo);
    }

    void getUserInfo(String userId, UserInfoCallback callback);
}
