/*
 * Exposes three MediatorLiveData streams to the settings screen, each set to Loading first and
 * then to whatever its operation produces. Account deletion and payment reporting run as
 * coroutines in viewModelScope that copy every Resource emitted by the repository flow into their
 * LiveData, while the purchase check opens a BillingClient connection, queries subscriptions and
 * closes it again.
 */
package com.velnerio.prod.ui.component.setting

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.ui.base.BaseViewModel
import com.velnerio.prod.utils.MD5Encrypt
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class SettingViewModel @Inject constructor(private val dataRepository: DataRepository) : BaseViewModel() {
    val deleteAccountLiveData = MediatorLiveData<Resource<*>>()
    val purchaseResult = MediatorLiveData<Resource<Purchase.PurchasesResult>>()
    val paymentResult = MediatorLiveData<Resource<Any>>()
    /**
     * The password goes through MD5Encrypt.md5Hex first, so the repository receives only that
     * result and never pwd itself.
     */
    fun deleteAccount(pwd: String) {
        deleteAccountLiveData.value = Resource.Loading<Any>()
        viewModelScope.launch {
            val encrypted = MD5Encrypt.md5Hex(pwd)
            dataRepository.deleteAccount(encrypted).collect { resource -> deleteAccountLiveData.value = resource }
        }
    }

    fun paySuccess(tid: String, data: String) {
        paymentResult.value = Resource.Loading()
        viewModelScope.launch {
            dataRepository.paySuccess(0, tid, data).collect { resource -> paymentResult.value = resource }
        }
    }

    /**
     * Each call opens its own connection and ends it straight after the single query, leaving the
     * caller's BillingClient disconnected afterwards.
     */
    fun queryPurchase(billingClient: BillingClient) {
        purchaseResult.value = Resource.Loading()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                viewModelScope.launch {
                    val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                    billingClient.endConnection()
                    // Zero is BillingClient's OK response code; any other code becomes a DataError
                    // carrying the billing debug message.
                    if (result.billingResult.responseCode == 0) {
                        purchaseResult.value = Resource.Success(result)
                    } else {
                        purchaseResult.value = Resource.DataError(Exception(result.billingResult.debugMessage))
                    }
                }
            }

            // A dropped connection reports a DataError with no message in place of the Loading
            // state.
            override fun onBillingServiceDisconnected() {
                purchaseResult.value = Resource.DataError(Exception())
            }
        })
    }
}
