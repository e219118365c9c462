/*
 * Empty interface that ErrorMapper implements; it declares no members.
 */
package com.velnerio.prod.data.error.mapper

interface ErrorMapperSource {
}
