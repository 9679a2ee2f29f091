/*
 * Handles the back and confirm buttons of the role setting dialog, chosen by type: 0 dismisses,
 * any other value confirms. Confirming checks the typed name against the existing characters, and
 * copies it into the current character when the dialog started with a name. It then sends a
 * tracking event for each setting changed on an existing role, passes the character to
 * onConfirmListener and dismisses.
 */
package app.dialog3

import android.text.TextUtils
import android.view.View
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogMultiSpeakerRoleSettingBinding

class RoleSettingClickListener(private val dialog: MultiSpeakerRoleSettingDialog, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                if (dialog.currentCharacter == null) return
                // With an empty initialName, only the duplicate check runs, and the typed name is
                // not copied into currentCharacter.
                if (TextUtils.isEmpty(dialog.initialName)) {
                    for (character in dialog.existingCharacters) {
                        if (character.character == (dialog.binding as DialogMultiSpeakerRoleSettingBinding).etName.text.toString()) {
                            ToastUtils.showOnMainThread(dialog.requireContext(),
                                dialog.getString(
                                    R.string.st_mul_rename_tips
                                ), false)
                            return
                        }
                    }
                } else {
                    // The typed name is written before validation, so currentCharacter holds it
                    // even if a check below returns early.
                    dialog.currentCharacter?.character = (dialog.binding as DialogMultiSpeakerRoleSettingBinding).etName.text.toString()
                    // The comparison is case-sensitive. Keeping the original name skips all
                    // checks, since the name then equals initialName.
                    if (!dialog.currentCharacter?.character.equals(
                            dialog.initialName, false)) {
                        for (character in dialog.existingCharacters) {
                            if (character.character == (dialog.binding as DialogMultiSpeakerRoleSettingBinding).etName.text.toString()) {
                                ToastUtils.showOnMainThread(dialog.requireContext(),
                                    dialog.getString(
                                        R.string.st_mul_rename_tips
                                    ), false)
                                return
                            } else if ((dialog.binding as DialogMultiSpeakerRoleSettingBinding).etName.text.isNullOrEmpty() ||
                                (dialog.binding as DialogMultiSpeakerRoleSettingBinding).etName.text.toString()
                                    .trim().isEmpty()
                            ) {
                                // A trimmed-empty name, such as three spaces, is rejected too.
                                // This test is reached for each existing character that doesn't
                                // share the typed name.
                                ToastUtils.showOnMainThread(dialog.context,
                                    dialog.getString(
                                        R.string.ts_mul_name_emtip
                                    ), false)
                                return
                            }
                        }
                    }
                }
                // originalCharacter is the copy taken at the end of initView. Each differing field
                // sends its own event, so changing voice and rate sends two; none are sent for a
                // new role.
                dialog.originalCharacter?.let { originalChar ->
                    if (originalChar.character != (dialog.binding as DialogMultiSpeakerRoleSettingBinding).etName.text.toString() && !dialog.isNewRole) {
                        MultiSpeakerRoleSettingDialog.trackClick(dialog, "RoleSettingRename")
                    }
                    if (originalChar.voice != dialog.currentCharacter!!.voice && !dialog.isNewRole) {
                        MultiSpeakerRoleSettingDialog.trackClick(dialog, "RoleSettingVoice")
                    }
                    if (originalChar.rate != dialog.currentCharacter!!.rate && !dialog.isNewRole) {
                        MultiSpeakerRoleSettingDialog.trackClick(dialog, "RoleSettingRate")
                    }
                    if (originalChar.volume != dialog.currentCharacter!!.volume && !dialog.isNewRole) {
                        MultiSpeakerRoleSettingDialog.trackClick(dialog, "RoleSettingVolume")
                    }
                }
                // The listener receives the same currentCharacter instance this dialog edited, not
                // a copy.
                dialog.onConfirmListener?.invoke(dialog.currentCharacter!!)
                dialog.dismiss()
            }
        }
    }
}
