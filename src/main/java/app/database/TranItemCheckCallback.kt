package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.callbacks2.SpaceFragment
import app.dialog.SpaceMoreDialog
import app.dialog2.DelAiDialog
import app.history.SubtitleHistoryFragment
import callback.ResultCallback
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.VideoTranslateTask
import com.melvovan.reccloud.db.AppDatabase_Impl
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTranItemTaskJobCheck
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
import com.pelnemex.common.logger.Logger
import youtube.summary.YoutubeHistoryFragment
import kotlin.jvm.internal.Ref

/**
 * Room DAO of video_translate_tasks (kind 0) merged with several small callbacks; [kind] selects
 * the behaviour:
 * 3 chat state of the prompt-optimize dialog, 5 translate-item check, 7 server batch delete of
 * subtitle histories, 11 copy of a space file, 12 delete confirmation of a YouTube summary,
 * 19 special-text confirmation before generating.
 */
class TranItemCheckCallback(
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : BaseFragmentDialog.DialogChoiceCallback, ResultCallback {

    @JvmField var insertAdapter: Any? = null
    @JvmField var deleteAdapter: Any? = null
    @JvmField var updateAdapter: Any? = null

    /** Kind 3: the draft text and the chat messages kept across view recreation. */
    var inputText: Any? = ""
    val messages: Any? = ArrayList<Any?>()

    /** Kind 3: the prompt optimiser the dialog sends to; it keeps the chat turns of this state. */
    val service: agent.TextMisaRoService by lazy { agent.TextMisaRoAgent() }

    constructor(db: AppDatabase_Impl) : this(db, null, 0, null) {
        insertAdapter = MultiEntityInsertAdapter(7)
        deleteAdapter = EntityDeleteUpdateAdapter(10)
        updateAdapter = EntityDeleteUpdateAdapter(11)
    }

    constructor(target: Any?, kind: Int) : this(target, null, kind, null)

    constructor(dialog: DelAiDialog, item: YoutubeSummaryInfo?, fragment: YoutubeHistoryFragment) :
        this(dialog, item, 12, fragment)

    // ---- DAO (kind 0) ----

    private val db: AppDatabase_Impl get() = target as AppDatabase_Impl

    suspend fun insert(task: VideoTranslateTask): Long =
        performSuspending(db, false, true) { conn: SQLiteConnection ->
            VideoTranslateTaskAction(this, task, 0).invoke(conn) as Long
        }

    suspend fun delete(task: VideoTranslateTask) {
        performSuspending(db, false, true) { conn: SQLiteConnection ->
            VideoTranslateTaskAction(this, task, 1).invoke(conn)
        }
    }

    suspend fun update(task: VideoTranslateTask) {
        performSuspending(db, false, true) { conn: SQLiteConnection ->
            (updateAdapter as EntityDeleteUpdateAdapter).handle(conn, task)
        }
    }

    suspend fun getVideoTranslateTaskById(id: Long): List<VideoTranslateTask> =
        query("SELECT * FROM video_translate_tasks WHERE id = ?") { it.bindLong(1, id) }

    suspend fun findByFileId(fileId: Long): List<VideoTranslateTask> =
        query("SELECT * FROM video_translate_tasks WHERE fileId = ?") { it.bindLong(1, fileId) }

    suspend fun findByUserId(userId: String): List<VideoTranslateTask> =
        query("SELECT * FROM video_translate_tasks WHERE userId = ?") { it.bindText(1, userId) }

    suspend fun deleteByFileId(fileId: Long) {
        performSuspending(db, false, true) { conn: SQLiteConnection ->
            conn.prepare("DELETE FROM video_translate_tasks WHERE fileId = ?").use {
                it.bindLong(1, fileId)
                it.step()
            }
        }
    }

    private suspend fun query(sql: String, bind: (SQLiteStatement) -> Unit): List<VideoTranslateTask> =
        performSuspending(db, true, false) { conn: SQLiteConnection ->
            conn.prepare(sql).use {
                bind(it)
                readAll(it)
            }
        }

    private fun readAll(s: SQLiteStatement): List<VideoTranslateTask> {
        fun col(name: String) = getColumnIndexOrThrow(s, name)
        fun text(i: Int) = if (s.isNull(i)) "" else s.getText(i)
        val c = listOf(
            "id", "userId", "fileId", "originLang", "targetLang", "voice", "speechRate", "volume",
            "recognitionType", "voiceType", "cloneLevel", "isTruncationTime", "speakerIdentification",
            "subtitleElimination", "eliminationBoxs", "modelType", "videoSlowDown", "boxX", "boxY",
            "boxWidth", "boxHeight"
        ).map { col(it) }
        val list = ArrayList<VideoTranslateTask>()
        while (s.step()) {
            list.add(
                VideoTranslateTask(
                    s.getLong(c[0]), text(c[1]), s.getLong(c[2]), text(c[3]), text(c[4]), text(c[5]),
                    s.getDouble(c[6]).toFloat(), s.getLong(c[7]).toInt(), s.getLong(c[8]).toInt(),
                    s.getLong(c[9]).toInt(), s.getLong(c[10]).toInt(), s.getLong(c[11]).toInt(),
                    s.getLong(c[12]).toInt(), s.getLong(c[13]).toInt(), text(c[14]),
                    s.getLong(c[15]).toInt(), s.getLong(c[16]).toInt(), s.getLong(c[17]).toInt(),
                    s.getLong(c[18]).toInt(), s.getLong(c[19]).toInt(), s.getLong(c[20]).toInt(),
                )
            )
        }
        return list
    }

    // ---- request callbacks ----

    override fun onSuccess(data: Any?) {
        when (kind) {
            5 -> {
                val check = data as ResponseVTCreateTranItemTaskJobCheck
                val listener = target as? ResultCallback
                // A negative state is a failed task; anything else is handed on as progress or result.
                if (check.state < 0) {
                    Logger.d("getTranItemCheckResult", "task ${extra as String?} failed: $check")
                    listener?.onError(check.state, 0, check.result)
                } else {
                    listener?.onSuccess(check)
                }
            }
            7 -> deleteSideDone()
            11 -> {
                val fragment = extra as SpaceFragment
                finishCopy()
                ToastUtils.showStringResource(fragment.activity, R.string.key_lv_copy_success, false)
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            5 -> (target as? ResultCallback)?.onError(status, code, message)
            7 -> {
                ToastUtils.showErrorCode((extra as SubtitleHistoryFragment).activity, status, code)
                deleteSideDone()
            }
            11 -> notifyError(status, message)
        }
    }

    /** Kind 11: the copy request failed with [code] before or after reaching the server. */
    fun notifyError(code: Int, message: String?) {
        val fragment = extra as SpaceFragment
        Logger.d("SpaceFragment", "copy failed code:$code msg:$message")
        finishCopy()
        ToastUtils.showErrorCode(fragment.activity, code, null)
    }

    private fun finishCopy() {
        @Suppress("UNCHECKED_CAST")
        (target as? () -> Any?)?.invoke()
        (arg as SpaceMoreDialog?)?.dismiss()
    }

    /** Kind 7: the server side is done; the fragment is updated once the local side is done too. */
    private fun deleteSideDone() {
        (target as Ref.BooleanRef).element = true
        if ((arg as Ref.BooleanRef).element) {
            SubtitleHistoryFragment.onHistoriesDeleted(extra as SubtitleHistoryFragment)
        }
    }

    // ---- dialog choices ----

    private fun confirmed() {
        when (kind) {
            19 -> (target as CustomBraraRelActivity).startGenerate()
        }
    }

    override fun onConfirm() = confirmed()

    override fun confirm() = confirmed()

    override fun onChoice(choice: Any?) {
        when (kind) {
            12 -> {
                // The YouTube summary is deleted whatever the cloud-file option says.
                val item = arg as YoutubeSummaryInfo? ?: return
                (extra as YoutubeHistoryFragment).historyViewModel.updateHistory(arrayListOf(item))
            }
            else -> confirmed()
        }
    }
}
