package app.exportfile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.SpeechTextRepository
import app.export.CommonSaveFile
import app.export.CommonSaveFile.saveTo
import app.export.MIMEConstants
import app.export.SaveFile
import callback.ResultCallback
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import kotlinx.coroutines.Dispatchers

/**
 * The speech-to-text task being exported; the export dialog fills it and its pages (link, file)
 * read the title, task id, content and file url from it.
 */
class SttExportViewModel : ViewModel() {
    /**
     * Starts as null, since no initial value is given, so pages reading it must handle a task that
     * has not been posted yet.
     */
    val speechTextInfo = MutableLiveData<SpeechTextInfoDetailed?>()

    /**
     * Word export of the task (SttExportFragment, export type 1): the server builds the document
     * for the selected content types and language, which is then saved as "<fileName>.docx" in the
     * public Documents folder. The saved file's Uri goes to callback.onSuccess; a failed request or
     * download to callback.onError.
     */
    fun exportSrtFile(
        context: Context,
        fileName: String,
        taskId: String,
        language: String,
        selectedType: Int,
        contentType: String,
        callback: ResultCallback
    ) {
        val suffix = ".docx"
        // Example: "report" becomes "report.docx" and "report.docx" stays as is. The check is
        // case-sensitive, so "report.DOCX" becomes "report.DOCX.docx".
        val name = if (fileName.endsWith(suffix)) fileName else fileName + suffix
        SpeechTextRepository.exportDocument(taskId, language, selectedType, contentType, object : ResultCallback {
            override fun onSuccess(data: Any?) {
                CommonSaveFile.run {
                    // A success value that is not a String throws ClassCastException here instead
                    // of reaching callback.onError. The save itself runs on Dispatchers.IO.
                    Pair(data as String, Dispatchers.IO).saveTo(SaveFile(name), MIMEConstants.WORD) {
                        // Save failures report status and code -1, while request failures below
                        // pass the server's own values through.
                        doOnError { callback.onError(-1, -1, it.message) }
                        doOnComplete { callback.onSuccess(it.first) }
                    }
                }
            }

            override fun onError(status: Int, code: Int, message: String?) {
                callback.onError(status, code, message)
            }
        })
    }
}
