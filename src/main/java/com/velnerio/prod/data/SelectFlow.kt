package com.velnerio.prod.data

import com.velnerio.prod.App
import com.velnerio.prod.ReviewHelper
import com.velnerio.prod.data.dto.SelectResultBean
import com.velnerio.prod.utils.SharedPreUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectFlow(private val upstream: Flow<Any>, private val type: Int) :
    Flow<Resource<SelectResultBean>> {
    override suspend fun collect(collector: FlowCollector<Resource<SelectResultBean>>) {
        upstream.collect { value ->
            val res = value as Resource<SelectResultBean>
            // Only type 1 counts as a like; every upstream emission increments the counter,
            // whatever its state.
            if (type == 1) {
                // Persisted across sessions: a stored 9 becomes 10 and triggers the prompt. A
                // missing count reads as -1 and starts from 0, so the first like stores 1.
                val total = maxOf(SharedPreUtil.getInt(App.getApp(), "total_like"), 0) + 1
                SharedPreUtil.putInt(App.getApp(), "total_like", total)
                // Ask for a review on every tenth like
                if (total % 10 == 0) {
                    ReviewHelper.requestReview(App.getApp().getCurrentActivity())
                }
            }
            collector.emit(res)
        }
    }
}
