/*
 * Models the outcome of an API call as either a Success holding typed data or a Failure holding
 * error details.
 */
package com.melvovan.reccloud.http.data

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    /**
     * Because Failure is an ApiResult<Nothing> and T is covariant, one Failure fits any
     * ApiResult<T>.
     */
    data class Failure(
        val responseCode: Int = -1,
        val status: Int = -1,
        val message: String,
        val throwable: Throwable? = null,
        val prohibitedWords: List<String> = emptyList(),
        val triggerCount: Int? = null,
        val triggerLimit: Int? = null
    ) : ApiResult<Nothing>()
}
