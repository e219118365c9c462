/*
 * Serves the Rong IM kit's user info requests by launching a background fetch of the user's
 * profile from the repository, without returning any info synchronously.
 */
package com.velnerio.prod

import com.velnerio.prod.data.DataRepository

import io.rong.imkit.userinfo.UserDataProvider
import io.rong.imlib.model.UserInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class IMUserInfoProvider(private val repository: DataRepository) : UserDataProvider.UserInfoProvider {

    private val scope = CoroutineScope(Dispatchers.Default)
    private fun requestUserInfo(uid: Int) {
        scope.launch {
            runCatching {
                // The emitted resources are collected but not used.
                repository.getUserProfile(uid).collect {
                }
            }
        }
    }

    // Starts an asynchronous fetch and always answers null.
    override fun getUserInfo(userId: String): UserInfo? {

        try {
            // toInt throws NumberFormatException for a non-numeric id; the catch below prints the
            // exception and the method still returns null.
            requestUserInfo(userId.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return null
    }


}
