/*
 * Checks the data layer against the Fixture server without going through screens. MainViewModel's
 * catalogue load must land in Room so that ids resolve to names. A request made with an invalid
 * session must come back as an error, while the app clears the stored token and starts login. Each
 * test builds its own DataRepository over RemoteData and Dispatchers.IO, and stop shuts the
 * fixture afterwards.
 */
package com.velnerio.prod.data

import android.content.Intent
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.error.RequestError
import com.velnerio.prod.data.remote.RemoteData
import com.velnerio.prod.data.remote.ServiceGenerator
import com.velnerio.prod.ui.component.login.LoginActivity
import com.velnerio.prod.ui.component.main.MainViewModel
import com.velnerio.prod.utils.SharedPreUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Fixture

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val app = Fixture()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = app.stop()

    private fun repository() = DataRepository(RemoteData(ServiceGenerator()), Dispatchers.IO)

    @Test
    fun theCatalogueLoadsIntoRoomAgainAndIdsResolveToNames() {
        app.user("ann@example.com")
        app.signIn("ann@example.com")
        // Two view models load the catalogue in turn, so the second load runs over rows the first
        // already stored and must still succeed.
        repeat(2) {
            val model = MainViewModel(repository())
            Fixture.waitUntil { model.profileOptionsLiveData.value is Resource.Success }
        }
        val dao = ProfileConfigDB.instance.getProfileDao()
        assertEquals("Woman", dao.getNameById(157))
        // filterIds takes ids as strings and returns the names stored for them.
        assertEquals(listOf("Athletic", "Divorced"), dao.filterIds(listOf("302", "402")))
    }

    @Test
    fun anInvalidSessionReachesTheCallerAsAnErrorClearsTheSessionAndOpensLogin() {
        val uid = app.user("ann@example.com")
        app.signIn("ann@example.com")
        // Overwriting the stored token after sign-in makes the next request carry a session the
        // server rejects.
        SharedPreUtil.putString(context, "shared_token", "expired")
        // first() collects only the first emission of the flow, blocking the test until it
        // arrives.
        val result = runBlocking { repository().getUserProfile(uid).first() }
        assertEquals(1003, (result.exception as RequestError).code)
        assertEquals("", SharedPreUtil.getString(context, "shared_token"))
        val login = shadowOf(context).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login screen is started from the application context with both new-task and
        // clear-task flags, which in Android replace the existing task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
    }
}
