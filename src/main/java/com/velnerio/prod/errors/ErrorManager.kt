/*
 * ErrorUseCase implementation that Hilt builds from an ErrorMapper through its @Inject
 * constructor.
 */
package com.velnerio.prod.errors

import com.velnerio.prod.data.error.mapper.ErrorMapper
import javax.inject.Inject

class ErrorManager @Inject constructor(errorMapper: ErrorMapper) : ErrorUseCase {
}
