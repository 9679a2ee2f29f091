/*
 * A MessageResult that holds a created-message response together with the ApiResult.Failure that
 * came with it.
 */
package ralmevex

import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageCreatedResponse

data class MessageSavedTaskFailed(
    val message: AIVideoMessageCreatedResponse,
    val failure: ApiResult.Failure,
) : MessageResult()
