/*
 * An IOException that also carries a numeric error code.
 */
package com.velnerio.prod.data.error

import java.io.IOException

class RequestError (val code:Int,description: String) : IOException(description)
