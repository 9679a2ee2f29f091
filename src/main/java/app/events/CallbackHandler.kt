package app.events

import android.util.Log
import android.view.View
import app.common.SettingManager
import app.dialog5.ShareFileDialog
import app.history.SubtitleHistoryFragment
import app.util.ToastUtils
import callbacks.DialogChoiceCallback
import callbacks.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.SpaceDialogShareFileBinding
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import remoteconfig.RemoteConfigValue
import java.util.Collections

/**
 * Each constructor sets kind, target and limit for one use; members cast target to the type their
 * use expects, so a call meant for another kind throws ClassCastException.
 */
class CallbackHandler : ResultCallback, DialogChoiceCallback {
    // Selects which owner and role this instance serves.
    @JvmField
    val kind: Int
    @JvmField
    var limit = 0
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(target: View.OnCreateContextMenuListener?, limit: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.limit = limit
    }

    /**
     * This form holds a list capped at 128 entries for getRolloutAssignments and
     * replaceAssignments.
     */
    constructor() {
        kind = 6
        target = ArrayList<Any?>()
        limit = 128
    }

    constructor(limit: Int, target: Array<RemoteConfigValue>?) {
        kind = 3
        this.limit = limit
        this.target = target
    }

    /**
     * limit is the index of the item to delete; a Boolean result is stored and cached before the
     * removal.
     */
    override fun onNext(t: Any?) {
        if (t is Boolean) {
            SettingManager.settingsStore.putBoolean("first_info", "isFirstDelMulItemKey", t)
            SettingManager.firstDelMulItem = t
        }
        val activity = target as TextSpeechMoreEditActivity
        activity.removeSensitiveIndex(limit, true)
        // The removed item's length is read while it is still at this index; after removeAt
        // another item would sit there.
        activity.totalTextLength =
            activity.totalTextLength - activity.contents[limit].content.length.toLong()
        activity.updateTextLimit(activity.totalTextLength)
        activity.contents.removeAt(limit)
        activity.textSpeechContentItemAdapter.notifyItemRemoved(limit)
        // Later items move up one place, so everything from limit on is rebound.
        activity.textSpeechContentItemAdapter.notifyItemRangeChanged(limit, activity.contents.size)
        activity.refreshTextCount()
        activity.trackClickEvent("Delete")
        val c = target as TextSpeechMoreEditActivity
        ToastUtils.showOnMainThread(
            c,
            c.getString(R.string.respuest_file_tips_common_yes),
            false
        )
    }

    override fun onComplete() {
    }

    override fun close() {
    }

    @Synchronized
    fun getRolloutAssignments(): MutableList<Any?> {
        // Returns a read-only copy, so callers neither see later changes nor modify the stored
        // list.
        return Collections.unmodifiableList(ArrayList(target as ArrayList<Any?>))
    }

    @Synchronized
    fun replaceAssignments(newAssignments: List<Any?>): Boolean {
        (target as ArrayList<Any?>).clear()
        // Only the first limit entries are kept: 130 entries with limit 128 keeps 128.
        if (newAssignments.size > limit) {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored " + 0 + " entries when adding rollout assignments. Maximum allowable: " + limit,
                null as Throwable?
            )
            return (target as ArrayList<Any?>).addAll(newAssignments.subList(0, limit))
        }
        return (target as ArrayList<Any?>).addAll(newAssignments)
    }

    override fun onError(errorCode: Int, subErrorcode: Int, message: String) {
        when (kind) {
            2 -> {
                ToastUtils.showErrorCode((target as ShareFileDialog).activity, errorCode, null)
            }
            else -> {
                val c = target as SubtitleHistoryFragment
                // The task dialog is dismissed on both the error and success paths before anything
                // else is shown.
                if (c.taskHelper.isVisible) {
                    c.taskHelper.dismiss()
                }
                if (errorCode == 19105) {
                    c.showDownloadNotVipDialog(null, "Function", "generate", "credit_insufficient")
                } else {
                    ToastUtils.showErrorCode(c.requireActivity(), errorCode, subErrorcode)
                }
            }
        }
    }

    override fun onSuccess(t: Any?) {
        when (kind) {
            2 -> {
                val c = target as ShareFileDialog
                (c.binding as SpaceDialogShareFileBinding).tvShareSelector.isSelected = true
                c.shareToPlatform(limit, c.shareText)
            }
            else -> {
                val c = target as SubtitleHistoryFragment
                if (c.taskHelper.isVisible) {
                    c.taskHelper.dismiss()
                }
                // limit is the history index; its state and progress return to 0 before polling
                // resumes.
                c.histories.get(limit).state = 0
                c.histories.get(limit).progress = 0
                val adapter = c.historyAdapter
                // With no adapter only the data changes; polling still restarts.
                if (adapter != null) {
                    adapter.notifyItemChanged(limit)
                }
                c.updatePolling()
            }
        }
    }
}
