/*
 * Drives the subscription screen against a Fixture that creates a user, signs them in and holds a
 * server. It covers the plan rows and their selection, the order created on Continue, and the
 * billing broadcasts the test sends for cancelled, pending, unconfirmed and confirmed purchases.
 * VIP state is read through UserInfoHelper and the recharge button on MainActivity. The last test
 * shows the sort screen letting a VIP pick a VIP sort but sending a logged-out user to the store.
 */
package com.velnerio.prod.bill

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.prod.UserInfoHelper
import com.velnerio.prod.ui.component.bill.SubscribeActivity
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.ui.component.main.SearchSortActivity
import com.velnerio.prod.ui.component.setting.SettingActivity
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Fixture

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private val app = Fixture()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = app.stop()

    /**
     * Only laid-out positions have a view holder. For any other position the lookup returns null
     * and the !! fails the test there.
     */
    private fun row(store: Activity, i: Int): View =
        store.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * A GONE or INVISIBLE view gives null instead of its text. Rows are therefore compared as
     * lists with null for hidden fields, e.g. the 1-month row's per-month price, discount and
     * description.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    /**
     * Selection is read from the resource the check icon's drawable was created from; any other
     * drawable counts as not selected.
     */
    private fun selected(v: View) = shadowOf(v.findViewById<ImageView>(R.id.ivSelect).drawable).createdFromResId == R.mipmap.ic_selected_recharge

    /** The broadcast the Play Store sends to the billing client when a purchase flow ends. */
    private fun storeAnswers(code: Int, purchaseJson: String? = null) {
        // The intent carries the response code. When purchase JSON is given, it also carries one
        // purchase and one signature in the two lists. The tests send 1 after a cancel and 0 with
        // a purchase.
        context.sendBroadcast(Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", code).apply {
            purchaseJson?.let {
                putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", arrayListOf(it))
                putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", arrayListOf("sig"))
            }
        })
    }

    /**
     * The purchase token is built from the order id, e.g. "GPA.1" gives "tok-GPA.1". The pending
     * case passes state 4 instead of the default 0.
     */
    private fun purchase(orderId: String, state: Int = 0) =
        """{"orderId":"$orderId","packageName":"${context.packageName}","productId":"vip_1_month_subscription","purchaseTime":1,"purchaseState":$state,"purchaseToken":"tok-$orderId"}"""

    /**
     * Continue is clicked without choosing a row, so it buys the preselected plan, which the first
     * test shows is row 0.
     */
    private fun openStoreAndContinue(): SubscribeActivity {
        val store = app.launch(SubscribeActivity::class.java)
        Fixture.waitUntil { store.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 3 }
        store.findViewById<View>(R.id.btnContinue).performClick()
        return store
    }

    @Test
    fun storeListsPlansAndAnUnsoldPlanEndsUnpaidReportedAndShown() {
        app.user("ann@example.com")
        app.signIn("ann@example.com")
        val store = app.launch(SubscribeActivity::class.java)
        Fixture.waitUntil { store.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 3 }
        assertEquals(5, store.findViewById<Banner<*, *>>(R.id.banner).realCount)
        val first = row(store, 0)
        assertTrue(selected(first))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.ivBestSell).visibility)
        assertEquals(listOf("1 Month", "$19.99", null, null, null),
            listOf(R.id.tvTotalMonth, R.id.tvPriceTotal, R.id.tvPricePerMonth, R.id.tvDiscountPercent, R.id.tvDesc).map { text(first, it) })
        val second = row(store, 1)
        assertFalse(selected(second))
        assertEquals(View.GONE, second.findViewById<View>(R.id.ivBestSell).visibility)
        assertEquals(listOf("3 Months", "$44.99", "$15.0/month", "Save 25%", "Most popular"),
            listOf(R.id.tvTotalMonth, R.id.tvPriceTotal, R.id.tvPricePerMonth, R.id.tvDiscountPercent, R.id.tvDesc).map { text(second, it) })

        // Choosing the 3-month plan and continuing creates its order; the store can't sell it here, so it ends unpaid.
        second.performClick()
        // Idling lets the click's rebinding land; the rows are then looked up again rather than
        // reusing second.
        Fixture.idle()
        assertTrue(selected(row(store, 1)))
        assertFalse(selected(row(store, 0)))
        store.findViewById<View>(R.id.btnContinue).performClick()
        Fixture.waitUntil { app.orderFailStatus(1) == 3 }
        // Order 1 records plan 2 after row 1 was chosen, showing that the order follows the
        // selection and not the preselected first row.
        assertEquals(2, app.orderPlan(1))
        assertEquals("Service connection is disconnected.", ShadowToast.getTextOfLatestToast())
        assertFalse(store.isFinishing)

        // A cancelled purchase sheet is reported the same way and shown.
        storeAnswers(1)
        Fixture.waitUntil { ShadowToast.getTextOfLatestToast() == store.getString(R.string.subscribe_pay_failed) }

        store.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(store.isFinishing)
    }

    @Test
    fun aPurchaseTheStoreConfirmsMakesTheUserVipAndTheMeTabShowsIt() {
        app.user("ann@example.com")
        app.signIn("ann@example.com")
        val main = app.launch(MainActivity::class.java, Intent(context, MainActivity::class.java).putExtra("page", 3))
        // The current user has to load before isVip is read; otherwise the false result would not
        // come from the profile.
        Fixture.waitUntil { UserInfoHelper.getCurrentUser() != null }
        assertFalse(UserInfoHelper.isVip())
        assertEquals(View.GONE, main.findViewById<View>(R.id.btnRecharge).visibility)

        val store = openStoreAndContinue()
        Fixture.waitUntil { app.orderFailStatus(1) == 3 }
        // Only the test stands in for the store: the order is paid there and the store reports the purchase.
        assertTrue(app.server.markOrderPaid(1, "GPA.1"))
        storeAnswers(0, purchase("GPA.1"))
        Fixture.waitUntil { UserInfoHelper.isVip() }
        Fixture.waitUntil { main.findViewById<View>(R.id.btnRecharge).visibility == View.VISIBLE }

        // After the rate-us popup ("later") the success message is shown, and OK closes the store.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.later).performClick()
        // After "later" is clicked, the latest dialog is the success message rather than the
        // rate-us popup.
        val message = ShadowDialog.getLatestDialog() as Dialog
        assertEquals(store.getString(R.string.recharge_success), message.findViewById<TextView>(R.id.tv_content).text.toString())
        message.findViewById<View>(R.id.dialog_btn_sure).performClick()
        assertTrue(store.isFinishing)
    }

    @Test
    fun aPurchaseTheServerCannotConfirmOrAPendingOneGrantsNothing() {
        app.user("ann@example.com")
        app.signIn("ann@example.com")
        val store = openStoreAndContinue()
        Fixture.waitUntil { app.orderFailStatus(1) == 3 }
        // A pending purchase is not reported as paid, even for an order the store was paid for.
        app.server.markOrderPaid(1, "GPA.2")
        storeAnswers(0, purchase("GPA.2", state = 4))
        // Idling lets the pending broadcast be handled before the next one. The toast awaited next
        // therefore comes from GPA.3, a purchase no order was marked paid for.
        Fixture.idle()
        storeAnswers(0, purchase("GPA.3"))
        Fixture.waitUntil { ShadowToast.getTextOfLatestToast() == "payment could not be confirmed" }
        assertFalse(store.isFinishing)
        val main = app.launch(MainActivity::class.java, Intent(context, MainActivity::class.java).putExtra("page", 3))
        Fixture.waitUntil { UserInfoHelper.getCurrentUser() != null }
        assertFalse(UserInfoHelper.isVip())
        assertEquals(View.GONE, main.findViewById<View>(R.id.btnRecharge).visibility)
    }

    @Test
    fun vipStateComesFromTheOwnProfileGatesVipSortsAndIsClearedOnLogout() {
        app.user("vip@example.com", vip = true)
        app.signIn("vip@example.com")
        // Row 1 is the sort the test treats as VIP-only. A VIP gets RESULT_OK and no new activity.
        // After logout, the same click starts SubscribeActivity and the sort screen stays open.
        fun chooseVipSort() = app.launch(SearchSortActivity::class.java).also {
            it.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        app.launch(MainActivity::class.java, Intent(context, MainActivity::class.java).putExtra("page", 3))
        Fixture.waitUntil { UserInfoHelper.isVip() }
        val chosen = chooseVipSort()
        assertEquals(Activity.RESULT_OK, shadowOf(chosen).resultCode)
        assertNull(shadowOf(chosen).nextStartedActivity)

        val settings = app.launch(SettingActivity::class.java)
        settings.findViewById<View>(R.id.btnLogout).performClick()
        // Logout asks for confirmation, and isVip is already false right after the confirm click,
        // with no wait.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_sure).performClick()
        assertFalse(UserInfoHelper.isVip())
        val gated = chooseVipSort()
        assertEquals(SubscribeActivity::class.java.name, shadowOf(gated).nextStartedActivity.component!!.className)
        assertFalse(gated.isFinishing)
    }
}
