/*
 * Runs a subscription purchase. On creation it loads the recharge items. createOrder asks the
 * server for an order on a chosen item. querySkuDetail connects to Google Play Billing and looks
 * up that item's subscription SKU. reportPayError and reportPaySuccess send the purchase outcome
 * back to the server. Each step sets Loading on its own MediatorLiveData and then posts the
 * repository's or billing client's outcome. The order id passed to querySkuDetail is kept so the
 * two report methods can quote it.
 */
package com.velnerio.prod.ui.component.bill

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.RechargeItemBean
import com.velnerio.prod.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * querySkuDetails as billing-ktx has it: billing-ktx is only published for billing 7 and up, and its
 * extensions can't load beside billing 4, so the app suspends on querySkuDetailsAsync itself.
 */
private suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCancellableCoroutine { continuation ->
        querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            continuation.resume(SkuDetailsResult(billingResult, skuDetailsList))
        }
    }

@HiltViewModel
class SubscribeViewModel @Inject constructor(private val repository: DataRepository) :
    BaseViewModel() {

    /**
     * item.pid and item.price must be non-null, or the !! throws before the request starts. Only
     * Success and DataError are forwarded, so any other Resource from the flow leaves observers on
     * Loading. On Success the server's Int is paired with the item, which is the pair that
     * querySkuDetail takes.
     */
    fun createOrder(item: RechargeItemBean) {
        orderResult.value = Resource.Loading()
        viewModelScope.launch {
            repository.createOrder(item.pid!!, item.price!!)
                .collect {
                    when (it) {
                        is Resource.Success -> {
                            orderResult.value = Resource.Success(Pair(it.data!!, item))
                        }
                        is Resource.DataError -> {
                            orderResult.value = Resource.DataError(it.exception)
                        }
                        else -> {}
                    }
                }
        }
    }

    fun getOrderResult(): MediatorLiveData<Resource<Pair<Int, RechargeItemBean>>> {
        return orderResult
    }


    fun getOrderId(): Int? {
        return orderId
    }

    fun getPayErrorResult(): MediatorLiveData<Resource<*>> {
        return payErrorResult
    }

    fun getPaySuccessResult(): MediatorLiveData<Resource<*>> {
        return paySuccessResult
    }

    /**
     * Null until querySkuDetail stores pair.first, and never set back to null here.
     */
    private var orderId: Int? = null

    private val rechargeList = MediatorLiveData<Resource<List<RechargeItemBean>>>()
    fun loadRechargeList() {
        rechargeList.value = Resource.Loading()
        viewModelScope.launch {
            repository.getRechargeList()
                .collect {
                    rechargeList.value = it
                }
        }
    }

    fun getRechargeList(): MediatorLiveData<Resource<List<RechargeItemBean>>> {
        return rechargeList
    }

    private val orderResult =
        MediatorLiveData<Resource<Pair<Int, RechargeItemBean>>>()
    private val skuDetails = MediatorLiveData<Resource<SkuDetailsResult>>()
    /**
     * orderId is stored before connecting, so a later pay report names this order even if the SKU
     * lookup fails.
     */
    fun querySkuDetail(billingClient: BillingClient, pair: Pair<Int, RechargeItemBean>) {
        skuDetails.value = Resource.Loading()

        orderId = pair.first
        billingClient.startConnection(object : BillingClientStateListener {
            // Queries the subscription SKU whatever the setup result was
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                viewModelScope.launch {
                    // The Play SKU is derived from the item, so product_id "gold" is queried as
                    // "gold_subscription" with type SUBS.
                    val listOf = listOf(pair.second.product_id + "_subscription")
                    val skuDetailsParams = SkuDetailsParams.newBuilder()
                        .setSkusList(listOf)
                        .setType(BillingClient.SkuType.SUBS)
                        .build()
                    val detailsResult =
                        billingClient.querySkuDetails(
                            skuDetailsParams
                        )
                    // Only response code OK counts as success. Any other code becomes a DataError
                    // carrying the billing debug message.
                    if (BillingClient.BillingResponseCode.OK == detailsResult.billingResult.responseCode) {
                        skuDetails.value = Resource.Success(detailsResult)
                    } else {
                        skuDetails.value =
                            Resource.DataError(Exception(detailsResult.billingResult.debugMessage))
                    }
                }
            }

            // A dropped connection surfaces as a DataError on the same LiveData the screen watches
            // for SKU details.
            override fun onBillingServiceDisconnected() {
                skuDetails.value = Resource.DataError(Exception("onBillingServiceDisconnected"))
            }
        })


    }

    fun getSkuDetails(): MediatorLiveData<Resource<SkuDetailsResult>> {
        return skuDetails
    }

    private val paySuccessResult = MediatorLiveData<Resource<*>>()
    private val payErrorResult = MediatorLiveData<Resource<*>>()

    init {

        // Runs on construction, so the list starts loading as soon as the ViewModel is created.
        loadRechargeList()
    }

    /**
     * Without a stored order there is nothing to report against, so the call is silently ignored
     * and no Loading is posted. orderId is only ever assigned a non-null Int, so after this check
     * the !! below holds.
     */
    fun reportPayError(errorCode: Int) {
        if (orderId == null) {
            return
        }
        payErrorResult.value = Resource.Loading<Any>()
        viewModelScope.launch {
            repository.payFailed(orderId!!, errorCode)
                .collect {
                    payErrorResult.value = it

                }
        }
    }

    /**
     * Same order guard as reportPayError. tid and data are passed to the server unchanged together
     * with the stored order id.
     */
    fun reportPaySuccess(tid: String, data: String) {
        if (orderId == null) {
            return
        }
        paySuccessResult.value = Resource.Loading<Any>()
        viewModelScope.launch {
            repository.paySuccess(orderId!!, tid, data)
                .collect {
                    paySuccessResult.value = it
                }
        }
    }
}
