package app.history

import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed

/**
 * Data class representing detail outcome
 */
data class ShareDetailOutcome(
    val isSuccess: Boolean,
    val detail: SpeechTextInfoDetailed?,
    val errorStatus: Int,
    val errorCode: Int,
    val errorMessage: String?
)
