/*
 * A MessageResult that holds a created-message response and its message detail.
 */
package ralmevex

import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageCreatedResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageDetail

data class TaskCreated(
    val message: AIVideoMessageCreatedResponse,
    val detail: AIVideoMessageDetail,
) : MessageResult()
