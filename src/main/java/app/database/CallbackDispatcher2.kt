/*
 * Routes callbacks from Room queries, HTTP downloads, polling requests, permission prompts and
 * confirm dialogs to one of several behaviours chosen by kind. The four constructor values are
 * untyped, and each branch casts them to the objects it expects. Which interface method fires
 * decides which branch table runs: onSuccess, onError, onConfirm, onCancel and onPermissionGranted
 * switch on kind. onFailure and onResponse ignore kind and always drive a download continuation.
 * Polling kinds keep retry state outside this object, in an IntArray slot, a VtDownloadTask field
 * or MergePollState. Each poll either gives up, finishes, or schedules the next request, which
 * brings a new callback.
 */
package app.database

import callback.ClickCallback
import callback.ResultCallback
import app.common.RecCloudUtils
import app.dialog4.MediaImportDialog2
import app.dialogs.MediaImportDialog
import ralmevex.ActionDispatcher
import app.export.ExportResultCallback
import app.history.HostFragment
import app.exportfile.MediaScanListener
import app.exportfile.SttExportFragment
import app.listeners.ListenerAdapter
import app.merge.MergePollState
import app.api.QuaveNiaApi
import app.request.delayedMergeJob
import app.request.delayedRetryJob
import app.request.VtDownloadTask
import app.speechtext.SharedViewModel
import app.subtitle.SpeechTextMediaImportDialog
import app.ui.home.CreateFragment
import app.ui.home.FileSelectCallback
import app.ui.home.TimeLimitCallback
import app.ui.translate.TranslateTaskCallback
import app.upload.delayedSubtitleCallback
import app.upload.delayedSubtitleRetry
import app.upload.FileTaskUtils
import app.upload.UserInfoCallback
import app.util.ToastUtils
import ranges.DialogHelper

import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.melvovan.reccloud.bean.RealtimeUnSavedSegments
import com.melvovan.reccloud.db.AppDatabase_Impl
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.STTTransTaskResp
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SummaryContent
import com.melvovan.reccloud.http.data.quavenia.RequestSaveCaptionsMergeQuaveNia
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.zhy.http.okhttp.model.State

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicReference


import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The meaning of every field depends on kind, so a branch that reads a field with the wrong kind
 * fails with a ClassCastException.
 */
class CallbackDispatcher2(target: Any?, context: Any?, kind: Int, extra: Any?) :
    ClickCallback, Callback,
    ResultCallback, UserInfoCallback {

    /**
     * Usually the object a result is reported to, such as a fragment, activity, task, retry
     * counter or continuation; the DAO methods cast it to AppDatabase_Impl.
     */
    val target: Any?
    val context: Any?
    val kind: Int
    /**
     * Extra per-kind data, such as a task id string, a completion lambda, a Dialog, a Uri or the
     * export payload.
     */
    val extra: Any?

    constructor(db: AppDatabase_Impl) : this(
        db,
        MultiEntityInsertAdapter(5),
        0,
        // The delete adapter (6) is built and dropped; the update adapter (7) is kept.
        EntityDeleteUpdateAdapter(6).let { EntityDeleteUpdateAdapter(7) }
    )

    /**
     * Both constructors end here, so the DAO constructor yields kind 0 with the database in
     * target.
     */
    init {
        this.target = target
        this.context = context
        this.kind = kind
        this.extra = extra
    }

    // ---- DAO of realtime_unsaved_segments (kind 0) ----

    /** Inserts the task's segments (or replaces the row with its id); returns the row id. */
    suspend fun insert(segments: RealtimeUnSavedSegments): Long = performSuspending(this.target as AppDatabase_Impl, false, true) { conn: SQLiteConnection ->
        RealtimeSegmentAction(this, segments, 0).invoke(conn) as Long
    }

    /**
     * Runs as a write (not read-only, in a transaction), the same as insert, but the action has
     * mode 1 instead of 0 and no result is returned.
     */
    suspend fun update(segments: RealtimeUnSavedSegments) {
        performSuspending(this.target as AppDatabase_Impl, false, true) { conn: SQLiteConnection -> RealtimeSegmentAction(this, segments, 1).invoke(conn) }
    }

    /** The task's row (the latest updated one). */
    suspend fun findByTaskId(taskId: String): List<RealtimeUnSavedSegments> = listOfNotNull(
        performSuspending(this.target as AppDatabase_Impl, true, false) { conn: SQLiteConnection ->
            androidx.room.support.RoomQueryAction(taskId, 10).invoke(conn)
        } as RealtimeUnSavedSegments?
    )

    /** The user's rows, latest updated first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun findByUserId(userId: String): List<RealtimeUnSavedSegments> =
        performSuspending(this.target as AppDatabase_Impl, true, false) { conn: SQLiteConnection ->
            androidx.room.support.RoomQueryAction(userId, 11).invoke(conn)
        } as List<RealtimeUnSavedSegments>

    /**
     * Runs as a write transaction, and whatever the query action returns is passed back unchanged
     * to the caller.
     */
    suspend fun deleteByTaskId(key: String): Any? {
        val roomQueryAction = androidx.room.support.RoomQueryAction(key, 12)
        return performSuspending(
            this.target as AppDatabase_Impl,
            false,
            true
        ) { conn: SQLiteConnection -> roomQueryAction.invoke(conn) }
    }

    private fun reset() {
    }

    /**
     * onFail forwards here with its code as type and 0 as code, so those callers only reach the
     * type checks below.
     */
    override fun onError(type: Int, code: Int, message: String) {
        val extra = this.extra
        val context = this.context
        val target = this.target
        when (this.kind) {
            // Kind 4 counts failures on the task's mergeState, and onSuccess resets it to 0, so
            // the limit applies only to consecutive failures.
            4 -> {
                val downloadTask = target as VtDownloadTask
                // The pre-increment means five failures in a row still retry; the sixth
                // (mergeState 5 becomes 6) gives up and resets the count for a later resume.
                if (++downloadTask.mergeState > 5) {
                    downloadTask.mergeState = 0
                    val errMsg = "视频翻译合成结果多次查询失败：$message"
                    RecCloudUtils.logError(
                        "视频翻译合成结果多次查询失败： step:-1013 status:$type code:$code msg:",
                        errMsg,
                        "VTDownloadTask"
                    )
                    // The task is marked as paused and not finished before the error callback
                    // runs, so the listener sees a resumable state.
                    downloadTask.finished = false
                    downloadTask.paused = true
                    downloadTask.progressCallback?.onError(
                        type,
                        downloadTask.taskId,
                        errMsg
                    )
                } else {
                    (context as LifecycleOwner).lifecycleScope.launch(
                        block = downloadTask.delayedRetryJob()
                    )
                }
            }

            // The retry count for kind 5 lives on MergePollState, not on the task, so every kind-5
            // dispatcher reads and resets the same count.
            5 -> {
                val task = target as TranslateTaskCallback
                // Same limit as kind 4: the sixth consecutive failure reports onTaskError with
                // stage 2 and clears the count.
                if (++MergePollState.retryCount > 5) {
                    val errMsg = "轮询合成结果请求多次失败$message"
                    MergePollState.retryCount = 0
                    task.onTaskError(2, type, code, errMsg)
                } else {
                    // The retry runs in the activity's lifecycleScope, so it is cancelled if the
                    // activity is destroyed before the delay ends.
                    val activity = context as BaseActivity<*>
                    activity.lifecycleScope.launch(
                        block = { delayedSubtitleCallback(extra as String, task, activity) }
                    )
                }
            }

            7 -> {
                // Not constructed by any app file; body kept in CallbackDispatcher2UnusedKinds.kt.
            }

            // Two requests each hold their own BooleanRef (target) and the other's (context);
            // whichever finishes second sees both set and calls onRequestsFinished exactly once.
            8 -> {
                (target as Ref.BooleanRef).element = true
                // A failure is treated the same as a success here, so one failed request cannot
                // keep the host fragment waiting forever.
                if ((context as Ref.BooleanRef).element) {
                    HostFragment.onRequestsFinished(extra as HostFragment)
                }
            }

            // A failed user-info lookup leaves the activity with zero points, so nothing can be
            // charged against a stale balance.
            9 -> {
                val videoTranslateActivity = target as VideoTranslateActivity
                // The optional lambda in extra runs before the toast, so callers can restore their
                // UI first.
                videoTranslateActivity.totalPoints = 0L
                (extra as (() -> Unit)?)?.invoke()
                ToastUtils.showErrorCode(videoTranslateActivity, type, code)
            }

            10 -> {
                // Not constructed by any app file; body kept in CallbackDispatcher2UnusedKinds.kt.
            }

            else -> {
                // The IntArray's first slot is the shared retry counter; onSuccess sets it back to
                // 0, so only consecutive failures count.
                val retryCount = ++(target as IntArray)[0]
                val translationCallback = context as SharedViewModel
                // Stops when the count reaches maxRetries (for example the third failure when
                // maxRetries is 3), or at once when type is 19910, whatever the count. Below that,
                // nothing is done and the running job keeps polling.
                if (retryCount >= translationCallback.maxRetries || type == 19910) {
                    translationCallback.cancelJob()
                    (extra as (Boolean) -> Unit).invoke(true)
                    translationCallback.stateLiveData.postValue(State.error(code, type, message))
                }
            }
        }
    }

    /**
     * Only kind 1 reacts to a declined prompt; every other kind ignores it.
     */
    override fun onCancel() {
        when (this.kind) {
            1 -> {
                val sttExportFragment = this.target as SttExportFragment
                ToastUtils.showToast(
                    sttExportFragment.requireContext(),
                    sttExportFragment.getString(R.string.question_no),
                    false
                )
            }

            else -> {
            }
        }
    }

    /**
     * Both branches show the same permission message, but they cast target to a different
     * fragment, so the kind must match the fragment that created this object.
     */
    override fun onConfirm() {
        when (this.kind) {
            1 -> {
                val sttExportFragment = this.target as SttExportFragment
                val requireContext = sttExportFragment.requireContext()
                val string = sttExportFragment.getString(R.string.permiss_confuse_again_save)
                ToastUtils.showToast(requireContext, string, false)
            }

            else -> {
                val sttExportFragment = this.target as CreateFragment
                val requireContext = sttExportFragment.requireContext()
                val string = sttExportFragment.getString(R.string.permiss_confuse_again_save)
                ToastUtils.showToast(requireContext, string, false)
            }
        }
    }

    /**
     * Network failure before any bytes arrive: the MediaStore entry made for the download is
     * removed, and the waiting coroutine gets the IOException.
     */
    override fun onFailure(call: Call, error: IOException) {
        val contentResolver = this.context as ContentResolver
        val uri = this.extra as Uri
        // The delete is wrapped in runCatching so that a failing cleanup cannot stop the
        // continuation from being resumed.
        runCatching { contentResolver.delete(uri, null, null) }

        // Checking isActive avoids resuming a continuation that is already cancelled or completed,
        // which would throw.
        val continuation = this.target as CancellableContinuation<Uri>
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(error))
        }
    }

    /**
     * Streams the HTTP body into the MediaStore Uri and then resumes the suspended caller with
     * that Uri. Every failure path deletes the partial entry.
     */
    override fun onResponse(call: Call, response: Response) {
        val continuation = this.target as CancellableContinuation<Uri>
        val contentResolver = this.context as ContentResolver
        val uri = this.extra as Uri
        try {
            // response.use closes the response body on every path, including the throws below.
            response.use {
                if (!response.isSuccessful) {
                    // A non-2xx status is turned into an exception, so it goes through the same
                    // cleanup in the catch block.
                    throw IllegalStateException("download video failed: ${response.code}")
                }

                val responseBody = response.body
                    ?: throw IllegalStateException("download video body empty")

                // Both streams are closed by use before the pending flag is cleared, so the file
                // is complete when it becomes visible.
                responseBody.byteStream().use { input ->
                    val outputStream = contentResolver.openOutputStream(uri)
                        ?: throw IllegalStateException("open album output failed")
                    outputStream.use { output ->
                        input.copyTo(output)
                    }
                }
            }

            // If the caller was cancelled while the copy ran, the finished file is deleted rather
            // than left orphaned in the album.
            if (!continuation.isActive) {
                runCatching { contentResolver.delete(uri, null, null) }
                return
            }
            // On API 29 and up the entry was probably inserted as pending; setting is_pending to 0
            // publishes it to other apps.
            if (Build.VERSION.SDK_INT >= 29) {
                val values = ContentValues().apply {
                    put("is_pending", 0)
                }
                contentResolver.update(uri, values, null, null)
            }

            // The caller only receives the Uri after the write and the publish step have both
            // succeeded.
            continuation.resumeWith(Result.success(uri))
        } catch (th: Throwable) {
            // Catches Throwable, not just IOException, so the status, body and stream errors above
            // all delete the entry and fail the continuation.
            runCatching { contentResolver.delete(uri, null, null) }
            if (continuation.isActive) {
                continuation.resumeWith(Result.failure(th))
            }
        }
    }

    /**
     * Handles a successful poll or lookup for each kind, and in most kinds either finishes,
     * reports an error or schedules the next poll.
     */
    override fun onSuccess(data: Any?) {
        val extra = this.extra
        val context = this.context
        val target = this.target
        when (this.kind) {
            // Kind 4 polls the server-side merge of a video translation, then hands the finished
            // file to FileTaskUtils for download.
            4 -> {
                val data = data as RequestSaveCaptionsMergeQuaveNia
                val downloadTask = target as VtDownloadTask
                // Any reply counts as a success for the retry count, even a negative state.
                downloadTask.mergeState = 0
                if (data.state >= 0) {
                    // 视频翻译合成中 进度处理
                    val percent = (data.progress / 100.0f * 50).toInt()
                    // Merge progress fills only the first half of the bar: a server progress of 80
                    // gives (80 / 100 × 50) = 40, so the download can use 50 to 100.
                    downloadTask.progress = percent
                    downloadTask.progressCallback?.onProgress(
                        percent,
                        downloadTask.taskId
                    )
                    // State 1 means the merge finished and result holds the file to fetch; any
                    // other non-negative state schedules another poll with the extra string.
                    if (data.state == 1) {
                        val result = data.result
                        val isDubbingVideo = downloadTask.type == 0
                        FileTaskUtils.downloadFile(
                            result,
                            downloadTask.fileName,
                            downloadTask.completionCallback,
                            isDubbingVideo
                        )
                    } else {
                        (context as LifecycleOwner).lifecycleScope.launch(
                            block = downloadTask.delayedMergeJob(extra as String)
                        )
                    }
                } else {
                    // A negative state stops polling, and the reply's string form is logged and
                    // sent as the error message with type 0.
                    val msg = "" + data
                    Logger.d("VTDownloadTask", "" + msg)
                    downloadTask.finished = false
                    downloadTask.paused = true
                    downloadTask.progressCallback?.onError(
                        0,
                        downloadTask.taskId,
                        msg
                    )
                }
            }

            // Kind 5 polls a merge started from one of the two edit screens, updating that
            // screen's dialog and, when done, its player.
            5 -> {
                val data = data as RequestSaveCaptionsMergeQuaveNia
                // Reset on every reply so that later failures count from zero again.
                MergePollState.retryCount = 0
                val progress = data.progress
                val state = data.state
                val task = target as TranslateTaskCallback
                // A negative state is reported as stage 3, with the server state as the type and 0
                // as the code.
                if (state < 0) {
                    task.onTaskError(3, data.state, 0, "" + data)
                } else {
                    // Reduces to progress / 100; for example, progress 50 gives 0.5, which is
                    // shown below as "50".
                    val calculatedProgress = (1 - 0.0f) * progress / 100 + 0.0f
                    // Mode 2 means the target is a QuaveNiaEditActivity, and any other mode means
                    // a QuaveNiaEditMoreActivity; the text is only updated while that screen's
                    // dialog is visible.
                    if (task.mode == 2) {
                        val editActivity = task.target as QuaveNiaEditActivity
                        val mergeDialog = editActivity.mergeAgainDialog
                        if (mergeDialog != null && mergeDialog.isVisible) {
                            val callbackDialog = editActivity.mergeAgainDialog
                            if (callbackDialog != null) {
                                val processText =
                                    (calculatedProgress * 100).toInt().toString()
                                callbackDialog.binding.tvProcess.text =
                                    processText
                            }
                        }
                    } else {
                        val editMoreActivity = task.target as QuaveNiaEditMoreActivity
                        val mergeDialog = editMoreActivity.mergeDialog
                        if (mergeDialog != null && mergeDialog.isVisible) {
                            val callbackDialogMore = editMoreActivity.mergeDialog
                            if (callbackDialogMore != null) {
                                val processText =
                                    (calculatedProgress * 100).toInt().toString()
                                callbackDialogMore.binding.tvProcess.text =
                                    processText
                            }
                        }
                    }

                    // State 1 means the new audio is ready at data.result, and the player is
                    // loaded with it and rewound.
                    if (data.state == 1) {
                        if (task.mode == 2) {
                            // When flag is set, the current snapshot is recorded as the merged
                            // one, so later edits compare against what was just merged.
                            val flag = task.flag
                            val editActivity = task.target as QuaveNiaEditActivity
                            if (flag) {
                                editActivity.mergedSnapshot = editActivity.currentSnapshot
                            }
                            ToastUtils.showToast(
                                editActivity,
                                editActivity.getString(R.string.ai_vt_new_merge_again_success),
                                false
                            )
                            editActivity.mergeAgainDismiss()
                            // The job info's audio_url is updated before the player loads the same
                            // Uri, so both stay consistent.
                            editActivity.jobInfo?.audio_url = data.result
                            editActivity.mAudioExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(data.result)))
                            editActivity.mAudioExoPlayer.prepare()
                            // Playback is reset and set to paused, then the timeline is redrawn
                            // for the new audio.
                            editActivity.resetPlayback()
                            editActivity.updatePlayState(false)
                            editActivity.refreshTimeLine(true)
                        } else {
                            val editMoreActivity = task.target as QuaveNiaEditMoreActivity
                            ToastUtils.showToast(
                                editMoreActivity,
                                editMoreActivity.getString(R.string.ai_vt_new_merge_again_success),
                                false
                            )
                            editMoreActivity.dismissMergeDialog()
                            editMoreActivity.taskJobInfo?.audio_url = data.result
                            editMoreActivity.mAudioExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(data.result)))
                            editMoreActivity.mAudioExoPlayer.prepare()
                            editMoreActivity.resetPlaybackToStart()
                            editMoreActivity.pausePlayback()
                            editMoreActivity.updateCurrentSubtitle(true)
                            editMoreActivity.updatePreviewTips(false, true)
                            // Throws if taskId is null; the task info is then fetched again and
                            // its reply goes to ListenerAdapter kind 16.
                            val translateTaskId = editMoreActivity.taskId!!
                            QuaveNiaApi.getTaskInfoMore(
                                translateTaskId,
                                ListenerAdapter(editMoreActivity, 16),
                                editMoreActivity
                            )
                        }
                    } else {
                        // Any other non-negative state polls again after a delay, bound to the
                        // activity's lifecycle.
                        val scope = context as BaseActivity<*>
                        scope.lifecycleScope.launch(
                            block = { delayedSubtitleRetry(extra as String, task, scope) }
                        )
                    }
                }
            }

            7 -> {
                // Not constructed by any app file; body kept in CallbackDispatcher2UnusedKinds.kt.
            }

            // Same join as kind 8 in onError: the boolean result itself does not matter, only that
            // this request has finished.
            8 -> {
                // The cast checks that the reply is a Boolean, and it throws otherwise, even
                // though the value is then discarded.
                data as Boolean
                (target as Ref.BooleanRef).element = true
                if ((context as Ref.BooleanRef).element) {
                    HostFragment.onRequestsFinished(extra as HostFragment)
                }
            }

            // Kind 9 stores the user info, then chains a task-equity request whose reply comes
            // back to a MultiCallback kind 9 with the same context and extra.
            9 -> {
                val userRecCloudInfo = data as UserRecCloudInfo
                val videoTranslateActivity = target as VideoTranslateActivity
                videoTranslateActivity.userInfo = userRecCloudInfo
                // Total points are bonus plus permanent; for example, bonus 20 and permanent 100
                // give 120.
                val permanent = userRecCloudInfo.points.permanent
                videoTranslateActivity.totalPoints = userRecCloudInfo.points.bonus + permanent
                QuaveNiaApi.getTaskEquity(
                    null,
                    common.MultiCallback(videoTranslateActivity, context, 9, extra),
                    videoTranslateActivity
                )
            }

            10 -> {
                // Not constructed by any app file; body kept in CallbackDispatcher2UnusedKinds.kt.
            }

            else -> {
                val dataState = data as STTTransTaskResp
                (target as IntArray)[0] = 0
                // The state is always posted so that observers see progress; only states 1 and
                // below 0 end polling.
                val state = dataState.state
                val translationCallback = context as SharedViewModel
                translationCallback.transState.postValue(state)
                val error = translationCallback.stateLiveData
                val callbackHolder = extra as (Boolean) -> Unit
                // State 1 means the translation finished: polling stops, the result and success
                // are posted, and any language change waiting for the task is applied.
                if (state == 1) {
                    translationCallback.cancelJob()
                    callbackHolder.invoke(true)
                    translationCallback.resultData.postValue(dataState)
                    error.postValue(State.success())
                    val tranTaskId = translationCallback.pendingTaskId
                    if (tranTaskId != null) {
                        Logger.d(
                            translationCallback.tag,
                            "updateTranslationLanguageAfterTaskComplete taskId:" + translationCallback.pendingTaskId
                        )
                        // The language update runs only if task id, selected type, language and
                        // content types are all pending and the source language is known.
                        // Otherwise the pending values stay as they are.
                        val selectedType = translationCallback.pendingSelectedType
                        if (selectedType != null) {
                            val tranResultUrl = translationCallback.pendingLanguage
                            if (tranResultUrl != null) {
                                val tranSrcUrl = translationCallback.pendingContentTypes
                                if (tranSrcUrl != null) {
                                    val type: Int
                                    // Maps the selected type to the update type: 1 becomes 2, 2
                                    // becomes 1, 3 becomes 0, and anything else becomes 2.
                                    if (selectedType != 1) {
                                        if (selectedType == 2) {
                                            type = 1
                                        } else if (selectedType == 3) {
                                            type = 0
                                        } else {
                                            type = 2
                                        }
                                    } else {
                                        type = 2
                                    }

                                    // The pending fields are cleared only after updateLanguages is
                                    // called, so a task that finishes before detailedInfo loads
                                    // keeps them.
                                    val detailedInfo = translationCallback.detailedInfo
                                    if (detailedInfo != null) {
                                        val transSrcHas = detailedInfo.sourceLanguage
                                        if (transSrcHas != null) {
                                            translationCallback.updateLanguages(
                                                type,
                                                tranTaskId,
                                                transSrcHas,
                                                tranResultUrl,
                                                tranSrcUrl.split(",")
                                            )
                                            translationCallback.pendingTaskId = null
                                            translationCallback.pendingSelectedType = null
                                            translationCallback.pendingLanguage = null
                                            translationCallback.pendingContentTypes = null
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (state < 0) {
                    // A failed task stops polling, notifies extra, posts an error with code 3 and
                    // the server state, and drops any pending language change.
                    translationCallback.cancelJob()
                    callbackHolder.invoke(true)
                    error.postValue(State.error(3, state, "Translation task failed"))
                    translationCallback.pendingTaskId = null
                    translationCallback.pendingSelectedType = null
                    translationCallback.pendingLanguage = null
                    translationCallback.pendingContentTypes = null
                }
            }
        }
    }

    /** Kind 1: the media permission was granted (PermissionRequester calls proceed()), so the export runs. */
    /** Kind 9: the user info requested through FileTaskUtils.requestWithActivity. */
    override fun onUserInfo(userRecCloudInfo: UserRecCloudInfo, j: Long) {
        // The user info is passed on to onSuccess, so it is handled by whichever kind branch this
        // object was built with, and the second argument is ignored.
        onSuccess(userRecCloudInfo)
    }

    override fun onFail(code: Int, message: String) {
        // The code becomes onError's type and its code is fixed at 0.
        onError(code, 0, message)
    }

    override fun onProgressChanged(j: Long, j2: Long) {
    }

    /**
     * Kind 1 exports a speech-to-text record once storage permission is granted; any other kind
     * opens an import dialog from CreateFragment.
     */
    override fun onPermissionGranted() {
        val extra = this.extra
        val context = this.context
        val target = this.target
        when (this.kind) {
            // Here context holds the file name without extension and extra holds the record to
            // export; the loading dialog stays up until sharing or a failure hides it.
            1 -> {
                val tag = target as SttExportFragment
                tag.showLoadingDialog()
                val exportType = tag.exportType
                val data = extra as SpeechTextInfoDetailed
                val fileName = context as String
                // Export type 0 writes a plain-text file built on the device, and any other type
                // asks the view model to build a subtitle export on the server side.
                if (exportType == 0) {
                    val contentStringBuilder = StringBuilder()

                    // 添加总结内容
                    if (tag.summarySelected && data.summary_contents.isNotEmpty()) {
                        // Only the first two summary entries are used, with markdown stripped and
                        // joined by a newline; any further entries are ignored.
                        val summaryList = data.summary_contents as List<SummaryContent>
                        val content1 = SttExportFragment.stripMarkdown(summaryList[0].content)
                        // With a single entry the section holds just that text.
                        val content2 = if (summaryList.size > 1) {
                            content1 + "\n" + SttExportFragment.stripMarkdown(summaryList[1].content)
                        } else content1

                        contentStringBuilder.append("${tag.getString(R.string.rec_summary)}:\n$content2\n\n")
                    }

                    // 添加AI润色内容
                    if (tag.polishSelected && data.polish_contents.isNotEmpty()) {
                        // The first content list holds the lines, and the optional second list
                        // holds matching lines paired by start time; a missing second list becomes
                        // empty, so no pairs are found.
                        val polishList = data.polish_contents as List<SpeechTextContent>
                        val polishContent1 = polishList[0].content
                        val polishContent2 = if (polishList.size > 1) {
                            polishList[1].content
                        } else {
                            ArrayList<STContent>()
                        }

                        // Segments are appended in the order of the first list, each followed by
                        // its paired line when one exists with non-empty text.
                        var text1 = ""
                        for (st1 in polishContent1) {
                            // 添加说话人信息
                            if (!st1.speaker.isNullOrEmpty() && data.speaker_identification == 1) {
                                // Speaker labels are shown only when the record has speaker
                                // identification set to 1 and the segment has a speaker.
                                val speaker = st1.speaker?.replace(
                                    "speaker",
                                    tag.getString(R.string.vt_impirt_speaker)
                                ) ?: ""

                                // Splits the start into hours, minutes and seconds; for example,
                                // 3725 gives h 1, m 2 and s 5.
                                val startInSeconds = (st1.start * 1000L) / 1000
                                val h = startInSeconds / 3600
                                val m = (startInSeconds % 3600) / 60
                                val s = startInSeconds % 60

                                text1 += "$speaker  ${String.format("", h, m, s)}\n"
                            }

                            text1 += st1.text + "\n"

                            // 添加对应的翻译内容（如果有）
                            val st2 = polishContent2.firstOrNull { it.start == st1.start }
                            // firstOrNull searches the whole second list for each segment, so only
                            // the first entry with an equal start is used.
                            if (st2 != null && st2.text.isNotEmpty()) {
                                text1 += st2.text + "\n"
                            }
                        }

                        contentStringBuilder.append("${tag.getString(R.string.st_source_ai)}:\n$text1\n\n")
                    }

                    // 添加转录内容
                    if (tag.sourceSelected && data.origin_contents.isNotEmpty()) {
                        // The transcript section follows the same pattern as the polish section,
                        // and it comes last with no trailing blank lines.
                        val originList = data.origin_contents as List<SpeechTextContent>
                        val originContent1 = originList[0].content
                        val originContent2 = if (originList.size > 1) {
                            originList[1].content
                        } else {
                            ArrayList<STContent>()
                        }

                        var text = ""
                        for (st1 in originContent1) {
                            // 添加说话人信息
                            if (!st1.speaker.isNullOrEmpty() && data.speaker_identification == 1) {
                                val speaker = st1.speaker?.replace(
                                    "speaker",
                                    tag.getString(R.string.vt_impirt_speaker)
                                ) ?: ""

                                val startInSeconds = (st1.start * 1000L) / 1000
                                val h = startInSeconds / 3600
                                val m = (startInSeconds % 3600) / 60
                                val s = startInSeconds % 60

                                text += "$speaker  ${String.format("", h, m, s)}\n"
                            }

                            text += st1.text + "\n"

                            // 添加对应的翻译内容（如果有）
                            val st2 = originContent2.firstOrNull { it.start == st1.start }
                            if (st2 != null && st2.text.isNotEmpty()) {
                                text += st2.text + "\n"
                            }
                        }

                        contentStringBuilder.append("${tag.getString(R.string.key_transcript)}:\n$text")
                    }

                    // Sections appear as summary, then polish, then transcript; if nothing is
                    // selected or every list is empty, the file is empty.
                    val conetentData = contentStringBuilder.toString()

                    // Android 10+ - 使用MediaStore API保存文件
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On API 29 and up the text file is inserted into MediaStore under
                        // Documents, so no direct file path or legacy storage access is needed.
                        val contentValues = ContentValues().apply {
                            put(MediaStore.Downloads.DISPLAY_NAME, "$fileName.txt")
                            put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
                            put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS)
                        }

                        // A null Uri from insert goes to the else branch, which hides the loading
                        // dialog and shows the failure toast.
                        val contentResolver = tag.requireContext().contentResolver
                        val uri = contentResolver.insert(
                            MediaStore.Files.getContentUri("external"),
                            contentValues
                        )

                        // Only IOException is caught here, and any other exception from writing or
                        // sharing leaves the loading dialog showing.
                        if (uri != null) {
                            try {
                                // 写入文件
                                contentResolver.openOutputStream(uri)?.use { outputStream: OutputStream ->
                                    val bytes = conetentData.toByteArray(Charsets.UTF_8)
                                    outputStream.write(byteArrayOf())
                                    outputStream.write(bytes)
                                }

                                // 获取文件路径
                                val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
                                tag.requireContext().contentResolver.query(
                                    uri,
                                    projection,
                                    null,
                                    null,
                                    null
                                )?.use { cursor: Cursor ->
                                    if (cursor.moveToFirst()) {
                                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                                    }
                                }

                                // Sharing hands over the content Uri, not a file path.
                                tag.shareFile(uri, "text/plain")
                            } catch (e: IOException) {
                                e.printStackTrace()
                                // Both failure paths hide the loading dialog before the toast, so
                                // the screen is not left blocked.
                                tag.hideLoadingDialog()
                                ToastUtils.showToast(tag.requireContext(), tag.getString(R.string.key_permission_fail), false)
                            }
                        } else {
                            // A null Uri from insert reaches here.
                            tag.hideLoadingDialog()
                            ToastUtils.showToast(tag.requireContext(), tag.getString(R.string.key_permission_fail), false)
                        }
                    } else {
                        // Android 9及以下 - 使用传统文件API保存文件
                        val documentsDir = @Suppress("DEPRECATION") Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOCUMENTS
                        )
                        // Below API 29 the file is written straight to the public Documents
                        // folder, and the folder is created first if it is missing.
                        val documentsDirectory = documentsDir
                        if (!documentsDirectory.exists()) {
                            documentsDirectory.mkdirs()
                        }

                        // A file with the same name is overwritten, because FileOutputStream
                        // truncates it.
                        val file = File(documentsDirectory, "$fileName.txt")
                        try {
                            FileOutputStream(file).use { outputStream ->
                                val bytes = conetentData.toByteArray(Charsets.UTF_8)
                                outputStream.write(byteArrayOf())
                                outputStream.write(bytes)
                            }

                            // The scan registers the new file with the media store, and its
                            // completion is reported to MediaScanListener kind 0 for this
                            // fragment.
                            MediaScannerConnection.scanFile(tag.requireContext(), arrayOf(file.absolutePath), arrayOf("text/plain"), MediaScanListener(tag, 0))
                        } catch (e: IOException) {
                            e.printStackTrace()
                            tag.hideLoadingDialog()
                            ToastUtils.showToast(tag.requireContext(), tag.getString(R.string.key_permission_fail), false)
                        }
                    }
                } else {
                    // Builds the comma-separated content codes in a fixed order of polish,
                    // summary, then source; for example, polish and source selected give "10,30".
                    val filteredList = mutableListOf<String>()
                    if (tag.polishSelected) {
                        filteredList.add("10")
                    }

                    if (tag.summarySelected) {
                        filteredList.add("20")
                    }

                    if (tag.sourceSelected) {
                        filteredList.add("30")
                    }

                    // If nothing is selected, the joined string is empty.
                    val contentType = filteredList.joinToString(",")

                    // 获取语言代码
                    val tranFrom = if (data.translation.selected_type == 0)
                        data.sourceLanguage else data.translation.selected_language

                    // 调用ViewModel中的exportSrtFile函数
                    val viewModel = tag.viewModel
                    // When the selected type is 0, the source language is used; otherwise the
                    // chosen translation language is used. A null language throws at the !! before
                    // the request is sent. The result is reported to ExportResultCallback kind 2.
                    viewModel.exportSrtFile(
                        tag.requireContext(),
                        fileName,
                        data.taskId,
                        tranFrom!!,
                        data.translation.selected_type,
                        contentType,
                        ExportResultCallback(tag, 2)
                    )
                }
            }

            else -> {
                // Records the click time, as every import entry does (the result is not needed here).
                DialogHelper.isFastClick()
                // In this branch, context names the import entry, extra is the dialog that
                // launched it, and target is the CreateFragment.
                val tag = context as String
                val dialog = extra as Dialog
                val fragment = target as CreateFragment
                // 按导入类型字符串的哈希值分派
                when (tag.hashCode()) {
                    -2033467716 -> {
                        // The hash only narrows the choice, and equals confirms it, so a string
                        // that merely shares the hash opens nothing.
                        if (tag.equals("subtitleRemove")) {
                            // The free duration limit is converted to milliseconds; for example,
                            // 600 becomes 600000.
                            val maxDuration = fragment.getFreeDurationLimit() * 1000L
                            val extras = Bundle().apply {
                                putLong("maxDuration", maxDuration)
                                putLong("maxSize", 0L)
                                putInt("isFuncType", 0)
                            }
                            // The dialog is limited to media type 0 with the other tabs hidden,
                            // and it is shown in the fragment's child manager, so it is tied to
                            // this fragment.
                            val homeDialog = MediaImportDialog().apply { this.setArguments(extras) }
                            homeDialog.mediaType = 0
                            homeDialog.hideOtherTypeTab = true
                            // show commits the transaction asynchronously, so the callbacks set
                            // just after it are in place before the user can choose a file.
                            homeDialog.show(
                                fragment.childFragmentManager,
                                "subtitleRemoveRec"
                            )
                            // A chosen file goes to FileSelectCallback kind 1, together with the
                            // launching dialog.
                            val onChosen = FileSelectCallback(dialog, fragment, 1)
                            homeDialog.onFileChosen = { file, preview -> onChosen(file, preview) }
                            // Files over the size or duration limit go to TimeLimitCallback kind 1.
                            val onLimit = TimeLimitCallback(fragment, 1)
                            homeDialog.onDismissCallback = { file, sizeValid, durationValid -> onLimit(file, sizeValid, durationValid) }
                        }
                    }

                    3774 -> {
                        if (tag.equals("")) {
                            val extras = Bundle().apply {
                                // The limits are 10800000 ms, which is three hours, and 4 × 1024³
                                // bytes, which is 4294967296.
                                putLong("maxDuration", 10800000L)
                                putLong("maxSize", 4L * 1024 * 1024 * 1024)
                            }
                            val speechDialog =
                                SpeechTextMediaImportDialog().apply { this.setArguments(extras) }
                            speechDialog.show(
                                fragment.requireActivity().supportFragmentManager,
                                "vtLocal"
                            )
                            val onChosen = FileSelectCallback(dialog, fragment, 0)
                            speechDialog.importCallback = { file, preview -> onChosen(file, preview) }
                        }
                    }

                    // Subtitle import allows up to 18000000 ms, which is five hours; its selection
                    // goes to ActionDispatcher kind 2 with the launching dialog and fragment.
                    549074779 -> {
                        if (tag.equals("subtitles")) {
                            val extras = Bundle().apply {
                                // This dialog is shown in the activity's fragment manager, not the
                                // fragment's child manager, so it can outlive the fragment's view.
                                putLong("maxDuration", 18000000L)
                                putLong("maxSize", 0L)
                                putInt("isFuncType", 2)
                                putBoolean("haveFreeTime", true)
                            }
                            val homeDialog2 = MediaImportDialog2().apply { this.setArguments(extras) }
                            homeDialog2.show(
                                fragment.requireActivity().supportFragmentManager,
                                "subtitlesLocal"
                            )
                            homeDialog2.importCallback = ActionDispatcher(
                                2,
                                dialog,
                                fragment
                            )
                        }
                    }
                }
            }
        }
    }
}
