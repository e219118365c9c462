package com.velnerio.prod.main

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.prod.ui.component.details.UserDetailActivity
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.ui.component.main.MatchFragment
import com.velnerio.prod.ui.component.main.MineFragment
import com.velnerio.prod.ui.component.main.SearchFragment
import com.velnerio.prod.ui.component.user.UserTypeListActivity
import io.rong.imlib.RongIMClient
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import server.Fixture

@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val app = Fixture()

    @After
    fun stop() = app.stop()

    /**
     * Signs in; from then on frames run only as a test moves the clock (frames()). The deck's guide and cards
     * animate without end, and Robolectric's frames, each moving its clock, would never let the looper go idle.
     */
    private fun signIn() {
        app.signIn("ann@example.com")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        ShadowChoreographer.setPaused(true)
    }

    private fun main(): MainActivity {
        signIn()
        return app.launch(MainActivity::class.java)
    }

    /** Lets the clock move by frames, so layouts and animations run (the choreographer is paused). */
    private fun frames() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /** Drags the top card by [dx] and [dy] (the pass, like and chat icons follow); then [release] lets it go. */
    private fun drag(stack: View, dx: Float, dy: Float = 0f) {
        val x = stack.width / 2f
        val y = stack.height / 2f
        fun send(action: Int, ex: Float, ey: Float = y) {
            val t = SystemClock.uptimeMillis()
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t, action, ex, ey, 0))
        }
        send(MotionEvent.ACTION_DOWN, x)
        for (k in 1..5) send(MotionEvent.ACTION_MOVE, x + dx * k / 5, y + dy * k / 5)
    }

    private fun release(stack: View) {
        val t = SystemClock.uptimeMillis()
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0f, 0f, 0))
        frames()
    }

    private fun topCard(main: MainActivity): View {
        val stack = main.findViewById<RecyclerView>(R.id.cardStackView)
        return stack.getChildAt(stack.childCount - 1)
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun thePageExtraAndTheMenuPickTheTabAndTheChatConnects() {
        val uid = app.user("ann@example.com")
        signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", 1)).setup()
        val main = controller.get()
        fun shown() = main.supportFragmentManager.fragments.filter { it.id == R.id.container && !it.isHidden }.map { it.javaClass }
        assertEquals(listOf(SearchFragment::class.java), shown())
        main.findViewById<View>(R.id.btnMenuMine).performClick()
        frames()
        assertEquals(listOf(MineFragment::class.java), shown())
        // A new intent to the running screen (singleTask) switches to its page.
        controller.newIntent(Intent(main, MainActivity::class.java).putExtra("page", 0))
        frames()
        assertEquals(listOf(MatchFragment::class.java), shown())
        // The chat token from the server connects the IM client as this user.
        Fixture.waitUntil { RongIMClient.getInstance().isConnected }
        assertEquals(uid.toString(), RongIMClient.getInstance().currentUserId)
        // The device's push token is registered for this user.
        Fixture.waitUntil { app.deviceToken(uid) != null }
    }

    @Test
    fun theDeckShowsCandidatesSwipeRightLikesSwipeLeftPassesAndRefreshReloads() {
        val ann = app.user("ann@example.com")
        val bob = app.user("bob@example.com", name = "Bob", gender = 156, seek = 157)
        app.user("carl@example.com", name = "Carl", gender = 156, seek = 157)
        app.edit(bob, """[{"id":4,"content":"401"},{"id":24,"content":"5,11"},{"id":3,"content":"302"},
            {"id":17,"content":"Likes long walks"}]""")
        val main = main()
        val stack = main.findViewById<RecyclerView>(R.id.cardStackView)
        Fixture.waitUntil { frames(); stack.childCount == 2 }
        val card = topCard(main)
        assertEquals("Bob", text(card, R.id.tvUsername))
        assertEquals("${Calendar.getInstance().get(Calendar.YEAR) - 2000} · Paris", text(card, R.id.tvInfos))
        assertEquals("Never married · 5′11″ · Athletic", text(card, R.id.tvInfos2))
        assertEquals("Likes long walks", text(card, R.id.tvSummary))
        // A card opens the profile.
        card.performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(bob, detail.getIntExtra("uid", 0))
        // The guide shows until it is tapped.
        val guide = main.findViewById<View>(R.id.guide)
        assertEquals(View.VISIBLE, guide.visibility)
        guide.performClick()
        assertEquals(View.GONE, guide.visibility)

        // The like is a swipe that also went far down, past where a let-go card would open the chat.
        drag(stack, stack.width * 0.8f, main.resources.displayMetrics.density * 150)
        release(stack)
        Fixture.waitUntil { app.list(ann, 2) == listOf(bob) }
        assertEquals("Carl", text(topCard(main), R.id.tvUsername))
        // A short drag that is let go brings the card back and opens no chat.
        drag(stack, stack.width * 0.2f)
        release(stack)
        assertEquals(null, shadowOf(main).nextStartedActivity)
        drag(stack, -stack.width * 0.8f)
        assertEquals(-stack.width * 0.8f, main.findViewById<View>(R.id.ivDislike).translationX, 1f)
        release(stack)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layoutEmpty).visibility)
        // Carl is passed: not liked, and no longer offered after a refresh.
        main.findViewById<View>(R.id.btnRefresh).performClick()
        Fixture.waitUntil { frames(); stack.childCount == 0 }
        assertEquals(listOf(bob), app.list(ann, 2))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layoutEmpty).visibility)

        main.findViewById<View>(R.id.btnMatched).performClick()
        val matched = shadowOf(main).nextStartedActivity
        assertEquals(UserTypeListActivity::class.java.name, matched.component!!.className)
        assertEquals(4, matched.getIntExtra("type", 0))
    }

    @Test
    fun aMutualLikeShowsTheMatchedDialogWhoseHeartOpensTheChatAfterTheRatePrompt() {
        val ann = app.user("ann@example.com")
        val bob = app.user("bob@example.com", name = "Bob", gender = 156, seek = 157)
        app.user("carl@example.com", name = "Carl", gender = 156, seek = 157)
        app.select(bob, ann)
        val main = main()
        val stack = main.findViewById<RecyclerView>(R.id.cardStackView)
        Fixture.waitUntil { frames(); stack.childCount == 2 }
        assertEquals("Bob", text(topCard(main), R.id.tvUsername))
        // Carl is liked too before the server answers for Bob: the match is still Bob's.
        app.holdingAnswers {
            repeat(2) {
                drag(stack, stack.width * 0.8f)
                release(stack)
            }
        }
        Fixture.waitUntil { main.findViewById<View>(R.id.ivHeart) != null }
        assertEquals(listOf(bob), app.list(ann, 4))
        main.findViewById<View>(R.id.ivHeart).performClick()
        // The rate-us prompt comes first; answering it goes on to the private chat.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.later).performClick()
        Fixture.idle()
        val chat = shadowOf(main).nextStartedActivity
        assertEquals("rong://${main.packageName}/conversation/private?targetId=$bob&title=Bob", chat.data.toString())
        assertEquals(null, main.findViewById<View>(R.id.ivHeart))
    }
}
