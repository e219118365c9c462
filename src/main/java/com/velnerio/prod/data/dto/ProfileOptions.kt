/*
 * Read-only map from profile field keys to Int option ids.
 */
package com.velnerio.prod.data.dto

val OptionIdMap = mapOf("gender" to 21, "Birthday" to 22, "summary" to 17, "hometown" to 23,"interests_ids" to 1 )
