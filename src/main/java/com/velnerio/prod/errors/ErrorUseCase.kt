/*
 * Interface with no members; ErrorManager implements it.
 */
package com.velnerio.prod.errors

interface ErrorUseCase {
}
