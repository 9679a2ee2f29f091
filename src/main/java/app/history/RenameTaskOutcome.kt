package app.history

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem

// 重命名任务的结果
data class RenameTaskOutcome(
    val isSuccess: Boolean,
    val item: SpeechTextResultItem,
    val errorStatus: Int,
    val errorCode: Int,
    val errorMessage: String?
)
