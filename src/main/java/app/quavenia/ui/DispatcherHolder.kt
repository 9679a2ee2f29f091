package app.quavenia.ui

import android.view.View
import app.common.SettingManager
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity

/**
 * 在 VideoTranslateActivity 上按 action 执行的 Runnable
 */
class DispatcherHolder(
    private val  activity: VideoTranslateActivity,
    private val action: Int
) : Runnable {
    /**
     * Actions 0, 3 and 5 all call refresh(); 1 scrolls the settings pane to the bottom; 2 applies
     * the player's size to the selection box; any other value runs the player-ready setup.
     */
    override fun run() {
        when (action) {
            0 -> {
                with(activity){
                    refresh()
                }
            }
            1 -> {
                with(activity){
                    binding.svSetting.fullScroll(View.FOCUS_DOWN)
                }
            }
            2 -> {
                with(activity){
                    // 当视频 View 布局完成后更新选择框布局
                    val w = binding.styledPlayerView.getWidth()
                    val h = binding.styledPlayerView.getHeight()
                    // The view reports 0 before layout, so a zero size is skipped to keep the
                    // selection box from being sized to nothing.
                    if (w > 0 && h > 0) {
                        selectionBox?.applyContainerSize(w, h)
                    }

                    // The flag is persisted first and then cleared in memory, so the guide shows
                    // once per install and not again this session.
                    if (SettingManager.showSubtitleGuide) {
                        binding.rlGuide.visibility = View.VISIBLE
                        binding.vGuideBg.visibility = View.VISIBLE
                        SettingManager.putBoolean("OtherInfo", "subtitleEliminationGuideShown", true)
                        SettingManager.showSubtitleGuide = false
                    }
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
                with(activity){
                    binding.ivCover.visibility = View.GONE
                    // duration is set here and again below from the same player call; both writes
                    // hold the same value.
                    duration = mExoPlayer.duration
                    val isVideo = isVideo
                    binding.llSelectSubtitleArea.alpha = if (isVideo) 1.0f else 0.5f
                    val playTime = mExoPlayer.currentPosition
                    val duration = mExoPlayer.duration
                    // SeekBar max is an Int, so durations above Int.MAX_VALUE milliseconds (about
                    // 24.8 days) would overflow in toInt().
                    binding.seekBar.max = duration.toInt()
                    this.duration = duration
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
                    val location = IntArray(2)
                    binding.styledPlayerView.videoSurfaceView?.getLocationOnScreen(location)
                    androidx.compose.runtime.changelist.a_2.w(location[0], "onPlaybackStateChanged: ", "TAG")
                    // playerReady is set before the dialog check, so a later dismiss never runs
                    // against a player still marked not ready.
                    playerReady = true
                    if (processDialog.isVisible && dismissOnReady) {
                        processDialog.dismiss()
                    }
                }

            }
        }
    }
}
