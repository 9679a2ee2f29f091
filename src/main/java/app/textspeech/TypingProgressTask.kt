/*
 * Runs as a self-reposting Runnable: each run does one step, then posts itself again on a Handler
 * to continue. The typing loop uses uiHandler and finishes by sending message 1. The playback loop
 * uses hideTask, has no end condition of its own, and runs until it is removed from hideTask.
 */
package app.textspeech

import android.view.View

/** Mode 0 types queued characters into the editor; any other mode tracks merge playback. */
class TypingProgressTask(
    private val fragment: SingleTextSpeechFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (fragment.pendingTasks.isNotEmpty()) {
                    // One queued item is appended per run, 120 ms apart, so ten queued characters
                    // take about 1.2 seconds to appear.
                    val poll = fragment.pendingTasks.poll()
                    fragment.binding.edContent.append(poll.toString())
                    fragment.binding.edContent.setSelection(fragment.binding.edContent.text.length)
                    fragment.binding.edContent.requestFocus()
                    fragment.uiHandler.postDelayed(this, 120)
                } else if (fragment.isStreamEnd) {
                    fragment.binding.edContent.clearFocus()
                    fragment.isTypingDone = true
                    fragment.translateText(fragment.binding.edContent.text.toString())
                    fragment.binding.llStop.visibility = View.GONE
                    fragment.binding.llAiTips.visibility = View.VISIBLE
                    fragment.updateButtonStates()
                    val message = fragment.uiHandler.obtainMessage()
                    message.what = 1
                    fragment.uiHandler.sendMessageDelayed(message, 100)
                }
            }
            else -> {
                val mPlayer = fragment.mExoPlayerMergePlay
                if (mPlayer.isPlaying) {
                    val currentTime = fragment.mExoPlayerMergePlay.currentPosition
                    fragment.binding.tvNowTime.text = SingleTextSpeechFragment.formatDuration(currentTime)
                    fragment.binding.seekBar.progress = currentTime.toInt()
                }
                // Reposted every 500 ms whether or not the player is playing.
                fragment.hideTask.postDelayed(this, 500)
            }
        }
    }
}
