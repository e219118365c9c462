/*
 * Each invocation geocodes name through repository.remoteRepository and emits the single
 * Resource<Address> it gets back, with no context or local caching.
 */
package com.velnerio.prod.data

import android.location.Address
import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据名称获取地址信息
 */
internal class GetLocationByNameBlock(
    private val repository: DataRepository,
    private val name: String
) : suspend (FlowCollector<Resource<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<*>>) {
        val address: Resource<Address> = repository.remoteRepository.geocodeAddress(name)
        collector.emit(address)
    }
}
