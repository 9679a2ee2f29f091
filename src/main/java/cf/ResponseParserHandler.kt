/*
 * Bundles a Room-backed task store and several unrelated callbacks into one class, where the
 * integer mode and the untyped slots first, second and third decide what each callback does. The
 * database constructor sets mode 0 and serves the suspend insert, lookup and delete calls, each
 * run through performSuspending. Mode 5 follows a translation job: results either go to a
 * ListenerAdapter or schedule another poll, and a failure counter shared through TranPollState
 * limits retries. Mode 11 reports a space-file copy, modes 12 and 19 act on dialog choices, and
 * other modes set BooleanRef flags so a history refresh runs once two requests finish. Each slot
 * is cast where it is used, so constructor arguments must match the mode or a ClassCastException
 * follows.
 */
package cf

import agent.TextMisaRoAgent
import agent.TextMisaRoService
import androidx.lifecycle.lifecycleScope
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.callbacks2.ShowDialogInvoker
import app.callbacks2.SpaceFragment
import app.callbacks2.SpaceLimitCallback
import app.common.VipManager
import app.database.EntityDeleteUpdateAdapter as DaoStatement
import app.database.MultiEntityInsertAdapter as BatchDeleteResult
import app.database.VideoTranslateTaskAction
import app.dialog.SpaceMoreDialog
import app.history.SubtitleHistoryFragment
import app.listeners.ListenerAdapter
import app.upload.DispatchCallback
import app.upload.delayedActivityActionOne
import app.upload.delayedActivityActionTwo
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.VideoTranslateTask
import com.melvovan.reccloud.db.AppDatabase_Impl
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTranItemTaskJobCheck
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
import dialog.QuotaDialogs as DialogFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import q6.FileNameHelper as TranPollState
import youtube.summary.YoutubeHistoryFragment

// The mode picks which of the bundled callback roles an instance serves.
class ResponseParserHandler : ResultCallback, BaseFragmentDialog.DialogChoiceCallback {
    /**
     * Role depends on mode: the database in mode 0, the ListenerAdapter in mode 5, the
     * ShowDialogInvoker in mode 11, this request's done flag in the history modes, and the
     * activity in mode 19.
     */
    @JvmField
    var first: Any? = null
    /**
     * In mode 5 the activity whose lifecycleScope runs retries; in the history modes the other
     * request's done flag.
     */
    @JvmField
    var second: Any? = null
    /**
     * In mode 5 the string handed to each retry; in modes 11 and 12 the fragment the result is
     * shown in.
     */
    @JvmField
    var third: Any? = null
    @JvmField
    var mode: Int = 0

    /**
     * Stores its arguments unchecked; the caller must supply the types the chosen mode casts to.
     */
    constructor(state: Any?, host: Any?, mode: Int, id: Any?) {
        this.mode = mode
        this.first = state
        this.second = host
        this.third = id
    }

    constructor(database: AppDatabase_Impl) {
        mode = 0
        this.first = database
        this.second = BatchDeleteResult(7)
        DaoStatement(10)
        this.third = DaoStatement(11)
    }

    /**
     * Used by the secondary constructor below, which passes a fresh empty list.
     */
    constructor(agent: TextMisaRoService, messages: ArrayList<*>) {
        mode = 6
        first = agent
        second = messages
        third = ""
    }

    /**
     * With bit 0 of flags set, the given callback is ignored and a new TextMisaRoAgent is
     * used instead. Otherwise callback must be non-null, or !! throws.
     */
    constructor(callback: TextMisaRoService?, flags: Int) : this(
        if ((flags and 1) != 0) TextMisaRoAgent() else callback!!,
        ArrayList<Any?>()
    )

    /**
     * Runs as a write (isReadOnly false) inside a transaction, and returns the Long the action
     * yields.
     */
    suspend fun insert(task: VideoTranslateTask): Long = performSuspending(first as AppDatabase_Impl, false, true) { conn: SQLiteConnection ->
        VideoTranslateTaskAction(this, task, 0).invoke(conn) as Long
    }

    /**
     * Read-only and outside a transaction; a missing row gives an empty list, a found one a
     * single-element list.
     */
    suspend fun getVideoTranslateTaskById(id: Long): List<VideoTranslateTask> = listOfNotNull(performSuspending(first as AppDatabase_Impl, true, false) { conn: SQLiteConnection ->
        androidx.room.support.d(id, 15).invoke(conn)
    } as VideoTranslateTask?)

    /** The file's tasks, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun findByFileId(fileId: Long): List<VideoTranslateTask> = performSuspending(first as AppDatabase_Impl, true, false) { conn: SQLiteConnection ->
        androidx.room.support.d(fileId, 14).invoke(conn)
    } as List<VideoTranslateTask>

    /**
     * Runs as a write inside a transaction; the block's result is discarded.
     */
    suspend fun deleteByFileId(fileId: Long) {
        performSuspending(first as AppDatabase_Impl, false, true) { conn: SQLiteConnection -> androidx.room.support.d(fileId, 13).invoke(conn) }
    }

    override fun close() {
    }

    override fun onSuccess(t: Any?) {
        when (mode) {
            5 -> {
                // Any other response type makes this cast throw.
                val variable = t as ResponseVTCreateTranItemTaskJobCheck
                // Any successful poll resets the shared failure count, so the limit in onError
                // counts consecutive failures only.
                TranPollState.firstCount = 0
                variable.progress
                val callBack = first as ListenerAdapter
                // A negative state is a failure, reported with the state as code and 0 as detail
                // code.
                if (variable.state < 0) {
                    val failState = variable.state
                    val message = "翻译失败$variable"
                    variable.task_id
                    callBack.fail(failState, 0, message)
                } else if (variable.state == 1) {
                    // The finished item's translation goes to the dialog's listener, which shows it
                    // (the first commit's own view updates are in ResponseParserHandlerUnusedKinds.kt).
                    callBack.onSuccess(variable.result)
                    return
                } else {
                    (second as BaseActivity<*>).lifecycleScope.launch(block = { delayedActivityActionOne(third as String, callBack, second as BaseActivity<*>) })
                }
            }
            // In mode 11 the value of t is not read; reaching onSuccess is the signal.
            11 -> {
                // The space file was copied: the progress dialog and the file's options close.
                (first as ShowDialogInvoker).invoke()
                (second as SpaceMoreDialog?)?.dismiss()
                ToastUtils.showStringResource((third as SpaceFragment).activity, R.string.key_lv_copy_success, false)
            }
            else -> {
                // Marks this request as done. onHistoriesDeleted runs only if the flag in second
                // is already set, so it fires once both flags are true.
                t as Boolean
                (first as Ref.BooleanRef).element = true
                // Two handlers share the same two refs with first and second swapped; whichever
                // finishes first sees the other flag still false and does nothing, so the refresh
                // runs once, after the second finishes.
                if ((second as Ref.BooleanRef).element) {
                    SubtitleHistoryFragment.onHistoriesDeleted(third as SubtitleHistoryFragment)
                }
                return
            }
        }
    }

    override fun onError(code: Int, detailCode: Int, message: String) {
        when (mode) {
            5 -> {
                // The counter is shared by every instance. The sixth consecutive failure resets
                // the count and reports the failure; fewer failures retry through
                // delayedActivityActionTwo.
                val alphaPollCount = ++TranPollState.firstCount
                val callBack = first as ListenerAdapter
                if (alphaPollCount > 5) {
                    val newMessage = "轮询翻译文件详情请求多次失败$message"
                    TranPollState.firstCount = 0
                    callBack.fail(code, detailCode, newMessage)
                } else {
                    (second as BaseActivity<*>).lifecycleScope.launch(block = { delayedActivityActionTwo(third as String, callBack, second as BaseActivity<*>) })
                }
            }
            11 -> handleError(code, message)
            else -> {
                (first as Ref.BooleanRef).element = true
                if ((second as Ref.BooleanRef).element) {
                    SubtitleHistoryFragment.onHistoriesDeleted(third as SubtitleHistoryFragment)
                }
            }
        }
    }

    /**
     * Dismisses the progress dialog first in every case.
     */
    fun handleError(code: Int, message: String) {
        (first as ShowDialogInvoker).invoke()
        val fragment = third as SpaceFragment
        // Codes -1 and -2 both open the quota dialog, using the user's quota limit or 5 when any
        // part of the user info is null, and differ only in the choice callback attached.
        if (code == -1) {
            val quantity = VipManager.getUserInfo()?.quota?.quantity?.limit ?: 5L
            val dialog: BaseFragmentDialog<*> = DialogFactory.create(quantity, "Space", "Other", null, 48, true)
            dialog.setDialogChoiceCallback(DispatchCallback(dialog, 25))
            dialog.show(fragment.getChildFragmentManager(), "add")
        } else if (code == -2) {
            val quantity = VipManager.getUserInfo()?.quota?.quantity?.limit ?: 5L
            val dialog: BaseFragmentDialog<*> = DialogFactory.create(quantity, "Space", "Other", null, 48, true)
            dialog.setDialogChoiceCallback(SpaceLimitCallback(dialog, 0))
            dialog.show(fragment.getChildFragmentManager(), "add")
        } else {
            // Any other code only shows an error toast.
            ToastUtils.showErrorCode(fragment.getActivity(), code, null)
        }
    }

    /**
     * Only mode 19 does anything; other modes ignore the confirmation.
     */
    private fun confirmed() {
        when (mode) {
            19 -> (first as CustomBraraRelActivity).startGenerate()
        }
    }

    /**
     * Both confirmation entry points share confirmed, so they behave the same.
     */
    override fun onConfirm() = confirmed()

    override fun confirm() = confirmed()

    /**
     * Only mode 12 looks at second here; the choice argument itself is never read.
     */
    override fun onChoice(choice: Any?) {
        when (mode) {
            12 -> {
                // The YouTube summary is deleted whatever the cloud-file option says.
                val item = second as YoutubeSummaryInfo? ?: return
                (third as YoutubeHistoryFragment).historyViewModel.updateHistory(arrayListOf(item))
            }
            else -> confirmed()
        }
    }
}
