/*
 * Routes seek bar drag events to one of thirteen screen types (indexes 0–12), or to a
 * background-music adapter for any other index, casting target to the type its index names. Drag
 * start usually cancels a periodic progress or auto-hide runnable on the target's handler, or sets
 * a seeking flag. User-driven progress changes update a time label and either seek at once or
 * store the position for later. Drag end seeks to the final position and posts the cancelled
 * runnables again. The index must match target's real class: every branch uses an unchecked cast,
 * which throws ClassCastException on a mismatch.
 */
package app.player

import android.view.View
import android.widget.SeekBar
import app.adapter.BgMusicAdapter
import app.agent.AgentVideoPreviewDialog
import app.choosedialog.TvPreviewDialog
import app.common.VipManager
import app.dispatch4.ComparePreviewDialog
import app.textvideo.ui.TextVideoGenerateSettingDialog
import tts.BgMusicDialog
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.SpaceDialogAddShareFileBinding
import com.melvovan.reccloud.ui.page.aivideo.AIVideoPreviewActivity
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity

// Shared seek bar listener; index selects which kind of screen target is.
class SeekBarProgressListener(val target: Any, val index: Int) :
    SeekBar.OnSeekBarChangeListener {

    /**
     * Every branch acts only when fromUser is true, so progress set from code through setProgress
     * does not trigger a seek. The progress value goes straight to seekTo and to the time
     * formatters as milliseconds.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (index) {
            0 -> {
                if (fromUser) {
                    // Seeks on every drag step. The label reads seekBar.progress and falls back to
                    // 0 ms if seekBar is null.
                    val fragment = target as VideoPlayerFragment
                    fragment.player?.seekTo(progress.toLong())
                    fragment.binding.tvNowTime.text =
                        VideoPlayerFragment.formatTime(seekBar?.progress?.toLong() ?: 0L)
                }
            }

            1 -> {
                if (fromUser) {
                    // Works like branch 0, but binding must be cast to
                    // SpaceDialogAddShareFileBinding to reach its time label.
                    val state = target as LoadingDialog
                    val seekPos = progress.toLong()
                    state.player.seekTo(seekPos)
                    (state.binding as SpaceDialogAddShareFileBinding).tvNowTime.text =
                        LoadingDialog.formatTime(seekBar?.progress?.toLong() ?: 0L)
                }
            }

            2 -> {
                if (fromUser) {
                    val dialog = target as AgentVideoPreviewDialog
                    // The dragged position is only stored here, in retryCount. The seek itself
                    // waits for onStopTrackingTouch, which reads the value back.
                    dialog.retryCount = progress
                }
            }

            3 -> {
                if (fromUser) {
                    // The label and the seek both use the same millisecond value.
                    val activity = target as SubtitleRemoveActivity
                    activity.binding.tvCurrentTime.text =
                        SubtitleRemoveActivity.formatDuration(progress.toLong())
                    activity.exoPlayer.seekTo(progress.toLong())
                }
            }

            4 -> {
                if (fromUser) {
                    val dialog = target as ComparePreviewDialog
                    // Stores the position for the seek done on release. During the drag only the
                    // time text changes, using the active player's duration, or 0 when there is no
                    // active player.
                    dialog.seekProgress = progress
                    val now = progress.toLong()
                    val dur = dialog.activePlayer()?.duration ?: 0L
                    dialog.updateTimeText(now, dur)
                }
            }

            5 -> {
                if (fromUser) {
                    // Only the current-time label follows the drag; the player seeks in
                    // onStopTrackingTouch.
                    val activity = target as AIVideoPreviewActivity
                    activity.binding.tvCurrentTime.text =
                        AIVideoPreviewActivity.Companion.formatTime(progress.toLong())
                }
            }

            6 -> {
                if (fromUser) {
                    val dialog = target as TextVideoGenerateSettingDialog
                    // For non-VIP users the settings are left unchanged: updateDurationText runs
                    // and a toast explains the restriction.
                    val vipEnabled = VipManager.isVip
                    if (!vipEnabled) {
                        dialog.updateDurationText()
                        ToastUtils.showStringResource(
                            dialog.requireContext(),
                            R.string.key_text_video_duration_vip_only,
                            false
                        )
                    } else {
                        // Progress is an offset above minDuration: with minDuration 5 and progress
                        // 10, durationSeconds becomes 15. The new settings are stored before the
                        // text refresh and the onSettingChanged callback, so both see the new
                        // value.
                        dialog.settings = dialog.settings.copy(durationSeconds = progress + dialog.minDuration)
                        dialog.updateDurationText()
                        dialog.onSettingChanged?.invoke(dialog.settings)
                    }
                }
            }

            7 -> {
                if (fromUser) {
                    val activity = target as VideoTranslateActivity
                    activity.binding.tvCurrentTime.text =
                        VideoTranslateActivity.formatTime(progress.toLong())
                    activity.mExoPlayer.seekTo(progress.toLong())
                }
            }

            8 -> {
                if (fromUser) {
                    val activity = target as STChooseTemplatePageActivity
                    activity.binding.tvCurrentTime.text =
                        STChooseTemplatePageActivity.formatDuration(progress.toLong())
                    activity.mRecCloudPlayer.seekTo(progress.toLong())
                    // Cancels a pending hideRunnable so the controls stay up during the drag.
                    // onStopTrackingTouch posts it again 3000 ms after release.
                    activity.handler.removeCallbacks(activity.hideRunnable)
                }
            }

            9 -> {
                if (fromUser) {
                    val activity = target as FilePlayerActivity
                    // In landscape, the portrait time row is hidden and the time goes to the
                    // landscape bottom bar. In portrait, the row is shown and tvCurrentTime is
                    // used.
                    if (activity.isLandscape) {
                        activity.binding.llProgressTimeInfo.visibility = View.GONE
                        activity.binding.includeLandBottom.tvCurrentTime.text =
                            FilePlayerActivity.formatTime(progress.toLong())
                    } else {
                        activity.binding.llProgressTimeInfo.visibility = View.VISIBLE
                        activity.binding.tvCurrentTime.text =
                            FilePlayerActivity.formatTime(progress.toLong())
                    }
                    activity.mExoPlayer.seekTo(progress.toLong())
                    // Removed on every drag step; onStopTrackingTouch posts it again with a 3000
                    // ms delay.
                    activity.uiHandler.removeCallbacks(activity.hideControlsRunnable)
                    // Keeps subtitles matched to the new seek position while dragging.
                    activity.updateSubtitles()
                }
            }

            10 -> {
                if (fromUser) {
                    val dialog = target as BgMusicDialog
                    // When player is null, the safe call turns the seek into a no-op.
                    dialog.player?.seekTo(progress.toLong())
                }
            }

            11 -> {
                if (fromUser) {
                    // Seeks at once and shows the bar's own progress, or 0 ms if seekBar is null.
                    val dialog = target as TvPreviewDialog
                    val seekPos = progress.toLong()
                    dialog.mExoPlayer.seekTo(seekPos)
                    dialog.binding.tvNowTime.text =
                        TvPreviewDialog.formatTime(seekBar?.progress?.toLong() ?: 0L)
                }
            }

            12 -> {
                if (fromUser) {
                    val activity = target as QuaveRioActivity
                    // Only the duration text follows the drag, built from the dragged position and
                    // sourceDuration. The seek is deferred until release.
                    val duration = activity.sourceDuration
                    activity.updateDurationText(progress.toLong(), duration)
                }
            }

            else -> {
                if (fromUser) {
                    // Any index outside 0–12 arrives here, so target must then be a
                    // BgMusicAdapter.
                    val adapter = target as BgMusicAdapter
                    adapter.player.seekTo(progress.toLong())
                }
            }
        }
    }

    /**
     * Runs once when a drag begins. For each index it either cancels the runnable that
     * onStopTrackingTouch later posts again, or sets a seeking flag that onStopTrackingTouch
     * clears.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (index) {
            0 -> {
                val fragment = target as VideoPlayerFragment
                fragment.handler.removeCallbacks(fragment.hideRunnable)
            }
            1 -> {
                val state = target as LoadingDialog
                state.handler.removeCallbacks(state.progressRunnable)
            }
            2 -> {
                val dialog = target as AgentVideoPreviewDialog
                dialog.isSeeking = true
            }
            3 -> {
                val activity = target as SubtitleRemoveActivity
                activity.handler.removeCallbacks(activity.hideGuideRunnable)
            }
            4 -> {
                val dialog = target as ComparePreviewDialog
                dialog.seeking = true
            }
            5 -> {
                val activity = target as AIVideoPreviewActivity
                activity.isSeeking = true
                // Marks the seek as in progress and stops any pending auto-hide of the controls.
                activity.handler.removeCallbacks(activity.hideControlsRunnable)
            }
            // Both tracking callbacks are empty for this index; only onProgressChanged acts.
            6 -> {
            }
            7 -> {
                val activity = target as VideoTranslateActivity
                activity.handler.removeCallbacks(activity.dispatchRunnable)
            }
            8 -> {
                val activity = target as STChooseTemplatePageActivity
                activity.handler.removeCallbacks(activity.progressRunnable)
            }
            9 -> {
                val activity = target as FilePlayerActivity
                activity.uiHandler.removeCallbacks(activity.progressRunnable)
            }
            10 -> {
                val dialog = target as BgMusicDialog
                dialog.handler.removeCallbacks(dialog.progressRunnable)
            }
            11 -> {
                val dialog = target as TvPreviewDialog
                dialog.handler.removeCallbacks(dialog.hideRunnable)
            }
            12 -> {
                val activity = target as QuaveRioActivity
                activity.isSeeking = true
                // Hides the progress display and refreshes the play button from the player's
                // state. A null player counts as not playing.
                activity.showProgress(false)
                activity.updatePreviewPlayButton(activity.player?.isPlaying == true)
            }
            else -> {
                val adapter = target as BgMusicAdapter
                adapter.handler.removeCallbacks(adapter.progressRunnable)
            }
        }
    }

    /**
     * Most branches seek to the bar's final progress (0 ms when seekBar is null) and restart their
     * runnable with postDelayed(…, 0L). This queues the runnable on the handler instead of running
     * it inline.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (index) {
            0 -> {
                val fragment = target as VideoPlayerFragment
                fragment.player?.seekTo(seekBar?.progress?.toLong() ?: 0L)
                fragment.handler.postDelayed(fragment.hideRunnable, 0L)
            }
            1 -> {
                val state = target as LoadingDialog
                state.player.seekTo(seekBar?.progress?.toLong() ?: 0L)
                state.handler.postDelayed(state.progressRunnable, 0L)
            }
            2 -> {
                val dialog = target as AgentVideoPreviewDialog
                dialog.isSeeking = false
                val player = dialog.player
                if (player != null) {
                    // Reads the position stored during the drag and clamps it to at least 0 ms
                    // before seeking.
                    val seekPos = dialog.retryCount.toLong().coerceAtLeast(0L)
                    player.seekTo(seekPos)
                    // A playing player resumes periodic updates. A paused one gets a single seek
                    // bar refresh from its current position and duration.
                    if (player.isPlaying) {
                        AgentVideoPreviewDialog.startProgressUpdate(dialog)
                    } else {
                        dialog.updateSeekBar(player.currentPosition, player.duration)
                    }
                }
            }
            3 -> {
                val activity = target as SubtitleRemoveActivity
                activity.exoPlayer.seekTo(seekBar?.progress?.toLong() ?: 0L)
                activity.handler.postDelayed(activity.hideGuideRunnable, 0L)
            }
            4 -> {
                val dialog = target as ComparePreviewDialog
                dialog.seeking = false
                // Same clamped, deferred seek as branch 2, but it goes through the dialog's own
                // seekTo instead of calling a player directly.
                val seekPos = dialog.seekProgress.toLong().coerceAtLeast(0L)
                dialog.seekTo(seekPos)
                val active = dialog.activePlayer()
                // Progress is refreshed once from the active player, or with 0/0 when there is
                // none. Position syncing restarts only while that player is playing.
                dialog.updateProgress(
                    active?.currentPosition ?: 0L,
                    active?.duration ?: 0L
                )
                if (active?.isPlaying == true) {
                    dialog.startPositionSync()
                }
            }
            5 -> {
                val seekPos = seekBar?.progress?.toLong() ?: 0L
                val activity = target as AIVideoPreviewActivity
                activity.player?.seekTo(seekPos)
                activity.isSeeking = false
                AIVideoPreviewActivity.updateProgress(activity)
                // Removing before posting leaves exactly one pending hide, scheduled 3000 ms after
                // release.
                activity.handler.removeCallbacks(activity.hideControlsRunnable)
                activity.handler.postDelayed(activity.hideControlsRunnable, 3000L)
            }
            6 -> {
            }
            7 -> {
                val activity = target as VideoTranslateActivity
                activity.mExoPlayer.seekTo(seekBar?.progress?.toLong() ?: 0L)
                activity.handler.postDelayed(activity.dispatchRunnable, 0L)
            }
            8 -> {
                val activity = target as STChooseTemplatePageActivity
                activity.mRecCloudPlayer.seekTo(seekBar?.progress?.toLong() ?: 0L)
                activity.handler.postDelayed(activity.progressRunnable, 0L)
                // Controls hide 3000 ms after release. Any earlier hideRunnable was already
                // removed during the drag.
                activity.handler.postDelayed(activity.hideRunnable, 3000L)
            }
            9 -> {
                val activity = target as FilePlayerActivity
                activity.mExoPlayer.seekTo(seekBar?.progress?.toLong() ?: 0L)
                if (!activity.isLandscape) {
                    // In portrait, the time row is shown only while ivPlay is visible. In
                    // landscape it stays GONE, as set during the drag.
                    activity.binding.llProgressTimeInfo.visibility =
                        if (activity.binding.ivPlay.visibility == View.VISIBLE) View.VISIBLE
                        else View.GONE
                }
                activity.uiHandler.postDelayed(activity.progressRunnable, 0L)
                activity.uiHandler.postDelayed(activity.hideControlsRunnable, 3000L)
                activity.updateSubtitles()
            }
            10 -> {
                val dialog = target as BgMusicDialog
                dialog.player?.seekTo(seekBar?.progress?.toLong() ?: 0L)
                dialog.handler.postDelayed(dialog.progressRunnable, 0L)
            }
            11 -> {
                val dialog = target as TvPreviewDialog
                dialog.mExoPlayer.seekTo(seekBar?.progress?.toLong() ?: 0L)
                dialog.handler.postDelayed(dialog.hideRunnable, 0L)
            }
            12 -> {
                val activity = target as QuaveRioActivity
                activity.isSeeking = false
                activity.player?.seekTo(seekBar?.progress?.toLong() ?: 0L)
                // Refreshes the bar and play button after the seek. It then restarts the 3000 ms
                // timer that hides the progress display, removing any pending one first.
                activity.updateSeekBar()
                activity.updatePreviewPlayButton(activity.player?.isPlaying == true)
                activity.handler.removeCallbacks(activity.hideProgressRunnable)
                activity.handler.postDelayed(activity.hideProgressRunnable, 3000L)
            }
            else -> {
                val adapter = target as BgMusicAdapter
                adapter.player.seekTo(seekBar?.progress?.toLong() ?: 0L)
                adapter.handler.postDelayed(adapter.progressRunnable, 0L)
            }
        }
    }

}
