/*
 * Exercises the login flow against the Fixture server. A successful sign-in stores the session and
 * the email and leads to main, and a later start of the login screen prefills that email.
 * Malformed input is refused on the screen with a toast, while a wrong password shows the server's
 * own message and starts no screen. Each test stops the fixture afterwards.
 */
package com.velnerio.prod.login

import android.view.View
import android.widget.TextView
import com.hookup.apps.hook.R
import com.velnerio.prod.ui.component.login.LoginActivity
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.utils.SharedPreUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Fixture

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = Fixture()

    @After
    fun stop() = app.stop()

    @Test
    fun signInStoresTheSessionAndOpensMain() {
        val uid = app.user("ann@example.com")
        // signIn returns the intent that was started, which must target main.
        assertEquals(MainActivity::class.java.name, app.signIn("ann@example.com").component!!.className)
        // The user id the fixture reads back must match the one the server gave Ann.
        assertEquals(uid, app.uid())
        val context = RuntimeEnvironment.getApplication()
        assertEquals("ann@example.com", SharedPreUtil.getString(context, "shared_email"))
        // The next start prefills the last email.
        val login = app.launch(LoginActivity::class.java)
        assertEquals("ann@example.com", login.findViewById<TextView>(R.id.username).text.toString())
    }

    @Test
    fun badInputIsRefusedOnTheScreenAndAWrongPasswordShowsTheServersMessage() {
        app.user("ann@example.com")
        val login = app.launch(LoginActivity::class.java)
        fun attempt(email: String, password: String) {
            login.findViewById<TextView>(R.id.username).text = email
            login.findViewById<TextView>(R.id.password).text = password
            login.findViewById<View>(R.id.login).performClick()
        }
        // The malformed email and the short password are checked right after the click, with no
        // wait, as the screen answers them with a toast at once.
        attempt("not-an-email", "secret1")
        assertEquals(login.getString(R.string.invalid_username), ShadowToast.getTextOfLatestToast())
        attempt("ann@example.com", "short")
        assertEquals(login.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast())
        attempt("ann@example.com", "wrong-password")
        // A well-formed attempt reaches the server, so the test waits for the server's "wrong
        // password" message.
        Fixture.waitUntil { ShadowToast.getTextOfLatestToast() == "wrong password" }
        // No screen was started after the failed sign-in.
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
