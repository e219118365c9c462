/*
 * Maps each upstream value, read as a Resource of UserSelectType, to a Success holding its type,
 * or 0 without data.
 */
package com.velnerio.prod.data

import com.velnerio.prod.data.dto.UserSelectType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewedFlow(private val upstream: Flow<Any>) :
    Flow<Resource.Success<Int>> {
    override suspend fun collect(collector: FlowCollector<Resource.Success<Int>>) {
        upstream.collect { value ->
            val res = value as Resource<UserSelectType>
            // Every input becomes Success, so upstream Loading or DataError arrives as Success(0).
            collector.emit(Resource.Success(res.data?.type ?: 0))
        }
    }
}
