/*
 * Adapter and file-picker callbacks for BgMusicDialog, with the branch picked by index: 0 for
 * "use" on a list item, 1 for a tap on a list item, and any other index for a picked
 * LocalFileBean. Each branch casts its argument to the type it expects, so a wrong type throws
 * ClassCastException.
 */
package tts

import app.callback.Callback2

import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.DialogTextSpeechBgMusicBinding
import com.melvovan.reccloud.http.data.textspeech.BaseMusicItem

class MusicItemCallback(private val dialog: BgMusicDialog, private val index: Int) : Callback2 {
    override fun invoke(o: Any?): Any? {
        when (index) {
            0 -> {
                // Reports kind 2 with the item as the third argument and dismisses the dialog
                // unless keepOpen is set.
                val musicItem = o as BaseMusicItem
                dialog.resetSelectionLabels()
                val callback = dialog.callback
                if (callback != null) {
                    callback(2, null, musicItem)
                }
                if (!dialog.keepOpen) {
                    dialog.dismiss()
                }
                return Unit
            }

            1 -> {
                o as BaseMusicItem
                // Stops the dialog's own preview so it doesn't overlap the list item's.
                dialog.stopPlayback()
                return Unit
            }

            else -> {
                val file = o as LocalFileBean
                // Cleared here so that the play button now previews instead of asking for
                // permission.
                dialog.useLocal = false
                val dialog2 = dialog.player
                if (dialog2?.isPlaying == true) {
                    dialog2.stop()
                    dialog.getBinding<DialogTextSpeechBgMusicBinding>().seekBar.progress = 0
                    dialog.handler.removeCallbacks(dialog.progressRunnable)
                    dialog.getBinding<DialogTextSpeechBgMusicBinding>().ivLocalPlay.setImageResource(R.mipmap.ic_bg_music_play)
                    dialog.refreshMusicViews()
                }
                dialog.selectedFile = file
                val tvDuration = dialog.getBinding<DialogTextSpeechBgMusicBinding>().tvDuration
                // file.duration is in milliseconds, and integer division drops the rest: 3,725,000
                // ms gives 3725 s, which is 1 h, 2 min and 5 s, shown as "1:02:05", while 125,000
                // ms shows "02:05".
                val duration = file.duration / 1000
                val hours = duration / 3600
                val remainingMinutes = (duration % 3600) / 60
                val remainingSeconds = duration % 60
                val durationText = if (hours > 0) {
                    String.format("%d:%02d:%02d", hours, remainingMinutes, remainingSeconds)
                } else {
                    String.format("%02d:%02d", remainingMinutes, remainingSeconds)
                }
                tvDuration.text = durationText
                // A provisional maximum in milliseconds; BgMusicPlayerListener sets it again from
                // the player once the track is ready.
                dialog.getBinding<DialogTextSpeechBgMusicBinding>().seekBar.max = file.duration.toInt()
                dialog.refreshMusicViews()
                dialog.selectLocalMusic()
                val callback2 = dialog.callback
                if (callback2 != null) {
                    // Reports kind 1 with the file. Unlike the other choices, this one does not
                    // dismiss the dialog.
                    callback2(1, dialog.selectedFile!!, null)
                }
                return Unit
            }
        }
    }
}
