/*
 * Runs one small UI task, chosen by the integer kind, against an untyped target that is cast to
 * the screen, dialog or adapter that kind expects. Most kinds are polling loops: while a player is
 * playing they copy its current position into a seek bar, a time label or an adapter row, then
 * re-post this same runnable on the target's own handler, so each loop runs until the callback is
 * removed from that handler. Kinds 1, 6 and 10 run once, and kinds 2, 4 and 14 do nothing. A
 * target of the wrong type for its kind throws ClassCastException at the cast.
 */
package app.quavenia.ui

import android.content.Context
import android.view.View
import android.widget.Toast

import com.alipay.sdk.app.H5PayActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvovan.reccloud.databinding.DialogTextSpeechBgMusicBinding
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import app.speechtext.SummaryFragment
import app.choosedialog.TvPreviewDialog
import app.adapter.BgMusicAdapter
import app.adapter.TextSpeechHistoryAdapter
import app.ui.CaptchaWebViewClient
import tts.BgMusicDialog
import crashguard.SafeCallGuard

/**
 * Runnable shared by several screens; [type] selects the task run on [target].
 */
class DispatchRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        // A when on an Int matches by value, so kind 5 sitting after 14 changes nothing; kind 9,
        // negative kinds and kinds above 15 all reach the last branch.
        when (type) {
            0 -> {
                val videoTranslateActivity = target as VideoTranslateActivity
                // The position is only read while playing; when paused, the seek bar keeps its
                // last value but the loop below still re-posts.
                if (videoTranslateActivity.exoPlayer.isPlaying) {
                    // The position is kept on the activity as well as shown, and the seek bar
                    // takes the same millisecond value as an Int.
                    videoTranslateActivity.playbackPosition = videoTranslateActivity.exoPlayer.currentPosition
                    videoTranslateActivity.binding.seekBar.progress = videoTranslateActivity.playbackPosition.toInt()
                    videoTranslateActivity.binding.seekBar.progress = videoTranslateActivity.playbackPosition.toInt()
                    videoTranslateActivity.binding.tvCurrentTime.text = VideoTranslateActivity.formatTime(videoTranslateActivity.playbackPosition)
                }
                // Re-posted whether or not the player is playing, so the 500 ms poll keeps running
                // through pauses.
                videoTranslateActivity.handler.postDelayed(this, 500L)
            }

            // A duration of 0 is Toast.LENGTH_SHORT, and the target must be a Context for this
            // kind.
            1 -> Toast.makeText(target as Context, "请勾选协议", 0).show()

            2 -> Unit // unconstructed kind; branch moved verbatim to DispatchRunnableUnusedKinds.kt

            3 -> {
                val youtubeSummaryActivity = target as YoutubeSummaryActivity
                val root = youtubeSummaryActivity.binding.layoutWaiting.root
                // Visibility 0 is View.VISIBLE, so tips only rotate while the waiting layout is
                // shown; the 3 s loop keeps running while it is hidden.
                if (root.visibility == 0) {
                    val textView = youtubeSummaryActivity.binding.layoutWaiting.tvTips
                    val tipIndex = youtubeSummaryActivity.tipIndex
                    val waitingTips = youtubeSummaryActivity.waitingTips
                    textView.text = youtubeSummaryActivity.getString(waitingTips[tipIndex])
                    // The modulo wraps the index back to the start; with 3 tips it steps 0, 1, 2,
                    // 0.
                    youtubeSummaryActivity.tipIndex = (youtubeSummaryActivity.tipIndex + 1) % waitingTips.size
                }
                youtubeSummaryActivity.handler.postDelayed(this, 3000L)
            }

            4 -> Unit // unconstructed kind; branch moved verbatim to DispatchRunnableUnusedKinds.kt

            // One-shot: closes the pay activity and does not re-post.
            6 -> (target as H5PayActivity).finish()

            7 -> {
                val summaryFragment = target as SummaryFragment
                // Simulated progress that never reaches completion on its own
                summaryFragment.generationProgress += (Math.random() * 10).toInt()
                // Each 1 s tick adds 0 to 9, and the cap keeps the bar short of done; for example
                // 95 plus 7 gives 102, which is stored as 99.
                if (summaryFragment.generationProgress >= 100) {
                    summaryFragment.generationProgress = 99
                }
                val mergeTipsDialog = summaryFragment.progressDialog
                // With no dialog, the progress still grows and the loop still re-posts, so a
                // dialog attached later starts from the current value.
                if (mergeTipsDialog != null) {
                    mergeTipsDialog.setProgress(summaryFragment.generationProgress)
                }
                summaryFragment.mainHandler.postDelayed(this, 1000L)
            }

            8 -> {
                val filePlayerActivity = target as FilePlayerActivity
                // The static helper does the actual update; this branch only keeps the 500 ms loop
                // going.
                FilePlayerActivity.updatePlaybackProgress(filePlayerActivity)
                filePlayerActivity.uiHandler.postDelayed(this, 500L)
            }

            // Kind 9 (Alipay H5 pay window, PayWebStack) is only passed by the Alipay internals in
            // openapi/dialog/WebChromeHandler.java; moved to DispatchRunnableUnusedKinds.kt.

            10 -> (target as View).isEnabled = true

            11 -> {
                val bgMusicDialog = target as BgMusicDialog
                val player = bgMusicDialog.player
                // The player is nullable here, so the loop survives a dialog with no player yet
                // and simply skips the update.
                if (player != null && player.isPlaying) {
                    val position = bgMusicDialog.player?.currentPosition
                    if (position != null) {
                        (bgMusicDialog.binding as DialogTextSpeechBgMusicBinding).seekBar.progress = position.toInt()
                    }
                }
                bgMusicDialog.handler.postDelayed(this, 500L)
            }

            12 -> {
                val tvPreviewDialog = target as TvPreviewDialog
                if (tvPreviewDialog.exoPlayer.isPlaying) {
                    val currentPosition = tvPreviewDialog.exoPlayer.currentPosition
                    // The label and the seek bar are both set from the same millisecond reading.
                    tvPreviewDialog.binding.tvNowTime.text = TvPreviewDialog.formatTime(currentPosition)
                    tvPreviewDialog.binding.seekBar.progress = currentPosition.toInt()
                }
                tvPreviewDialog.handler.postDelayed(this, 500L)
            }

            13 -> {
                val quaveRioActivity = target as QuaveRioActivity
                // updateSeekBar does the reading and drawing; this branch only re-posts it.
                quaveRioActivity.updateSeekBar()
                quaveRioActivity.handler.postDelayed(this, 500L)
            }

            14 -> Unit // unconstructed kind; branch moved verbatim to DispatchRunnableUnusedKinds.kt

            5 -> {
                val sTChooseTemplatePageActivity = target as STChooseTemplatePageActivity
                // This player exposes getter methods rather than properties, but the flow matches
                // the other seek-bar kinds.
                if (sTChooseTemplatePageActivity.mRecCloudPlayer.isPlaying()) {
                    val currentPosition = sTChooseTemplatePageActivity.mRecCloudPlayer.getCurrentPosition()
                    sTChooseTemplatePageActivity.binding.seekBar.progress = currentPosition.toInt()
                    sTChooseTemplatePageActivity.binding.tvCurrentTime.text = STChooseTemplatePageActivity.formatDuration(currentPosition)
                }
                sTChooseTemplatePageActivity.handler.postDelayed(this, 500L)
            }

            15 -> {
                val bgMusicAdapter = target as BgMusicAdapter
                val player = bgMusicAdapter.player
                if (player.isPlaying) {
                    bgMusicAdapter.progress = player.currentPosition.toInt()
                    // Only the row of the playing item is redrawn, and it reads the new value from
                    // the adapter's progress field.
                    bgMusicAdapter.notifyItemChanged(bgMusicAdapter.data.indexOf(bgMusicAdapter.playingItem))
                }
                bgMusicAdapter.handler.postDelayed(this, 500L)
            }

            else -> {
                // Fallback for every kind not matched above, so any unknown kind is treated as a
                // TextSpeechHistoryAdapter target.
                val textSpeechHistoryAdapter = target as TextSpeechHistoryAdapter
                val player = textSpeechHistoryAdapter.player
                if (player.isPlaying) {
                    textSpeechHistoryAdapter.playProgress = player.currentPosition.toInt()
                    // indexOfFirst with == finds the same row as indexOf would, and only that row
                    // is redrawn with playProgress.
                    textSpeechHistoryAdapter.notifyItemChanged(textSpeechHistoryAdapter.data.indexOfFirst { it == textSpeechHistoryAdapter.playingItem })
                }
                textSpeechHistoryAdapter.mainHandler.postDelayed(this, 500L)
            }
        }
    }
}
