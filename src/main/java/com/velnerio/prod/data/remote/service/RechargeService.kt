/*
 * Retrofit endpoints for a recharge purchase: listing pay items, creating an order and reporting
 * the payment outcome. The payload of createOrder is an Int, the same type the two later calls
 * send as oid. All of them are form-encoded suspend POSTs.
 */
package com.velnerio.prod.data.remote.service

import com.velnerio.prod.data.dto.BaseResponse
import com.velnerio.prod.data.dto.RechargeItemBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RechargeService {

    @POST("recharge/createOrder")
    @FormUrlEncoded
    suspend fun createOrder(
        @Field("pid") pid: Int,
        @Field("price") price: Double
    ): BaseResponse<Int>

    @POST("recharge/getPayList")
    @FormUrlEncoded
    suspend fun getPayList(@Field("p") p: Int): BaseResponse<List<RechargeItemBean>>

    @POST("recharge/payResult")
    @FormUrlEncoded
    suspend fun updatePayResult(
        @Field("oid") oid: Int,
        @Field("status") status: Int
    ): BaseResponse<Any>

    /**
     * tid and tr are sent as plain strings alongside oid.
     */
    @POST("recharge/paySuccess")
    @FormUrlEncoded
    suspend fun confirmPaySuccess(
        @Field("oid") oid: Int,
        @Field("tid") tid: String,
        @Field("tr") tr: String
    ): BaseResponse<Any>
}
