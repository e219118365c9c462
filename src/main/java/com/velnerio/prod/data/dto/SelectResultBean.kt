/*
 * Result pair of a matched value and an action code, both defaulting to zero.
 */
package com.velnerio.prod.data.dto

data class SelectResultBean (
    var matched: Int? = 0,
    var action: Int? = 0
)
