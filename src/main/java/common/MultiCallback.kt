/*
 * Holds one callback object for several unrelated jobs, each reading the untyped slots primary,
 * secondary and extra under its own casts, so the creator must fill them with the types a path
 * expects or the cast throws ClassCastException. The database constructor supports suspending
 * reads and writes on the ai_realtime_stt_tasks table. The upload callbacks resume the coroutine
 * continuation held in secondary and send percent progress to a lambda in extra. onSuccess and
 * onError branch on kind to fill translation prices, drive a two-second Handler polling loop, join
 * two history requests through BooleanRefs, or gate a speech-text action on quota.
 */
package common

import android.os.Handler
import android.util.Log
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.api.VideoApi
import app.database.EntityDeleteUpdateAdapter as DeleteOrUpdateAdapter
import app.database.MultiEntityInsertAdapter as InsertAdapter
import app.database.RealTimeSttTaskAction
import app.ui.home.AiToolCallback as AiFunAction
import app.ui.home.CreateFragment as AiFunFragment
import app.vipcheck.FetchUserInfoCallback as TextVideoMultiCallback
import callback.ResultCallback
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import com.melvovan.reccloud.bean.AIFunName
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.RealTimeSttTask
import com.melvovan.reccloud.db.AppDatabase_Impl
import com.melvovan.reccloud.http.data.quavenia.QuaveNiaGenerationInfoNew
import com.melvovan.reccloud.http.data.recclouduser.Quota
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.oss.data.ResultData
import com.pelnemex.common.oss.upload.ProgressHandler
import aifun.AiFunCost
import app.common.RecCloudUtils
import app.common.SettingManager
import app.common.VipManager
import app.history.HostFragment as HistoryFragment
import app.quavenia.ui.VideoTranslateCallback
import app.request.SpaceDownloadTask
import app.upload.FileTaskUtils
import app.util.UploadResult
import app.util.UploadResultParser
import dialog.QuotaDialogs as PurchaseDialogs
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

// Shared callback whose behaviour is selected by [kind]: 0 the Room DAO of ai_realtime_stt_tasks
// (AppDatabase_Impl), 2 the OSS upload of one file (app.util4.RequestFactory), 4 the scene polling
// of a space download (app.request.TaskFetchRunnable), 6 the AI tips dialog of the create tab
// (app.ui.home.AiToolCallback), 8 the local side of the translation history's batch delete
// (app.model2.TaskDispatcher), 9 the equity of VideoTranslateActivity (app.database.CallbackDispatcher2
// kind 9) and 10 the quota check before a speech-text history action (SpeechTextHistoryListActivity).
// The other constructors, members and kinds are in MultiCallbackUnusedKinds.kt.
class MultiCallback(
    @JvmField val primary: Any?,
    @JvmField var secondary: Any?,
    @JvmField val kind: Int,
    @JvmField var extra: Any?
) : ProgressHandler, ResultCallback, DialogChoiceCallback {

    /**
     * Puts the database in primary and an insert adapter in secondary, and sets extra to a
     * delete/update adapter below; kind is 0.
     */
    constructor(database: AppDatabase_Impl) : this(database, InsertAdapter(4), 0, null) {
        DeleteOrUpdateAdapter(4)
        extra = DeleteOrUpdateAdapter(5)
    }

    /**
     * Runs on a writable connection inside a transaction (Room's performSuspending arguments are
     * isReadOnly, inTransaction); the action's result must be a Long or the cast throws.
     */
    suspend fun insert(task: RealTimeSttTask): Long = performSuspending(primary as AppDatabase_Impl, false, true) { conn: SQLiteConnection ->
        RealTimeSttTaskAction(this, task, 1).invoke(conn) as Long
    }

    /** The file's tasks, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun findByFileId(fileId: Long): List<RealTimeSttTask> = performSuspending(primary as AppDatabase_Impl, true, false) { conn: SQLiteConnection ->
        androidx.room.support.d(fileId, 8).invoke(conn)
    } as List<RealTimeSttTask>

    /**
     * The query yields at most one nullable row, which becomes an empty list when nothing matches
     * and a one-element list otherwise.
     */
    suspend fun findByTaskId(taskId: String): List<RealTimeSttTask> = listOfNotNull(performSuspending(primary as AppDatabase_Impl, true, false) { conn: SQLiteConnection ->
        androidx.room.support.RoomQueryAction(taskId, 9).invoke(conn)
    } as RealTimeSttTask?)

    /**
     * A taskId with no matching row deletes nothing and raises no error.
     */
    suspend fun deleteByTaskId(taskId: String) {
        performSuspending(primary as AppDatabase_Impl, false, true) { conn: SQLiteConnection ->
            conn.prepare("DELETE FROM ai_realtime_stt_tasks WHERE taskId = ?").use {
                // SQLite parameter indexes start at 1, so this binds the single placeholder; use
                // closes the statement even if step throws.
                it.bindText(1, taskId)
                it.step()
            }
        }
    }

    /**
     * Same writable, transactional mode as insert; action 7 receives the file id.
     */
    suspend fun deleteByFileId(fileId: Long) {
        performSuspending(primary as AppDatabase_Impl, false, true) { conn: SQLiteConnection -> androidx.room.support.d(fileId, 7).invoke(conn) }
    }

    /**
     * Only reports while the awaiting coroutine is active, so no progress reaches the lambda after
     * it has been resumed or cancelled.
     */
    override fun onProgress(id: Int, current: Long, total: Long) {
        val continuation: CancellableContinuation<*> = secondary as CancellableContinuation<*>
        if (continuation.isActive) {
            val progress: Int
            if (total > 0L) {
                // Percent of total, clamped: 512 of 2048 gives 25, and 3000 of 2000 gives 150,
                // clamped to 100. A total of zero or less takes the else branch and reports 0,
                // which keeps the double division from producing Infinity or NaN.
                progress = (current * 100.0 / total).toInt().coerceIn(0, 100)
            } else {
                progress = 0
            }
            val onProgress = extra as (Int) -> Unit
            onProgress.invoke(progress)
            return
        }

        return
    }

    /**
     * Turns the parsed upload result into the continuation's value; the isActive checks leave a
     * continuation that is already resumed or cancelled untouched.
     */
    override fun onSuccess(id: Int, data: ResultData?) {
        Log.d("OssUploadUtil", "uploadLocalFileResult :$data")
        val result = UploadResultParser.parseResult(data)
        val continuation = secondary as CancellableContinuation<UploadResult>
        // An upload counts as empty only when the url, uniqid and resource id are all blank; in
        // that case the caller gets a failure instead of a result it cannot use.
        if (result.ossUrl.isBlank() && result.uniqid.isNullOrBlank() && result.resourceId.isNullOrBlank()) {
            if (continuation.isActive) {
                continuation.resumeWith(
                    Result.failure(
                        IllegalStateException("upload oss result empty")
                    )
                )
                return
            }

            return
        }

        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    /**
     * primary must hold a String here; it is logged next to the failure message.
     */
    override fun onFailure(id: Int, message: String?) {
        val builder = StringBuilder()
        builder.append("uploadLocalFileResult onFailure: ")
        builder.append(primary as String)
        builder.append(", ")
        builder.append(message)
        Logger.d("OssUploadUtil", builder.toString())
        val continuation = secondary as CancellableContinuation<UploadResult>
        if (continuation.isActive) {
            // A null message falls back to a fixed text, so the caller always gets an exception
            // with a message.
            val error = IllegalStateException(message ?: "upload oss file false")
            continuation.resumeWith(Result.failure(error))
        }
    }

    /**
     * Nothing is held that needs releasing, so both close and onDismiss are no-ops.
     */
    override fun close() {
    }

    fun onDismiss() {
    }

    /**
     * Tips are disabled before the login check, so confirming turns them off whether or not the
     * action runs now.
     */
    override fun onConfirm(result: Any?) {
        SettingManager.disableAiTips()
        val funType = extra as String
        val fragment = primary as AiFunFragment
        val funName = secondary as AIFunName
        val action = AiFunAction(fragment, funName, funType, 2)
        // When no user is logged in, the action goes to a kind-8 user-info callback together with
        // the fragment, and this method returns without invoking it.
        if (!VipManager.isLoggedIn()) {
            VideoApi.fetchUserInfo(TextVideoMultiCallback(8, action, fragment), fragment.activity)
            return
        }
        action.invoke()
    }

    /**
     * Any kind not listed below ignores the result.
     */
    override fun onSuccess(t: Any?) {
        when (kind) {
            9 -> {
                val info = t as QuaveNiaGenerationInfoNew
                val activity = primary as VideoTranslateActivity
                activity.dubBasePoints = info.prices.single_speaker
                activity.dubMorePoints = info.prices.multiple_speakers
                activity.cloneBasePoints = info.prices.clone
                activity.cloneRealPoints = info.prices.clone_plus
                activity.subtitleBasePoints = info.prices_additional.subtitle_elimination
                activity.subtitleMainlandPoints = info.prices_additional.subtitle_elimination_advanced
                // The limit is divided by 60, so a value of 600 gives 10.
                activity.maxDurationMinutes = info.limit_duration.subtitle_elimination / 60
                activity.multiSpeakerLimit = info.recognition.speaker_identification_limit_duration
                // Scaled by 1000, so 30 becomes 30000.
                activity.freeDurationLimitMs = info.recognition.limit_duration * 1000
                activity.updateNumber()
                // Runs after updateNumber and stores the same value just assigned to
                // multiSpeakerLimit.
                SPUtils.getInstance("").put("VTMultiSpeakerLimitDuration", activity.multiSpeakerLimit)
                // Remaining free uses: a limit of 3 with 1 used leaves 2, so hasFreeQuota is true;
                // with 3 used it is 0 and false, and any overuse goes negative and is also false.
                activity.unusedCount = info.recognition.limit - info.recognition.used
                activity.binding.tvRecommend.text =
                    activity.getString(R.string.key_free_trial, activity.unusedCount)
                activity.hasFreeQuota = activity.unusedCount > 0
                activity.hasTrialChance = activity.hasFreeQuota
                activity.updateTipsVisibility()
                (secondary as () -> Unit).invoke()
            }
            // Any reply resets the failure count, so the limit in onError counts only consecutive
            // failed queries.
            4 -> {
                val scenes = t as ResponseVideoGenerationScenes
                val task = primary as SpaceDownloadTask
                task.queryFailCount = 0
                val pollRunnable = extra as Ref.ObjectRef<*>
                val handler = secondary as Handler
                // A negative state ends polling: the pending runnable is removed, the task is
                // marked finished and the listener gets event -1003 with the server response in
                // the message.
                if (scenes.state < 0) {
                    val runnable = pollRunnable.element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(runnable as Runnable)
                    val errorMessage = "\u89c6\u9891\u5408\u5e76\u540e\u7aef\u4efb\u52a1\u5931\u8d25\uff1a" + scenes
                    Logger.d(
                        "SpaceDownloadTask",
                        "\u89c6\u9891\u5408\u5e76\u540e\u7aef\u4efb\u52a1\u5931\u8d25\uff1a step:-1003 status: 0 code:0 msg:" + errorMessage
                    )
                    task.finished = true
                    task.listener?.dispatchEvent(task.fileBean, -1003, 0, 0, errorMessage)
                } else {
                    val fileBean: FileBean = task.fileBean
                    // State 1 stops polling and hands the video url, subject and completion
                    // callback to the download.
                    if (scenes.state == 1) {
                        val runnable = pollRunnable.element
                            ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                        handler.removeCallbacks(runnable as Runnable)
                        FileTaskUtils.downloadFile(scenes.video_url, scenes.subject, task.completionCallback, fileBean.type == 0)
                    } else {
                        // Server progress fills only the first half of the bar: 60 gives 30, and
                        // 99 gives 49 after truncation.
                        task.progress = (scenes.progress / 100.0f * 50).toInt()
                        task.listener?.dispatchResult(fileBean, task.progress)
                        val runnable = pollRunnable.element
                            ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                        // Any other state posts the same runnable again after two seconds, which
                        // continues the loop.
                        handler.postDelayed(runnable as Runnable, 2000L)
                    }
                }
            }
            // Marks this request done in primary and calls onRequestsFinished only if the flag in
            // secondary is already true, so the call happens when the second flag is set.
            8 -> {
                t as Quota
                (primary as Ref.BooleanRef).element = true
                if ((secondary as Ref.BooleanRef).element) {
                    HistoryFragment.onRequestsFinished(extra as HistoryFragment)
                }
            }
            // Proceeds only when remaining time is above zero and remaining balance is zero or
            // more; otherwise a purchase dialog is shown.
            10 -> {
                val info = t as UserRecCloudInfo
                val quota = RecCloudUtils.requireQuota(info, "t")
                if (RecCloudUtils.remainingTime(info, AiFunCost.requiredTimes(info)) > 0L &&
                    RecCloudUtils.remainingBalance(info, AiFunCost.requiredPoints(info)) >= 0L
                ) {
                    (primary as () -> Unit).invoke()
                } else {
                    // true means the points balance is short; false means time ran out, for
                    // example remaining time 0 with balance 5.
                    val insufficient = RecCloudUtils.remainingBalance(info, AiFunCost.requiredPoints(info)) < 0L
                    val dialog: BaseFragmentDialog<*> =
                        PurchaseDialogs.create(quota, "Function", "SpeechToText", secondary as String, 32, insufficient)
                    val supportFragmentManager = (extra as SpeechTextHistoryListActivity).supportFragmentManager
                    dialog.show(supportFragmentManager, "aiFun")
                }
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String) {
        when (kind) {
            9 -> {
                // Unlike onSuccess, which runs the lambda in secondary, an error runs the optional
                // callback in extra, and a null one is skipped.
                val callback = extra as VideoTranslateCallback?
                callback?.invoke()
            }
            4 -> {
                val task = primary as SpaceDownloadTask
                // The count rises before the check, so errors 1 to 5 retry after two seconds and
                // the sixth consecutive error gives up.
                val retries = ++task.queryFailCount
                val pollRunnable = extra as Ref.ObjectRef<*>
                val handler = secondary as Handler
                if (retries > 5) {
                    task.queryFailCount = 0
                    val runnable = pollRunnable.element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(runnable as Runnable)
                    val errorMessage = "\u5b57\u5e55\u5408\u5e76\u591a\u6b21\u67e5\u8be2\u5931\u8d25\uff1a" + message
                    Logger.d(
                        "SpaceDownloadTask",
                        "\u5b57\u5e55\u5408\u5e76\u591a\u6b21\u67e5\u8be2\u5931\u8d25\uff1a step:-1013 status:" +
                            status + " code:" + code + " msg:" + errorMessage
                    )
                    // Unlike the state-failure path in onSuccess, this one also clears running
                    // before the listener gets event -1013 with status and code.
                    task.finished = true
                    task.running = false
                    task.listener?.dispatchEvent(task.fileBean, -1013, status, code, errorMessage)
                } else {
                    val runnable = pollRunnable.element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.postDelayed(runnable as Runnable, 2000L)
                }
            }
            // An error counts as finished too, so the joined wait completes even when this request
            // fails.
            8 -> {
                (primary as Ref.BooleanRef).element = true
                if ((secondary as Ref.BooleanRef).element) {
                    HistoryFragment.onRequestsFinished(extra as HistoryFragment)
                }
            }
            // A failed user-info request still runs the action in primary, without the quota
            // check.
            10 -> {
                (primary as () -> Unit).invoke()
            }
        }
    }
}
