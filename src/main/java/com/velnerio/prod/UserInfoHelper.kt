package com.velnerio.prod

import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.utils.SharedPreUtil

object UserInfoHelper {
    private var currentUser: UserInfoBean? = null
    fun getCurrentUser(): UserInfoBean? {
        return currentUser
    }

    fun setCurrentUser(userInfoBean: UserInfoBean?) {
        currentUser = userInfoBean
    }

    // vip_expire_time is in seconds
    fun isVip(): Boolean {
        // The seconds value is multiplied to milliseconds before comparing with the clock, so 2000
        // becomes 2,000,000. A null user or expiry counts as not VIP.
        return (currentUser?.vip_expire_time?.times(1000) ?: 0L) > System.currentTimeMillis()
    }

    /**
     * These four stored keys are removed and currentUser is cleared, so a next login starts
     * without the old VIP state. App must already be created.
     */
    fun clearUserData() {
        currentUser = null
        SharedPreUtil.remove(App.getApp(), "shared_uid")
        SharedPreUtil.remove(App.getApp(), "shared_token")
        SharedPreUtil.remove(App.getApp(), "shared_refresh_token")
        SharedPreUtil.remove(App.getApp(), "shared_sort_type")
    }
}
