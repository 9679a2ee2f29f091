/*
 * Handles the result of creating a subtitle task. On success it gathers analytics fields from the
 * activity (mode, languages, size, duration, video id and media format), logs a Click_AiSubtitles
 * event, then starts main-thread polling of the returned task id. The format is read with
 * MediaMetadataRetriever from a local path or an http(s) URL. If that fails, it falls back to the
 * extension of the title. Editing polls through a MultiCallback; otherwise an ActionDispatcher
 * carrying ip, userId, taskId and the lifecycle owner is used. Upload errors are forwarded as task
 * progress.
 */
package app.upload

import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.analytics.Analytics
import callbacks.ActionDispatcher
import app.dialog.ResultCallback
import app.textvideo.MultiCallback
import app.util.LanguageUtils
import app.velvorio.callback.SubtitlesResultCallback
import com.melvovan.reccloud.http.data.captions.ResponseTaskIdCommon
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import java.io.File

class UploadTaskCallback(
    val activity: SubtitlesResultCallback,
    val isEdit: Boolean,
    val userId: String,
    val ip: String,
    val taskId: Int,
    val lifecycleOwner: LifecycleOwner
) : ResultCallback {
    override fun onSuccess(data: Any?) {
        // The cast throws on null or any other type, before anything is logged.
        val it = data as ResponseTaskIdCommon
        val defaultLanguage = activity.getActivity().getDefaultLanguage()
        // With no selected language the target is the default; default "en" and no selection gives
        // "en".
        val translateLanguageCode =
            activity.getActivity().selectedLang?.code ?: defaultLanguage
        val map = HashMap<String?, String?>()
        map["clickButton"] = "real_start_convert"
        map["model"] = if (activity.getActivity().isSingleLang) "single" else "Bilingual"
        map["mobileLanguage"] = LanguageUtils.getTranslationLanguage()
        // Bilingual mode records source and target joined by an underscore, e.g. "zh_en". Single
        // mode records only the target code.
        map["trans_lang"] =
            if (!activity.getActivity().isSingleLang) "${defaultLanguage}_$translateLanguageCode" else translateLanguageCode
        // Size comes from the local file when isLocalFile is set, otherwise from fileBean; either
        // may be null.
        map["filesize"] =
            VelvoRioEditMulActivity.formatSizeMb(if (activity.getActivity().isLocalFile) activity.getActivity().localFile?.fileSize else activity.getActivity().fileBean?.size)
        map["time"] = activity.getActivity().time.toString()
        // With no local file the input is "", which is not a URL. File("").exists() is false, so
        // the format becomes the file-does-not-exist text.
        val input = activity.getActivity().localFile?.filePath ?: ""
        val videoFileName =
            activity.getActivity().binding.tvTitle.text.toString()
        Log.d("GetMimeType", "Input: $input")
        val isHttpUrl = input.startsWith("http://") || input.startsWith("https://")
        val placeholder = run {
            val retriever = MediaMetadataRetriever()
            try {
                if (isHttpUrl) {
                    val encodedUrl = VelvoRioEditMulActivity.encodeUrl(input)
                    Log.d("GetMimeType", "Encoded URL: $encodedUrl")
                    retriever.setDataSource(encodedUrl, emptyMap<String, String>())
                } else {
                    val file = File(input)
                    if (!file.exists()) {
                        Log.e("GetMimeType", "File does not exist: $input")
                        // Returning here skips the extension fallback, but finally still releases
                        // the retriever.
                        return@run "文件不存在"
                    }
                    retriever.setDataSource(input)
                }
                val mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                if (mimeType != null) {
                    // A null MIME type or any caught exception falls through to the extension
                    // fallback.
                    return@run VelvoRioEditMulActivity.mimeToFormat(mimeType)
                }
            } catch (e: IllegalArgumentException) {
                Log.e("GetMimeType", "Invalid data source", e)
            } catch (e: SecurityException) {
                Log.e("GetMimeType", "Permission error", e)
            } catch (e: Exception) {
                Log.e("GetMimeType", "Unexpected error", e)
            } finally {
                // Runs on every exit from the block, including both early returns.
                retriever.release()
            }
            // 取不到 MIME 类型时按文件名扩展名推断
            val fileExtension = videoFileName.substringAfterLast('.', "").lowercase()
            " $fileExtension （名称拓展获取）"
        }
        // The value is one of three things: the mapped MIME format, the not-found text, or the
        // lowercase title extension with a leading space and a suffix. For example, "clip.MP4"
        // gives " mp4 （名称拓展获取）", and a title without a dot gives an empty extension.
        map["format"] = placeholder
        map["video_id"] = activity.getActivity().videoId.toString()
        map["task_id"] = it.task_id
        Log.e(activity.getActivity().TAG, " uploadLogRecord real_start_convert $map")
        Analytics.logEvent("Click_AiSubtitles", map)
        // Polling starts only after the event is logged, and both branches poll the task id from
        // the response.
        if (isEdit) {
            MainThreadRunner.runOnMainThread(it.task_id, MultiCallback(2, userId, activity))
        } else {
            MainThreadRunner.runOnMainThread(
                it.task_id,
                ActionDispatcher(
                    ip,
                    userId,
                    taskId,
                    lifecycleOwner,
                    activity
                )
            )
        }
    }

    /**
     * Forwards the failure as progress with the fixed code 1 and a null payload, keeping stage and
     * current.
     */
    override fun onUploadError(stage: Int, current: Int, message: String) {
        activity.onTaskProgress(1, message, null, stage, current)
    }
}
