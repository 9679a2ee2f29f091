/*
 * Holds the result of deleting one speech-text item; error fields default to 0 or null, and both
 * local flags default to false.
 */
package app.history

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem

data class DeleteTaskOutcome(
    val isSuccess: Boolean,
    val item: SpeechTextResultItem,
    val errorStatus: Int = 0,
    val errorCode: Int = 0,
    val errorMessage: String? = null,
    val isLocalOnly: Boolean = false,
    val needFileManagerDelete: Boolean = false,
    val localUniqid: String? = null
)
