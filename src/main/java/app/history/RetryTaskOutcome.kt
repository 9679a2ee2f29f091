/*
 * Result of retrying one speech-text item: a success flag, the item, and the error status, code
 * and message.
 */
package app.history

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem

data class RetryTaskOutcome(
    val isSuccess: Boolean,
    val item: SpeechTextResultItem,
    val errorStatus: Int,
    val errorCode: Int,
    val errorMessage: String?
)
