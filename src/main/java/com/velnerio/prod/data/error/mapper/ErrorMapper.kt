/*
 * Resolves string resource ids to text through the application context, so messages follow the
 * device locale.
 */
package com.velnerio.prod.data.error.mapper

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ErrorMapper
@Inject constructor(@ApplicationContext private val context: Context) : ErrorMapperSource {

    fun getErrorString(errorId : Int): String = context.getString(errorId)

}
