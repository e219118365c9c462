/*
 * Tests the settings and feedback screens under Robolectric against the Fixture's server: log out,
 * account deletion, the rows that open other screens, purchase restore and feedback. Each test
 * registers and signs in Ann, launches SettingActivity, and clicks rows by label through tap,
 * which searches the whole window for a matching TextView. Dialog text comes from ShadowDialog's
 * latest dialog and toasts from ShadowToast. After log out or deletion, assertBackAtTheStart
 * checks that the splash screen starts on a cleared task and that the saved token and uid are
 * gone.
 */
package com.velnerio.prod.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.hookup.apps.hook.R
import com.velnerio.prod.ui.component.bill.SubscribeActivity
import com.velnerio.prod.ui.component.setting.FeedbackActivity
import com.velnerio.prod.ui.component.setting.SettingActivity
import com.velnerio.prod.ui.component.splash.SplashActivity
import com.velnerio.prod.ui.component.user.UserTypeListActivity
import com.velnerio.prod.utils.SharedPreUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Fixture
import server.all

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private val app = Fixture()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = app.stop()

    /**
     * Clicks the first TextView in the window whose text equals the string. It throws when no view
     * has that label, and with duplicate labels it takes the first in layout order.
     */
    private fun SettingActivity.tap(text: Int) =
        window.decorView.all().first { it is TextView && it.text == getString(text) }.performClick()

    /** The latest dialog's message; null while the latest is the loading dialog, which has none. */
    private fun tip() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_content)?.text?.toString()

    /**
     * Confirms whatever dialog was shown last, so it must be called right after the dialog that
     * needs confirming.
     */
    private fun sure() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_sure).performClick()

    private fun signedIn(): Pair<Int, SettingActivity> {
        val uid = app.user("ann@example.com")
        app.signIn("ann@example.com")
        // The intent signIn returns is not used; the settings screen is launched on its own with
        // the session already stored.
        return uid to app.launch(SettingActivity::class.java)
    }

    private fun assertBackAtTheStart(s: SettingActivity) {
        val next = shadowOf(s).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        // After leaving, the token reads as empty and the uid as -1.
        assertEquals(listOf("", -1), listOf(SharedPreUtil.getString(context, "shared_token"), app.uid()))
    }

    @Test
    fun logOutAsksFirstThenClearsTheSessionAndStartsOver() {
        val (_, s) = signedIn()
        s.findViewById<View>(R.id.btnLogout).performClick()
        assertEquals(s.getString(R.string.msg_logout), tip())
        // Cancelling keeps the token and starts no screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_cancel).performClick()
        assertTrue(SharedPreUtil.getString(context, "shared_token").isNotEmpty())
        assertNull(shadowOf(s).nextStartedActivity)

        s.findViewById<View>(R.id.btnLogout).performClick()
        sure()
        assertBackAtTheStart(s)
        // Log out keeps the email saved; deleting the account clears it, as the next test checks.
        assertEquals("ann@example.com", SharedPreUtil.getString(context, "shared_email"))
    }

    @Test
    fun deletingTheAccountTakesThePasswordAndAWrongOneShowsTheServersMessage() {
        val (uid, s) = signedIn()
        fun delete(password: String) {
            s.tap(R.string.setting_delete_account)
            assertEquals(s.getString(R.string.tip_delete_account), tip())
            sure()
            val input = ShadowDialog.getLatestDialog()
            assertEquals(s.getString(R.string.enter_you_password), input.findViewById<TextView>(R.id.tvTitle).text.toString())
            input.findViewById<TextView>(R.id.edit).text = password
            input.findViewById<View>(R.id.done).performClick()
        }
        delete("wrong-password")
        // A wrong password shows the server's message as a toast, and the account stays untouched.
        Fixture.waitUntil { ShadowToast.getTextOfLatestToast() == "wrong password" }
        assertEquals("Ann", app.profile(uid)["alias"])

        // secret1 is the password Fixture.user registers by default.
        delete("secret1")
        Fixture.waitUntil { shadowOf(s).peekNextStartedActivity() != null }
        assertBackAtTheStart(s)
        // profile throws once the server no longer has the account.
        assertThrows(RuntimeException::class.java) { app.profile(uid) }
        assertEquals("", SharedPreUtil.getString(context, "shared_email"))
    }

    @Test
    fun theRowsOpenTheirScreensAndRestoreSaysWhenNothingIsRestored() {
        val (uid, s) = signedIn()
        // Taps a row and pops the intent it started.
        fun open(text: Int) = s.tap(text).let { shadowOf(s).nextStartedActivity }
        // Type 5 opens the blocked list and type 2 the "you liked" list, matching Fixture.list's
        // numbering.
        assertEquals(5, open(R.string.setting_blocked_member).let {
            assertEquals(UserTypeListActivity::class.java.name, it.component!!.className); it.getIntExtra("type", 0)
        })
        assertEquals(2, open(R.string.title_you_like).getIntExtra("type", 0))
        assertEquals(FeedbackActivity::class.java.name, open(R.string.setting_feedback).component!!.className)
        assertEquals(SubscribeActivity::class.java.name, open(R.string.setting_upgrade_vip).component!!.className)
        assertEquals(listOf(Intent.ACTION_VIEW, "http://www.datingapp.example/privacy.html"),
            open(R.string.setting_privacy_policy).let { listOf(it.action, it.dataString) })
        assertEquals("http://www.datingapp.example/terms.html", open(R.string.setting_terms_of_service).dataString)

        // The billing service here has nothing paid: nothing is restored, and the screen says so.
        s.tap(R.string.setting_restore_purchases)
        // Restoring on the server's billing here ends with this toast, and no success dialog may
        // have been shown at any point.
        Fixture.waitUntil { ShadowToast.getTextOfLatestToast() == "Service connection is disconnected." }
        assertNull(ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<TextView>(R.id.tv_content)?.text == s.getString(R.string.restore_success) })
        assertEquals(0L, app.profile(uid)["vip_expire_time"])
    }

    @Test
    fun feedbackNeedsATitleAndDetailsAndIsSentAsAReport() {
        val (_, s) = signedIn()
        s.tap(R.string.setting_feedback)
        val f = app.launch(FeedbackActivity::class.java, shadowOf(s).nextStartedActivity)
        // Clicks Done and returns the message of the dialog it shows; the test assumes each
        // missing field gets its own dialog.
        fun done(): String? = f.findViewById<View>(R.id.btnDone).performClick().let { tip() }
        assertEquals(f.getString(R.string.feedback_title_needed), done())
        f.findViewById<TextView>(R.id.editTitle).text = "Crash"
        assertEquals(f.getString(R.string.msg_detail_require), done())
        f.findViewById<TextView>(R.id.editDetail).text = "It closed when I saved"
        f.findViewById<View>(R.id.btnDone).performClick()
        Fixture.waitUntil { tip() == f.getString(R.string.report_success) }
        // The report is stored with uid -1.
        assertEquals(listOf(-1, "Crash", "It closed when I saved"), app.reports().last().let { listOf(it["uid"], it["reason"], it["desc"]) })
        // Confirming the success dialog finishes the feedback screen.
        sure()
        assertTrue(f.isFinishing)
    }
}
