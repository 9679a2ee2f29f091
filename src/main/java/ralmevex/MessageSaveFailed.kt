/*
 * Holds the ApiResult.Failure of a failed save as a MessageResult.
 */
package ralmevex

import com.melvovan.reccloud.http.data.ApiResult

data class MessageSaveFailed(
    val failure: ApiResult.Failure
) : MessageResult()
