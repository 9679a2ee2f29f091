package app.subtitle

import android.view.View
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

/**
 * Clicks of the translation voice LoadingDialog; [kind] picks the view: 0 back, 1 cancel and
 * 4 the area outside the panel close the dialog; 2 toggles "update all voices"; 3 confirms the
 * selected voice and hands it with the volume to the dialog's callbacks.
 */
class VoiceSettingClick(private val dialog: LoadingDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0, 1, 4 -> dialog.dismiss()
            2 -> dialog.binding.ivChooseUpdateAllVoice.apply { isSelected = !isSelected }
            3 -> {
                // With no voice selected, a toast is shown and the dialog stays open.
                val voice = dialog.multiTTSTimbreAdapter.selection as TimbreItem?
                if (voice == null) {
                    ToastUtils.showOnMainThread(
                        dialog.activity,
                        dialog.activity.getString(R.string.vt_impirt_spearker_same_tips), false
                    )
                    return
                }
                // The dialog's language is the one whose voice changes.
                val languages = ArrayList<String>()
                // A null language leaves the list empty, so the callback then receives no
                // language.
                dialog.language?.let { languages.add(it) }
                dialog.userVoice = voice.voice
                // A negative progress counts as the default volume 100.
                val volume = if (dialog.volumeProgress < 0) 100f else dialog.volumeProgress.toFloat()
                // Both callbacks get the same voice and volume: the first as a Float, the second
                // truncated to an Int.
                dialog.callback?.invoke(languages, voice, volume)
                dialog.onChooseCallback?.invoke(voice, volume.toInt())
                dialog.dismiss()
            }
        }
    }
}
