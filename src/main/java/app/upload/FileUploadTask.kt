/*
 * Holds the state of one local file's upload and, once the upload has produced a uniqid, starts
 * the follow-up server task chosen by the file's task type, mostly on an IO coroutine scope. The
 * static dispatchTask is the entry point; it hands this object to per-type submitters, which read
 * its lifecycleOwner and callback. Failures flow back through onUploadFailed or the reporter
 * classes into reportUploadError, which picks an analytics event by task type. cancel stops the
 * uploader and clears lifecycleOwner, so later dispatches of types 1 to 3 no longer submit.
 */
package app.upload

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.api.SpeechTextRepository
import app.api.VideoApi
import app.common.FileUploadCallback
import app.error.CommonUtils
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import app.textvideo.FunctionObserver
import app.textvideo.ListenerAdapter
import app.util.LanguageUtils
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.oss.upload.OssUploader
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.SpeechTextTaskReq
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileUploadTask(
    @JvmField val localFile: LocalFileBean,
) {
    @JvmField var callback: FileUploadCallback? = null
    var isUploading: Boolean = false
    var startTime: Long = 0
    var cancelled: Boolean = false
    var lifecycleOwner: LifecycleOwner? = null
    var uploadState: Int = 0
    var progress: Float = 0f
    var endpoint: String = ""
    /**
     * The uniqid the OSS upload returned for this file (also kept on localFile.aliUniqidTemp): the
     * same field as [endpoint], which the append upload sets and the upload success hands on.
     */
    var uniqueId: String
        get() = endpoint
        set(value) { endpoint = value }

    /**
     * Set by the code that runs the upload; cancel forwards to it when present.
     */
    var uploader: OssUploader? = null
    /**
     * Coroutines launched here run on the IO dispatcher and are not bound to lifecycleOwner.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    companion object {
        // Does nothing unless localFile.createTask is 1; then types 0 to 4 each start one
        // follow-up task and any other type is ignored. Types 1 and 2 skip silently when
        // lifecycleOwner is null, type 3 reports the missing owner, and type 4 runs without one.
        @JvmStatic
        fun dispatchTask(task: FileUploadTask) {
            val localFile = task.localFile
            if (localFile.createTask != 1) {
                return
            }
            when (localFile.fileTaskType) {
                0 -> task.submitSpeechTextTask(localFile)
                1 -> if (task.lifecycleOwner != null) {
                    task.scope.launch {
                        VideoTranslateSubmitter(localFile, task).submit()
                    }
                }

                2 -> task.lifecycleOwner?.let { owner ->
                    task.scope.launch {
                        CreateSubtitleTask(localFile, owner, task).submit()
                    }
                }

                3 -> task.startRealtimeTranslate(localFile)
                4 -> task.scope.launch {
                    RemoveSubtitleUploadTask(localFile, task).submit()
                }
            }
        }

        // Only types 1 and 2 send a click event; type 1 builds it inside a coroutine because its
        // reporter is a suspend function that reads the database.
        @JvmStatic
        fun reportClick(task: FileUploadTask, localFile: LocalFileBean) {
            if (localFile.fileTaskType == 1) {
                task.scope.launch {
                    VideoTranslateClickReporter(localFile).report()
                }
            } else if (localFile.fileTaskType == 2) {
                val params = hashMapOf<String, String?>()
                params["clickButton"] = "upload_file_success"
                // Bytes are divided by 1048576 (1024 × 1024), so 3145728 bytes gives "3.00 MB";
                // zero or negative sizes give "0 MB".
                params["filesize"] = if (localFile.fileSize <= 0) "0 MB" else "%.2f MB".format(
                    localFile.fileSize / 1048576.0
                )
                params["time"] = localFile.duration.toString()
                params["filename"] = localFile.title
                params["format"] =
                    VideoTranslateActivity.getMimeType(localFile.filePath, localFile.title)
                params["video_id"] = localFile.aliUniqidTemp.toString()
                Analytics.track("Click_AiSubtitles", params)
            }
        }

        /** Extracts the value that follows "endpoint=" in an error detail text. */
        @JvmStatic
        fun parseEndpoint(detail: String): String {
            if (detail.isBlank()) return ""
            val keyword = "endpoint="
            val startIndex = detail.indexOf(keyword)
            if (startIndex < 0) return ""
            val valueStart = startIndex + keyword.length
            val delimiters = charArrayOf(' ', ',', '\n', '\r', '}')
            // Example: "code=5 endpoint=abc,x" gives "abc". When no delimiter follows, indexOfAny
            // returns -1 and the rest of the text is taken.
            val valueEnd = detail.indexOfAny(delimiters, valueStart)
            return if (valueEnd > valueStart) {
                detail.substring(valueStart, valueEnd)
            } else {
                detail.substring(valueStart)
            }.trim()
        }
    }

    fun registerListener(owner: LifecycleOwner) {
        VideoApi.updateVideoData(
            0,
            localFile.aliUniqidTemp ?: "",
            ListenerAdapter(this, 2)
        )
    }

    /**
     * Links a realtime transcription task only while lifecycleOwner is set; otherwise it logs and
     * fails the callback with code -2, passing the uniqid or an empty string.
     */
    fun startRealtimeTranslate(localFile: LocalFileBean) {
        if (lifecycleOwner != null) {
            scope.launch {
                LinkRealTimeSttTask(localFile, this@FileUploadTask).submit()
            }
        } else {
            Logger.e(
                "RecFileUploadTask",
                "\u5173\u8054\u5b9e\u65f6\u8f6c\u5f55\u4efb\u52a1\u5931\u8d25: lifecycleOwner\u4e3a\u7a7a"
            )
            callback?.onFail(
                -2,
                "\u5173\u8054\u5b9e\u65f6\u8f6c\u5f55\u4efb\u52a1\u5931\u8d25: \u751f\u547d\u5468\u671f\u4e3a\u7a7a",
                localFile.aliUniqidTemp.orEmpty(),
                0,
                0
            )
        }
    }

    fun submitSpeechTextTask(localFile: LocalFileBean) {
        // Without a uniqid nothing is submitted and no callback fires.
        val recResult = localFile.aliUniqidTemp ?: return
        val task = localFile.aliUniqidTemp ?: return
        val liveDataTask = MutableLiveData<ResponseARTaskIdCommon>()
        val liveDataStatus = MutableLiveData<State>()
        SpeechTextRepository.submitDocumentTask(
            SpeechTextTaskReq(
                task,
                localFile.title,
                "origin",
                localFile.summaryType,
                0,
                localFile.multiSpeaker,
                localFile.polishType,
                localFile.keyPoints,
            ), liveDataTask,
            liveDataStatus,
        )
        // observeForever keeps both observers registered without a lifecycle; the last argument, 0
        // or 1, is the only difference between the task-id and status observers.
        liveDataTask.observeForever(FunctionObserver(5, SpeechTaskCallback(this, recResult, 0)))
        liveDataStatus.observeForever(FunctionObserver(5, SpeechTaskCallback(this, recResult, 1)))
    }

    /**
     * Tells the callback first, with detail as its message, then logs and records the analytics
     * event.
     */
    fun onUploadFailed(code: Int, message: String, detail: String, endpoint: String) {
        callback?.onFail(-1, detail, null, 0, 0)
        Logger.e("RecFileUploadTask", "localFileUploadRec fail: $message $detail endpoint:$endpoint")
        reportUploadError(code, message, detail, endpoint)
    }


    /**
     * Builds a reason text and a parameter map, then tracks one of three events by fileTaskType;
     * types 3 and 4 are only logged.
     */
    fun reportUploadError(code: Int, message: String, detail: String, endpoint: String) {
        Logger.d("RecFileUploadTask", "reportUploadError: status:$code message:$message")

        val mapInfo = HashMap<String, String?>()
        mapInfo["isSuccess"] = "0"
        mapInfo["country"] = LanguageUtils.getLocaleKey()

        // Message and detail are joined with no separator: code -2001, message M, detail D and
        // endpoint E give "{task_Id:,state:-2001,message:MD,country:<locale>,endpoint:E}".
        val expose = buildString {
            append("{task_Id:")
            append(",state:")
            append(code).append(",message:").append(message).append(detail)
            append(",country:")
            append(LanguageUtils.getLocaleKey())
            append(",endpoint:")
            append(endpoint)
            append("}")
        }
        mapInfo["reason"] = expose
        mapInfo["status"] = code.toString()
        mapInfo["message"] = message
        // An empty endpoint leaves the key out of the map, though the reason text still contains
        // "endpoint:".
        if (endpoint.isNotEmpty()) {
            mapInfo["endpoint"] = endpoint
        }
        if (localFile.fileTaskType == 0) {
            Analytics.track("Expose_TextExtraction_Result", mapInfo)
        } else if (localFile.fileTaskType == 1) {
            Analytics.track("Expose_TranslateResult", mapInfo)
        } else if (localFile.fileTaskType == 2) {
            Analytics.track("Expose_AiSubtitles_Result", mapInfo)
        }
    }

    /**
     * Uses the same event choice as reportUploadError, but the state code comes from either the
     * server status or the HTTP code, and no endpoint is recorded.
     */
    fun reportRecognitionError(
        status: Int, errorCode: Int, message: String?, detail: String
    ) {
        Logger.d(
            "RecFileUploadTask",
            "reportUploadRecError: status:$status httpCode:$errorCode message:$message"
        )

        val uploadErrorCode: String
        val uploadDetail: String
        val errorCodeText: String
        // A nonzero status wins and its known message is prefixed to detail; otherwise the HTTP
        // code gets "000" appended, so 404 becomes "404000".
        if (status != 0) {
            uploadErrorCode = status.toString()
            errorCodeText = uploadErrorCode
            uploadDetail = CommonUtils.getErrorMessage(status) + detail
        } else {
            uploadErrorCode = errorCode.toString() + "000"
            errorCodeText = uploadErrorCode
            uploadDetail = detail
        }

        val mapInfo = HashMap<String, String?>()
        mapInfo["isSuccess"] = "0"
        mapInfo["country"] = LanguageUtils.getLocaleKey()
        val expose = "{task_Id:,state:$errorCodeText,message:$message-$uploadDetail,country:${LanguageUtils.getLocaleKey()}}"
        mapInfo["reason"] = expose
        mapInfo["status"] = uploadErrorCode.toString()
        mapInfo["message"] = message
        if (localFile.fileTaskType == 0) {
            Analytics.track("Expose_TextExtraction_Result", mapInfo)
        } else if (localFile.fileTaskType == 1) {
            Analytics.track("Expose_TranslateResult", mapInfo)
        } else if (localFile.fileTaskType == 2) {
            Analytics.track("Expose_AiSubtitles_Result", mapInfo)
        }
    }

    /**
     * Cancels the uploader before marking the task cancelled; clearing lifecycleOwner makes later
     * owner-dependent dispatches skip or fail.
     */
    fun cancel() {
        uploader?.cancel()
        cancelled = true
        lifecycleOwner = null
    }
}
