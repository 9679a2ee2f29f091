/*
 * Handles taps in the recording settings sheet of RecSettingDialog, chosen by the kind it was
 * built with. Kinds 0 and 1 both read the selected index of the two seek bars and look up the
 * bitrate and resolution strings in the dialog's lists. They write those values to the settings
 * store and to SettingManager, dismiss the dialog and refresh the activity; kind 1 also requests
 * media permission. The other kinds set the recording orientation. The dialog's initView must
 * already have filled bitrateOptions and content, because the selected index is used on them
 * directly.
 */
package ui.dialog

import android.view.View
import app.common.PermissionRequester
import app.common.SettingManager
import account.MultiCallback
import com.melvovan.reccloud.databinding.DialogRecSettingBinding

class RecSettingClickListener(val dialog: RecSettingDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // RecSettingDialog wires llClose to 0, rlStart to 1, llAuto to 2, llLand to 3 and
        // llVertical to 4.
        when (kind) {
            0 -> {
                // The bitrate option string is parsed to an int; for example, index 4 of
                // 1,2,3,4,6,8,12 gives "6", which is stored as 6. The store and the in-memory
                // field are both updated so they agree.
                SettingManager.settingsStore.putInt(
                    "recBpsKey",
                    (dialog.bitrateOptions[(dialog.binding as DialogRecSettingBinding).codeRateSeek.selectIndex]).toInt(),
                )
                SettingManager.recordBitrate =
                    dialog.bitrateOptions[(dialog.binding as DialogRecSettingBinding).codeRateSeek.selectIndex].toInt()
                // The resolution label, such as "720P", is saved as a string under its own key.
                SettingManager.settingsStore.putString(
                    "recQualityKey",
                    (dialog.content as ArrayList<*>)[(dialog.binding as DialogRecSettingBinding).resolvingSeek.selectIndex] as String,
                )
                SettingManager.recordQuality =
                    dialog.content[(dialog.binding as DialogRecSettingBinding).resolvingSeek.selectIndex] as String
                dialog.dismiss()
                // With no activityHolder set, the values are still saved but no activity is
                // refreshed.
                dialog.activityHolder?.let {
                    it.activity.refreshRecSettings()
                }
            }

            1 -> {
                // Saves the same values as kind 0; the only difference is the permission request
                // after the refresh.
                SettingManager.settingsStore.putInt(
                    "recBpsKey",
                    (dialog.bitrateOptions[(dialog.binding as DialogRecSettingBinding).codeRateSeek.selectIndex]).toInt(),
                )
                SettingManager.recordBitrate =
                    dialog.bitrateOptions[(dialog.binding as DialogRecSettingBinding).codeRateSeek.selectIndex].toInt()
                SettingManager.settingsStore.putString(
                    "recQualityKey",
                    (dialog.content as ArrayList<*>)[(dialog.binding as DialogRecSettingBinding).resolvingSeek.selectIndex] as String,
                )
                SettingManager.recordQuality =
                    dialog.content[(dialog.binding as DialogRecSettingBinding).resolvingSeek.selectIndex] as String
                dialog.dismiss()
                dialog.activityHolder?.let {
                    it.activity.refreshRecSettings()
                    // Passes request code 3 and a MultiCallback built with kind 1 to
                    // PermissionRequester, only when a holder exists.
                    PermissionRequester.requestMediaPermission(
                        it.activity,
                        3,
                        MultiCallback(it.activity, 1),
                    )
                }
            }

            2 -> {
                // Index 0 is automatic orientation.
                dialog.selectDirection(0)
            }

            3 -> {
                // Index 1 is landscape.
                dialog.selectDirection(1)
            }

            else -> {
                // Kind 4, and any other value, selects index 2, vertical.
                dialog.selectDirection(2)
            }
        }
    }

}
