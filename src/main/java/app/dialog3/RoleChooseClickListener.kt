/*
 * Handles taps in the multi-speaker role manage dialog. Action 0 stops any running preview and
 * logs an add-role click. It then opens a role setting dialog seeded with the manage dialog's
 * timbres, characters and language, and forwards the confirmed role to ActionDispatcher with code
 * 28. Any other action dismisses the manage dialog.
 */
package app.dialog3

import android.view.View
import app.analytics.Analytics
import app.callback.ActionDispatcher

internal class RoleChooseClickListener(private val dialog: MultiSpeakerRoleManageDialog, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
        0 -> {
            dialog.multiTTSRoleAdapter.stopPreview()

            //在此统计点击“添加角色”按鈕的次数
            val mapEvent = HashMap<String, String>()
            mapEvent["clickButton"] = "ClickAddRoleTwo"
            Analytics.logEvent("Click_MutiTTSPage", mapEvent)
            //出现“角色设置”弹窗，可自由选择角色音色(用于“多人语音”任务)
            val settingDialog = MultiSpeakerRoleSettingDialog.newInstance(
                dialog.timbres,
                dialog.characters,
                null,
                dialog.language
            )
            // Shown through childFragmentManager so the setting dialog belongs to the manage
            // dialog's fragment; its confirm callback is assigned right after, before the user can
            // confirm anything.
            settingDialog.show(dialog.childFragmentManager, "MultiTTSRoleSettingDialog")
            val onConfirm = ActionDispatcher(dialog, 28)
            settingDialog.onConfirmListener = { role -> onConfirm.invoke(role) }
        }

        else -> dialog.dismiss()
        }
    }
}
