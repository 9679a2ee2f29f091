/*
 * Handles taps on the dialog's four buttons. Each listener instance is built for one button and
 * chooses its action from its fixed kind.
 */
package app.player

import android.view.View
import com.melvovan.reccloud.databinding.SpaceDialogAddShareFileBinding

// kind selects the button served: 0 play, 1 pause, 2 add, otherwise close
class ShareFileClickListener(private val dialog: LoadingDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                with(dialog) {
                    // Playback starts first and then swaps the buttons. If the last state was
                    // ENDED, the player is also moved back to zero and the progress UI is reset.
                    player.play()
                    (binding as SpaceDialogAddShareFileBinding).tvPlay.visibility = View.GONE
                    (binding as SpaceDialogAddShareFileBinding).tvPause.visibility = View.VISIBLE

                    if (isEnded) {
                        player.seekTo(0)
                        (binding as SpaceDialogAddShareFileBinding).seekBar.progress = 0
                        (binding as SpaceDialogAddShareFileBinding).tvNowTime.text = LoadingDialog.formatTime(0)
                    }
                }
            }

            1 -> dialog.pausePlayback()
            2 -> {
                with(dialog) {
                    // An empty pathMap, meaning the dialog had no "url" argument, makes the add
                    // button do nothing.
                    if (pathMap.isNotEmpty()) {
                        // The second argument is true exactly when isAudioOnly's value is false.
                        // Playback is paused only after the callback returns.
                        onSelectedCallback?.invoke(pathMap, !(isAudioOnly.value as Boolean), isLocalFile)
                        pausePlayback()
                    }
                }
            }

            else -> dialog.dismiss()
        }
    }
}
