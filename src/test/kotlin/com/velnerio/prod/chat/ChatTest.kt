/*
 * Drives the chat screens end to end under Robolectric against the Fixture server: the chat tab,
 * sending in a conversation, the send permission and the flirt dialog, the IM token refresh and
 * the people lists. Each test creates users on the fixture and signs one in through main, which
 * waits for the IM connection. It then walks the screens by clicking views and opening each
 * started intent with open or next. Because IM state and the interceptor flag are static, clean
 * resets them before every test, and stop shuts the fixture and clears the page-size property
 * after it. Results that arrive later are awaited with Fixture.waitUntil, or with settle where
 * animations need the clock to move.
 */
package com.velnerio.prod.chat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.prod.RongMessageInterceptor
import com.velnerio.prod.UserInfoHelper
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.EventRechargeSuccess
import com.velnerio.prod.ui.component.bill.SubscribeActivity
import com.velnerio.prod.ui.component.chat.ConversationActivity
import com.velnerio.prod.ui.component.chat.SendFlirtDialog
import com.velnerio.prod.ui.component.details.UserDetailActivity
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.ui.component.setting.SettingActivity
import com.velnerio.prod.ui.component.splash.SplashActivity
import com.velnerio.prod.ui.component.user.UserTypeListActivity
import com.velnerio.prod.ui.component.user.UserTypeViewModel
import io.rong.eventbus.EventBus
import io.rong.imkit.RongExtension
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Fixture
import server.all
import server.shownTexts

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Runs before app is built, because init blocks and property initializers execute in
     * declaration order, so the fixture's server sees a page size of 2. With three people in a
     * list, the first page then shows 2 rows and one load-more adds the third.
     */
    init {
        System.setProperty("server.pageSize", "2")
    }

    private val app = Fixture()
    private val context = RuntimeEnvironment.getApplication()

    /** The IM stand-in and the interceptor's switch are static: they outlive a test in this JVM. */
    @Before
    fun clean() {
        // Logging out first means that main's wait for isConnected can only pass on a connection
        // made for this test's user.
        RongIM.getInstance().logout()
        // Tests wait for this flag to turn true as the sign that the app granted the send
        // permission, so it must start false each time.
        RongMessageInterceptor.interceptionDisabled = false
    }

    @After
    fun stop() {
        // Clearing the property keeps the page size of 2 from reaching other tests run in the same
        // JVM.
        app.stop()
        System.clearProperty("server.pageSize")
    }

    /**
     * Launches main with the intent returned by signIn and returns only once the IM client reports
     * a connection, so later steps can rely on currentUserId and on conversations.
     */
    private fun main(email: String): MainActivity = app.launch(MainActivity::class.java, app.signIn(email)).also {
        Fixture.waitUntil { RongIMClient.getInstance().isConnected }
    }

    /** Opens the screen the IM kit's conversation intent names, resolved through the manifest as Android does. */
    private fun open(from: Activity): ConversationActivity {
        // nextStartedActivity removes the intent from the shadow's queue, so each started screen
        // can be taken only once.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return app.launch(ConversationActivity::class.java, intent)
    }

    /** As IMManager.startPrivateChat does from the match deck and the matched dialog. */
    private fun chat(from: Activity, uid: Int): ConversationActivity {
        // Null title and extras: the tests then wait for titleText to read the partner's name,
        // which shows that the screen fills the title in itself.
        RongIM.getInstance().startConversation(from, Conversation.ConversationType.PRIVATE, "$uid", null, null)
        return open(from)
    }

    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity

    /**
     * Collects every descendant of v that has the given type, using the all() sequence from the
     * server package.
     */
    private fun <T : View> find(v: View, type: Class<T>) = v.all().filterIsInstance(type).toList()

    /**
     * Takes the first RecyclerView inside the conversation container as the message list and
     * returns the texts it currently shows.
     */
    private fun messages(conv: Activity) = find(conv.findViewById(R.id.container), RecyclerView::class.java)[0].shownTexts()

    private fun send(conv: Activity, text: String) {
        conv.findViewById<RongExtension>(R.id.rc_extension).inputEditText.setText(text)
        // Finds the send button by its visible label "Send" among the extension's TextViews; first
        // throws NoSuchElementException if no such view exists. Fixture.idle then runs the pending
        // work, so the effects of the click are in place before the caller checks them.
        find(conv.findViewById(R.id.rc_extension), TextView::class.java).first { it.text == "Send" }.performClick()
        Fixture.idle()
    }

    /**
     * Reads the text left in the input, which shows whether a send cleared the box or kept the
     * text.
     */
    private fun input(conv: Activity) = conv.findViewById<RongExtension>(R.id.rc_extension).inputEditText.text.toString()

    /** Like Fixture.waitUntil, but lets the clock run for the refresh layout's animations. */
    private fun settle(condition: () -> Boolean) = Fixture.waitUntil {
        // Each poll moves the main looper's clock 100 ms and runs whatever falls due before
        // testing the condition, so five polls advance half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    @Test
    fun chatTabListsConversationsWithPartnersAndOpensThemAndThePeopleLists() {
        // Ann is VIP, so her texts go out once the permission check has run; Bea's name is what
        // the tab and the title are expected to show.
        val ann = app.user("ann@example.com", vip = true)
        val bea = app.user("bea@example.com", name = "Bea")
        val main = main("ann@example.com")
        // The IM user id is the app user's numeric id written as a string.
        assertEquals("$ann", RongIMClient.getInstance().currentUserId)
        main.findViewById<View>(R.id.btnMenuChat).performClick()
        Fixture.idle()
        main.findViewById<View>(R.id.btnSearchMatch).performClick()
        // The search-match button restarts main on page 0; the Viewed and Liked buttons open the
        // people list with types 3 and 1.
        next(main).let { assertEquals(MainActivity::class.java.name, it.component!!.className); assertEquals(0, it.getIntExtra("page", -1)) }
        main.findViewById<View>(R.id.btnViewed).performClick()
        next(main).let { assertEquals(UserTypeListActivity::class.java.name, it.component!!.className); assertEquals(3, it.getIntExtra("type", 0)) }
        main.findViewById<View>(R.id.btnLiked).performClick()
        assertEquals(1, next(main).getIntExtra("type", 0))

        // From the partner's profile: chat, with the partner's name as title; a VIP user's text goes out.
        val detail = app.launch(UserDetailActivity::class.java, Intent(context, UserDetailActivity::class.java).putExtra("uid", bea))
        detail.findViewById<View>(R.id.actionChat).performClick()
        val conv = open(detail)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.f9).performClick()
        // Waiting for interceptionDisabled confirms that the permission was granted before the
        // send; a refused send would start the subscribe screen instead.
        Fixture.waitUntil { conv.findViewById<TextView>(R.id.titleText).text == "Bea" && RongMessageInterceptor.interceptionDisabled }
        send(conv, "hi Bea")
        Fixture.waitUntil { "hi Bea" in messages(conv) }
        // An empty input shows that the sent text was taken from the box, whereas a refused send
        // keeps it there.
        assertEquals("", input(conv))

        // The chat tab lists it with the partner's name, photo and the last message; the row opens it.
        val list = find(main.findViewById(R.id.container), RecyclerView::class.java).first { it.id == R.id.rc_conversation_list }
        // The drawable check waits for the partner's photo to load, not just for the row's texts.
        Fixture.waitUntil { list.shownTexts() == listOf("Bea", "hi Bea") && find(list, ImageView::class.java)[0].drawable != null }
        list.getChildAt(0).performClick()
        // The row's intent carries the partner's id as the targetId query parameter of its data
        // URI.
        assertEquals("$bea", open(main).intent.data!!.getQueryParameter("targetId"))
    }

    @Test
    fun unpermittedUserIsSentToSubscribeUntilRechargedAndTheUserButtonOpensTheProfile() {
        // Ann is not VIP, so her sends are refused until the recharge below.
        val ann = app.user("ann@example.com")
        val bea = app.user("bea@example.com", name = "Bea")
        val main = main("ann@example.com")
        val conv = chat(main, bea)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivClose).performClick()
        Fixture.waitUntil { conv.findViewById<TextView>(R.id.titleText).text == "Bea" }
        conv.findViewById<View>(R.id.btnUser).performClick()
        next(conv).let { assertEquals(UserDetailActivity::class.java.name, it.component!!.className); assertEquals(bea, it.getIntExtra("uid", 0)) }

        send(conv, "hey")
        // A refused send starts the subscribe screen, leaves the text out of the message list and
        // keeps it in the input.
        assertEquals(SubscribeActivity::class.java.name, next(conv).component!!.className)
        assertFalse("hey" in messages(conv))
        assertEquals("hey", input(conv))
        // A send that reaches the IM kit is stopped by the app's interceptor, which keeps the text as a draft.
        RongIM.getInstance().sendMessage(Message.obtain("$bea", Conversation.ConversationType.PRIVATE, TextMessage.obtain("psst")), null, null, null)
        Fixture.idle()
        assertEquals(SubscribeActivity::class.java.name, next(conv).component!!.className)
        assertFalse("psst" in messages(conv))
        var draft: String? = null
        // draft is read right after this call, so the assertion relies on the callback having run
        // by the time getTextMessageDraft returns.
        RongIMClient.getInstance().getTextMessageDraft(Conversation.ConversationType.PRIVATE, "$bea", object : RongIMClient.ResultCallback<String>() {
            override fun onSuccess(t: String?) { draft = t }
            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        })
        assertEquals("psst", draft)

        // After a recharge the permission is asked again, and the text goes out.
        app.vip(ann)
        EventBus.getDefault().post(EventRechargeSuccess())
        // The re-check finishes later than the post, so the test waits on the flag rather than
        // assuming it changed at once.
        Fixture.waitUntil { RongMessageInterceptor.interceptionDisabled }
        send(conv, "hey")
        Fixture.waitUntil { "hey" in messages(conv) }
        // No new screen was started, which shows that this send passed the permission check.
        assertNull(shadowOf(conv).nextStartedActivity)
        // Going back keeps the emptied input as the draft: the chat list shows the last message, not the old draft.
        app.leave(conv)
        main.findViewById<View>(R.id.btnMenuChat).performClick()
        val list = find(main.findViewById(R.id.container), RecyclerView::class.java).first { it.id == R.id.rc_conversation_list }
        Fixture.waitUntil { list.shownTexts() == listOf("Bea", "hey") }
    }

    @Test
    fun aSentTextReachesItsTargetAfterTheSenderLogsOutAndCountsAsUnreadUntilShown() {
        val ann = app.user("ann@example.com")
        // Bea is the VIP sender here; Ann, who receives, is left without VIP.
        app.user("bea@example.com", name = "Bea", vip = true)
        val beaMain = main("bea@example.com")
        val conv = chat(beaMain, ann)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivClose).performClick()
        Fixture.waitUntil { RongMessageInterceptor.interceptionDisabled }
        send(conv, "Free on Saturday?")
        Fixture.waitUntil { "Free on Saturday?" in messages(conv) }
        app.leave(conv)
        app.leave(beaMain)
        val settings = app.launch(SettingActivity::class.java)
        settings.findViewById<View>(R.id.btnLogout).performClick()
        // Confirming the logout dialog signs Bea out, and the splash screen is expected to start
        // next.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_sure).performClick()
        // Taken here: Ann's sign-in waits for the next started screen, which must be her own.
        assertEquals(SplashActivity::class.java.name, next(settings).component!!.className)

        val main = main("ann@example.com")
        val badges = listOf(main.findViewById<TextView>(R.id.msgNumChat), main.findViewById<TextView>(R.id.msgNumMenu))
        // Both unread badges, on the chat button and on the menu, must show 1 for the single
        // message Bea sent.
        Fixture.waitUntil { badges.all { it.isShown && it.text == "1" } }
        main.findViewById<View>(R.id.btnMenuChat).performClick()
        val list = find(main.findViewById(R.id.container), RecyclerView::class.java).first { it.id == R.id.rc_conversation_list }
        Fixture.waitUntil { list.shownTexts() == listOf("Bea", "Free on Saturday?") }
        list.getChildAt(0).performClick()
        val received = open(main)
        Fixture.waitUntil { "Free on Saturday?" in messages(received) }
        // A received row shows the sender's portrait, which a sent one hides.
        val row = find(received.findViewById(R.id.container), RecyclerView::class.java)[0].getChildAt(0) as ViewGroup
        // The first child of a received row is expected to be the portrait, and it must be
        // visible.
        assertTrue(row.getChildAt(0).isShown)
        app.leave(received)
        // Leaving the conversation clears the unread count, so both badges disappear.
        Fixture.waitUntil { badges.none { it.isShown } }
    }

    @Test
    fun flirtIsOfferedOncePerPartnerAndSendsTheChosenLine() {
        app.user("ann@example.com")
        val bea = app.user("bea@example.com", name = "Bea")
        val cid = app.user("cid@example.com", name = "Cid")
        val main = main("ann@example.com")
        val conv = chat(main, bea)
        val dialog = ShadowDialog.getLatestDialog()
        // Ann is not VIP, yet opening a chat with a partner she has not offered a flirt to shows
        // the flirt dialog.
        assertTrue(dialog is SendFlirtDialog && dialog.isShowing)
        // The text is read before the click so that the same line can be looked for among the
        // messages.
        val line = dialog.findViewById<TextView>(R.id.f1).text.toString()
        dialog.findViewById<View>(R.id.f1).performClick()
        assertFalse(dialog.isShowing)
        // The flirt line goes out without the chat permission.
        Fixture.waitUntil { line in messages(conv) }
        assertNull(shadowOf(conv).nextStartedActivity)
        // The same dialog is still the latest, so neither the send nor reopening the chat with Bea
        // showed a new one.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        chat(main, bea)
        assertSame(dialog, ShadowDialog.getLatestDialog())

        // Another partner is offered it too; the second flirt asks for a review.
        chat(main, cid)
        val second = ShadowDialog.getLatestDialog()
        // A new dialog instance for Cid shows that the offer is kept per partner.
        assertTrue(second is SendFlirtDialog && second !== dialog)
        second.findViewById<View>(R.id.f2).performClick()
        // After the second flirt, the latest dialog holds a rating bar.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rateBar))
    }

    @Test
    fun imConnectsWithTheServersTokenAndRefreshesARejectedOne() {
        val ann = app.user("ann@example.com")
        val tokens = mutableListOf<String>()
        // The resolver records each token the app connects with; it rejects only the first, by
        // returning null, and resolves later ones to the server's user. The connection therefore
        // succeeds only if the app fetches a new token after the rejection, which leaves tokens
        // with 2 entries.
        RongIMClient.setTokenResolver { tokens += it; if (tokens.size == 1) null else app.server.imUser(it)?.toString() }
        main("ann@example.com")
        assertEquals("$ann", RongIMClient.getInstance().currentUserId)
        assertEquals(2, tokens.size)
        // After the refresh, the first token maps to no user on the server.
        assertNull(app.server.imUser(tokens[0]))
    }

    @Test
    fun peopleListsPageEachTypeAndOpenProfiles() {
        val ann = app.user("ann@example.com", vip = true)
        val others = listOf("Bea", "Cid", "Dan").map { app.user("${it.lowercase()}@example.com", name = it) }
        // Every other user is linked to Ann through viewed and select, and select is also called
        // from Ann to Bea, so Bea is the only one linked both ways.
        others.forEach { app.viewed(it, ann); app.select(it, ann) }
        app.select(ann, others[0])
        val main = main("ann@example.com")
        main.findViewById<View>(R.id.btnMenuChat).performClick()
        Fixture.idle()
        main.findViewById<View>(R.id.btnViewed).performClick()
        val viewed = app.launch(UserTypeListActivity::class.java, next(main))
        val rows = viewed.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(context.getString(R.string.title_viewed_you), viewed.findViewById<TextView>(R.id.titleText).text)
        // With a page size of 2, the first page holds two of the three people, Dan and Cid.
        settle { rows.shownTexts().containsAll(listOf("Dan", "Cid")) }
        assertEquals(2, rows.adapter!!.itemCount)
        // A reload that starts while an earlier one is on its way shows the first page once.
        app.holdingAnswers {
            // Two reload events posted while the answers are held make the second reload start
            // before the first returns.
            repeat(2) { EventBus.getDefault().post(EventRechargeSuccess()) }
            Fixture.idle()
        }
        // Waiting for at least 2 rows and then idling lets both held reloads finish, so an exact 2
        // afterwards means the first page was not appended twice.
        settle { rows.adapter!!.itemCount >= 2 }
        Fixture.idle()
        assertEquals(2, rows.adapter!!.itemCount)
        viewed.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // Loading more fetches the second page, which holds the one remaining person, giving 3
        // rows.
        settle { rows.adapter!!.itemCount == 3 }
        rows.getChildAt(0).performClick()
        // The top row opens the profile of others[2], Dan.
        next(viewed).let { assertEquals(UserDetailActivity::class.java.name, it.component!!.className); assertEquals(others[2], it.getIntExtra("uid", 0)) }

        for ((type, names) in listOf(2 to listOf("Bea"), 4 to listOf("Bea"))) {
            val screen = app.launch(UserTypeListActivity::class.java, Intent(context, UserTypeListActivity::class.java).putExtra("type", type))
            // Lists of types 2 and 4 must both show only Bea among the three; filtering on the
            // names ignores any other text the rows show.
            settle { screen.findViewById<View>(R.id.recyclerView).shownTexts().filter { it in listOf("Bea", "Cid", "Dan") } == names }
        }
        // An empty list says so, and its button goes to the match tab.
        val blocked = app.launch(UserTypeListActivity::class.java, Intent(context, UserTypeListActivity::class.java).putExtra("type", 5))
        assertEquals(context.getString(R.string.setting_blocked_member), blocked.findViewById<TextView>(R.id.titleText).text)
        // settle lets the refresh layout finish its animations before the empty view counts as
        // shown.
        settle { blocked.findViewById<View>(R.id.layoutEmpty).isShown }
        assertEquals(context.getString(R.string.text_empty_blocked_user), blocked.findViewById<TextView>(R.id.textEmpty).text)
        blocked.findViewById<View>(R.id.textAction).performClick()
        assertEquals(MainActivity::class.java.name, next(blocked).component!!.className)
        // With the server gone, the list says why.
        app.server.stop()
        app.launch(UserTypeListActivity::class.java, Intent(context, UserTypeListActivity::class.java).putExtra("type", 2))
        // A fresh list of type 2 then fails to load, and the test waits for the no_internet toast.
        settle { ShadowToast.getTextOfLatestToast() == context.getString(R.string.no_internet) }
    }

    @Test
    fun likedAndViewedListsAskANonVipUserToUpgradeAndShowAfterARecharge() {
        val ann = app.user("ann@example.com")
        val bea = app.user("bea@example.com", name = "Bea")
        app.select(bea, ann)
        val main = main("ann@example.com")
        main.findViewById<View>(R.id.btnMenuChat).performClick()
        Fixture.idle()
        main.findViewById<View>(R.id.btnLiked).performClick()
        val liked = app.launch(UserTypeListActivity::class.java, next(main))
        // For a non-VIP user the liked list shows the empty view together with tvNumber, while the
        // refresh layout stays hidden.
        settle { liked.findViewById<View>(R.id.layoutEmpty).isShown && liked.findViewById<View>(R.id.tvNumber).isShown }
        assertFalse(liked.findViewById<View>(R.id.refreshLayout).isShown)
        assertEquals(context.getString(R.string.require_vip_liked_you), liked.findViewById<TextView>(R.id.textEmpty).text)
        assertEquals(context.getString(R.string.upgrade_now), liked.findViewById<TextView>(R.id.textAction).text)
        liked.findViewById<View>(R.id.textAction).performClick()
        assertEquals(SubscribeActivity::class.java.name, next(liked).component!!.className)

        app.vip(ann)
        // The me tab reloads the own profile, and with it the VIP state, while the list reloads
        // beside it; once both are in, the list's reload on the next event shows the likes.
        val list = ViewModelProvider(liked)[UserTypeViewModel::class.java].listLiveData
        EventBus.getDefault().post(EventRechargeSuccess())
        settle { UserInfoHelper.isVip() && list.value is Resource.Success }
        EventBus.getDefault().post(EventRechargeSuccess())
        settle { liked.findViewById<View>(R.id.recyclerView).shownTexts().contains("Bea") }
        assertFalse(liked.findViewById<View>(R.id.layoutEmpty).isShown)
        // Only Bea was recorded with Ann, so the list has a single row.
        assertEquals(1, liked.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
