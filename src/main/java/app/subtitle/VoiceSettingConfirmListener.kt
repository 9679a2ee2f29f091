/*
 * Handles the voice setting dialog's buttons by action code: 0 to 2 close it, 3 toggles the
 * "update all voices" mark, and any other code confirms. Confirming requires a selected voice in
 * the adapter and a selectedSpeaker. It also checks the typed name against the titles in
 * dialog.characters. It then writes the name, volume and voice fields onto selectedSpeaker, passes
 * it to onVoiceSelected and closes. If a check fails, a toast is shown or a line is logged, and
 * the dialog stays open.
 */
package app.subtitle

import android.text.TextUtils
import android.view.View
import com.tencent.mm.opensdk.utils.Log
import com.melvovan.reccloud.R
import app.callbacks2.PlayerUtils
import app.util.ToastUtils

// Confirm click listener for voice settings
class VoiceSettingConfirmListener(
    private val dialog: VoiceSettingDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            2 -> dialog.dismiss()
            3 -> dialog.binding.ivChooseUpdateAllVoice.apply { isSelected = !isSelected }
            else -> {
                Log.d(dialog.TAG, "tvSure")
                val binding = dialog.binding
                // The adapter's selection is cast to TimbreItem; null means no voice is chosen.
                val confirmedVoice = dialog.multiTTSTimbreAdapter.selection as com.melvovan.reccloud.http.data.textspeech.TimbreItem?


                when {
                    confirmedVoice == null -> ToastUtils.showOnMainThread(
                        dialog.activity,
                        dialog.activity.getString(R.string.vt_impirt_spearker_same_tips), false

                    )

                    // With no speaker to update, only a log line is written and the dialog stays
                    // open.
                    dialog.selectedSpeaker == null -> {
                        Log.d(dialog.TAG, "charactersMultip == nul")
                    }

                    else -> {
                        // A speaker name already used by another speaker is rejected
                        if (TextUtils.isEmpty(dialog.currentVoiceKey)) {
                            // With no currentVoiceKey, any character whose title equals the typed
                            // name blocks the confirm.
                            for (characters in dialog.characters) {
                                if (characters.title == binding.etName.text.toString()) {
                                    ToastUtils.showOnMainThread(
                                        dialog.activity,
                                        dialog.activity.getString(R.string.st_mul_rename_tips), false

                                    )
                                    return
                                }
                            }
                        } else {
                            // Keeping the current name skips every name check. Renaming "A" to "B"
                            // when a character titled "B" exists is rejected.
                            if (binding.etName.text.toString() != dialog.currentVoiceKey) {
                                for (character in dialog.characters) {
                                    if (character.title == binding.etName.text.toString()) {
                                        ToastUtils.showOnMainThread(
                                            dialog.activity,
                                            dialog.activity.getString(R.string.st_mul_rename_tips), false

                                        )
                                        return
                                    }
                                    // Runs inside the loop after each duplicate check; a name made
                                    // only of spaces is rejected here.
                                    if (binding.etName.text == null || binding.etName.text.length == 0 ||
                                        binding.etName.text.toString().trim().length == 0
                                    ) {
                                        ToastUtils.showOnMainThread(
                                            dialog.context,
                                            dialog.activity.getString(R.string.ts_mul_name_emtip), false

                                        )
                                        return
                                    }
                                }
                                // Logged only for a rename that passed the checks.
                                PlayerUtils.trackEvent(
                                    "clickButton",
                                    "edit_speaker_name",
                                    "Click_VideoTranslate"
                                )
                            }
                        }

                        // volume comes from dialog.progress and voiceTag from the chosen voice's
                        // title.
                        dialog.selectedSpeaker?.apply {
                            title = binding.etName.text.toString()
                            volume = dialog.progress
                            icon = confirmedVoice.icon
                            voice = confirmedVoice.voice
                            url = confirmedVoice.url
                            voiceTag = confirmedVoice.title
                        }

                        // selectedSpeaker was checked non-null in the branch above, and it is
                        // passed on before the dialog closes.
                        dialog.onVoiceSelected?.invoke(dialog.selectedSpeaker!!)
                        dialog.dismiss()


                    }
                }
            }
        }
    }
}
