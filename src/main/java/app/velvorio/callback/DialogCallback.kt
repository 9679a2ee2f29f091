/*
 * Handles the choice in a confirm dialog on the multi-language edit screen. Confirming runs the
 * screen's handling for the stored action, may save the "don't show again" flag, then refreshes
 * and redraws the timeline. Cancelling only dismisses the dialog.
 */
package app.velvorio.callback

import app.common.SettingManager
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

/**
 * 确认对话框回调：确认时处理结果，勾选"不再提示"时保存该设置。
 */
class DialogCallback(
    private val ui: VelvoRioEditMulActivity,
    private val action: Int
) : DialogChoiceCallback {
    override fun close() {
    }

    override fun onConfirm(result: Any?) {
        val ui = this.ui
        ui.globalFragmentDialog?.dismiss()
        ui.handleDialogResult(action)
        // Only a Boolean true result is saved, both in the settings store and in the in-memory
        // flag.
        if (result is Boolean && result) {
            SettingManager.settingsStore.putBoolean("OtherInfo", "isNoShowVSDel", result)
            SettingManager.noShowVsDelete = result
        }
        ui.refreshTimeline(false)
        ui.activeDialogCallback = null
        ui.binding.recVideoTimeLine.invalidate()
    }

    override fun onCancel() {
        ui.globalFragmentDialog?.dismiss()
    }
}
