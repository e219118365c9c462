/*
 * Drives the search tab and the preference and sort screens it opens, under Robolectric, against
 * the server that Fixture starts, with accounts registered directly on that server. Each test
 * signs a user in, opens the home screen on the search tab and polls until the listed names match.
 * It then clicks through views and hands each activity result back to the launching screen with
 * receiveResult, because Robolectric records started activities without running them. The rows
 * helper binds adapters directly to read the lists. The frames helper advances the paused main
 * clock so SmartRefreshLayout's timed steps can finish.
 */
package com.velnerio.prod.search

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.hookup.apps.hook.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.velnerio.prod.ui.component.bill.SubscribeActivity
import com.velnerio.prod.ui.component.details.UserDetailActivity
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.ui.component.main.MineFragment
import com.velnerio.prod.ui.component.main.SearchFragment
import com.velnerio.prod.ui.component.main.SearchPreferenceActivity
import com.velnerio.prod.ui.component.main.SearchSortActivity
import com.velnerio.prod.ui.component.profile.MultiSelectOptionActivity
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Fixture

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    // Two users a page, so paging shows with a few accounts; read when the Fixture's server is made.
    init {
        // Init blocks and property initializers run in textual order, so this must stay above the
        // app field for the property to be set before Fixture builds its server.
        System.setProperty("server.pageSize", "2")
    }

    /**
     * JUnit makes a new instance for each test method, so every test gets its own Fixture, server
     * and port.
     */
    private val app = Fixture()

    @After
    fun stop() {
        app.stop()
        // Cleared after the server stops, so the small page size does not carry into other test
        // classes run in the same JVM.
        System.clearProperty("server.pageSize")
    }

    private fun men(vararg names: String) =
        names.map { app.user("${it.lowercase()}@example.com", name = it, gender = 156, seek = 157) }

    /**
     * idleFor moves the paused clock 500 ms ahead and runs the delayed tasks that fall in that
     * window, such as the refresh layout's finishing steps; a plain idle() would leave them
     * waiting.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Signs in and opens the home screen, which loads the option catalogue; tabs are then chosen from the menu. */
    private fun main(email: String): MainActivity {
        // The home screen opens on the search tab ("page" 1): the match tab's guide animates without end,
        // which Robolectric's paused clock cannot run past.
        return app.launch(MainActivity::class.java, app.signIn(email).putExtra("page", 1))
    }

    /** Ann, a VIP, on the search tab once it shows Bob and Carl. */
    private fun vipSearch(): Pair<MainActivity, View> {
        // vip = true makes Fixture pay an order for Ann on the server before she signs in.
        app.user("ann@example.com", vip = true)
        val main = main("ann@example.com")
        // The app learns the user's VIP state when the "me" tab loads the user's own profile.
        val mine = tab(main, R.id.btnMenuMine, MineFragment::class.java)
        // Her name appearing shows that her own profile, and with it her VIP state, has arrived
        // before the search tab is opened.
        Fixture.waitUntil { text(mine, R.id.tvUsername) == "Ann" }
        val search = tab(main, R.id.btnMenuSearch, SearchFragment::class.java)
        Fixture.waitUntil { names(search) == listOf("Bob", "Carl") }
        return main to search
    }

    private fun <T : Fragment> tab(main: MainActivity, button: Int, type: Class<T>): View {
        main.findViewById<View>(button).performClick()
        Fixture.idle()
        // requireView throws if the fragment's view has not been created yet. Only the first
        // fragment of the given type is taken.
        return main.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()
    }

    /** The list's rows as the adapter binds them. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView): List<View> {
        // A list whose adapter is not set yet yields no rows, so waitUntil on the names keeps
        // polling instead of failing.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return emptyList()
        // Creates and binds a fresh holder for every position with view type 0, so rows that would
        // be off screen are read too. Each call makes new views: a row kept from an earlier call
        // is not the same view as the rows read later.
        return (0 until adapter.itemCount).map { adapter.createViewHolder(list, 0).also { h -> adapter.bindViewHolder(h, it) }.itemView }
    }

    private fun names(view: View) = rows(view.findViewById(R.id.recyclerView)).map { text(it, R.id.tvUsername) }

    /**
     * True only when the ImageView's drawable was created from exactly that resource id.
     */
    private fun checked(row: View, id: Int, res: Int) =
        shadowOf(row.findViewById<ImageView>(id).drawable).createdFromResId == res

    /** The preference rows are clicked through their android:onClick, on the row holding the value. */
    private fun row(prefs: SearchPreferenceActivity, valueId: Int) = (prefs.findViewById<View>(valueId).parent as View).performClick()

    /** Opens the preferences from the search tab, as the config button does, once they have loaded. */
    private fun preferences(main: MainActivity, search: View): Pair<Intent, SearchPreferenceActivity> {
        // The fragment starts the preferences for a result. Robolectric only records that intent,
        // so the test launches the screen itself with the same intent and its extras.
        search.findViewById<View>(R.id.btnConfig).performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val prefs = app.launch(SearchPreferenceActivity::class.java, request)
        // "18 ~ 99" in the age row marks the saved preferences as loaded. It is the range in place
        // whenever no test has changed it.
        Fixture.waitUntil { text(prefs, R.id.tvValueAge) == "18 ~ 99" }
        return request to prefs
    }

    /** Opens the option list the row asks for, lets [pick] tap it, goes back and hands the result (ids returned) on. */
    private fun options(prefs: SearchPreferenceActivity, valueId: Int, pick: (MultiSelectOptionActivity) -> Unit): String? {
        row(prefs, valueId)
        val request = shadowOf(prefs).nextStartedActivityForResult.intent
        val options = app.launch(MultiSelectOptionActivity::class.java, request)
        pick(options)
        // Going back is how the option screen sets its result. The code and intent are then read
        // from its shadow.
        options.onBackPressed()
        // The same request intent lets receiveResult match the request code the preferences screen
        // used.
        shadowOf(prefs).receiveResult(request, shadowOf(options).resultCode, shadowOf(options).resultIntent)
        return shadowOf(options).resultIntent.getStringExtra("ids")
    }

    private fun tapOption(options: MultiSelectOptionActivity, name: String) =
        rows(options.findViewById(R.id.recyclerView)).first { text(it, R.id.text) == name }.performClick()

    /** Done on the preferences; the search tab gets the result as its launcher would deliver it. */
    private fun done(main: MainActivity, request: Intent, prefs: SearchPreferenceActivity) {
        prefs.findViewById<View>(R.id.btnDone).performClick()
        // Done saves over the network and the screen finishes only afterwards, so the result is
        // read once isFinishing holds.
        Fixture.waitUntil { prefs.isFinishing }
        shadowOf(main).receiveResult(request, shadowOf(prefs).resultCode, shadowOf(prefs).resultIntent)
    }

    @Test
    fun theSearchTabPagesUpToTheTotalRefreshesAndOpensAUser() {
        // Only Bob's uid is destructured; Carl and Dan fill the pages.
        val (bob) = men("Bob", "Carl", "Dan")
        app.edit(bob, """[{"id":4,"content":"401"},{"id":24,"content":"5,11"},{"id":3,"content":"302"}]""")
        app.user("ann@example.com")
        val main = main("ann@example.com")
        val search = tab(main, R.id.btnMenuSearch, SearchFragment::class.java)
        Fixture.waitUntil { names(search) == listOf("Bob", "Carl") }
        val first = rows(search.findViewById(R.id.recyclerView))[0]
        // The age is the current year minus 2000, which matches the birth date Fixture.user gives
        // every account; Paris is the city it registers.
        assertEquals("${Calendar.getInstance().get(Calendar.YEAR) - 2000} · Paris", text(first, R.id.tvInfos))
        assertEquals("Never married · 5′11″ · Athletic", text(first, R.id.tvInfos2))
        // Loading more brings the next page until the server's total is reached.
        val refresh = search.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // autoLoadMore returns true when it starts a load. With two users a page, Bob and Carl
        // come first and the second page brings Dan.
        assertTrue(refresh.autoLoadMore())
        frames()
        Fixture.waitUntil { names(search) == listOf("Bob", "Carl", "Dan") }
        frames()
        // Three users shown out of three, so the load has ended and the layout has settled back to
        // None.
        assertEquals(RefreshState.None, refresh.state)
        // Refused now: the list already holds the server's total.
        assertFalse(refresh.autoLoadMore())
        // Pulling to refresh starts again at the first page, with a user who joined meanwhile counted.
        men("Ed")
        assertTrue(refresh.autoRefresh())
        frames()
        // frames() runs inside the condition because each poll needs the clock moved on for the
        // refresh to finish.
        Fixture.waitUntil { frames(); names(search) == listOf("Bob", "Carl") && refresh.state == RefreshState.None }
        assertTrue(refresh.autoLoadMore())
        frames()
        // The second page after the refresh holds Dan and Ed.
        Fixture.waitUntil { names(search) == listOf("Bob", "Carl", "Dan", "Ed") }
        // A user opens the profile.
        first.performClick()
        // nextStartedActivity removes the intent from the queue, so the checks below all read this
        // one intent.
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(bob, detail.getIntExtra("uid", 0))
        assertEquals("Bob", detail.getStringExtra("userName"))
    }

    @Test
    fun aFailedRefreshEndsAndShowsTheError() {
        men("Bob")
        app.user("ann@example.com")
        val main = main("ann@example.com")
        val search = tab(main, R.id.btnMenuSearch, SearchFragment::class.java)
        Fixture.waitUntil { names(search) == listOf("Bob") }
        // Stopping the server makes the refresh request fail.
        app.server.stop()
        val refresh = search.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        assertTrue(refresh.autoRefresh())
        Fixture.waitUntil { frames(); ShadowToast.getTextOfLatestToast() == main.getString(R.string.no_internet) }
        // After the failure the layout must return to None rather than stay refreshing.
        Fixture.waitUntil { frames(); refresh.state == RefreshState.None }
    }

    @Test
    fun preferencesShowTheSavedOnesGateVipRowsAndDoneSavesAndRefreshesTheSearch() {
        men("Bob")
        val old = men("Otto")[0]
        app.edit(old, """[{"id":22,"content":"0"}]""")  // born 1970
        app.user("ann@example.com")
        val main = main("ann@example.com")
        val search = tab(main, R.id.btnMenuSearch, SearchFragment::class.java)
        // Both men are inside the default age range before it is narrowed.
        Fixture.waitUntil { names(search) == listOf("Bob", "Otto") }
        val (request, prefs) = preferences(main, search)
        // Ann's seek value from Fixture, 156, shows as "Man".
        assertEquals("Man", text(prefs, R.id.tvValueSeeking))
        assertEquals("Anywhere", text(prefs, R.id.tvValueDistance))
        assertEquals(prefs.getString(R.string.no_preference), text(prefs, R.id.tvValueBodyType))
        assertEquals(prefs.getString(R.string.no_preference), text(prefs, R.id.tvValuePosition))
        // Body type, distance, height and position are for VIP users: anyone else is offered the subscription.
        for (id in listOf(R.id.tvValueBodyType, R.id.tvValueDistance, R.id.tvValueHeight, R.id.tvValuePosition)) {
            // Ann is not VIP here. Each click must start SubscribeActivity, and popping the intent
            // leaves the queue empty for the next row's check.
            row(prefs, id)
            assertEquals(SubscribeActivity::class.java.name, shadowOf(prefs).nextStartedActivity.component!!.className)
        }
        // The age range is picked on two wheels.
        row(prefs, R.id.tvValueAge)
        ShadowDialog.getLatestDialog().run {
            // The wheel index is the age minus 18: index 32 shows 50 and index 52 shows 70, giving
            // "50 ~ 70".
            findViewById<WheelView>(R.id.wheel1).currentItem = 50 - 18
            findViewById<WheelView>(R.id.wheel2).currentItem = 70 - 18
            findViewById<View>(R.id.done).performClick()
        }
        assertEquals("50 ~ 70", text(prefs, R.id.tvValueAge))
        done(main, request, prefs)
        // Bob's age, the current year minus 2000, falls below 50, so only Otto remains after the
        // search reloads.
        Fixture.waitUntil { names(search) == listOf("Otto") }
        // The server kept them: the screen shows them when opened again; Cancel goes back.
        val again = app.launch(SearchPreferenceActivity::class.java)
        Fixture.waitUntil { text(again, R.id.tvValueAge) == "50 ~ 70" }
        again.findViewById<View>(R.id.btnCancel).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun aVipUserSetsBodyTypeDistanceHeightAndPosition() {
        val (bob, carl, dan) = men("Bob", "Carl", "Dan")
        // All three men share these two answers, so they do not tell the men apart; the body type
        // and height chosen below do.
        val chicago = """{"id":-1,"content":"41.88"},{"id":-2,"content":"-87.63"}"""
        // Bob and Dan share the id 3 answer that Carl lacks, and only Dan's id 24 answer differs
        // from Bob's. With the filters below, only Bob remains.
        app.edit(bob, """[{"id":3,"content":"302"},{"id":24,"content":"5,11"},$chicago]""")
        app.edit(carl, """[{"id":3,"content":"303"},{"id":24,"content":"5,11"},$chicago]""")
        app.edit(dan, """[{"id":3,"content":"302"},{"id":24,"content":"6,5"},$chicago]""")
        val (main, search) = vipSearch()
        val (request, prefs) = preferences(main, search)
        options(prefs, R.id.tvValueBodyType) { tapOption(it, "Athletic") }
        assertEquals("Athletic", text(prefs, R.id.tvValueBodyType))
        row(prefs, R.id.tvValueDistance)
        ShadowDialog.getLatestDialog().run {
            // Index 1 of the distance wheel shows "100KM", as asserted below.
            findViewById<WheelView>(R.id.wheel).currentItem = 1
            findViewById<View>(R.id.btnDone).performClick()
        }
        assertEquals("100KM", text(prefs, R.id.tvValueDistance))
        row(prefs, R.id.tvValueHeight)
        ShadowDialog.getLatestDialog().run {
            // Wheels 1 and 2 give the lower height and wheels 3 and 4 the upper one, in feet and
            // inches. The feet wheel counts from 3 and the inches wheel from 0: indexes 2 and 10
            // give 5′10″, and indexes 3 and 0 give 6′0″.
            findViewById<WheelView>(R.id.wheel1).currentItem = 2
            findViewById<WheelView>(R.id.wheel2).currentItem = 10
            findViewById<WheelView>(R.id.wheel3).currentItem = 3
            findViewById<WheelView>(R.id.wheel4).currentItem = 0
            findViewById<View>(R.id.done).performClick()
        }
        assertEquals("5′10″ ~ 6′0″", text(prefs, R.id.tvValueHeight))
        // Position: typed, picked from the city suggestions.
        row(prefs, R.id.tvValuePosition)
        // The second item of the position choice dialog opens a text input dialog for a typed
        // city.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        val input = ShadowDialog.getLatestDialog()
        val edit = input.findViewById<AutoCompleteTextView>(R.id.edit)
        edit.setText("Chicago")
        // The suggestions arrive from the server; the test waits for exactly one.
        Fixture.waitUntil { edit.adapter.count == 1 }
        // A tap on the suggestion: Robolectric's dialog window never gets the focus that drops the list down.
        edit.onItemClickListener.onItemClick(ListView(prefs).apply { adapter = edit.adapter }, null, 0, 0)
        input.findViewById<View>(R.id.btnDone).performClick()
        assertEquals("Chicago", text(prefs, R.id.tvValuePosition))
        done(main, request, prefs)
        Fixture.waitUntil { names(search) == listOf("Bob") }
    }

    @Test
    fun theSeekingListChecksTheSavedChoicesTogglesOnTapAndReturnsThem() {
        men("Bob")
        // Eve is a woman, so she appears only once Ann's seeking includes women.
        app.user("eve@example.com", name = "Eve", gender = 157, seek = 157)
        app.user("ann@example.com")
        val main = main("ann@example.com")
        val search = tab(main, R.id.btnMenuSearch, SearchFragment::class.java)
        val (request, prefs) = preferences(main, search)
        val ids = options(prefs, R.id.tvValueSeeking) { options ->
            assertEquals(prefs.getString(R.string.label_seeking), text(options, R.id.tvTitle))
            val list = options.findViewById<RecyclerView>(R.id.recyclerView)
            assertEquals(listOf("Man", "Woman"), rows(list).map { text(it, R.id.text) })
            // Only Man starts checked, from Ann's saved seek value.
            assertEquals(listOf(true, false), rows(list).map { checked(it, R.id.icon, R.mipmap.ic_checked) })
            tapOption(options, "Man")
            tapOption(options, "Woman")
            // Tapping toggles: Man went off and Woman on. Tapping Man again adds him after Woman,
            // which is why the ids come back as "157,156".
            assertEquals(listOf(false, true), rows(list).map { checked(it, R.id.icon, R.mipmap.ic_checked) })
            tapOption(options, "Man")
        }
        assertEquals("157,156", ids)
        assertEquals("Man, Woman", text(prefs, R.id.tvValueSeeking))
        done(main, request, prefs)
        Fixture.waitUntil { names(search) == listOf("Bob", "Eve") }
    }

    /** Opens the sort list from the search tab; returns the request and the screen. */
    private fun sort(main: MainActivity, search: View): Pair<Intent, SearchSortActivity> {
        search.findViewById<View>(R.id.btnSortType).performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        return request to app.launch(SearchSortActivity::class.java, request)
    }

    @Test
    fun aFreeSortTypeReloadsTheSearchAndVipTypesAskANonVipUserToSubscribe() {
        men("Bob", "Carl", "Dan")
        val ann = app.user("ann@example.com")
        val main = main("ann@example.com")
        val search = tab(main, R.id.btnMenuSearch, SearchFragment::class.java)
        Fixture.waitUntil { names(search) == listOf("Bob", "Carl") }
        val (request, sort) = sort(main, search)
        val types = rows(sort.findViewById(R.id.recyclerView))
        // The checks assume the first five rows are the five sort types in this order.
        assertEquals(listOf("Best match", "Most active", "Newest", "Most photos", "Distance"), types.map { text(it, R.id.tvName) })
        // With no sort chosen, Best match is checked and Most active carries the VIP badge.
        assertEquals(listOf(true, false, false, false, false), types.map { checked(it, R.id.ivCheck, R.mipmap.ic_selected) })
        assertEquals(listOf(View.GONE, View.VISIBLE), types.take(2).map { it.findViewById<View>(R.id.imageVip).visibility })
        // Newest is a VIP type. For a non-VIP user it opens the subscription, and the sort screen
        // stays open.
        types[2].performClick()
        assertEquals(SubscribeActivity::class.java.name, shadowOf(sort).nextStartedActivity.component!!.className)
        assertFalse(sort.isFinishing)
        // Best match is free: the screen finishes with sortType 0.
        types[0].performClick()
        assertTrue(sort.isFinishing)
        assertEquals(0, shadowOf(sort).resultIntent.getIntExtra("sortType", -1))
        // Meanwhile Al joined, sharing Ann's interests: the reloaded best matches put him first.
        val interests = """[{"id":1,"content":"101,102"}]"""
        app.edit(ann, interests)
        app.edit(men("Al")[0], interests)
        shadowOf(main).receiveResult(request, shadowOf(sort).resultCode, shadowOf(sort).resultIntent)
        // Al shares Ann's interests, so the reloaded best-match page puts him ahead of Bob.
        Fixture.waitUntil { names(search) == listOf("Al", "Bob") }
    }

    @Test
    fun aVipUserSortsTheSearchByNewest() {
        men("Bob", "Carl", "Dan")
        val (main, search) = vipSearch()
        val (request, sort) = sort(main, search)
        // Row 2 is Newest, which the VIP user may choose, so it returns sortType 2.
        rows(sort.findViewById(R.id.recyclerView))[2].performClick()
        assertEquals(2, shadowOf(sort).resultIntent.getIntExtra("sortType", -1))
        shadowOf(main).receiveResult(request, shadowOf(sort).resultCode, shadowOf(sort).resultIntent)
        // The newest accounts come first, and with two a page Dan and Carl fill the first page.
        Fixture.waitUntil { names(search) == listOf("Dan", "Carl") }
        // The sort list shows the current type checked when opened again.
        val (_, again) = sort(main, search)
        assertTrue(checked(rows(again.findViewById(R.id.recyclerView))[2], R.id.ivCheck, R.mipmap.ic_selected))
    }
}
