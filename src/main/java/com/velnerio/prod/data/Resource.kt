/*
 * Holds a result state plus optional data or exception. toString shows data only for Success, even
 * when Loading or LoadMore carry some.
 */
package com.velnerio.prod.data

/**
 * data is a var, so holders may replace it later. DataError always starts with null data.
 */
sealed class Resource<T>(
    var data: T? = null,
    val exception: Throwable? = null
) {
    class Loading<T>(data: T? = null) : Resource<T>(data)
    class LoadMore<T>(data: T? = null) : Resource<T>(data)
    class Success<T>(data: T) : Resource<T>(data)
    class DataError<T>(exception: Throwable?) : Resource<T>(null, exception)

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is DataError<*> -> "Error[exception=$exception]"
        is Loading<*> -> "Loading"
        is LoadMore<*> -> "LoadMore"
    }
}
