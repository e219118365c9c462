package com.velnerio.prod.data

/**
 * Declares no members, so implementations expose nothing through this type.
 */
interface DataRepositorySource {

}
