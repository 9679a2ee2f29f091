// Kinds 0, 3, 4 and 5 of app.quavenia.ui.DispatcherHolder, moved here verbatim from run(). No file of the app constructs
// these kinds (grep `DispatcherHolder(`: only 1 and 2 are, from VideoTranslateClickListener). They refresh or reset VideoTranslateActivity through members it no longer has (refresh, resetState). The else branch (player ready) is appended below.
// Imports are those of DispatcherHolder.kt. This file is not compiled and stays out of the build.
package app.quavenia.ui

import android.view.View
import app.common.SettingManager
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity

// in run(), `when`:
            0 -> {
                // Kinds 0, 3 and 5 share one body, a refresh; only kind 4 resets instead.
                with(activity){
                    refresh()
                }
            }

            3 -> {
                with(activity){
                    refresh()
                }

            }

            4 -> {
                with(activity){
                    resetState()
                }

            }

            5 -> {
                with(activity){
                    refresh()
                }

            }

            else -> {
                // Every kind other than 0, 3, 4 and 5, including 1 and 2, lands in this
                // player-ready branch.
                with(activity){
                    binding.ivCover.visibility = View.GONE
                    // duration is set here and again below from the same player call; both writes
                    // hold the same value.
                    duration = mExoPlayer.duration
                    val isVideo = isVideo
                    // Non-video media keeps the subtitle area visible but dims it to 0.5 alpha.
                    binding.llSelectSubtitleArea.alpha = if (isVideo) 1.0f else 0.5f
                    // Position and duration come from the same player, both in milliseconds.
                    val playTime = mExoPlayer.currentPosition
                    val duration = mExoPlayer.duration
                    // SeekBar max is an Int, so durations above Int.MAX_VALUE milliseconds (about
                    // 24.8 days) would overflow in toInt().
                    binding.seekBar.max = duration.toInt()
                    this.duration = duration
                    // Progress is truncated to Int the same way as the max set just above.
                    binding.seekBar.progress = playTime.toInt()
                    binding.tvCurrentTime.text = formatTime(playTime)
                    binding.tvTotalTime.text = formatTime(duration)
                    // A delay of 0 still posts to the handler queue, so the progress loop starts
                    // after this run() returns.
                    handler.postDelayed(progressRunnable, 0)
                    // A pending fragment that is not attached is dropped; one that is attached is
                    // kept.
                    pendingFragment?.let { fragment ->
                        if (!fragment.isAdded) {
                            pendingFragment = null
                        }
                    }
                    // Index 0 gets x and index 1 gets y; with no surface view the array stays 0,
                    // 0.
                    val location = IntArray(2)
                    binding.styledPlayerView.videoSurfaceView?.getLocationOnScreen(location)
                    // Only location[0], the x coordinate, is passed here.
                    androidx.compose.runtime.changelist.a_2.w(location[0], "onPlaybackStateChanged: ", "TAG")
                    // playerReady is set before the dialog check, so a later dismiss never runs
                    // against a player still marked not ready.
                    playerReady = true
                    // A visible dialog with dismissOnReady false stays open after the player is
                    // ready.
                    if (processDialog.isVisible && dismissOnReady) {
                        processDialog.dismiss()
                    }
                }

            }
