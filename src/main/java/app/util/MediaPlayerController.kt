/*
 * Plays one media URI through either ExoPlayer or the platform MediaPlayer, picking the back end
 * from the URI's ending in setMediaUri and tearing down the other one. Every playback call
 * switches on playerType, so that field must match whichever player is non-null. Callers set a
 * URI, then prepare, then play. Until setMediaUri runs the type is NONE and these calls do
 * nothing, even though an ExoPlayer already exists from construction. Player.Listener objects
 * added here receive errors raised while setting a MediaPlayer source.
 */
package app.util

import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.melvovan.reccloud.base.BaseActivity

class MediaPlayerController(private val activity: BaseActivity<*>) {

    /** Callers attach it to a player view and release it themselves on destroy. */
    var exoPlayer: ExoPlayer? = null
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    var playerType: PlayerState = PlayerState.NONE

    /** The same player state as [playerType], under the name the result pages reset on destroy. */
    var state: PlayerState
        get() = playerType
        set(value) {
            playerType = value
        }
    @JvmField
    var playWhenReady: Boolean = false

    @JvmField
    val listeners: ArrayList<Player.Listener> = ArrayList()

    init {
        initExoPlayer()
    }

    private fun initExoPlayer() {
        // setMediaUri rebuilds the player after a switch back from MediaPlayer, so the source
        // factory and the forwarding listener are attached again each time.
        exoPlayer = ExoPlayer.Builder(activity)
            .setMediaSourceFactory(DefaultMediaSourceFactory(VideoCacheFactory.createCacheFactory(activity)))
            .build()
        exoPlayer?.addListener(
            ListenerForwarder(this)
        )
    }

    fun setMediaUri(videoUri: String) {
        // Check if the media is an audio file based on its file extension
        val isMedia = AUDIO_EXTENSIONS.any { videoUri.endsWith(it, ignoreCase = true) }

        if (isMedia) {
            // The MediaPlayer and its four listeners are built only when switching in, so a second
            // audio URI reuses the same instance.
            if (playerType != PlayerState.MEDIA_PLAYER) {
                exoPlayer?.release() // Release ExoPlayer if switching to MediaPlayer
                exoPlayer = null
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setOnPreparedListener(MediaPlayerPreparedListener(this))
                mediaPlayer?.setOnErrorListener(MediaPlayerErrorListener(this))
                mediaPlayer?.setOnCompletionListener(MediaPlayerCompletionListener(this))
                mediaPlayer?.setOnVideoSizeChangedListener(MediaPlayerVideoSizeListener(this))
                playerType = PlayerState.MEDIA_PLAYER
            }
            try {
                // reset returns a reused MediaPlayer to its idle state, which setDataSource
                // requires before it accepts a new source.
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(videoUri) // Set audio source
            } catch (e: Exception) {
                Log.e("RecCloudPlayer", "MediaPlayer setDataSource error", e)
                // The failure is wrapped as a PlaybackException so listeners see the same error
                // type ExoPlayer delivers. playerType stays MEDIA_PLAYER.
                val playbackException =
                    PlaybackException(e.message, e, PlaybackException.ERROR_CODE_REMOTE_ERROR)
                listeners.forEach { listener ->
                    listener.onPlayerError(
                        playbackException
                    )
                }
            }
        } else {
            mediaPlayer?.release() // Release MediaPlayer if switching to ExoPlayer
            mediaPlayer = null
            // After construction exoPlayer is still set while the type is NONE, so the first video
            // URI reuses it. After an audio switch or release it is null and gets rebuilt.
            if (playerType != PlayerState.EXO_PLAYER && exoPlayer == null) {
                initExoPlayer()
            }
            playerType = PlayerState.EXO_PLAYER
            exoPlayer?.let {
                // Setup ExoPlayer's media item
                val cacheKey = videoUri.split("?")[0]
                val mediaItem = MediaItem.Builder()
                    .setUri(Uri.parse(videoUri))
                    .setCustomCacheKey(cacheKey)
                    .build()
                // setMediaItem replaces the current item, and prepare must still be called before
                // playback.
                it.setMediaItem(mediaItem)
            }
        }
    }

    fun prepare() {
        when (playerType) {
            PlayerState.NONE -> {}
            PlayerState.EXO_PLAYER -> exoPlayer?.prepare()
            // prepareAsync returns at once, and readiness arrives through the prepared listener
            // set in setMediaUri.
            PlayerState.MEDIA_PLAYER -> mediaPlayer?.prepareAsync()
        }
    }

    fun setPlayWhenReady(value: Boolean) {
        playWhenReady = value
        // For MediaPlayer the flag is only stored here and read back by isPlayWhenReady. Nothing
        // in this class starts playback from it.
        if (playerType == PlayerState.EXO_PLAYER) {
            exoPlayer?.playWhenReady = value
        }
    }

    fun pause() {
        when (playerType) {
            PlayerState.NONE -> {}
            PlayerState.EXO_PLAYER -> {
                exoPlayer?.pause()
            }

            PlayerState.MEDIA_PLAYER -> {
                // Pausing is skipped unless the player is playing, so a call while stopped or
                // still preparing does not reach MediaPlayer.
                if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
            }
        }
    }

    fun play() {
        when (playerType) {
            PlayerState.NONE -> {}
            PlayerState.EXO_PLAYER -> {
                exoPlayer?.play()
            }

            PlayerState.MEDIA_PLAYER -> {
                mediaPlayer?.start()
            }
        }
    }

    fun addListener(listener: Player.Listener) {
        listeners.add(listener)
    }

    fun seekTo(toLong: Long) {
        when (playerType) {
            PlayerState.NONE -> {}
            PlayerState.EXO_PLAYER -> exoPlayer?.seekTo(toLong)
            // MediaPlayer takes milliseconds as an Int, so values beyond the Int range wrap when
            // narrowed.
            PlayerState.MEDIA_PLAYER -> mediaPlayer?.seekTo(toLong.toInt())
        }
    }

    fun getCurrentPosition(): Long {
        return when (playerType) {
            PlayerState.NONE -> 0
            PlayerState.EXO_PLAYER -> exoPlayer?.currentPosition ?: 0
            PlayerState.MEDIA_PLAYER -> mediaPlayer?.currentPosition?.toLong() ?: 0
        }
    }


    /**
     * Returns the video size. If not ready, returns a default size (0, 0).
     */
    fun getVideoSize(): VideoSize {
        return when (playerType) {
            PlayerState.EXO_PLAYER -> {
                exoPlayer?.videoSize ?: VideoSize.UNKNOWN
            }

            PlayerState.MEDIA_PLAYER -> {
                val width = mediaPlayer?.videoWidth ?: 0
                val height = mediaPlayer?.videoHeight ?: 0
                if (width > 0 && height > 0) VideoSize(width, height) else VideoSize.UNKNOWN
            }

            PlayerState.NONE -> VideoSize.UNKNOWN
        }
    }


    /**
     * Returns the total duration of the media file. If not ready, returns 0.
     */
    fun getDuration(): Long {
        return when (playerType) {
            // ExoPlayer reports C.TIME_UNSET until the duration is known, and that is mapped to 0
            // like the other not-ready cases.
            PlayerState.EXO_PLAYER -> exoPlayer?.duration?.takeIf { it != C.TIME_UNSET } ?: 0
            PlayerState.MEDIA_PLAYER -> mediaPlayer?.duration?.toLong() ?: 0
            PlayerState.NONE -> 0
        }
    }

    fun isPlaying(): Boolean {
        return when (playerType) {
            PlayerState.EXO_PLAYER -> exoPlayer?.isPlaying ?: false
            PlayerState.MEDIA_PLAYER -> mediaPlayer?.isPlaying ?: false
            PlayerState.NONE -> false
        }
    }

    fun setPlaybackSpeed(playbackSpeed: Float) {
        when (playerType) {
            PlayerState.EXO_PLAYER -> exoPlayer?.setPlaybackSpeed(playbackSpeed)
            PlayerState.MEDIA_PLAYER -> {
                // Speed changes are only logged on the MediaPlayer back end.
                Log.w("RecCloudPlayer", "MediaPlayer does not support playback speed setting")
            }

            PlayerState.NONE -> {}
        }
    }

    /** Property forms of [getVideoSize], [getCurrentPosition] and [getDuration] for Kotlin callers. */
    val videoSize: VideoSize
        @JvmName("videoSizeValue") get() = getVideoSize()

    val currentPosition: Long
        @JvmName("currentPositionValue") get() = getCurrentPosition()

    val duration: Long
        @JvmName("durationValue") get() = getDuration()

    fun isPlayWhenReady(): Boolean = playWhenReady

    /**
     * ExoPlayer's own state; the MediaPlayer back end reports READY while it plays or holds a
     * prepared position, else IDLE.
     */
    fun playbackState(): Int = when (playerType) {
        PlayerState.EXO_PLAYER -> exoPlayer?.playbackState ?: Player.STATE_IDLE
        // This branch tests only that an instance exists, so a MediaPlayer that is still preparing
        // or has a failed source also reports READY.
        PlayerState.MEDIA_PLAYER -> if (mediaPlayer != null) Player.STATE_READY else Player.STATE_IDLE
        PlayerState.NONE -> Player.STATE_IDLE
    }

    /** Releases whichever back end is live; the controller is unusable afterwards. */
    fun release() {
        exoPlayer?.release()
        exoPlayer = null
        mediaPlayer?.release()
        mediaPlayer = null
        playerType = PlayerState.NONE
        // With both players null and the type NONE, later calls fall into no-op branches. A
        // non-audio setMediaUri still rebuilds an ExoPlayer through initExoPlayer.
        listeners.clear()
    }

    companion object {
        private val AUDIO_EXTENSIONS =
            arrayOf(".aac", ".m4a", ".mp4a", ".mp4a", ".wav")
    }
}
