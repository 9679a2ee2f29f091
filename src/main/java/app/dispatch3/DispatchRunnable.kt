/*
 * Runs one of several UI tasks picked by type. These are playback-position tickers for edit and
 * merge-preview screens, a typewriter that feeds queued text pieces into an edit field, a scene
 * slideshow clock, prompt scrolling, a delayed report retry and a rotating-tips label. The loops
 * end in different ways. Some stop once the player pauses or the queue empties, the polling ones
 * keep going until their owner removes them, and the slideshow stops itself when it reaches the
 * total time.
 */
package app.dispatch3

import android.util.Log
import android.view.View
import android.widget.EditText
import app.auth.ReportTask
import app.dialog2.ProgressLoadingDialog
import app.textspeech.MultiTextSpeechFragment
import app.textvideo.TextVideoCreateFragment
import app.textvideo.TextVideoFragment
import com.melvovan.reccloud.databinding.ActivityTextLongVideoScenesBinding
import com.melvovan.reccloud.databinding.HomeFragmentMoreEditTextSpeechBinding
import com.melvovan.reccloud.databinding.HomeFragmentMoreTextSpeechBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import ralmevex.PromptExpandDialog

/**
 * Runnable shared by several screens; [type] selects what runs on [target]. The ticking branches
 * repost this same instance on the owner's handler, so the owner stops them with removeCallbacks.
 */
class DispatchRunnable(val target: Any, val type: Int) : Runnable {

    /** The one-argument form is the subtitle editor's frame updater. */
    constructor(target: Any) : this(target, 0)

    override fun run() {
        when (type) {
            0 -> {
                // Keeps the time label and the timeline cursor on the playing video, about once a frame.
                val activity = target as VelvoRioEditMulActivity
                // The runnable is not reposted while paused, so whatever restarts playback has to
                // post it again for the updates to resume.
                if (activity.mExoPlayer.isPlaying) {
                    val position = activity.mExoPlayer.currentPosition
                    activity.binding.tvCurrentTime.text = VelvoRioEditMulActivity.formatTime(position)
                    activity.binding.recVideoTimeLine.setCurrentTime(position.toInt())
                    // 33 ms gives about 30 updates a second.
                    activity.mainHandler.postDelayed(this, FRAME_MS)
                }
            }
            6 -> {
                val activity = target as TextSpeechMoreEditActivity
                val player = activity.mExoPlayerMergePlay
                if (player.isPlaying) {
                    val binding = activity.binding as HomeFragmentMoreEditTextSpeechBinding
                    binding.tvNowTime.text = TextSpeechMoreEditActivity.formatDuration(player.currentPosition)
                    binding.seekBar.progress = player.currentPosition.toInt()
                }
                // The runnable reposts even while paused, so the labels follow playback again as
                // soon as it resumes, without a new post.
                activity.mergeHandler.postDelayed(this, PROGRESS_MS)
            }
            7 -> {
                // Types the streamed text into the editor one character per tick.
                val fragment = target as MultiTextSpeechFragment
                // poll returns null on an empty queue, which ends the typing loop. Text queued
                // later needs a new post of this runnable.
                val next: Any? = fragment.pendingTasks.poll()
                if (next != null) {
                    val binding = fragment.binding as HomeFragmentMoreTextSpeechBinding
                    appendTyped(binding.edContent, next)
                    // The count is the length of the whole field, including text that was there
                    // before the typing started.
                    binding.tvTextNum.text = binding.edContent.text.length.toString()
                    fragment.uiHandler.postDelayed(this, TYPING_MS)
                }
            }
            10 -> {
                // Scenes play as five-second stills: advance the clock, follow the scene, stop at the end.
                val activity = target as TextLongVideoScenesActivity
                val binding = activity.binding as ActivityTextLongVideoScenesBinding
                // The clock moves by a fixed 100 ms per tick even if the post ran late, so the
                // shown time can fall behind real time.
                activity.currentTimeMs += PROGRESS_MS
                // A total of zero or less stops at once. Reaching the total rewinds to 0 and shows
                // the play icon.
                if (activity.totalTimeMs <= 0L || activity.currentTimeMs >= activity.totalTimeMs) {
                    activity.currentTimeMs = 0L
                    activity.isPlaying = false
                    binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
                    activity.updateTimeLabels()
                    return
                }
                // For example, at 12300 ms the index is 12300 / 5000 = 2, the third scene.
                val index = (activity.currentTimeMs / SCENE_MS).toInt()
                // An index outside sceneItems keeps the current page, so the clock can run past
                // the last scene until the total is reached.
                if (index != binding.vpImg.currentItem && index in activity.sceneItems.indices) {
                    activity.isPlaying = true
                    activity.selectScene(index)
                    // Page changes clear the flag; playback is still running.
                    activity.isPlaying = true
                }
                activity.updateTimeLabels()
                activity.mainHandler.postDelayed(this, PROGRESS_MS)
            }
            11 -> {
                val fragment = target as TextVideoFragment
                val next: Any? = fragment.pendingTasks.poll()
                if (next != null) {
                    appendTyped(fragment.binding.edContent, next)
                    fragment.uiHandler.postDelayed(this, TYPING_MS)
                }
            }
            12 -> {
                val fragment = target as TextVideoCreateFragment
                val next: Any? = fragment.pendingItems.poll()
                if (next != null) {
                    appendTyped(fragment.binding.edContent, next)
                    fragment.handler.postDelayed(this, TYPING_MS)
                }
            }
            13 -> {
                // Runs after the edit is laid out: keeps the cursor line of the prompt in view.
                val editText = ((target as AIVideoActivity).binding).etPrompt
                // selectionEnd is -1 when the field has no selection. It is raised to 0 so the
                // call gets a valid offset.
                editText.bringPointIntoView(editText.selectionEnd.coerceAtLeast(0))
            }
            15 -> {
                val editText = ((target as PromptExpandDialog).binding).etPrompt
                editText.bringPointIntoView(editText.selectionEnd.coerceAtLeast(0))
            }
            26 -> {
                // Delayed retry of a carrier report whose upload answered "try later".
                (target as ReportTask).run()
            }
            27 -> {
                // Rotates the loading tips every few seconds until the dialog cancels the task.
                val dialog = target as ProgressLoadingDialog
                val texts = dialog.promptTexts.orEmpty()
                if (texts.isEmpty() || dialog.view == null) return
                // mod keeps the index in range even if promptIndex is past the end or negative.
                // With 3 texts, 4 gives 1 and -1 gives 2.
                val index = dialog.promptIndex.mod(texts.size)
                dialog.binding.tvPrompt.text = texts[index].orEmpty()
                dialog.binding.tvPrompt.visibility = View.VISIBLE
                dialog.promptIndex = (index + 1) % texts.size
                // A single tip is shown once and not reposted; rotating it would change nothing.
                if (texts.size > 1) dialog.handler.postDelayed(this, PROMPT_MS)
            }
            28 -> {
                val activity = target as QuaveNiaEditActivity
                val player = activity.mExoPlayer
                if (player.isPlaying) {
                    activity.binding.seekBar.progress = player.currentPosition.toInt()
                    activity.binding.tvCurrentTime.text = QuaveNiaEditActivity.formatTime(player.currentPosition)
                }
                // Polling goes on every 100 ms even while paused, so resuming playback needs no
                // new post.
                activity.handler.postDelayed(this, PROGRESS_MS)
            }
            29 -> {
                val activity = target as QuaveNiaEditMoreActivity
                val player = activity.mExoPlayer
                if (player.isPlaying) {
                    activity.binding.seekBar.progress = player.currentPosition.toInt()
                    activity.binding.tvCurrentTime.text = QuaveNiaEditMoreActivity.formatTime(player.currentPosition)
                }
                activity.mainHandler.postDelayed(this, PROGRESS_MS)
            }
            // 17 (one-key SDK init), 19/20 (recreate-scene polls) and 23 (screen-record stop) need
            // members their owners do not have yet; they do nothing until then.
            else -> Log.w("DispatchRunnable", "no task for type $type")
        }
    }

    /**
     * Appends the next piece, puts the caret at the end and focuses the field, so the caret
     * follows the typed text.
     */
    private fun appendTyped(editText: EditText, next: Any) {
        editText.append(next.toString())
        editText.setSelection(editText.text.length)
        editText.requestFocus()
    }

    private companion object {
        /**
         * All delays are in milliseconds, the unit postDelayed takes.
         */
        const val FRAME_MS = 33L
        const val PROGRESS_MS = 100L
        const val TYPING_MS = 120L
        const val PROMPT_MS = 3000L
        /**
         * One scene lasts this long in type 10. With the 100 ms tick that is 50 ticks per scene.
         */
        const val SCENE_MS = 5000L
    }
}
