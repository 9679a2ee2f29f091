/*
 * Routes callbacks from network tasks, AI streams and Room database work to the screen or task
 * that created them, using the integer kind to decide what each callback does. The constructor
 * arguments target, arg and payload hold different objects for each kind, and every method casts
 * them to the types its branch expects. Kind 4 drives a merge-status poll: the handler and
 * runnable in arg and payload repost the query every two seconds until a result or too many
 * failures. The database helpers cast target to the Room database and run their queries through
 * performSuspending.
 */
package app.database

import app.account2.ActionRunnable
import app.analytics.Analytics
import android.os.Handler
import android.util.Log
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import api.http.ApiException
import callback.ResultCallback
import callback.UploadCallback
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.AISubtitleTask
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.SpeechTextAnswer
import com.melvovan.reccloud.db.AppDatabase_Impl
import com.melvovan.reccloud.http.data.captions.ResponseCaptionsMergeJob
import com.melvovan.reccloud.http.data.captions.ResponseTaskIdCommon
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.recclouduser.Quota
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData
import com.melvovan.reccloud.http.data.videolist.ResponseVideoEdit
import com.melvovan.reccloud.http.data.quavenia.SubtitleBox
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import app.common.FileUploadTaskManager
import app.common.RecCloudUtils
import app.common.SubtitleBoxListType
import app.exportfile.ChooseAudioDialog
import app.request.SpaceDownloadTask
import app.error.CommonUtils
import app.filemanager.FileManager
import app.upload.FileTaskUtils
import app.upload.FileUploadTask
import app.history.HistoryFragment
import app.history.SubtitleHistoryFragment
import app.api.TaskListener
import json.JsonSerializer
import app.callbacks.RealtimeKeypointsFragment
import app.download2.TaskRunnable
import app.speechtext.AiErrorHandler
import app.speechtext.SummaryFragment
import app.util.LanguageUtils
import app.util.ToastUtils
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Callback shared by several screens; [kind] selects which behaviour runs.
 */
class DispatchCallback(
    val target: Any?,
    val arg: Any?,
    val kind: Int,
    val payload: Any?,
) : TaskListener, ResultCallback {

    private fun emptyHook() {}

    /**
     * Gets the runnable held in the shared ref; if the ref is still empty this throws
     * UninitializedPropertyAccessException instead of returning null, so kind 4 must fill the ref
     * before any poll result arrives.
     */
    private fun pollRunnableOf(ref: Ref.ObjectRef<*>): Runnable =
        (ref.element
            ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")) as Runnable

    override fun onError(
        status: Int,
        code: Int,
        message: String,
    ) {
        // In this method kind 4 is the merge poll, 5 an AI subtitle request, 6 an upload, 7 and 8
        // history deletions, and every other kind the speech text history list.
        when (kind) {
            4 -> {
                val task = target as SpaceDownloadTask
                // The failure count lives on the task, so it survives across polls; onSuccess
                // resets it to zero, which means only consecutive failures count toward the limit
                // of five.
                val failCount = ++task.queryFailCount
                val pollRunnable = payload as Ref.ObjectRef<*>
                val handler = arg as Handler
                // Gives up after more than five failed status queries.
                if (failCount > 5) {
                    // The counter is cleared before the final report, so a later restart of the
                    // same task begins counting from zero.
                    task.queryFailCount = 0
                    // Removing the pending runnable stops the poll loop; in the else branch the
                    // same runnable is posted again to keep polling.
                    handler.removeCallbacks(pollRunnableOf(pollRunnable))
                    val reason = "字幕合并多次查询失败：$message"
                    Logger.d(
                        "SpaceDownloadTask",
                        "字幕合并多次查询失败： step:-1013 status:$status code:$code msg:$reason"
                    )
                    task.finished = true
                    task.running = false
                    task.listener?.dispatchEvent(task.fileBean, -1013, status, code, reason)
                } else {
                    handler.postDelayed(pollRunnableOf(pollRunnable), 2000L)
                }
            }

            5 -> {
                val task = arg as AISubtitleTask
                val map = HashMap<String, String>()
                map["isSuccess"] = "0"
                val reason: String
                // Status 19105 gets a fixed reason text; any other status gets a braces-style
                // reason that embeds the status, message and country code.
                if (status != 19105) {
                    val language = Locale.getDefault().language
                    val country = RecCloudUtils.getCountryCode(
                        "getDefault(...)", language, "toLowerCase(...)", "getCountry(...)"
                    ).lowercase(Locale.getDefault())
                    reason = "{task_id:null,state:$status,message:$message,process:{0},country:$country}"
                } else {
                    reason = "Insufficient equity points"
                }
                map["reason"] = reason
                val language = Locale.getDefault().language
                val country = RecCloudUtils.getCountryCode(
                    "getDefault(...)", language, "toLowerCase(...)", "getCountry(...)"
                ).lowercase(Locale.getDefault())
                map["country"] = country
                map["task_id"] = ""
                map["video_id"] = task.userId.toString()
                // Falls back to the secondary code when status is zero; for example status 0 with
                // code 401 records "401" as the status and looks up its message.
                val statusCode = if (status != 0) status else code
                map["status"] = statusCode.toString()
                map["message"] = CommonUtils.getErrorMessage(statusCode)
                Analytics.logEvent("Expose_AiSubtitles_TransResult", map)
                // The upload task's callback is optional; when it is set, the failure is reported
                // with -2 as the first argument and the file's aliUniqidTemp, or an empty string
                // if that is null.
                val callback = (payload as FileUploadTask).callback
                if (callback != null) {
                    val aliUniqidTemp = (target as LocalFileBean).aliUniqidTemp
                    callback.onFail(-2, message, aliUniqidTemp ?: "", status, code)
                }
            }

            6 -> {
                (target as UploadCallback).onUploaded(arg as PutVideoData, payload as String)
                FileManager.refreshFxWindows()
            }

            7 -> ToastUtils.showErrorCode((arg as SubtitleHistoryFragment).requireActivity(), status, code)

            8 -> ToastUtils.showErrorCode((arg as HistoryFragment).requireActivity(), status, code)

            else -> {
                (target as Ref.BooleanRef).element = true
                val activity = payload as SpeechTextHistoryListActivity
                activity.resetPagingAndLoad()
                ToastUtils.showErrorCode(activity, status, code)
            }
        }
    }

    /**
     * The query yields at most one nullable row; listOfNotNull turns it into an empty list or a
     * one-element list. It runs read-only and outside a transaction.
     */
    suspend fun queryById(id: Long): List<LocalFileBean> = listOfNotNull(
        performSuspending(
            target as AppDatabase_Impl,
            true,
            false
        ) { conn: SQLiteConnection -> androidx.room.support.d(id, 6).invoke(conn) } as LocalFileBean?
    )

    /**
     * Runs as a write inside a transaction and returns whatever the action yields, without casting
     * it.
     */
    suspend fun save(bean: LocalFileBean): Any? {
        return performSuspending(
            target as AppDatabase_Impl,
            false,
            true
        ) { conn: SQLiteConnection -> LocalFileAction(this, bean, 1).invoke(conn) }
    }

    /** Inserts the file (or replaces the row with its id); returns the row id. */
    suspend fun insert(bean: LocalFileBean): Long = performSuspending(target as AppDatabase_Impl, false, true) { conn: SQLiteConnection ->
        LocalFileAction(this, bean, 0).invoke(conn) as Long
    }

    /**
     * Runs as a write inside a transaction; nothing is returned, so callers cannot tell whether a
     * row was removed.
     */
    suspend fun deleteById(id: Long) {
        performSuspending(target as AppDatabase_Impl, false, true) { conn: SQLiteConnection -> androidx.room.support.d(id, 5).invoke(conn) }
    }

    /** The user's files of one task type, newest first; [onlyCreatedTasks] keeps rows with createTask = 1. */
    @Suppress("UNCHECKED_CAST")
    suspend fun queryByUser(userId: String, fileTaskType: Int, onlyCreatedTasks: Boolean): List<LocalFileBean> =
        performSuspending(target as AppDatabase_Impl, true, false) { conn: SQLiteConnection ->
            LocalFilesQuery(userId, fileTaskType, if (onlyCreatedTasks) 1 else 0).invoke(conn)
        } as List<LocalFileBean>

    /**
     * Like queryById, the single nullable result is turned into an empty or one-element list.
     */
    suspend fun queryByAliUniqidTemp(aliUniqidTemp: String): List<LocalFileBean> = listOfNotNull(
        performSuspending(target as AppDatabase_Impl, true, false) { conn: SQLiteConnection ->
            androidx.room.support.RoomQueryAction(aliUniqidTemp, 8).invoke(conn)
        } as LocalFileBean?
    )

    /**
     * Deletion by the same key that queryByAliUniqidTemp reads, run as a write in a transaction.
     */
    suspend fun deleteByAliUniqidTemp(aliUniqidTemp: String) {
        performSuspending(target as AppDatabase_Impl, false, true) { conn: SQLiteConnection ->
            androidx.room.support.RoomQueryAction(aliUniqidTemp, 7).invoke(conn)
        }
    }

    /** Files in one upload state (uploadStatus: 0 done, 1 failed, 2 uploading, …), newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getLocalFilesByStatus(uploadStatus: Int): List<LocalFileBean> =
        performSuspending(target as AppDatabase_Impl, true, false) { conn: SQLiteConnection ->
            androidx.room.support.b_2(uploadStatus, 4).invoke(conn)
        } as List<LocalFileBean>

    /**
     * Streamed text chunks are appended to the string held in arg. The ref should start with a
     * string, because a null element becomes the text "null" when it is concatenated.
     */
    override fun onMessage(message: String) {
        when (kind) {
            2 -> {
                val answer = arg as Ref.ObjectRef<Any?>
                answer.element = (answer.element as String?) + message
            }

            else -> {
                val answer = arg as Ref.ObjectRef<Any?>
                answer.element = (answer.element as String?) + message
            }
        }
    }

    /**
     * The cast of data only checks its type; the UI update uses the answer accumulated in arg, and
     * the runnable is posted to the main thread because stream callbacks can arrive on other
     * threads.
     */
    override fun onData(data: Any) {
        when (kind) {
            2 -> {
                data as SpeechTextAnswer
                val answer = arg as Ref.ObjectRef<String>
                val fragment = target as RealtimeKeypointsFragment
                val template = payload as TemplateItem
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(
                    ChooseAudioDialog(
                        fragment, answer, 10, template
                    )
                )
            }

            else -> {
                data as SpeechTextAnswer
                val answer = arg as Ref.ObjectRef<String>
                val fragment = target as SummaryFragment
                val template = payload as TemplateItem
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(
                    ActionRunnable(
                        fragment, answer, template
                    )
                )
            }
        }
    }

    /**
     * On a stream error the fragment's pending refresh is cancelled and its progress dialog is
     * closed first, so neither stays active after the failure.
     */
    override fun onError4(e: Exception) {
        when (kind) {
            2 -> {
                val fragment = target as RealtimeKeypointsFragment
                fragment.mainHandler.removeCallbacks(fragment.refreshRunnable)
                val loader = fragment.progressDialog
                loader?.dismiss()
                // API errors go to a runnable on the UI thread that gets the exception itself; any
                // other exception is logged and shows the generic AI failure toast.
                if (e is ApiException) {
                    fragment.requireActivity().runOnUiThread(
                        TaskRunnable(
                            2, e, fragment
                        )
                    )
                } else {
                    Logger.d(fragment.TAG, e.toString())
                    ToastUtils.showStringResource(
                        fragment.requireActivity(),
                        R.string.home_st_ai_fail_red_tips,
                        false
                    )
                }
            }

            else -> {
                // Same order as the kind 2 branch, but for the summary screen, using its
                // resultCallback and loadingDialog.
                val fragment = target as SummaryFragment
                fragment.mainHandler.removeCallbacks(fragment.resultCallback)
                val loadingDialog = fragment.loadingDialog
                loadingDialog?.dismiss()
                if (e is ApiException) {
                    fragment.requireActivity().runOnUiThread(
                        AiErrorHandler(
                            e, fragment, 0
                        )
                    )
                } else {
                    Logger.d(fragment.TAG, e.toString())
                    ToastUtils.showStringResource(
                        fragment.requireActivity(),
                        R.string.home_st_ai_fail_red_tips,
                        false
                    )
                }
            }
        }
    }

    /**
     * Kind 2 needs no setup. Every other kind clears the summary text before a new stream begins.
     */
    override fun onStart() {
        when (kind) {
            2 -> {}
            else -> (target as SummaryFragment).summaryContent = ""
        }
    }

    /**
     * In this method kinds 4 to 8 match onError; the remaining kinds handle the speech text
     * history deletion.
     */
    override fun onSuccess(t: Any) {
        when (kind) {
            4 -> {
                val job = t as ResponseCaptionsMergeJob
                val task = target as SpaceDownloadTask
                // A successful reply resets the failure counter even when the job itself failed or
                // is still running.
                task.queryFailCount = 0
                val state = job.state
                val pollRunnable = payload as Ref.ObjectRef<*>
                val handler = arg as Handler
                // A negative job state means the server-side merge failed; polling stops and the
                // listener receives -1003 with zero status and code.
                if (state < 0) {
                    handler.removeCallbacks(pollRunnableOf(pollRunnable))
                    val reason = "字幕合并后端任务失败：$job"
                    Logger.d("SpaceDownloadTask", "字幕合并后端任务失败： step:-1003 status: 0 code:0 msg:$reason")
                    task.finished = true
                    task.listener?.dispatchEvent(
                        task.fileBean,
                        -1003,
                        0,
                        0,
                        reason
                    )
                } else {
                    val fileBean = task.fileBean
                    // State 1 means the merge finished; polling stops and the merged file is
                    // downloaded, with the last argument true only for files of type 0.
                    if (job.state == 1) {
                        handler.removeCallbacks(pollRunnableOf(pollRunnable))
                        FileTaskUtils.downloadFile(
                            job.file,
                            job.filename,
                            task.completionCallback,
                            fileBean.type == 0
                        )
                    } else {
                        // The merge step covers the first half of the overall progress.
                        val progress = (job.progress / 100.0f * 50).toInt()
                        task.progress = progress
                        task.listener?.dispatchResult(
                            fileBean,
                            progress
                        )
                        handler.postDelayed(pollRunnableOf(pollRunnable), 2000L)
                    }
                }
            }

            5 -> {
                val response = t as ResponseTaskIdCommon
                val taskId = response.task_id
                val bean = target as LocalFileBean
                val task = arg as AISubtitleTask
                val hashMap = HashMap<String, String>()
                hashMap["clickButton"] = "start_subtitles_recognition"
                // A language code containing an underscore, such as "en_zh", is logged as
                // Bilingual; any other code is logged as single.
                hashMap["model"] = if (task.language.contains("_", false)) {
                    "Bilingual"
                } else {
                    "single"
                }
                hashMap["mobileLanguage"] = LanguageUtils.getTranslationLanguage()
                hashMap["trans_lang"] = task.language
                val fileSize = bean.fileSize
                // Sizes are converted from bytes using 1048576 bytes per MB; for example 5242880
                // bytes gives "5.00 MB", and a size of zero or less gives "0 MB".
                hashMap["filesize"] =
                    if (fileSize <= 0L) "0 MB" else String.format("%.2f MB", fileSize / 1048576.0)
                hashMap["time"] = bean.duration.toString()
                Log.e("AISubtitlesLogHelper", "filePathOrUrl  " + bean.filePath)
                hashMap["format"] = com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity.getMimeType(
                    bean.filePath,
                    bean.title
                )
                hashMap["video_id"] = bean.aliUniqidTemp.toString()
                hashMap["task_id"] = taskId
                hashMap["watermark"] = task.subtitleElimination.toString()
                // Box details are added only when watermark removal is on and a box list string is
                // present. If parsing fails, the quality, subtitle and markLogo keys are left out
                // and the event is still logged.
                if (task.subtitleElimination == 1 && task.eliminationBoxs.length > 0) {
                    try {
                        val type = SubtitleBoxListType().type
                        val boxes: List<SubtitleBox> = JsonSerializer().fromJson(task.eliminationBoxs, type)
                        val subtitleCount = boxes.count { it.type == 0 }
                        val logoCount = boxes.count { it.type == 1 }
                        hashMap["quality"] = if (task.modelType == 0) "fast" else "best"
                        // Counts are capped at five; for example seven subtitle boxes are logged
                        // as "5".
                        hashMap["subtitle"] = Math.min(subtitleCount, 5).toString()
                        hashMap["markLogo"] = Math.min(logoCount, 5).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Log.e(
                    "AISubtitlesLogHelper",
                    " uploadLogRecord start_subtitles_recognition $hashMap"
                )
                Analytics.logEvent("Click_AiSubtitles", hashMap)
                // The same map is logged a second time with only clickButton changed, so both
                // events carry identical details.
                hashMap["clickButton"] = "real_start_convert"
                Analytics.logEvent("Click_AiSubtitles", hashMap)
                val callback = (payload as FileUploadTask).callback
                if (callback != null) {
                    val aliUniqidTemp = bean.aliUniqidTemp
                    // The listener receives the server task id together with the file's key, or an
                    // empty string if that key is null.
                    callback.onTaskCreated(aliUniqidTemp ?: "", response.task_id)
                }
            }

            6 -> {
                t as ResponseVideoEdit
                (target as UploadCallback).onUploaded(arg as PutVideoData, payload as String)
                FileManager.refreshFxWindows()
            }

            7 -> {
                t as Quota
                // The finished task is removed from the manager by the local file's id before the
                // matching history entry is removed from the screen.
                FileUploadTaskManager.removeAiSubsTitleTask((target as LocalFileBean).id)
                val fragment = arg as SubtitleHistoryFragment
                // The adapter is notified at the entry's former index so the list animates just
                // that one row away.
                val indexOf = fragment.histories.indexOf(payload as SubtitleHistory)
                fragment.histories.removeAt(indexOf)
                fragment.historyAdapter?.notifyItemRemoved(indexOf)
                ToastUtils.showOnMainThread(
                    fragment.requireContext(),
                    fragment.getString(R.string.respuest_file_tips_common_yes),
                    false
                )
            }

            8 -> {
                t as Quota
                FileUploadTaskManager.removeVideoTransTask((target as LocalFileBean).id)
                val historyFragment = arg as HistoryFragment
                val indexOf = historyFragment.items.indexOf(payload as VTItem)
                historyFragment.items.removeAt(indexOf)
                historyFragment.adapter?.notifyItemRemoved(indexOf)
                ToastUtils.showOnMainThread(
                    historyFragment.requireContext(),
                    historyFragment.getString(R.string.respuest_file_tips_common_yes),
                    false
                )
            }

            else -> {
                t as Boolean
                (target as Ref.BooleanRef).element = true
                if ((arg as Ref.BooleanRef).element) {
                    val activity = payload as SpeechTextHistoryListActivity
                    ToastUtils.showOnMainThread(
                        activity,
                        activity.getString(R.string.respuest_file_tips_common_yes),
                        false
                    )
                    // After a deletion the screen leaves selection mode: it reloads from the first
                    // page, restores the title, hides the delete bar and clears the selection.
                    activity.resetPagingAndLoad()
                    activity.binding.tvMulti.text = activity.getString(R.string.home_st_all_job_title)
                    val rlDel = activity.binding.rlDel
                    activity.animateLayoutVisibility(rlDel, false, null)
                    activity.historyAdapter.selectedItems.clear()
                    activity.historyAdapter.selectMode = false
                }
            }
        }
    }

    /**
     * Database helper instance: target holds the Room database, kind is 0, and arg and payload
     * hold adapters built with argument 3.
     */
    constructor(db: AppDatabase_Impl) : this(db, MultiEntityInsertAdapter(3), 0, EntityDeleteUpdateAdapter(3)) {
        // A second adapter is created here but not kept.
        EntityDeleteUpdateAdapter(2)
    }

    /**
     * Upload instance with kind 6. The flags argument is not stored and does not affect behaviour.
     */
    constructor(
        callback: UploadCallback,
        videoData: PutVideoData,
        videoId: String,
        flags: Int
    ) : this(callback, videoData, 6, videoId)
}
