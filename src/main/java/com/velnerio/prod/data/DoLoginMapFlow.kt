/*
 * Wraps a login result flow so that each collection routes its results through
 * DoLoginMapCollector, which reads the email kept here.
 */
package com.velnerio.prod.data

import com.velnerio.prod.data.dto.LoginResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DoLoginMapFlow(private val flow: Flow<Resource<LoginResponse>>, val email: String): Flow<Resource<LoginResponse>> {
    override suspend fun collect(collector: FlowCollector<Resource<LoginResponse>>) {
        flow.collect(DoLoginMapCollector(collector, this))
    }
}
