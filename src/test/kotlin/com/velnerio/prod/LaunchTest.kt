/*
 * Launches SplashActivity under Robolectric and checks where it routes. With no stored token it
 * goes to LoginActivity, whose layout holds a username field. With a token it goes to
 * MainActivity.
 */
package com.velnerio.prod

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.velnerio.prod.ui.component.login.LoginActivity
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.ui.component.splash.SplashActivity
import com.velnerio.prod.utils.SharedPreUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    // Robolectric decodes no media: the login screen's background video gets a length, as a device would read it.
    @Before
    fun mediaDecodes() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    /**
     * Idling the main looper runs the work the splash posted, which is when it starts its next
     * activity. The Intent it started is returned so a test can check it or launch it.
     */
    private fun launchNext(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun launcherWithoutTokenOpensLogin() {
        val next = launchNext()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertNotNull(login.findViewById(com.hookup.apps.hook.R.id.username))
    }

    @Test
    fun launcherWithTokenOpensMain() {
        // Saving a token under "shared_token" before launch is enough for the splash to pick
        // MainActivity.
        SharedPreUtil.putString(RuntimeEnvironment.getApplication(), "shared_token", "t")
        assertEquals(MainActivity::class.java.name, launchNext().component!!.className)
    }
}
