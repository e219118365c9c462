/*
 * Holds an optional selection type that defaults to 1 when omitted.
 */
package com.velnerio.prod.data.dto

data class UserSelectType(
    var type: Int? = 1,
)
