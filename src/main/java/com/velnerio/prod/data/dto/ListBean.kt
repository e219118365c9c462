package com.velnerio.prod.data.dto

/**
 * One page of items with its total count; page defaults to 1 and pageSize to 50.
 */
class ListBean<T> {
    var list: List<T>? = null
    var total: Int? = null
    var page: Int? = 1
    var pageSize: Int? = 50
}
