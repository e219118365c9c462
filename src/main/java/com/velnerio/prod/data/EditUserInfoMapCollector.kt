package com.velnerio.prod.data

import com.velnerio.prod.App
import com.velnerio.prod.utils.SharedPreUtil
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray

/**
 * 编辑资料时把 id 为 17 的内容作为当前用户的简介缓存到本地
 */
class EditUserInfoMapCollector(private val collector: FlowCollector<Resource<Any?>>, val flow: EditUserInfoMapFlow): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val resource = value as Resource<Any?>
        // Only an edit the server accepted is cached. Throws JSONException if json is not an array
        // or an entry lacks an integer id, before anything is emitted.
        if (resource is Resource.Success) {
            val jsonArray = JSONArray(flow.json)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                if (jsonObject.getInt("id") == 17) {
                    SharedPreUtil.putString(
                        App.getApp(),
                        "summary_" + SharedPreUtil.getInt(App.getApp(), "shared_uid"),
                        jsonObject.getString("content")
                    )
                    // Only the first matching entry is stored.
                    break
                }
            }
        }

        collector.emit(resource)
    }
}
