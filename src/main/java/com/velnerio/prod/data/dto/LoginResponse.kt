/*
 * Immutable login result: user id, expire value, token and refresh token.
 */
package com.velnerio.prod.data.dto

data class LoginResponse (val uid:Int ,
                          val expire:Long,
                          val token:String,
                          val refreshToken:String) {
}
