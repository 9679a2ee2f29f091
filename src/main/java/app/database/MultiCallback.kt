package app.database

import android.os.Handler
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.common.SettingManager
import app.common.VipManager
import app.dialog.DialogFactory
import app.request.SpaceDownloadTask
import app.ui.home.AiToolCallback
import app.ui.home.CreateFragment
import app.upload.FileTaskUtils
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.AIFunName
import com.melvovan.reccloud.bean.RealTimeSttTask
import com.melvovan.reccloud.db.AppDatabase_Impl
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.oss.data.ResultData
import com.pelnemex.common.oss.upload.ProgressHandler
import kotlin.jvm.internal.Ref

/**
 * Room DAO of ai_realtime_stt_tasks (kind 0) merged with several small callbacks; [kind] selects
 * the behaviour:
 * 2 upload progress of one OSS file, 4 scene polling of a space download, 6 AI tips dialog of the
 * create screen, 10 VIP refresh before a speech-text history action.
 */
class MultiCallback(
    @JvmField val target: Any?,
    @JvmField val secondary: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : ProgressHandler, BaseFragmentDialog.DialogChoiceCallback {

    /** Update adapter of the DAO; the delete adapter is kept in [extra], the insert one in [secondary]. */
    @JvmField var updateAdapter: EntityDeleteUpdateAdapter? = null

    /** Consecutive failed scene polls (kind 4). */
    private var failCount = 0

    constructor(db: AppDatabase_Impl) : this(db, MultiEntityInsertAdapter(4), 0, EntityDeleteUpdateAdapter(4)) {
        updateAdapter = EntityDeleteUpdateAdapter(5)
    }

    // ---- DAO (kind 0) ----

    private val db: AppDatabase_Impl get() = target as AppDatabase_Impl

    suspend fun insert(task: RealTimeSttTask): Long =
        performSuspending(db, false, true) { conn: SQLiteConnection ->
            RealTimeSttTaskAction(this, task, 1).invoke(conn) as Long
        }

    suspend fun delete(task: RealTimeSttTask) {
        performSuspending(db, false, true) { conn: SQLiteConnection ->
            RealTimeSttTaskAction(this, task, 0).invoke(conn)
        }
    }

    suspend fun update(task: RealTimeSttTask) {
        performSuspending(db, false, true) { conn: SQLiteConnection ->
            updateAdapter!!.handle(conn, task)
        }
    }

    suspend fun findByFileId(fileId: Long): List<RealTimeSttTask> =
        performSuspending(db, true, false) { conn: SQLiteConnection ->
            conn.prepare("SELECT * FROM ai_realtime_stt_tasks WHERE fileId = ?").use {
                it.bindLong(1, fileId)
                readAll(it)
            }
        }

    suspend fun findByUserId(userId: String): List<RealTimeSttTask> =
        performSuspending(db, true, false) { conn: SQLiteConnection ->
            conn.prepare("SELECT * FROM ai_realtime_stt_tasks WHERE userId = ?").use {
                it.bindText(1, userId)
                readAll(it)
            }
        }

    suspend fun deleteByTaskId(taskId: String) {
        performSuspending(db, false, true) { conn: SQLiteConnection ->
            conn.prepare("DELETE FROM ai_realtime_stt_tasks WHERE taskId = ?").use {
                it.bindText(1, taskId)
                it.step()
            }
        }
    }

    suspend fun deleteByFileId(fileId: Long) {
        performSuspending(db, false, true) { conn: SQLiteConnection ->
            conn.prepare("DELETE FROM ai_realtime_stt_tasks WHERE fileId = ?").use {
                it.bindLong(1, fileId)
                it.step()
            }
        }
    }

    private fun readAll(stmt: SQLiteStatement): List<RealTimeSttTask> {
        val id = getColumnIndexOrThrow(stmt, "id")
        val userId = getColumnIndexOrThrow(stmt, "userId")
        val fileId = getColumnIndexOrThrow(stmt, "fileId")
        val language = getColumnIndexOrThrow(stmt, "language")
        val taskId = getColumnIndexOrThrow(stmt, "taskId")
        val list = ArrayList<RealTimeSttTask>()
        while (stmt.step()) {
            list.add(
                RealTimeSttTask(
                    stmt.getLong(id),
                    if (stmt.isNull(userId)) "" else stmt.getText(userId),
                    stmt.getLong(fileId),
                    if (stmt.isNull(language)) "" else stmt.getText(language),
                    if (stmt.isNull(taskId)) "" else stmt.getText(taskId),
                )
            )
        }
        return list
    }

    // ---- request callbacks ----

    fun onSuccess(result: Any?) {
        when (kind) {
            4 -> onScenes(result as ResponseVideoGenerationScenes)
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as () -> Unit
                val activity = extra as SpeechTextHistoryListActivity
                // The refreshed info decides: a VIP runs the action, anyone else gets the VIP offer.
                if (VipManager.isVip) {
                    action()
                } else {
                    DialogFactory.createVipDialog(module = secondary as String?)
                        .show(activity.supportFragmentManager, "vip")
                }
            }
        }
    }

    fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            4 -> {
                val task = target as SpaceDownloadTask
                val handler = secondary as Handler
                val poll = pollRunnable()
                // More than five consecutive failures end the polling as a failed download.
                if (++failCount > 5) {
                    failCount = 0
                    handler.removeCallbacks(poll)
                    val reason = "scene query failed repeatedly: $message"
                    Logger.d("SpaceDownloadTask", "step:-1013 status:$status code:$code msg:$reason")
                    task.finished = false
                    task.running = false
                    task.listener?.dispatchEvent(task.fileBean, -1013, status, code, reason)
                } else {
                    handler.postDelayed(poll, 2000L)
                }
            }
            10 -> {
                val activity = extra as SpeechTextHistoryListActivity
                app.util.ToastUtils.showErrorCode(activity, status, code)
            }
        }
    }

    private fun pollRunnable(): Runnable =
        ((extra as Ref.ObjectRef<*>).element
            ?: throw UninitializedPropertyAccessException("poll runnable has not been set")) as Runnable

    private fun onScenes(scenes: ResponseVideoGenerationScenes) {
        val task = target as SpaceDownloadTask
        val handler = secondary as Handler
        val poll = pollRunnable()
        failCount = 0
        when {
            // A negative state is a server-side failure and ends the polling.
            scenes.state < 0 -> {
                handler.removeCallbacks(poll)
                val reason = "scene task failed: $scenes"
                Logger.d("SpaceDownloadTask", "step:-1003 status:0 code:0 msg:$reason")
                task.finished = false
                task.running = false
                task.listener?.dispatchEvent(task.fileBean, -1003, 0, 0, reason)
            }
            // State 1 with a video url: the generated video is ready to download.
            scenes.state == 1 && scenes.video_url.isNotBlank() -> {
                handler.removeCallbacks(poll)
                task.paused = false
                task.running = true
                FileTaskUtils.downloadFile(scenes.video_url, task.fileBean.title, task.completionCallback, true)
            }
            else -> {
                // Generation covers the first half of the overall progress.
                val progress = (scenes.progress / 100.0f * 50).toInt()
                task.progress = progress
                task.listener?.dispatchResult(task.fileBean, progress)
                handler.postDelayed(poll, 2000L)
            }
        }
    }

    // ---- OSS upload progress (kind 2): target is the file path, extra the progress listener ----

    override fun onProgress(index: Int, current: Long, total: Long) {
        if (kind != 2) return
        @Suppress("UNCHECKED_CAST")
        (extra as? Function2<Long, Long, Any?>)?.invoke(current, total)
    }

    override fun onSuccess(index: Int, resultData: ResultData?) {
        Logger.d("MultiCallback", "uploaded $index: $target")
        // Kind 2: the coroutine waiting in [secondary] gets the upload's result; the complete
        // handler beside it (app.upload.IntelligentCallback) only reports failures.
        if (kind != 2) return
        @Suppress("UNCHECKED_CAST")
        val continuation = secondary as? kotlinx.coroutines.CancellableContinuation<app.util.UploadResult> ?: return
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(app.util.UploadResultParser.parseResult(resultData)))
        }
    }

    override fun onFailure(index: Int, clientExcepMsg: String?) {
        Logger.d("MultiCallback", "upload failed $index: $target $clientExcepMsg")
    }

    // ---- AI tips dialog (kind 6) ----

    private fun agreeAiTips() {
        if (kind != 6) return
        SettingManager.disableAiTips()
        AiToolCallback(target as CreateFragment, secondary as AIFunName, extra as String, 0).invoke()
    }

    override fun onConfirm() = agreeAiTips()

    override fun confirm() = agreeAiTips()

    override fun onChoice(choice: Any?) = agreeAiTips()
}
