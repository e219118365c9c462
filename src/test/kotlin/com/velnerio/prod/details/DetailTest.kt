/*
 * Tests the profile screen against the Fixture server: opening it from a card on the main deck,
 * the profile fields it shows, the like, pass and chat actions, the block and unblock menu, and
 * the report screen. Each test creates users, may edit Bob's profile with field contents, and
 * signs Ann in. It then drives the screens by clicks, waiting with Fixture.waitUntil and moving
 * the main looper's clock with frames where animations must run. Outcomes kept on the server, such
 * as the users in each list and the stored reports, are read back through app.list and
 * app.reports.
 */
package com.velnerio.prod.details

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.ui.component.details.UserDetailActivity
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.ui.component.report.ReportActivity
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import server.Fixture
import server.all

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    private val app = Fixture()

    @After
    fun stop() = app.stop()

    /**
     * Launches the profile for uid and returns once the username view has text, so callers start
     * from a filled-in screen.
     */
    private fun detail(uid: Int): UserDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserDetailActivity::class.java)
            .putExtra("uid", uid).putExtra("userName", "Bob")
        return app.launch(UserDetailActivity::class.java, intent).also { d ->
            Fixture.waitUntil { d.findViewById<TextView>(R.id.tvUsername).text.isNotEmpty() }
        }
    }

    private fun texts(group: ViewGroup) = group.all().filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /**
     * Moves the main looper's clock 10 times by 50 ms, 500 ms in all, and runs the frames that
     * fall due in between.
     */
    private fun frames() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Reads the resource id Robolectric recorded when the drawable was created, so that images can
     * be compared by resource.
     */
    private fun resId(d: Drawable) = shadowOf(d).createdFromResId

    /**
     * Looks up a public no-argument invoke method on the item's runtime class and calls it;
     * getMethod throws NoSuchMethodException if the class has none.
     */
    private fun MenuItem.tap() = javaClass.getMethod("invoke").invoke(this)

    @Test
    fun aCardOpensTheProfileMarkedViewedWithLikePassAndChat() {
        val ann = app.user("ann@example.com")
        // Bob is VIP with gender 156 and seek 157; the screen is expected to show the VIP badge
        // and the man icon for him.
        val bob = app.user("bob@example.com", name = "Bob", gender = 156, seek = 157, vip = true)
        // Field ids with their contents: most contents refer to catalogue ids, and the last is
        // free text that the screen shows as the summary.
        app.edit(bob, """[{"id":4,"content":"401"},{"id":24,"content":"5,11"},{"id":3,"content":"302"},
            {"id":6,"content":"601,603"},{"id":1,"content":"101,102"},{"id":17,"content":"Likes long walks"}]""")
        app.signIn("ann@example.com")
        // The deck animates without end: frames run only as the test moves the clock (see MainTest).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        ShadowChoreographer.setPaused(true)
        val main = app.launch(MainActivity::class.java)
        val stack = main.findViewById<RecyclerView>(R.id.cardStackView)
        // Each poll runs frames, because the deck advances only as the clock moves; a name for 401
        // in Room means the catalogue has loaded, so the card's fields can resolve.
        Fixture.waitUntil { frames(); stack.childCount == 1 && ProfileConfigDB.instance.getProfileDao().getNameById(401) != null }
        stack.getChildAt(0).performClick()
        val d = app.launch(UserDetailActivity::class.java, shadowOf(main).nextStartedActivity)
        Fixture.waitUntil { d.findViewById<TextView>(R.id.tvUsername).text == "Bob" }
        assertEquals("Bob", d.findViewById<TextView>(R.id.textTitle).text.toString())
        // The expected age is computed from the current year, so the assertion holds in any year.
        assertEquals("${Calendar.getInstance().get(Calendar.YEAR) - 2000} ·Paris", d.findViewById<TextView>(R.id.tvElse).text)
        assertEquals(R.mipmap.ic_vip, resId(d.findViewById<ImageView>(R.id.ivVip).drawable))
        assertEquals(R.mipmap.icon_user_man, resId(d.findViewById<ImageView>(R.id.ivGender).drawable))
        assertEquals("Likes long walks", d.findViewById<TextView>(R.id.tvSummary).text)
        // Catalogue ids are resolved to their names, and the height content "5,11" is shown with
        // prime marks as 5′11″.
        assertEquals(listOf("Never married", "5′11″", "Athletic", "English, French"), texts(d.findViewById(R.id.layoutDetails)))
        val interests = d.findViewById<RecyclerView>(R.id.recyclerView)
        Fixture.waitUntil { frames(); interests.childCount == 2 }
        assertEquals(listOf("Travel", "Music"), texts(interests))
        // Opening the profile recorded Ann in Bob's list of type 3.
        assertEquals(listOf(ann), app.list(bob, 3))

        val like = d.findViewById<View>(R.id.actionLike)
        like.performClick()
        Fixture.waitUntil { ShadowToast.getTextOfLatestToast() == d.getString(R.string.liked) }
        // A like disables the like button until the pass below enables it again.
        assertFalse(like.isEnabled)
        // Ann's list of type 2 holds Bob after the like and is empty after the pass.
        assertEquals(listOf(bob), app.list(ann, 2))
        d.findViewById<View>(R.id.actionDislike).performClick()
        Fixture.waitUntil { ShadowToast.getTextOfLatestToast() == d.getString(R.string.passed) }
        assertTrue(like.isEnabled)
        assertEquals(emptyList<Int>(), app.list(ann, 2))
        d.findViewById<View>(R.id.actionChat).performClick()
        // The chat button starts the IM kit's conversation URI, carrying Bob's id as targetId and
        // his name as title.
        assertEquals("rong://${d.packageName}/conversation/private?targetId=$bob&title=Bob",
            shadowOf(d).nextStartedActivity.data.toString())
        // Opened again, the screen shows the pass given before.
        assertFalse(detail(bob).findViewById<View>(R.id.actionDislike).isEnabled)
    }

    @Test
    fun theMenuBlocksUnblocksAndOpensTheReport() {
        val ann = app.user("ann@example.com")
        val bob = app.user("bob@example.com", name = "Bob", gender = 156, seek = 157)
        app.signIn("ann@example.com")
        val d = detail(bob)
        d.findViewById<View>(R.id.btnMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // The menu has three items, and only the third is hidden at first.
        assertEquals(listOf(true, true, false), (0..2).map { menu.getItem(it).isVisible })
        menu.getItem(1).tap()
        // Blocking puts Bob in Ann's list of type 5, and the visible item changes from the second
        // to the third.
        Fixture.waitUntil { app.list(ann, 5) == listOf(bob) && menu.getItem(2).isVisible }
        assertFalse(menu.getItem(1).isVisible)
        // Blocking leaves the action bar visible.
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.layoutActions).visibility)
        menu.getItem(2).tap()
        Fixture.waitUntil { ShadowToast.getTextOfLatestToast() == d.getString(R.string.removed_from_block_list) }
        assertEquals(emptyList<Int>(), app.list(ann, 5))
        // After unblocking, the menu is back to its first state.
        assertEquals(listOf(true, true, false), (0..2).map { menu.getItem(it).isVisible })
        menu.getItem(0).tap()
        val report = shadowOf(d).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        // The report screen receives the uid of the profile it was opened from.
        assertEquals(bob, report.getIntExtra("uid", 0))
    }

    @Test
    fun aReportNeedsADetailAndSendsThePickedReason() {
        val ann = app.user("ann@example.com")
        val bob = app.user("bob@example.com", name = "Bob", gender = 156, seek = 157)
        app.signIn("ann@example.com")
        fun report(uid: Int) = app.launch(ReportActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java).putExtra("uid", uid))
        // Returns the text of the latest dialog's content view, or null when there is no dialog or
        // no such view.
        fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_content)?.text?.toString()
        // frames lets the reason list lay out, so that its rows exist to be clicked.
        val r = report(bob).also { frames() }
        r.findViewById<View>(R.id.btnDone).performClick()
        // With no detail written, the screen refuses to send and explains why in a dialog.
        assertEquals(r.getString(R.string.msg_detail_require), dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        // The third row is the reason that is stored below as "Abusive or rude".
        r.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(2).performClick()
        r.findViewById<EditText>(R.id.edit).setText("Rude messages")
        r.findViewById<View>(R.id.btnDone).performClick()
        Fixture.waitUntil { dialogText() == r.getString(R.string.report_success) }
        assertEquals(1, app.reports().size)
        val stored = app.reports()[0]
        // The stored report holds the sender, the target, the text of the picked reason and the
        // detail.
        assertEquals(listOf(ann, bob, "Abusive or rude", "Rude messages"), listOf(stored["from"], stored["uid"], stored["reason"], stored["desc"]))
        // The success message has one button: no Cancel that would leave the filled report open.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_cancel).visibility)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_sure).performClick()
        assertTrue(r.isFinishing)
        // A server error is shown; Cancel goes back.
        val other = report(999)
        other.findViewById<EditText>(R.id.edit).setText("Spam")
        other.findViewById<View>(R.id.btnDone).performClick()
        Fixture.waitUntil { ShadowToast.getTextOfLatestToast() == "user not found" }
        assertEquals(1, app.reports().size)
        other.findViewById<View>(R.id.btnCancel).performClick()
        assertTrue(other.isFinishing)
    }
}
