/*
 * An interface with no members, implemented by Network for injection.
 */
package com.velnerio.prod.utils

interface NetworkConnectivity {

}
