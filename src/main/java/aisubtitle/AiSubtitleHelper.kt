/*
 * Every request goes through SubtitlesApi and reports through the callback interfaces declared
 * here. Recognition runs in a fixed order: uploadLocalFile uploads, moves the result onto the
 * main-thread handler, records the returned uri against its uniqid in uploadedIds, reports
 * onUploaded, then calls startTaskWithUniqid. That method creates the server task and posts a
 * DispatchTask on the same handler. startTaskWithUrl can only resolve a uri that an earlier upload
 * in this process recorded, since uploadedIds is filled nowhere else and never cleared. Saving
 * captions is likewise two calls in sequence, the style only after the captions succeed.
 */
package aisubtitle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.api.SubtitlesApi
import app.dispatch3.DispatchTask
import app.upload.UploadCallback
import app.upload.UploadUtils
import app.velvorio.callback.VideoDownloadCallback
import callback.ResultCallback
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.http.data.captions.RequestSaveCaptions
import com.melvovan.reccloud.http.data.captions.RequestSubtitlesCreateTask
import com.melvovan.reccloud.http.data.captions.ResponseCheckCaptionsStyle
import com.melvovan.reccloud.http.data.captions.ResponseCreateTaskJob
import com.melvovan.reccloud.http.data.captions.ResponseTaskIdCommon
import com.melvovan.reccloud.init.GlobalApplication
import com.pelnemex.common.oss.data.ResultData
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * AI-subtitle requests of the single-language editor (VelvoRioEditActivity) and its preview, over
 * SubtitlesApi: one language's captions and style saved, a file's captions read, and a recognition
 * task run (the local file uploaded first through the app's upload, then the task created and
 * followed by the polling the multi-language editor's tasks use, DispatchTask kind 3, until the
 * server has made it).
 */
object AiSubtitleHelper {

    /** Result of one language's save. */
    interface SaveCallback {
        fun onSuccess()
        fun onFail(code: Int, msg: String)
    }

    /** Captions of every language of a file; reqTask names the failing request. */
    interface SubtitleListCallback {
        fun onSuccess(response: List<ResponseSaveCaptions>)
        fun onFail(reqTask: String, code: Int, msg: String)
    }

    /**
     * Stages of a recognition task: the upload (its uri and uniqid), the finished task, its
     * progress, and a failure: [onFail]'s param is the failing stage (0 upload, 1 task creation,
     * 2 the task failed on the server, 3 its query), errCode the server status (the task's state
     * for stage 2), then the code, a message (the task id after creation) and the task's progress.
     */
    interface TaskCallback {
        fun onUploaded(ossUrl: String, aliUniqid: String?)
        fun onFail(param: Int, errCode: Int, code: Int, errMsg: String, taskProcess: String?)
        fun onTaskCreated(info: ResponseCreateTaskJob)
        fun onProgress(progress: Int)
    }

    /**
     * Main-looper handler shared by the upload results and the polling task, so upload callbacks
     * and every write to uploadedIds happen on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** The uniqid of each file this helper uploaded, by the uri its upload gave. */
    private val uploadedIds = HashMap<String, String>()

    /** Saves one language's captions ([request]), then its caption [style] when it has one. */
    fun postSaveCaptions(request: RequestSaveCaptions, owner: LifecycleOwner, callback: SaveCallback, style: ResponseCheckCaptionsStyle) {
        // The style request is nested in the captions success, so a failed captions sync never
        // saves the style and reports only that failure.
        SubtitlesApi.syncCaptions(request, object : ResultCallback {
            override fun onSuccess(data: Any?) {
                val styleData = style.style
                // A style object without style data counts as a full success after the captions
                // alone.
                if (styleData == null) {
                    callback.onSuccess()
                    return
                }
                SubtitlesApi.saveCaptionsStyle(style.uniqid, style.lang, styleData, object : ResultCallback {
                    override fun onSuccess(data: Any?) = callback.onSuccess()
                    // Both failure paths hand the server status to onFail as its code; the
                    // separate code argument is dropped and a null message becomes an empty
                    // string.
                    override fun onError(status: Int, code: Int, message: String?) = callback.onFail(status, message ?: "")
                }, owner)
            }

            override fun onError(status: Int, code: Int, message: String?) = callback.onFail(status, message ?: "")
        }, owner)
    }

    /** Captions of every language of [uniqid], or of [lang] alone when given. */
    fun getSubtitles(uniqid: String, lang: String?, callback: SubtitleListCallback) {
        SubtitlesApi.getCaptions(RequestGetCaptions(uniqid, lang), object : ResultCallback {
            override fun onSuccess(data: Any?) {
                // A result that is not a list gives an empty list and elements of other types are
                // dropped, so a null result still reaches onSuccess; for example [a, null, b] of
                // captions yields [a, b].
                callback.onSuccess((data as? List<*>)?.filterIsInstance<ResponseSaveCaptions>() ?: emptyList())
            }

            // Failures are tagged get_subtitles as the request name, with the server status as
            // code.
            override fun onError(status: Int, code: Int, message: String?) =
                callback.onFail("get_subtitles", status, message ?: "")
        })
    }

    /** Uploads [file], then recognizes it in [lang]. */
    fun uploadLocalFile(file: File, lang: String, callback: TaskCallback, owner: LifecycleOwner) {
        // GlobalApplication.appContext must be set before the call, or the !! below throws before
        // any upload starts.
        UploadUtils.uploadFile(file.path, object : UploadCallback {
            override fun onUploadSuccess(resultData: ResultData?) {
                // Results are moved to the main handler before uploadedIds is touched or the
                // callback runs.
                handler.post {
                    if (resultData == null) {
                        // A missing result fails at stage 0 with -9 as both status and code and an
                        // empty message, and no task is created.
                        callback.onFail(0, -9, -9, "", null)
                        return@post
                    }
                    val uri = resultData.getElement("uri")
                    val uniqid = resultData.getElement("uniqid")
                    // The uri is recorded before onUploaded runs, so startTaskWithUrl can already
                    // resolve it from inside that callback; a repeated uri overwrites the older
                    // uniqid.
                    uploadedIds[uri] = uniqid
                    callback.onUploaded(uri, uniqid)
                    // Every successful upload goes straight on to task creation; this method
                    // offers no upload without recognition.
                    startTaskWithUniqid(uniqid, lang, callback, owner)
                }
            }

            override fun onError(message: String?) {
                // Upload errors report the same stage and -9 codes as a missing result, carrying
                // the upload's message.
                handler.post { callback.onFail(0, -9, -9, message ?: "", null) }
            }
        }, GlobalApplication.appContext!!)
    }

    /** Recognizes in [lang] the file this helper uploaded to [url]; an unknown url fails as an upload. */
    fun startTaskWithUrl(url: String, lang: String, callback: TaskCallback, owner: LifecycleOwner) {
        // Unlike the upload path this runs on the caller's thread and fails synchronously.
        val uniqid = uploadedIds[url]
        if (uniqid == null) {
            // The unknown url itself is passed as the message, so the caller can tell which lookup
            // failed.
            callback.onFail(0, -9, -9, url, null)
            return
        }
        startTaskWithUniqid(uniqid, lang, callback, owner)
    }

    /**
     * Creates the recognition task of the cloud file [uniqid] in [lang] and follows it: the
     * polling task reposts itself every 2 s and reports to [callback] through a
     * VideoDownloadCallback (a failed query is tried again).
     */
    fun startTaskWithUniqid(uniqid: String, lang: String, callback: TaskCallback, owner: LifecycleOwner) {
        // The value origin is sent as an empty language and any other lang goes through unchanged:
        // origin yields an empty language and en yields en.
        val request = RequestSubtitlesCreateTask(uniqid = uniqid, language = if (lang == "origin") "" else lang)
        SubtitlesApi.createRecognitionTask(request, object : ResultCallback {
            override fun onSuccess(data: Any?) {
                // The success data must be a ResponseTaskIdCommon, otherwise the cast throws
                // inside the callback.
                val taskId = (data as ResponseTaskIdCommon).task_id
                // The task reaches itself through this ref; its element is set before the post, so
                // the task never runs with an empty ref.
                val taskRef = Ref.ObjectRef<DispatchTask>()
                val pollTask = DispatchTask(taskId, owner, VideoDownloadCallback(callback), handler, taskRef, 3)
                taskRef.element = pollTask
                handler.post(pollTask)
            }

            // Creation failures are stage 1 and, unlike the upload stage, pass the server's code
            // through as well as its status.
            override fun onError(status: Int, code: Int, message: String?) =
                callback.onFail(1, status, code, message ?: "", null)
        }, owner)
    }
}
