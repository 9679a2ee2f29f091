/*
 * Serves two roles on the edit-more page through one position value. As a delete confirmation, it
 * dismisses the dialog and deletes the subtitle at that position. As a result callback, it takes
 * the same value as the background-volume mode. Errors become coded toasts.
 */
package app.quavenia.ui

import app.common.SettingManager
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import callback.ResultCallback
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

class MoreDeleteCallback(
    val activity: QuaveNiaEditMoreActivity,
    val position: Int
) : ResultCallback, DialogChoiceCallback {
    override fun onError(errorCode: Int, subErrorCode: Int, message: String) {
        ToastUtils.showErrorCode(activity, errorCode, subErrorCode)
    }

    // DialogChoiceCallback
    override fun close() {

    }

    override fun onConfirm(noLongerShow: Any?) {
        activity.delDialog.dismiss()
        activity.deleteSubtitle(position)
        // Only an explicit true stores the opt-out, both in the settings store and in the
        // in-memory SettingManager flag. Null or false leaves the settings as they are.
        if (noLongerShow is Boolean && noLongerShow) {
            SettingManager.settingsStore.putBoolean(
                "first_info",
                "isNoShowVTDel",
                noLongerShow
            )
            SettingManager.noShowVtDelete = noLongerShow
        }
    }

    override fun onSuccess(success: Any?) {
        success as Boolean
        activity.volumeMode = position
        // Mode 0 mutes the background player. Any other mode restores full volume only when audio
        // mixing is enabled and otherwise keeps the current volume.
        if (activity.volumeMode == 0) {
            activity.bgmAudioExoPlayer.volume = 0.0f
        } else {
            if (activity.isAudioMixEnabled) {
                activity.bgmAudioExoPlayer.volume = 1.0f
            }
        }

        // The label uses the same mode test: 0 shows the no-background title.
        activity.binding.tvBgSetting.text = activity.getString(
            if (activity.volumeMode == 0) {
                R.string.vt_impirt_no_bg_title
            } else {
                R.string.vt_impirt_bg
            }
        )
    }

    override fun onCancel() {
        activity.delDialog.dismiss()
    }
}
