/*
 * Runs the settings screen, wiring its buttons to logout, account deletion, purchase restore, user
 * lists, feedback, subscription and web pages. Restoring starts in restorePurchase, which hands a
 * BillingClient to the view model; the result arrives on purchaseResult, each purchase goes back
 * through paySuccess, and paymentResult then reports the outcome. Logout and successful account
 * deletion both post EventLogout, clear user data and restart at SplashActivity in a fresh task.
 * The bindings field is only usable after initViews has run.
 */
package com.velnerio.prod.ui.component.setting

import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.hookup.apps.hook.R
import com.velnerio.databinding.SettingActivityBinding
import com.velnerio.prod.UserInfoHelper
import com.velnerio.prod.data.EventLogout
import com.velnerio.prod.data.EventRechargeSuccess
import com.velnerio.prod.data.Resource
import com.velnerio.prod.ui.base.BaseActivity
import com.velnerio.prod.ui.base.CommonTipDialog
import com.velnerio.prod.ui.component.bill.SubscribeActivity
import com.velnerio.prod.ui.component.splash.SplashActivity
import com.velnerio.prod.ui.component.user.UserTypeListActivity
import com.velnerio.prod.utils.SharedPreUtil
import com.velnerio.prod.utils.observe
import com.velnerio.prod.widget.ContentInputDialog
import dagger.hilt.android.AndroidEntryPoint
import io.rong.eventbus.EventBus

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() {

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bindings: SettingActivityBinding

    private val viewModel: SettingViewModel by viewModels()

    override fun initViews() {
        bindings = SettingActivityBinding.inflate(layoutInflater)
        bindings.btnLogout.setOnClickListener {
            logout()
        }
        bindings.btnCancel.setOnClickListener {
            onBackPressed()
        }
        // Listeners are attached to the same inflated binding whose root becomes the content view.
        setContentView(bindings.root)
    }

    override fun observeViewModel() {
        // Loading and error go to the base helpers; only Success ends the session.
        observe(viewModel.deleteAccountLiveData) {
            when (it) {
                is Resource.Loading -> {
                    showLoading()
                }
                is Resource.DataError -> {
                    showError(it.exception)
                }
                is Resource.Success -> {
                    EventBus.getDefault().post(EventLogout())

                    UserInfoHelper.clearUserData()
                    // Unlike the plain logout path, account deletion also removes the value stored
                    // under "shared_email".
                    SharedPreUtil.remove(this, "shared_email")

                    // NEW_TASK with CLEAR_TASK discards the back stack, as in logout.
                    startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
                else -> {}
            }
        }

        // Purchase query results go to observerPurchase; the restore replies it triggers come back
        // on paymentResult.
        observe(viewModel.purchaseResult, ::observerPurchase)

        observe(viewModel.paymentResult, ::observerRestore)
    }

    private fun observerPurchase(result: Resource<Purchase.PurchasesResult>) {
        when (result) {
            is Resource.Loading -> {
                showLoading()
            }
            is Resource.DataError -> {
                showError(result.exception)
            }
            is Resource.Success -> {
                hideLoading()
                // A null result or null purchase list skips the loop, so a Success with nothing
                // owned only hides loading.
                val purchaseList = result.data?.purchasesList
                purchaseList?.forEach { purchase ->
                    handlePurchase(purchase)
                }
            }
            else -> {}
        }
    }

    private fun observerRestore(result: Resource<Any>) {
        when (result) {
            is Resource.Loading -> {
                showLoading()
            }
            is Resource.DataError -> {
                showError(result.exception)
            }
            is Resource.Success -> {
                hideLoading()
                // Broadcasts EventRechargeSuccess on the event bus before showing the confirmation
                // text.
                EventBus.getDefault().post(EventRechargeSuccess())

                val msg = getString(R.string.restore_success)
                showMsg(msg, {
                })
            }
            else -> {}
        }
    }

    // Sends each owned purchase to the view model to be restored
    private fun handlePurchase(purchase: Purchase?) {
        // Inside run, orderId and originalJson are the purchase's own properties; a null purchase
        // is ignored.
        purchase?.run {
            viewModel.paySuccess(orderId, originalJson)
        }
    }

    fun deleteAccount(v: View) {
        val msg = getString(R.string.tip_delete_account)
        // The password dialog opens only from the first lambda given to showMsg; the trailing
        // empty lambda does nothing.
        showMsg(msg, {
            val dialog = ContentInputDialog(
                this,
                getString(R.string.enter_you_password),
                "",
                "",
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            dialog.setConfirmCallback {
                // The entered text is passed unchanged; the outcome returns through
                // deleteAccountLiveData.
                viewModel.deleteAccount(it)
            }
            dialog.show()
        }) {

        }
    }

    fun goBlocked(v: View) {
        Intent(this, UserTypeListActivity::class.java).run {
            // Opens the same list screen as goLiked, differing only in the integer "type" extra, 5
            // here and 2 there.
            putExtra("type", 5)
            startActivity(this)
        }
    }

    fun goFeedback(v: View) {
        startActivity(Intent(this, FeedbackActivity::class.java))
    }

    fun goLiked(v: View) {
        Intent(this, UserTypeListActivity::class.java).run {
            putExtra("type", 2)
            startActivity(this)
        }
    }

    fun goSubscribe(v: View) {
        startActivity(Intent(this, SubscribeActivity::class.java))
    }

    fun privacy(v: View) {
        // Any exception from startActivity, such as ActivityNotFoundException when no app handles
        // the URL, is caught and ignored.
        try {
            startActivity(Intent().apply {
                data = Uri.parse("http://www.datingapp.example/privacy.html")
                action = Intent.ACTION_VIEW
            })
        } catch (e: Exception) {

        }
    }

    fun restorePurchase(v: View) {
        // This listener only logs; owned purchases are found through queryPurchase rather than
        // this update callback.
        val purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                Log.e("SettingActivity", "PurchaseUpdateListener")
            }

        // A new BillingClient is built on every call; pending purchases must be enabled before
        // build.
        val billingClient =
            BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build()
        viewModel.queryPurchase(billingClient)
    }

    @Suppress("UNUSED_PARAMETER")
    fun serviceAgreement(v: View) {
        try {
            startActivity(Intent().apply {
                data = Uri.parse("http://www.datingapp.example/terms.html")
                action = Intent.ACTION_VIEW
            })
        } catch (e: Exception) {

        }
    }

    private fun logout() {
        // Cancel only dismisses the dialog; confirm performs the logout.
        val dialog = CommonTipDialog(this)
        dialog.setContent(getString(R.string.msg_logout))
        dialog.setNegativeButton(getString(R.string.cancel)) { tipDialog, _ ->
            tipDialog.dismiss()
        }
        dialog.setPositiveButton(getString(R.string.confirm)) { tipDialog, _ ->
            tipDialog.dismiss()

            // Posts EventLogout before clearing user data, the same order as the account deletion
            // path.
            EventBus.getDefault().post(EventLogout())

            UserInfoHelper.clearUserData()

            Intent(this, SplashActivity::class.java).run {
                // Clears the existing task stack so the splash screen starts fresh and back cannot
                // return to signed-in screens; CLEAR_TASK only applies together with NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                startActivity(this)
            }
        }
        dialog.show()
    }
}
