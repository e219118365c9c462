/*
 * Turns an HTTP code into a localized network error text; every code gives the same string, and
 * mapper must be set before invoke is called.
 */
package com.velnerio.prod.data.error.mapper

import com.hookup.apps.hook.R

internal class NetworkErrorMessage : (Int) -> String {

    lateinit var mapper: ErrorMapper

    override operator fun invoke(httpCode : Int): String {
        return getNetworkErrorMessage(httpCode)
    }
    fun getNetworkErrorMessage(httpCode: Int) : String{
        return mapper.getErrorString(R.string.network_error)
    }
}
