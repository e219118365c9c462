/*
 * Runs the subscription purchase screen: it lists plans from the view model, shows a privilege
 * banner and carries the chosen plan through Google Play Billing. The flow is a chain of view
 * model round trips. Continue asks for an order, and a successful order triggers a SKU query on
 * the shared billing client. That SKU launches the billing flow, whose outcome arrives in the
 * purchases listener and is sent back for verification. Each stage reports through its own
 * observed Resource stream, and the failures of the billing stages go to reportPayError(3).
 */
package com.velnerio.prod.ui.component.bill

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResult
import com.hookup.apps.hook.R
import com.velnerio.databinding.SubscribeActivityBinding
import com.velnerio.prod.ReviewHelper
import com.velnerio.prod.data.EventRechargeSuccess
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.RechargeItemBean
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.showToast
import com.velnerio.prod.widget.SpacesItemDecoration
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import com.yuyakaido.android.cardstackview.internal.DisplayUtil
import dagger.hilt.android.AndroidEntryPoint
import io.rong.eventbus.EventBus

/**
 * Hilt injects this activity through the generated Hilt_SubscribeActivity base. The base class
 * also supplies analytics, the loading, error and message helpers, and the initViews and
 * observeViewModel hooks.
 */
@AndroidEntryPoint
class SubscribeActivity : Hilt_SubscribeActivity() {

    private lateinit var binding: SubscribeActivityBinding
    /**
     * Built once in initViews and shared by the SKU query, the billing flow launch and onDestroy,
     * so none of them may run before initViews.
     */
    private lateinit var billingClient: BillingClient
    private val viewModel: SubscribeViewModel by viewModels()
    /**
     * Created lazily so it exists before initViews attaches it. It keeps the user's plan selection
     * that Continue reads.
     */
    private val adapter by lazy { SubscribeAdapter() }

    /**
     * Called for the outcome of every billing flow launched on this client. Each purchase in an OK
     * result is logged and sent for verification. Any other response code, including a user
     * cancel, or a null list, is logged with its code, shown, and reported to the view model as
     * error 3.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billResult, purchases ->
            Log.e("SubscribeActivity","PurchasesUpdatedListener billResult = $billResult")
            // If item newly purchased
            if (billResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null
            ) {
                for (purchase in purchases) {
                    // One analytics event is logged per purchase, carrying the purchase's raw
                    // JSON, before verification is attempted.
                    analytics.logEvent("subscription_update", bundleOf("success" to "true", "content" to purchase.originalJson))
                    verifyPurchase(purchase)
                }
            } else {
                analytics.logEvent("subscription_update", bundleOf("success" to "false", "error_code" to billResult.responseCode.toString(), "error_msg" to billResult.debugMessage))
                showToast(getString(R.string.subscribe_pay_failed))
                viewModel.reportPayError(3)
            }
        }

    private fun verifyPurchase(purchase: Purchase?) {

        // Only a completed purchase is verified; a pending one is not reported as paid.
        if(purchase!=null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val orderId = purchase.orderId //每笔购买的唯一id
            val originalJson = purchase.originalJson

            // The order id and the raw purchase JSON go to the view model. Its answer comes back
            // through getPaySuccessResult to handlePaySuccess.
            viewModel.reportPaySuccess(orderId, originalJson)
        }
    }

    override fun initViews() {
        binding = SubscribeActivityBinding.inflate(layoutInflater)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The spacing between plan rows is 2dp converted to pixels for the current screen density.
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(DisplayUtil.dpToPx(this, 2f)))

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        setupBanner()

        binding.btnContinue.setOnClickListener {
            createSelectedOrder()
        }
        // The content view is set after all listeners and the banner are wired, so the screen
        // appears fully configured.
        setContentView(binding.root)

        // Pending purchases are enabled, so PENDING purchases can reach the listener, where
        // verifyPurchase filters them out.
        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build()
    }

    override fun observeViewModel() {
        // Each of the five streams maps to one stage of the purchase chain, and every handler uses
        // the same Loading, DataError and Success pattern.
        observe(viewModel.getRechargeList(), ::handleRechargeList)
        observe(viewModel.getOrderResult(), ::handleCreateOrder)
        observe(viewModel.getSkuDetails(), ::handleSkuDetail)
        observe(viewModel.getPaySuccessResult(), ::handlePaySuccess)
        observe(viewModel.getPayErrorResult(), ::handlePayError)

    }

    private fun setupBanner() {
        // The banner always shows these five fixed privileges. Each pairs a drawable with a string
        // resource.
        val banners = mutableListOf(
            RechargeBannerBean(R.mipmap.ic_recharge_message, R.string.vip_privilege_msg),
            RechargeBannerBean(R.mipmap.ic_recharge_voice, R.string.vip_privilege_voice),
            RechargeBannerBean(R.mipmap.ic_recharge_search, R.string.vip_privilege_search),
            RechargeBannerBean(R.mipmap.ic_recharge_like, R.string.vip_privilege_like),
            RechargeBannerBean(R.mipmap.ic_recharge_viewed, R.string.vip_privilege_viewd)
        )
        // Binding the banner to this activity's lifecycle lets the banner library react to the
        // activity's start, stop and destroy events.
        binding.banner.addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(this))
            .setAdapter(object : BannerAdapter<RechargeBannerBean, RechargeBannerHolder>(banners) {
                override fun onCreateHolder(
                    parent: ViewGroup?,
                    viewType: Int
                ): RechargeBannerHolder {
                    return RechargeBannerHolder(layoutInflater.inflate(R.layout.item_recharge_tip, parent, false))
                }

                override fun onBindView(
                    holder: RechargeBannerHolder?,
                    data: RechargeBannerBean?,
                    position: Int,
                    size: Int
                ) {
                    // The bean is taken from the local banners list by position, not from the data
                    // parameter.
                    holder?.bind(banners[position])
                }

            })
    }

    private fun handleRechargeList(res: Resource<List<RechargeItemBean>>) {
        when (res) {
            is Resource.Loading -> {
                showLoading()
            }
            is Resource.DataError -> {
                showError(res.exception)
                // The failure message is logged as text, and "null" is logged when the exception
                // or its message is missing.
                analytics.logEvent("subscription_get_list", bundleOf("success" to "false", "content" to res.exception?.message.toString()))
            }
            is Resource.Success -> {
                hideLoading()
                showRechargeList(res.data)
                analytics.logEvent("subscription_get_list", bundleOf("success" to "true"))
            }
            else -> {}
        }
    }

    private fun showRechargeList(data: List<RechargeItemBean>?) {
        // A null list leaves the adapter's current items unchanged.
        data?.let { adapter.setItems(it) }
    }

    private fun createSelectedOrder() {
        // Without a selected plan, pressing Continue does nothing.
        adapter.getSelectedItem()?.let {
            viewModel.createOrder(it)
        }
    }

    /**
     * The Success payload pairs an Int with the chosen plan. The plan's product_id is logged, and
     * the whole pair is passed on to the SKU query.
     */
    private fun handleCreateOrder(res: Resource<Pair<Int, RechargeItemBean>>) {
        when (res) {
            is Resource.Loading -> {
                showLoading()
            }
            is Resource.DataError -> {
                showError(res.exception)
                analytics.logEvent("subscription_create_order", bundleOf("success" to "false", "content" to res.exception?.message.toString()))
            }
            is Resource.Success -> {
                hideLoading()
                createOrder(res.data)
                analytics.logEvent("subscription_create_order", bundleOf("success" to "true", "item_id" to res.data?.second?.product_id))
            }
            else -> {}
        }
    }

    /**
     * The view model takes the billing client for the SKU query, so the client must already be
     * built by initViews.
     */
    private fun createOrder(data: Pair<Int, RechargeItemBean>?) {
        data?.let {
            // This is the step that moves the flow from the server order to the store query. Its
            // result arrives in handleSkuDetail.
            viewModel.querySkuDetail(billingClient, it)
        }
    }

    private fun handleSkuDetail(res: Resource<SkuDetailsResult>) {
        when (res) {
            is Resource.Loading -> {
                showLoading()
            }
            is Resource.DataError -> {
                showError(res.exception)
                analytics.logEvent("subscription_get_sku", bundleOf("success" to "false", "content" to res.exception?.message.toString()))
                // A failed SKU query counts as a payment failure, with the same code 3 the
                // purchases listener uses.
                viewModel.reportPayError(3)
            }
            is Resource.Success -> {
                hideLoading()
                // Only the first SKU in the result is used. If the list is null or empty, the store
                // does not sell the plan: the failure is shown, logged and reported.
                val sku: SkuDetails? = res.data?.skuDetailsList?.getOrNull(0)
                if (sku == null) {
                    showToast(getString(R.string.subscribe_plan_unavailable))
                    analytics.logEvent("subscription_get_sku", bundleOf("success" to "false", "content" to "sku == null"))
                    viewModel.reportPayError(3)
                } else {
                    analytics.logEvent("subscription_get_sku", bundleOf("success" to "true", "item_id" to sku.sku))
                    val flowParams = BillingFlowParams.newBuilder().setSkuDetails(sku).build()
                    // This only opens the store UI. The purchase outcome arrives later in
                    // purchasesUpdatedListener, not in this return value.
                    val billingResult = billingClient.launchBillingFlow(this, flowParams)
                    if(billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        // The store's debug message is shown to the user as it is.
                        showToast(billingResult.debugMessage)
                        analytics.logEvent("subscription_launch_flow", bundleOf("success" to "false", "content" to billingResult.debugMessage))
                        viewModel.reportPayError(3)
                    }
                    else {
                        analytics.logEvent("subscription_launch_flow", bundleOf("success" to "true", "item_id" to sku.sku))
                    }
                }

            }
            else -> {}
        }
    }

    private fun handlePaySuccess(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> {
                showLoading()
            }
            is Resource.DataError -> {
                analytics.logEvent("subscription_verify", bundleOf("content" to resource.exception?.message.toString(), "success" to "false"))
                showError(resource.exception)
            }
            is Resource.Success -> {
                hideLoading()
                // Listeners registered on the default EventBus are notified that the recharge
                // succeeded before this screen closes.
                EventBus.getDefault().post(EventRechargeSuccess())
                analytics.logEvent("subscription_verify", bundleOf("success" to "true"))
                // The review request runs first, and its callback shows the success message.
                // Dismissing that message through its callback finishes the activity.
                ReviewHelper.requestReview(this@SubscribeActivity){
                    showMsg(
                        getString(R.string.recharge_success),
                        {
                            finish()
                        }
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * This stream only drives the loading state and error display. A Success here just hides the
     * loading indicator.
     */
    private fun handlePayError(res: Resource<*>) {
        when (res) {
            is Resource.Loading -> {
                showLoading()
            }
            is Resource.DataError -> {
                showError(res.exception)
            }
            is Resource.Success -> {
                hideLoading()
            }
            else -> {}
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The client is lateinit and set in initViews, so this relies on initViews having run.
        // endConnection is skipped when the client never became ready.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    /**
     * Holds the icon and text views of one banner page and fills them from a RechargeBannerBean.
     */
    class RechargeBannerHolder(view: View): RecyclerView.ViewHolder(view) {
        private val iconView = view.findViewById<ImageView>(R.id.image)
        private val textView = view.findViewById<TextView>(R.id.text)

        fun bind(bean: RechargeBannerBean) {
            iconView.setImageResource(bean.icon)
            // setText with an Int loads the string resource, not the number itself.
            textView.setText(bean.text)
        }
    }

    /**
     * Pairs a drawable resource id with a string resource id. The annotations let lint check that
     * the right resource types are passed.
     */
    data class RechargeBannerBean(@DrawableRes val icon: Int, @StringRes val text: Int)
}
