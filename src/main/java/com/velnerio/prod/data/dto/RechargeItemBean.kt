/*
 * Mutable recharge product record; every field is nullable and defaults to null when not supplied.
 */
package com.velnerio.prod.data.dto

data class RechargeItemBean(
    var author_desc: String? = null,
    var desc: String? = null,
    var discount: Double? = null,
    var month: Int? = null,
    var name: String? = null,
    var pid:Int? =null,
    var price: Double? = null,
    var price_m: Double? = null,
    var product_id: String? = null
)
