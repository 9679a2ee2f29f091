/*
 * One click listener serves several views of RecreateScenesDialog, and buttonId selects the
 * action. Id 0 closes the dialog after cancelling the pending task and releasing the player. Ids 1
 * and 2 toggle playback, and ids 3 and 4 regenerate the video after checking the prompt and the
 * credit. Any other id confirms by replacing the scene with the draft prompt.
 */
package app.textvideo.ui

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import app.util.ToastUtils
import app.textvideo.AiTextVideoViewModel

class VideoDialogClickListener(val dialog: RecreateScenesDialog, val buttonId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (buttonId) {
            0 -> {
                dialog.trackButtonClick("popClose")
                dialog.cancelPendingTask()
                val exoPlayer = dialog.player
                if (exoPlayer != null) {
                    exoPlayer.stop()
                    // Released and then nulled, so later clicks find no player instead of a
                    // released one.
                    exoPlayer.release()
                    dialog.player = null
                }
                dialog.dismiss()
            }
            1, 2 -> {
                val exoPlayer2 = dialog.player
                if (exoPlayer2 != null) {
                    // A playing video is paused and the play overlay shown; otherwise playback
                    // resumes and the overlay hides.
                    if (exoPlayer2.isPlaying) {
                        val exoPlayer3 = dialog.player
                        if (exoPlayer3 != null) {
                            dialog.binding.tvPlay.visibility = View.VISIBLE
                            exoPlayer3.pause()
                        }
                    } else {
                        val exoPlayer4 = dialog.player
                        if (exoPlayer4 != null) {
                            dialog.binding.tvPlay.visibility = View.GONE
                            exoPlayer4.play()
                        }
                    }
                }
            }
            3, 4 -> {
                dialog.trackButtonClick("popGenerateVideo")
                // Trimmed, so a whitespace-only prompt counts as empty.
                val inputText = dialog.binding.etPrompt.text.toString().trim()
                KeyboardUtils.hideSoftInput(dialog.binding.etPrompt)
                if (inputText.length == 0) {
                    ToastUtils.show(dialog.requireContext(), "请输入提示词", false)
                    return
                }
                dialog.binding.llPoint.visibility = View.VISIBLE
                dialog.binding.tvNumber.setText(dialog.price.toString())
                val videoScene = dialog.videoScene
                if (videoScene != null) {
                    val lastTime = dialog.lastTime
                    // For example, with price 30, a lastTime of 30 regenerates and 20 opens the
                    // credit dialog. A negative lastTime always fails, even with price 0.
                    if (lastTime >= dialog.price && lastTime >= 0) {
                        AiTextVideoViewModel.regenerateTextToVideo(dialog.viewModel, videoScene.task_id, inputText)
                        return
                    } else {
                        dialog.showInsufficientCreditDialog()
                        return
                    }
                }
                return
            }
            else -> {
                dialog.trackButtonClick("popSureVideo")
                if (dialog.videoScene != null) {
                    // The draft prompt is passed unchecked; no trim or empty test happens on this
                    // path.
                    dialog.viewModel.replaceScene(dialog.draftPrompt)
                    return
                }
                return
            }
        }
    }
}
