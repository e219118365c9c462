/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.userinfo.UserDataProvider): the app's source of
 * user profiles for the IM user cache.
 */
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {

    public interface UserInfoProvider {
        /** The user's profile, or null when it will come later through refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }
}
