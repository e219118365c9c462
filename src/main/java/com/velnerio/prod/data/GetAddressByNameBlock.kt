/*
 * Each invocation fetches the address for name through repository.fetchAddressByName, using the
 * stored context, and emits the single Resource it returns.
 */
package com.velnerio.prod.data

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据名称获取地址信息
 */
internal class GetAddressByNameBlock(
    private val repository: DataRepository,
    private val name: String,
    private val context: Context
) : suspend (FlowCollector<Resource<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<*>>) {
        val address = repository.fetchAddressByName(name, context)
        collector.emit(address)
    }
}
