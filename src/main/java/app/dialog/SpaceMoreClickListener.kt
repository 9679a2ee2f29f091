/*
 * One click handler class serves every button of SpaceMoreDialog, and type selects the action.
 * Types 0 to 4 run the dialog's delete, download, rename, copy and share callbacks, 5 opens a
 * conversation dialog fragment for the file, 6 toggles mute, and any other value plays.
 */
package app.dialog

import android.view.View
import app.common.RecCloudUtils
import app.common.SettingManager
import app.dialogs.ConversationDialogFragment
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.SpaceDialogMoreBinding

class SpaceMoreClickListener(val dialog: SpaceMoreDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> dialog.onDelete.invoke()
            1 -> dialog.onDownload.invoke()
            2 -> dialog.onRename.invoke()
            3 -> dialog.onCopy.invoke()
            4 -> dialog.onShare.invoke()
            5 -> {
                // Both bundle keys carry the same file uniqid.
                val id = dialog.fileBean.run { uniqid }
                val bundle = RecCloudUtils.buildBundle("task_id", id, "conversation_id", dialog.fileBean.uniqid)
                val conversation = ConversationDialogFragment()
                conversation.arguments = bundle
                // The fragment is shown on the host activity's fragment manager with an empty tag.
                conversation.show(dialog.activity.supportFragmentManager, "")
            }

            6 -> {
                // If player is null the comparison is null == 0f, which is false, so the else
                // branch runs: the muted flag is stored and the icon changes, but no volume is
                // set.
                if (dialog.player?.run { volume } == 0f) {
                    // Muted volume means the user is unmuting, so the stored flag is set false;
                    // the stored value is the new state in both branches.
                    SettingManager.settingsStore.putBoolean("OtherInfo", "isMediaPlayMuteKey", false)
                    SettingManager.mediaPlayMute = false
                    dialog.player?.run { volume = 1f }
                    (dialog.binding as SpaceDialogMoreBinding).tvVoice.setImageResource(R.mipmap.space_voice_open)
                } else {
                    SettingManager.settingsStore.putBoolean("OtherInfo", "isMediaPlayMuteKey", true)
                    SettingManager.mediaPlayMute = true
                    (dialog.binding as SpaceDialogMoreBinding).tvVoice.setImageResource(R.mipmap.space_voice_close)
                    dialog.player?.run { volume = 0f }
                }
            }

            else -> dialog.onPlay.invoke()
        }
    }
}
