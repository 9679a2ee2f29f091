package app.quavenia.ui

import callback.ResultCallback
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import app.common.SettingManager
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

/**
 * Callback for switching the background music mode on the edit page, and the delete dialog's
 * choice, where [targetMode] is the position of the caption to delete.
 */
class BgmSwitchCallback(
    private val activity: QuaveNiaEditActivity,
    private val targetMode: Int
) : ResultCallback, DialogChoiceCallback {

    override fun onSuccess(data: Any?) {
        // The mode is stored before the volume and label are set, since both read it back from the
        // activity.
        activity.bgmMode = targetMode
        // Mode 0 means no background music
        if (activity.bgmMode == 0) {
            activity.bgmAudioExoPlayer.volume = 0f
        } else {
            // Outside mode 0 the volume is raised only when background music is enabled; otherwise
            // the volume is left as it was.
            if (activity.bgmEnabled) {
                activity.bgmAudioExoPlayer.volume = 1f
            }
        }
        activity.binding.tvBgSetting.text = activity.getString(
            if (activity.bgmMode == 0) R.string.vt_impirt_no_bg_title else R.string.vt_impirt_bg
        )
    }

    override fun onFailure(code: Int, rpcCode: Int, message: String) {
        ToastUtils.showErrorCode(activity, code, rpcCode)
    }

    override fun close() {
    }

    override fun onCancel() {
        activity.delDialog.dismiss()
    }

    /**
     * The dialog closes before the caption at [targetMode] is deleted; the "don't show again"
     * choice is stored only when data is a true Boolean.
     */
    override fun onConfirm(data: Any?) {
        activity.delDialog.dismiss()
        activity.deleteCaption(targetMode)
        if (data is Boolean && data) {
            // It is persisted and also mirrored in SettingManager so the current session sees it
            // at once.
            SettingManager.settingsStore.putBoolean("first_info", "isNoShowVTDel", data)
            SettingManager.noShowVtDelete = data
        }
    }
}
