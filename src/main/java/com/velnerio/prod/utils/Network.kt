/*
 * Injectable implementation of NetworkConnectivity that takes a Context but keeps no reference to
 * it.
 */
package com.velnerio.prod.utils

import android.content.Context
import javax.inject.Inject

class Network @Inject constructor(context: Context) : NetworkConnectivity
