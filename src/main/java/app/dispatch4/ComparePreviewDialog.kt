/*
 * Shows a before video and an after video in one frame, split by a draggable handle: the before
 * side fills the area left of the handle and the after side fills the area to its right. Two
 * ExoPlayers are prepared paused. The before player is muted and the after player is the leader
 * for the clock, play state and sound. PreviewPlayerListener writes the readiness, error and
 * video-size fields of this class, so those fields form the state shared between the two. During
 * playback a coroutine wakes every 300 ms, pulls the before player back to the after player's
 * position when they drift, and refreshes the seek bar and time text.
 */
package app.dispatch4

import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBinding

import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogSubtitleRemoveComparePreviewBinding

import androidx.core.math.MathUtils
import app.player.SeekBarProgressListener
import app.util.ToastUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import kotlin.math.abs

/**
 * Most public mutable fields are read and written by PreviewPlayerListener as well as by this
 * class.
 */
class ComparePreviewDialog : BaseBottomFragmentDialog<ViewBinding>() {

    var beforePlayer: ExoPlayer? = null
    var afterPlayer: ExoPlayer? = null
    var beforeUri: Uri? = null
    var afterUri: Uri? = null
    /**
     * Handle position as a fraction of the content width, from 0 to 1; it starts centred.
     */
    var compareFraction = 0.5f
    /**
     * The defaults give a 16:9 shape until a player reports a real video size.
     */
    @JvmField var videoWidth = 16
    @JvmField var videoHeight = 9
    /**
     * While true, updateProgress still updates the seek bar maximum and the time text but leaves
     * the thumb where it is.
     */
    var seeking = false
    var seekProgress = 0
    /**
     * At most one sync loop runs at a time; startPositionSync cancels the previous one before
     * launching.
     */
    var syncJob: Job? = null
    /**
     * Once set, the next play tap calls preparePlayers again instead of playing.
     */
    var playbackError = false
    /**
     * Both flags are cleared in preparePlayers and set per player on STATE_READY; playing and
     * drift correction wait for both.
     */
    @JvmField var beforeReady = false
    @JvmField var afterReady = false
    /**
     * Set when preparation starts and when play is tapped before both players are ready.
     */
    @JvmField var playPending = false
    /**
     * Keeps the both-ready post in PreviewPlayerListener to one per preparation.
     */
    var syncStarted = false

    private val previewBinding: DialogSubtitleRemoveComparePreviewBinding
        get() = binding as DialogSubtitleRemoveComparePreviewBinding

    override fun initBinding(): ViewBinding {
        return DialogSubtitleRemoveComparePreviewBinding.inflate(
            layoutInflater
        )
    }

    override fun initView() {
        dialog?.window?.attributes?.height = -1

        // A missing, empty or whitespace-only argument becomes null rather than an empty Uri.
        beforeUri = arguments?.getString(ARG_BEFORE_URI)?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let(Uri::parse)
        afterUri = arguments?.getString(ARG_AFTER_URI)?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let(Uri::parse)

        // Returning here means no players are built, so onDestroyView only finds nulls to release.
        if (beforeUri == null || afterUri == null) {
            ToastUtils.showOnMainThread(requireContext(), getString(R.string.play_erro_tips), false)
            dismissAllowingStateLoss()
            return
        }

        previewBinding.ivClose.setOnClickListener(DialogClickListener(this, 0))
        previewBinding.ivBottomPlay.setOnClickListener(DialogClickListener(this, 1))
        previewBinding.layoutVideoContent.setOnClickListener(DialogClickListener(this, 2))

        val surfaceView = previewBinding.layoutVideoSurface
        // An unlaid-out surface reports zero size and fitVideoContent would return early, so the
        // fit waits for a layout callback.
        if (!surfaceView.isLaidOut || surfaceView.isLayoutRequested) {
            surfaceView.addOnLayoutChangeListener(PreviewLayoutListener(this, 0))
        } else {
            fitVideoContent(videoWidth, videoHeight)
        }

        val handleTouchListener = PreviewTouchListener(this, 0)
        previewBinding.layoutCompareHandle.setOnTouchListener(handleTouchListener)

        previewBinding.layoutVideoContent.setOnTouchListener(PreviewTouchListener(this, 1))


        val videoContentView = previewBinding.layoutVideoContent
        // The handle and clip sizes depend on the content view's measured size, so they are
        // deferred in the same way.
        if (!videoContentView.isLaidOut || videoContentView.isLayoutRequested) {
            videoContentView.addOnLayoutChangeListener(
                PreviewLayoutListener(this, 1)
            )
        } else {
            updateCompareLayout()
        }

        previewBinding.seekBar.setOnSeekBarChangeListener(SeekBarProgressListener(this,4))

        // Only the after player is audible, so the two tracks never play sound over each other.
        val beforeExoPlayer = ExoPlayer.Builder(requireContext()).build()
        beforeExoPlayer.setVolume(0.0f)
        previewBinding.playerViewBefore.player = beforeExoPlayer
        beforeExoPlayer.addListener(PreviewPlayerListener(true, this))
        beforePlayer = beforeExoPlayer

        val afterExoPlayer = ExoPlayer.Builder(requireContext()).build()
        previewBinding.playerViewAfter.player = afterExoPlayer
        afterExoPlayer.setVolume(1.0f)
        afterExoPlayer.addListener(PreviewPlayerListener(false, this))
        afterPlayer = afterExoPlayer

        // The time text shows 00:00/00:00 until a player reports a duration.
        preparePlayers()
        updateTimeText(0L, 0L)
    }

    override fun initViewObservable() = Unit

    /**
     * Sizes the two clips from the handle position and centres the handle on the split. For
     * example, with content 1000 px wide and compareFraction 0.3, handleX is 300: the before clip
     * is 300 px wide, the after clip is 700 px wide, and the after player is shifted 300 px left.
     */
    fun updateCompareLayout() {
        val width = previewBinding.layoutVideoContent.width
        val height = previewBinding.layoutVideoContent.height
        // Before layout there is no size to split, so nothing is changed.
        if (width <= 0 || height <= 0) {
            return
        }
        val handleX = MathUtils.clamp(
            (compareFraction * width).toInt(),
            0,
            width
        )
        // 8 dp in pixels, rounded half up; at density 2.75 this is 22.5, which becomes 22.
        val verticalPaddingPx = (resources.displayMetrics.density * 8 + 0.5f).toInt()
        // Uses the handle's measured width once it exists; before the first layout it falls back
        // to the 48 dp dimension.
        val cachedHandleWidth = previewBinding.layoutCompareHandle.width.takeIf {
            it > 0
        }
        val handleWidthPx = cachedHandleWidth ?: resources.getDimensionPixelSize(R.dimen.dp_48)

        val handleParams = previewBinding.layoutCompareHandle.layoutParams as FrameLayout.LayoutParams
        // The handle is taller than the video by the padding on each side, so it sticks out above
        // and below.
        val handleHeight = height + verticalPaddingPx * 2
        val handleLeft = previewBinding.layoutVideoContent.left + handleX - handleWidthPx / 2
        val handleTop = previewBinding.layoutVideoContent.top - verticalPaddingPx
        // Layout params are reassigned only when a value differs, because each assignment requests
        // a new layout pass; this matters because this method runs on every drag move.
        if (handleParams.width != handleWidthPx ||
            handleParams.height != handleHeight ||
            handleParams.leftMargin != handleLeft ||
            handleParams.topMargin != handleTop ||
            handleParams.gravity != 8388659
        ) {
            handleParams.width = handleWidthPx
            handleParams.height = handleHeight
            handleParams.leftMargin = handleLeft
            handleParams.topMargin = handleTop
            handleParams.gravity = 8388659
            previewBinding.layoutCompareHandle.layoutParams = handleParams
        }
        // The before clip is exactly handleX wide and anchored to the start side.
        val beforeClipParams = previewBinding.layoutBeforeClip.layoutParams as FrameLayout.LayoutParams
        if (beforeClipParams.width != handleX || beforeClipParams.height != height) {
            beforeClipParams.width = handleX
            beforeClipParams.height = height
            beforeClipParams.gravity = 8388611
            previewBinding.layoutBeforeClip.layoutParams = beforeClipParams
        }
        // The before overlay keeps the full content size whatever the handle position.
        val beforeOverlayParams =
            previewBinding.layoutBeforeOverlay.layoutParams
        if (beforeOverlayParams.width != width || beforeOverlayParams.height != height) {
            beforeOverlayParams.width = width
            beforeOverlayParams.height = height
            previewBinding.layoutBeforeOverlay.layoutParams = beforeOverlayParams
        }
        // The after clip takes the rest of the width; coerceAtLeast keeps the value at zero or
        // above.
        val afterWidth = (width - handleX).coerceAtLeast(0)
        val afterClipParams = previewBinding.layoutAfterClip.layoutParams as FrameLayout.LayoutParams
        if (afterClipParams.width != afterWidth || afterClipParams.height != height) {
            afterClipParams.width = afterWidth
            afterClipParams.height = height
            afterClipParams.gravity = 8388613
            previewBinding.layoutAfterClip.layoutParams = afterClipParams
        }
        // The after clip starts at handleX, so shifting the full-width after player and overlay
        // left by handleX lines their pixels up with the before video underneath.
        previewBinding.playerViewAfter.translationX = -handleX.toFloat()
        previewBinding.layoutAfterOverlay.translationX = -handleX.toFloat()
        val afterPlayerParams = previewBinding.playerViewAfter.layoutParams
        if (afterPlayerParams.width != width || afterPlayerParams.height != height) {
            afterPlayerParams.width = width
            afterPlayerParams.height = height
            previewBinding.playerViewAfter.layoutParams = afterPlayerParams
        }
        val afterOverlayParams = previewBinding.layoutAfterOverlay.layoutParams
        if (afterOverlayParams.width != width || afterOverlayParams.height != height) {
            afterOverlayParams.width = width
            afterOverlayParams.height = height
            previewBinding.layoutAfterOverlay.layoutParams = afterOverlayParams
        }
    }

    /**
     * Fits the video's aspect ratio inside the surface. For example, a 1080x1920 surface and a
     * 1920x1080 video give scale min(0.5625, 1.78) = 0.5625, so the content becomes 1080x607.
     */
    fun fitVideoContent(videoWidth: Int, videoHeight: Int) {
        val surfaceWidthPx = previewBinding.layoutVideoSurface.width
        val surfaceHeightPx = previewBinding.layoutVideoSurface.height
        // Returns early if the surface is not measured yet or the video size is unknown, so the
        // scale never divides by zero.
        if (surfaceWidthPx <= 0 || surfaceHeightPx <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return
        }
        val scale = minOf(
            surfaceWidthPx.toFloat() / videoWidth.toFloat(),
            surfaceHeightPx.toFloat() / videoHeight.toFloat()
        )
        // Each side is at least 1 px, so a tiny scale never produces a zero-sized view.
        val fitWidth = (videoWidth.toFloat() * scale).toInt().coerceAtLeast(1)
        val fitHeight = (videoHeight.toFloat() * scale).toInt().coerceAtLeast(1)
        val contentParams = previewBinding.layoutVideoContent.layoutParams
        if (contentParams.width != fitWidth || contentParams.height != fitHeight) {
            contentParams.width = fitWidth
            contentParams.height = fitHeight
            previewBinding.layoutVideoContent.layoutParams = contentParams
        }
        // The follow-up work goes through the view's message queue, so it runs after this pass
        // rather than inside it.
        previewBinding.layoutVideoContent.post(ComparePreviewRunnable(this, 0))
    }

    /**
     * Restarts loading both sources from the beginning. It is used for the first load and for
     * retrying after an error, so all readiness flags are reset first.
     */
    fun preparePlayers() {
        val currentBeforeUri = beforeUri ?: return
        val currentAfterUri = afterUri ?: return
        playbackError = false
        beforeReady = false
        afterReady = false
        syncStarted = false
        playPending = true
        // Hides the video, handle and controls while the players load.
        showLoading(true)

        beforePlayer?.run {
            // Stopping and clearing first lets the same players be reused when retrying.
            stop()
            clearMediaItems()
            setMediaItem(MediaItem.fromUri(currentBeforeUri))
            // Both players load paused, so neither runs ahead while the other is still buffering.
            playWhenReady = false
            prepare()
        }

        afterPlayer?.run {
            stop()
            clearMediaItems()
            setMediaItem(MediaItem.fromUri(currentAfterUri))
            playWhenReady = false
            prepare()
        }
    }

    /**
     * The sync loop is cancelled before release because it reads both players. The views are
     * detached and the fields set to null, so later ?. calls do nothing.
     */
    override fun onDestroyView() {
        syncJob?.cancel()
        syncJob = null
        previewBinding.playerViewBefore.player = null
        previewBinding.playerViewAfter.player = null
        beforePlayer?.release()
        afterPlayer?.release()
        beforePlayer = null
        afterPlayer = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Playback stops whenever the dialog leaves the foreground.
        pausePlayback()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // The screen stays on only between onStart and onStop.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStop()
    }

    /**
     * The after player leads; the before player is used only if no after player exists.
     */
    fun activePlayer(): ExoPlayer? = afterPlayer ?: beforePlayer

    /**
     * Pauses both players and cancels the loop. The seek bar is then refreshed once here, because
     * the loop no longer does it.
     */
    fun pausePlayback() {
        beforePlayer?.run {
            playWhenReady = false
            pause()
        }
        afterPlayer?.run {
            playWhenReady = false
            pause()
        }

        syncJob?.cancel()
        syncJob = null
        updatePlayButton(false)
        updateProgress(activePlayer()?.currentPosition ?: 0L, activePlayer()?.duration ?: 0L)
    }

    fun seekAndPlay(position: Long) {
        // A negative start position becomes 0. Both players seek to the same point before playing,
        // so they start in step.
        val safePosition = if (position < 0) 0L else position
        beforePlayer?.run {
            seekTo(safePosition)
            playWhenReady = true
        }
        afterPlayer?.run {
            seekTo(safePosition)
            playWhenReady = true
        }
        beforePlayer?.play()
        afterPlayer?.play()
        updatePlayButton(true)
        startPositionSync()
    }

    /**
     * Shows the target position at once instead of waiting for the next loop tick; updateProgress
     * clamps negative values for display.
     */
    fun seekTo(position: Long) {
        beforePlayer?.seekTo(position)
        afterPlayer?.seekTo(position)
        updateProgress(position, activePlayer()?.duration ?: 0L)
    }

    /**
     * Loading and content are never both visible.
     */
    fun showLoading(show: Boolean) {
        previewBinding.layoutLoading.visibility = if (show) View.VISIBLE else View.GONE
        previewBinding.layoutVideoContent.visibility = if (show) View.GONE else View.VISIBLE
        previewBinding.layoutCompareHandle.visibility = if (show) View.GONE else View.VISIBLE
        previewBinding.layoutBottomControl.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Runs in the view lifecycle scope, so the loop also ends when the view is destroyed. It stops
     * early when there is no active player.
     */
    fun startPositionSync() {
        syncJob?.cancel()
        syncJob = null
        syncJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                val leaderPosition = activePlayer()?.currentPosition ?: break
                // Drift correction happens only when both players are ready. Example: leader at
                // 5000 ms and before player at 5250 ms gives a gap of 250, which is over 200, so
                // the before player seeks to 5000; a gap of 150 is left alone.
                beforePlayer?.let { beforePlayer ->
                    if (beforeReady && afterReady) {
                        if (abs(beforePlayer.currentPosition - leaderPosition) > 200L) {
                            beforePlayer.seekTo(leaderPosition)
                        }
                        // Restarts the before player if it stopped while the leader keeps playing.
                        afterPlayer?.let { afterPlayer ->
                            if (afterPlayer.isPlaying && !beforePlayer.isPlaying) {
                                beforePlayer.play()
                            }
                        }
                    }
                }
                updateProgress(activePlayer()?.currentPosition ?: 0L, activePlayer()?.duration ?: 0L)
                delay(300L)
            }
        }
    }

    /**
     * Order matters here: an error forces a reload, playing pauses, an ended video rewinds to 0,
     * and play starts only when both players are ready; otherwise the request is recorded in
     * playPending.
     */
    fun togglePlayback() {
        if (playbackError) {
            preparePlayers()
            return
        }
        val player = activePlayer() ?: return
        if (player.isPlaying) {
            pausePlayback()
            return
        }
        if (player.playbackState == Player.STATE_ENDED) {
            seekTo(0L)
        }
        if (beforeReady && afterReady) {
            seekAndPlay(player.currentPosition)
        } else {
            playPending = true
        }
    }

    /**
     * rawX is in screen coordinates, so it is made relative to the content view and clamped.
     * Example: view left at 100, width 800 and rawX 500 give 400, so the fraction is 0.5. A zero
     * width resets the fraction to 0.5.
     */
    fun moveCompareHandle(rawX: Float) {
        val surfaceView = previewBinding.layoutVideoContent
        val location = IntArray(2).also { surfaceView.getLocationOnScreen(it) }
        val clampedX = MathUtils.clamp(rawX - location[0], 0f, surfaceView.width.toFloat())
        compareFraction = if (surfaceView.width > 0) {
            clampedX / surfaceView.width.toFloat()
        } else {
            0.5f
        }
        updateCompareLayout()
    }

    fun updatePlayButton(playing: Boolean) {
        previewBinding.ivBottomPlay.setImageResource(
            if (playing) R.mipmap.ic_player_land_pause else R.mipmap.ic_player_land_play
        )
    }

    /**
     * Converts millisecond values into the seek bar's int range. A negative duration counts as 0,
     * and the max is at least 1, so the bar never has a zero max. Position is clamped into 0..max;
     * with an unknown duration the max is 1 and the text reads 00:00/00:00.
     */
    fun updateProgress(position: Long, duration: Long) {
        val safeDuration = if (duration < 0) 0L else duration
        val max = (if (safeDuration > Int.MAX_VALUE) Int.MAX_VALUE else safeDuration.toInt()).coerceAtLeast(1)
        val safePosition = if (position < 0) 0L else position
        val progress = (if (safePosition > max) max else safePosition.toInt())
        previewBinding.seekBar.max = max
        if (!seeking) {
            previewBinding.seekBar.progress = progress
        }
        updateTimeText(progress.toLong(), max.toLong())
    }

    fun updateTimeText(position: Long, duration: Long) {
        previewBinding.tvTime.text = "${formatTime(position)}/${formatTime(duration)}"
    }

    companion object {
        private const val ARG_BEFORE_URI = "arg_before_uri"
        private const val ARG_AFTER_URI = "arg_after_uri"

        /**
         * Example: 3725000 ms is 3725 s, shown as 1:02:05. Under an hour, 65000 ms is shown as
         * 01:05, with no hours field.
         */
        @JvmStatic
        fun formatTime(millis: Long): String {
            val safeMillis = if (millis < 0) 0L else millis
            val totalSeconds = safeMillis / 1000L
            val hours = totalSeconds / 3600L
            val minutes = (totalSeconds % 3600L) / 60L
            val seconds = totalSeconds % 60L
            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }
}
