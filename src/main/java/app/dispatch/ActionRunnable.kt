/*
 * Runs one of several UI tasks on a fragment, dialog or activity chosen by kind: rotating tips,
 * playback-position updates, a one-shot padding change and simulated progress. Kinds 3, 21 and 22
 * also end their own loop once the target is detached, by returning without posting again. Kind 23
 * never stops itself, and kinds 6 and 20 do their work once per run.
 */
package app.dispatch

import android.view.ViewGroup
import app.callbacks.RealtimeKeypointsFragment
import app.media.MediaPreviewFragment
import app.player.LoadingDialog
import app.player.VideoPlayerFragment
import app.subtitle.QuaveNiaProgressDialog
import com.melvovan.reccloud.databinding.SpaceDialogAddShareFileBinding

/**
 * Merged runnable: [kind] selects what runs against [target]. Periodic kinds reschedule
 * themselves on the target's handler, so removing this instance from that handler stops them.
 */
class ActionRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Waiting tips: shows the current tip, advances the index (wrapping) and repeats every 3 s.
            3 -> {
                val dialog = target as QuaveNiaProgressDialog
                if (!dialog.isAdded) return
                val tips = dialog.waitingTipsResIds
                // For example, with 4 tips and tipIndex 3, the fourth tip is shown and tipIndex
                // wraps to 0.
                dialog.binding.tvTips.text = dialog.getString(tips[dialog.tipIndex % tips.size])
                dialog.tipIndex = (dialog.tipIndex + 1) % tips.size
                dialog.mainHandler.postDelayed(this, 3000L)
            }

            // Playback position; updateProgress schedules the next run itself.
            6 -> (target as MediaPreviewFragment).updateProgress()

            // Lets the web view fill the dialog (openapi.dialog.WebDialog posts it): the decor view's
            // content child loses its padding.
            20 -> {
                // Returns without change when the dialog has no window or its decor view is not a
                // ViewGroup.
                val decorView = (target as android.app.Dialog).window?.decorView as? ViewGroup ?: return
                decorView.getChildAt(0)?.setPadding(0, 0, 0, 0)
            }

            // Playback position of the chosen file, every 500 ms while the fragment has a view.
            21 -> {
                val fragment = target as VideoPlayerFragment
                // A null view means the fragment's view was torn down. Returning without reposting
                // ends the loop.
                if (fragment.view == null) return
                val player = fragment.player
                // While playback is paused the labels keep their last values but polling
                // continues, so a resume is picked up within 500 ms.
                if (player != null && player.isPlaying) {
                    val position = player.currentPosition
                    // The seek bar is driven with the player's position in milliseconds.
                    fragment.binding.seekBar.progress = position.toInt()
                    fragment.binding.tvNowTime.text = VideoPlayerFragment.formatTime(position)
                }
                fragment.handler.postDelayed(this, 500L)
            }

            // Playback position in the share-file dialog, every 500 ms while it is added.
            22 -> {
                val dialog = target as LoadingDialog
                if (!dialog.isAdded) return
                if (dialog.player.isPlaying) {
                    val position = dialog.player.currentPosition
                    (dialog.binding as SpaceDialogAddShareFileBinding).seekBar.progress = position.toInt()
                    (dialog.binding as SpaceDialogAddShareFileBinding).tvNowTime.text = LoadingDialog.formatTime(position)
                }
                dialog.handler.postDelayed(this, 500L)
            }

            // Simulated merge progress for the progress dialog: random steps that stop at 99 until the
            // answer arrives and the callback removes this runnable.
            23 -> {
                val fragment = target as RealtimeKeypointsFragment
                // Each tick adds 0 to 9, because Math.random() is below 1 and toInt truncates. For
                // example, from 95 a step of 7 gives 102, which is clamped to 99.
                fragment.mergeProgress += (Math.random() * 10).toInt()
                if (fragment.mergeProgress >= 100) {
                    fragment.mergeProgress = 99
                }
                fragment.progressDialog?.setProgress(fragment.mergeProgress)
                fragment.mainHandler.postDelayed(this, 1000L)
            }
        }
    }
}
