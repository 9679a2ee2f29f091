/*
 * Handles taps on the intro dialog's close, confirm and preview views, and the preview branch
 * flips the dialog's shared playing flag and drives its ExoPlayer to match.
 */
package app.welvimex

import android.view.View
import androidx.core.view.isVisible
import com.melvovan.reccloud.databinding.DialogQuaveRioIntroBinding

// type 0 and 1 dismiss the dialog, any other value toggles the preview playback
class IntroClickListener(
    private val dialog: QuaveRioIntroDialog,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            else -> {
                // The player is null before initView builds it and after onDestroyView releases
                // it, so the tap then does nothing.
                val player = dialog.player ?: return
                dialog.playing = !dialog.playing
                if (dialog.playing) {
                    // IntroPlayerListener sets retryPending after a playback error, so the player
                    // is prepared again and the loading image shows until the player reports
                    // ready.
                    if (dialog.retryPending) {
                        dialog.retryPending = false
                        (dialog.binding as DialogQuaveRioIntroBinding).ivLoading.isVisible = true
                        player.prepare()
                    }
                    player.play()
                } else {
                    player.pause()
                }
                dialog.updatePlayButton()
            }
        }
    }
}
