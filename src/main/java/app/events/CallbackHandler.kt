package app.events

import android.view.View
import app.common.SettingManager
import app.dialog5.ShareFileDialog
import app.history.SubtitleHistoryFragment
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity

/**
 * Each constructor sets kind, target and limit for one use; members cast target to the type their
 * use expects, so a call meant for another kind throws ClassCastException. Kind 2 is the result of
 * turning a file's share on from ShareFileDialog (limit: the share target); the other kinds of the
 * result callbacks are SubtitleHistoryFragment's retry of a history row (ThumbScrollTask kind 5,
 * limit: the row); onChoice is MulDelDialog's answer for TextSpeechMoreEditActivity's row limit.
 */
class CallbackHandler : ResultCallback, app.callback.ResultCallback<Any?>, DialogChoiceCallback {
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

    // The Crashlytics rollout and remote-config forms (kinds 6 and 3) are in
    // CallbackHandlerLibraryInternals.kt.

    /**
     * limit is the index of the item to delete; a Boolean result is stored and cached before the
     * removal.
     */
    override fun onChoice(t: Any?) {
        if (t is Boolean) {
            SettingManager.settingsStore.putBoolean("first_info", "isFirstDelMulItemKey", t)
            SettingManager.firstDelMulItem = t
        }
        val activity = target as TextSpeechMoreEditActivity
        activity.refreshSensitiveState(limit, true)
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

    fun onComplete() {
    }

    override fun close() {
    }

    // Both result interfaces pass their failures on to onError.
    override fun onFailed(errorCode: Int, subErrorcode: Int, message: String) = onError(errorCode, subErrorcode, message)

    override fun onFailure(errorCode: Int, subErrorcode: Int, message: String) = onError(errorCode, subErrorcode, message)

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
                c.binding.tvShareSelector.isSelected = true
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
