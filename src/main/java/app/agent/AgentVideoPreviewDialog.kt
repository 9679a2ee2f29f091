/*
 * Shows a full-height bottom dialog that plays the video whose URI comes in the arguments, with a
 * play icon, a seek bar in milliseconds and a confirm button that closes the dialog. initView
 * wires the views, picks the title, builds one ExoPlayer and starts playback. After that, the
 * player listener and a 200 ms coroutine loop keep the seek bar, play icon and button in step. The
 * click handlers, the listener and the loop share restartPending, isSeeking, retryCount and the
 * aspect fields. onPause halts playback and polling, and onDestroyView releases the player and
 * sets it to null, after which the methods that need it return early.
 */
package app.agent

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogAgentVideoPreviewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.util.ToastUtils
import kotlin.math.min

class AgentVideoPreviewDialog : BaseBottomFragmentDialog<ViewBinding>() {
    var player: ExoPlayer? = null
    /**
     * The coroutine that polls the player for progress; at most one runs, because
     * startProgressUpdates cancels the old one first, and pausing, reaching the end and destroying
     * the view also cancel and clear it.
     */
    var previewJob: Job? = null
    var videoUri: Uri? = null
    /**
     * Set by the progress loop when the position reaches the duration, so that the next tap
     * restarts through startPlayback with a fresh prepare instead of resuming; startPlayback and
     * STATE_ENDED clear it.
     */
    var restartPending = false
    /**
     * True while the user drags the seek bar, so updateSeekBar changes only the max and does not
     * move the thumb away from the finger.
     */
    var isSeeking = false
    /**
     * Retries used after player errors; two are allowed, so there are three attempts in all, and
     * reaching STATE_READY resets the count to 0.
     */
    var retryCount = 0
    /**
     * Last known video size, 9 by 16 until the player reports a real one; the post in initView
     * fits the content to these values once the surface has been laid out.
     */
    var aspectWidth = 9
    var aspectHeight = 16
    /**
     * While true, the confirm button is disabled and its click is ignored; the ready and error
     * callbacks set it back to false.
     */
    var isConfirming = false
    var videoName: String = ""

    override fun initBinding(): ViewBinding {
        return DialogAgentVideoPreviewBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // MATCH_PARENT makes the bottom dialog take the full window height.
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        (binding as DialogAgentVideoPreviewBinding).ivVideoPreviewClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        (binding as DialogAgentVideoPreviewBinding).ivVideoPreviewPlay.setOnClickListener {
            togglePlayPause()
        }
        (binding as DialogAgentVideoPreviewBinding).playerViewVideoPreview.setOnClickListener {
            togglePlayPause()
        }
        (binding as DialogAgentVideoPreviewBinding).btnConfirmStoryboard.setOnClickListener {
            if (isConfirming) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
        }
        (binding as DialogAgentVideoPreviewBinding).seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val active = player ?: return
                // Progress is in milliseconds because updateSeekBar feeds it player positions; a
                // null seek bar falls back to the current position, clamped to at least 0, so the
                // player stays where it is.
                val target = seekBar?.progress?.toLong()
                    ?: (active.currentPosition.coerceAtLeast(0L))
                active.seekTo(target)
                // Cleared after seekTo so the next progress tick can move the thumb again.
                isSeeking = false
                if (!active.isPlaying) {
                    setPlayIconHidden(false)
                }
            }
        })

        (binding as DialogAgentVideoPreviewBinding).layoutVideoSurface.post {
            // Posted because the surface has zero width and height until it is laid out, and
            // fitVideoContent returns without changes in that case.
            fitVideoContent(aspectWidth, aspectHeight)
        }

        // A missing or blank argument gives a null URI, which the check below turns into a toast
        // and an immediate dismiss.
        videoUri = arguments?.getString(ARG_VIDEO_URI)?.trim()?.takeIf { it.isNotEmpty() }?.toUri()
        // Display name from the content provider; the title below uses it only when the title
        // argument is missing or blank.
        videoName = videoUri?.let { resolveDisplayName(requireContext().contentResolver, it) }.orEmpty()
        (binding as DialogAgentVideoPreviewBinding).tvName.text = arguments?.getString(ARG_VIDEO_TITLE)
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: videoName
        updateConfirmButton()

        if (videoUri == null) {
            ToastUtils.showOnMainThread(
                requireContext(),
                getString(R.string.key_videoagent_video_download_failed),
                false
            )
            dismissAllowingStateLoss()
            // Returning here leaves player null, so startPlayback, togglePlayPause and the seek
            // handler do nothing afterwards.
            return
        }

        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        (binding as DialogAgentVideoPreviewBinding).playerViewVideoPreview.player = exoPlayer
        // Playback waits until startPlayback has set the media item and prepared it.
        exoPlayer.playWhenReady = false
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    // Reaching ready clears the error state: retries reset to 0 and the progress
                    // loop starts or restarts.
                    Player.STATE_READY -> {
                        isConfirming = false
                        retryCount = 0
                        startProgressUpdates()
                        updateConfirmButton()
                    }
                    // At the end, playback pauses and polling stops; togglePlayPause then seeks to
                    // 0 before it plays again.
                    Player.STATE_ENDED -> {
                        restartPending = false
                        exoPlayer.pause()
                        previewJob?.cancel()
                        previewJob = null
                        setPlayIconHidden(false)
                    }
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        updateConfirmButton()
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                setPlayIconHidden(isPlaying)
                updateConfirmButton()
            }

            override fun onPlayerError(error: PlaybackException) {
                isConfirming = false
                updateConfirmButton()
                // Example: the first and second errors raise retryCount to 1 and 2 and reload the
                // media; the third error only shows the toast.
                if (retryCount < 2) {
                    retryCount += 1
                    startPlayback()
                    return
                }
                ToastUtils.showOnMainThread(
                    requireContext(),
                    getString(R.string.key_videoagent_video_download_failed),
                    false
                )
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                val width = videoSize.width
                val height = videoSize.height
                // Zero sizes such as VideoSize.UNKNOWN are ignored, so the previous aspect stays
                // in place.
                if (width > 0 && height > 0) {
                    aspectWidth = width
                    aspectHeight = height
                    fitVideoContent(width, height)
                }
            }
        })

        player = exoPlayer
        startPlayback()
    }

    override fun initViewObservable() {
    }

    override fun onDestroyView() {
        previewJob?.cancel()
        previewJob = null
        (binding as DialogAgentVideoPreviewBinding).playerViewVideoPreview.player = null
        // The view drops its player reference before release, and player is set to null so later
        // calls return early.
        player?.release()
        player = null
        super.onDestroyView()
    }

    /**
     * Leaving the foreground stops playback and polling and shows the play icon again.
     */
    override fun onPause() {
        player?.apply {
            playWhenReady = false
            pause()
        }
        previewJob?.cancel()
        previewJob = null
        setPlayIconHidden(false)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // The screen is kept on only while the dialog is started; onStop removes the flag.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStop()
    }

    private fun startPlayback() {
        val uri = videoUri ?: return
        val activePlayer = player ?: return
        restartPending = false
        setPlayIconHidden(false)
        // stop and clearMediaItems come first, so that a retry or restart reloads the media from
        // the start with a fresh prepare.
        activePlayer.stop()
        activePlayer.clearMediaItems()
        activePlayer.setMediaItem(MediaItem.fromUri(uri))
        activePlayer.prepare()
        activePlayer.playWhenReady = true
        activePlayer.play()
        // The duration may still be unknown (negative) here, which updateSeekBar turns into a max
        // of 1; the progress loop corrects it once the player is ready.
        updateSeekBar(0L, activePlayer.duration)
    }

    fun togglePlayPause() {
        val activePlayer = player ?: return
        // After the loop has reached the end, a tap reloads the media instead of resuming it.
        if (restartPending) {
            startPlayback()
            return
        }
        if (activePlayer.isPlaying) {
            activePlayer.playWhenReady = false
            activePlayer.pause()
            previewJob?.cancel()
            previewJob = null
            setPlayIconHidden(false)
        } else {
            if (activePlayer.playbackState == Player.STATE_ENDED) {
                activePlayer.seekTo(0L)
            }
            activePlayer.playWhenReady = true
            activePlayer.play()
            startProgressUpdates()
        }
    }

    fun updateConfirmButton() {
        val enabled = videoUri != null && !isConfirming
        (binding as DialogAgentVideoPreviewBinding).btnConfirmStoryboard.isEnabled = enabled
        (binding as DialogAgentVideoPreviewBinding).btnConfirmStoryboard.alpha = if (enabled) 1f else 0.5f
    }

    private fun startProgressUpdates() {
        previewJob?.cancel()
        previewJob = null
        // Launched in the view lifecycle scope, so the loop also ends when the view is destroyed.
        previewJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                val activePlayer = player ?: break
                updateSeekBar(activePlayer.currentPosition, activePlayer.duration)
                // The duration must be positive, so an unknown duration never counts as the end;
                // on reaching the end the loop pauses the player itself and marks a restart.
                if (activePlayer.currentPosition >= activePlayer.duration && activePlayer.duration > 0) {
                    restartPending = true
                    activePlayer.pause()
                    setPlayIconHidden(false)
                    break
                }
                delay(200)
            }
        }
    }

    fun updateSeekBar(position: Long, duration: Long) {
        val safeDuration = duration.coerceAtLeast(0L)
        // Example: an unknown negative duration becomes 0 and the max is raised to 1; a duration
        // above Int.MAX_VALUE ms is capped there; a position of 5000 with a max of 4000 shows as
        // 4000.
        val max = safeDuration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt().coerceAtLeast(1)
        val safePosition = position.coerceAtLeast(0L).coerceAtMost(max.toLong()).toInt()
        (binding as DialogAgentVideoPreviewBinding).seekBar.max = max
        // While the user drags, the max still follows the duration, but the progress is left to
        // the user.
        if (!isSeeking) {
            (binding as DialogAgentVideoPreviewBinding).seekBar.progress = safePosition
        }
    }

    private fun setPlayIconHidden(hidden: Boolean) {
        (binding as DialogAgentVideoPreviewBinding).ivVideoPreviewPlay.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    fun fitVideoContent(videoWidth: Int, videoHeight: Int) {
        val surfaceWidth = (binding as DialogAgentVideoPreviewBinding).layoutVideoSurface.width
        val surfaceHeight = (binding as DialogAgentVideoPreviewBinding).layoutVideoSurface.height
        if (surfaceWidth <= 0 || surfaceHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return
        }

        // Fits the video inside the surface and keeps its aspect ratio. Example: a 1080 by 1920
        // surface and a 1920 by 1080 video give scale min(0.5625, 1.78) = 0.5625, so the content
        // is 1080 by 607, with 607.5 truncated.
        val scale = min(surfaceWidth / videoWidth.toFloat(), surfaceHeight / videoHeight.toFloat())
        val contentWidth = (videoWidth * scale).toInt().coerceAtLeast(1)
        val contentHeight = (videoHeight * scale).toInt().coerceAtLeast(1)
        val layoutParams = (binding as DialogAgentVideoPreviewBinding).layoutVideoContent.layoutParams
        // Layout params change only when the size differs, which avoids a new layout request on
        // every call.
        if (layoutParams.width != contentWidth || layoutParams.height != contentHeight) {
            (binding as DialogAgentVideoPreviewBinding).layoutVideoContent.updateLayoutParams<ViewGroup.LayoutParams> {
                width = contentWidth
                height = contentHeight
            }
        }
    }

    companion object {
        private const val ARG_VIDEO_URI = "arg_video_uri"

        /** Restarts the periodic progress updates of [dialog]; the seek bar listener calls it after a seek while playing. */
        fun startProgressUpdate(dialog: AgentVideoPreviewDialog) = dialog.startProgressUpdates()

        private const val ARG_VIDEO_TITLE = "arg_video_title"

        // Uses the provider's display name, then the last path segment, then a generated name.
        fun resolveDisplayName(resolver: ContentResolver, uri: Uri): String {
            val fallback = "agent_video_${System.currentTimeMillis()}.mp4"
            val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
            // runCatching turns a failing query into null, and a null cursor, a missing column or
            // an empty cursor also give an empty name.
            val rawName = runCatching {
                resolver.query(uri, projection, null, null, null)?.use { cursor ->
                    val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (columnIndex >= 0 && cursor.moveToFirst()) {
                        cursor.getString(columnIndex)
                    } else {
                        null
                    }
                }
            }.getOrNull()?.trim().orEmpty()

            val name = if (rawName.isNotBlank()) rawName else uri.lastPathSegment?.substringAfterLast('/').orEmpty().trim()
            if (name.isBlank()) {
                return fallback
            }
            // Example: a segment "clip" becomes "clip.mp4", while "clip.mov" or "a.b" are kept as
            // they are.
            return if (name.contains('.')) name else "$name.mp4"
        }
    }
}
