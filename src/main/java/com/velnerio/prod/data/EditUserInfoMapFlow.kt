/*
 * Wraps an edit-profile result flow and keeps the submitted JSON, so EditUserInfoMapCollector can
 * cache the summary on success.
 */
package com.velnerio.prod.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditUserInfoMapFlow(private val flow: Flow<Resource<Any?>>, val json: String): Flow<Resource<Any?>> {
    override suspend fun collect(collector: FlowCollector<Resource<Any?>>) {
        flow.collect(EditUserInfoMapCollector(collector, this))
    }
}
