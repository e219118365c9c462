package server

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.hookup.apps.hook.R
import com.velnerio.prod.SERVER_URL
import com.velnerio.prod.ui.component.login.LoginActivity
import com.velnerio.prod.utils.SharedPreUtil
import io.rong.imlib.RongIMClient
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The view and every view below it. */
fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())

/** The texts of the text views shown in and below this view, in layout order. */
fun View.shownTexts() = all().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

/**
 * What the app's tests share: the server stand-in on 127.0.0.1 with the app pointed at it, accounts made through
 * the stand-in's own register, signing in through the app's login screen, and waiting for the app's background work.
 */
class Fixture {
    val server = Server()
    val port = server.start(0)

    init {
        SERVER_URL = "http://127.0.0.1:$port/"
        // The login screen's looping video: an hour long, as Robolectric's player multiplies its events on each loop.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }
        // A device has an ANDROID_ID, which the app's request signing reads; Robolectric leaves it unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The server that issues the IM tokens also answers for them, as the IM server would.
        RongIMClient.setTokenResolver { server.imUser(it)?.toString() }
        // The test process outlives an app run: a user cached by an earlier test must not count as signed in.
        com.velnerio.prod.UserInfoHelper.setCurrentUser(null)
        // FileProvider keeps the roots of the first app it served; each Robolectric test has its own files folder.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as HashMap<*, *>).clear() }
    }

    /** Registers an account (gender 156 = man, seeking 157 = woman unless given) and returns its uid. */
    fun user(email: String, password: String = "secret1", name: String = "Ann", gender: Int = 157, seek: Int = 156,
             vip: Boolean = false): Int = synchronized(server.state) {
        val answers = """[{"id":-100,"content":"$email"},{"id":-101,"content":"${State.md5(password)}"},
            {"id":16,"content":"$name"},{"id":21,"content":"$gender"},{"id":-104,"content":"$seek"},
            {"id":22,"content":"946684800"},{"id":23,"content":"Paris"}]"""
        server.state.register(answers, byteArrayOf(1, 2, 3)).also { if (vip) vip(it) }
    }

    /** Makes an account VIP as a paid order does (the store's purchase itself can't be had here). */
    fun vip(uid: Int) = synchronized(server.state) {
        val plan = Catalogue.PLANS[0]
        val oid = server.state.createOrder(uid, plan["pid"] as Int, plan["price"] as Double) as Int
        server.state.markOrderPaid(oid, "t$oid")
        server.state.paySuccess(uid, oid, "t$oid", "")
    }

    /** Signs in through the login screen, as a user does; returns the screen the app opens next. */
    fun signIn(email: String, password: String = "secret1"): Intent {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        login.findViewById<TextView>(R.id.username).text = email
        login.findViewById<TextView>(R.id.password).text = password
        login.findViewById<View>(R.id.login).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        // The screen finished itself; Android destroys it, which stops its video.
        controller.pause().stop().destroy()
        return shadowOf(login).nextStartedActivity
    }

    /** Runs [block] while the server holds its answers: requests made meanwhile are answered after it. */
    fun <T> holdingAnswers(block: () -> T): T = synchronized(server.state, block)

    /** Records [from]'s choice about [to] (1 like, 2 pass, 3 block) as the stand-in's match/select does. */
    fun select(from: Int, to: Int, type: Int = 1) = synchronized(server.state) { server.state.select(from, to, type) }

    /** Records that [from] opened [to]'s profile, as the stand-in's user/viewed does. */
    fun viewed(from: Int, to: Int) = synchronized(server.state) { server.state.viewed(from, to) }

    /** Sets profile answers ([{id, content}] JSON) as the stand-in's edit/submit does. */
    fun edit(uid: Int, answers: String) = synchronized(server.state) { server.state.editSubmit(uid, answers) }

    /** The uids on [uid]'s list [type] of chat/getUserList (1 liked you, 2 you liked, 3 viewed you, 4 matched, 5 blocked). */
    fun list(uid: Int, type: Int): List<Int> = synchronized(server.state) {
        ((server.state.userList(uid, type, 1) as Map<*, *>)["list"] as List<*>).map { (it as Map<*, *>)["uid"] as Int }
    }

    /** The reports the stand-in's report/submit stored. */
    fun reports(): List<Map<String, Any>> = synchronized(server.state) { server.state.reports.toList() }

    /** The status recharge/payResult stored for an order (0 when none was reported), null for no such order. */
    fun orderFailStatus(oid: Int): Int? = synchronized(server.state) { server.state.orders[oid]?.failStatus }

    /** The plan (pid) an order was created for, null for no such order. */
    fun orderPlan(oid: Int): Int? = synchronized(server.state) { server.state.orders[oid]?.pid }

    /** The push token that push/setDeviceToken stored for uid, null when none was sent. */
    fun deviceToken(uid: Int): String? = synchronized(server.state) { server.state.user(uid).deviceToken }

    fun uid() = SharedPreUtil.getInt(RuntimeEnvironment.getApplication(), "shared_uid")

    /** The profile the server stored for uid, as the stand-in's user/getUserProfile answers it. */
    fun profile(uid: Int): Map<*, *> = synchronized(server.state) { server.state.profile(uid) as Map<*, *> }

    private val launched = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup()
            .also { launched += it }.get().also { idle() }

    /** Leaves a screen this test launched, as going back does: it pauses, stops and is destroyed. */
    fun leave(activity: Activity) = launched.removeAt(launched.indexOfFirst { it.get() === activity }).pause().stop().destroy()

    /**
     * Ends the screens this test launched, as leaving them does, then the server: the event bus outlives a test in
     * this JVM, and a screen left registered there would answer a later test's events.
     */
    fun stop() {
        launched.asReversed().forEach { it.pause().stop().destroy() }
        server.stop()
    }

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
