package server

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.hookup.apps.hook.R
import com.velnerio.prod.SERVER_URL
import com.velnerio.prod.ui.component.login.LoginActivity
import com.velnerio.prod.utils.SharedPreUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * What the app's tests share: the server stand-in on 127.0.0.1 with the app pointed at it, accounts made through
 * the stand-in's own register, signing in through the app's login screen, and waiting for the app's background work.
 */
class Fixture {
    val server = Server()
    val port = server.start(0)

    init {
        SERVER_URL = "http://127.0.0.1:$port/"
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // A device has an ANDROID_ID, which the app's request signing reads; Robolectric leaves it unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
    }

    /** Registers an account (gender 156 = man, seeking 157 = woman unless given) and returns its uid. */
    fun user(email: String, password: String = "secret1", name: String = "Ann", gender: Int = 157, seek: Int = 156,
             vip: Boolean = false): Int = synchronized(server.state) {
        val answers = """[{"id":-100,"content":"$email"},{"id":-101,"content":"${State.md5(password)}"},
            {"id":16,"content":"$name"},{"id":21,"content":"$gender"},{"id":-104,"content":"$seek"},
            {"id":22,"content":"946684800"},{"id":23,"content":"Paris"}]"""
        val uid = server.state.register(answers, byteArrayOf(1, 2, 3))
        if (vip) {
            val plan = Catalogue.PLANS[0]
            val oid = server.state.createOrder(uid, plan["pid"] as Int, plan["price"] as Double) as Int
            server.state.markOrderPaid(oid, "t$oid")
            server.state.paySuccess(uid, oid, "t$oid", "")
        }
        uid
    }

    /** Signs in through the login screen, as a user does; returns the screen the app opens next. */
    fun signIn(email: String, password: String = "secret1"): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.username).text = email
        login.findViewById<TextView>(R.id.password).text = password
        login.findViewById<View>(R.id.login).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return shadowOf(login).nextStartedActivity
    }

    fun uid() = SharedPreUtil.getInt2(RuntimeEnvironment.getApplication(), "shared_uid")

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()
            .also { idle() }

    fun stop() = server.stop()

    companion object {
        /** Runs the main looper until the condition holds: requests and coroutines run on other threads. */
        fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
        }

        fun idle() {
            repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
    }
}
