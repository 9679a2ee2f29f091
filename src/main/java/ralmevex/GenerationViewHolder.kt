/*
 * Shows one generated-video row and owns the ExoPlayer that plays its video. The player is built
 * on the first tap and reused while the row keeps the same message id and URL. The adapter's
 * lastHolder points at the holder that is playing, so starting one row pauses the previous one;
 * pausing, ending and reset clear it. VideoPlayerListener uses the companion helpers to redraw the
 * play button, spinner and cover, and uses isSamePlayer to drop events from a player the row no
 * longer owns.
 */
package ralmevex

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemAiVideoGenerationMessageBinding
import ralmevex.Generation as GenerationItem

class GenerationViewHolder(
	val adapter: AiVideoMessageAdapter,
	val binding: ItemAiVideoGenerationMessageBinding,
) : RecyclerView.ViewHolder(binding.root) {
	/**
	 * playingMessageId and playingVideoUrl name the media loaded in player; reset nulls them
	 * together with player.
	 */
	var playingMessageId: String? = null
	var playingVideoUrl: String? = null
	var firstFrameShown: Boolean = false
	var player: ExoPlayer? = null
	/**
	 * isSamePlayer also requires this to equal the message's stableId, so listener events are
	 * ignored while it differs.
	 */
	var boundMessageId: String? = null

	/**
	 * Works as a play/pause toggle. A blank URL does nothing. Otherwise a player is built if none
	 * matches this message and URL, then a playing or pending player is paused, and a paused or
	 * new one is started.
	 */
	fun bindVideo(message: GenerationItem) {
		val videoUrl = message.videoUrl?.trim().orEmpty()
		if (videoUrl.isEmpty()) {
			return
		}
		val binding = binding
		// A player is reused only when both the message id and the trimmed URL match; any change
		// releases the old one through reset.
		val hasPlayer = player != null && playingMessageId == message.stableId && playingVideoUrl == videoUrl
		if (!hasPlayer) {
			reset()
			if (videoUrl.isBlank()) {
				binding.layoutPlayVideo.visibility = View.GONE
				return
			}
			playingMessageId = message.stableId
			playingVideoUrl = videoUrl
			firstFrameShown = false
			binding.ivVideoCover.visibility = View.VISIBLE
			binding.layoutPlayVideo.visibility = View.VISIBLE
			val instance = ExoPlayer.Builder(binding.root.context).build()
			binding.playerVideoPreview.player = instance
			// The new player is prepared but not started, so on this same call the toggle below
			// finds playWhenReady false and starts it.
			instance.playWhenReady = false
			instance.repeatMode = Player.REPEAT_MODE_OFF
			instance.addListener(
				VideoPlayerListener(this, message, videoUrl, instance, adapter),
			)
			instance.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
			instance.prepare()
			player = instance
		}
		val targetPlayer = player ?: return
		// Checking playWhenReady as well treats a player still buffering toward playback as
		// playing, so a tap then pauses it.
		if (targetPlayer.isPlaying || targetPlayer.playWhenReady) {
			targetPlayer.playWhenReady = false
			targetPlayer.pause()
			updatePlayCover(false)
			if (adapter.lastHolder === this) {
				adapter.lastHolder = null
			}
		} else {
			// Only one item plays at a time: stop the previously playing holder
			adapter.lastHolder?.takeIf { it !== this }?.let { previous ->
				previous.player?.apply {
					playWhenReady = false
					pause()
				}
				previous.updatePlayCover(false)
			}
			adapter.lastHolder = this
			// An ended player is rewound to 0, and an idle one, such as after an error, is
			// prepared again before play.
			if (targetPlayer.playbackState == Player.STATE_ENDED) {
				targetPlayer.seekTo(0)
			} else if (targetPlayer.playbackState == Player.STATE_IDLE) {
				targetPlayer.prepare()
			}
			targetPlayer.playWhenReady = true
			targetPlayer.play()
			binding.layoutPlayVideo.visibility = View.GONE
		}
	}

	fun setDownloading(isDownloading: Boolean) {
		val binding = binding
		// Any pending Glide load into the icon is cleared first, so an earlier GIF request cannot
		// replace the icon set now.
		Glide.with(binding.ivDownloadVideo).clear(binding.ivDownloadVideo)
		if (isDownloading) {
			Glide.with(binding.ivDownloadVideo)
				.asGif()
				.load(R.drawable.ic_vt_process)
				.into(binding.ivDownloadVideo)
		} else {
			binding.ivDownloadVideo.setImageResource(R.drawable.ic_ai_video_download)
		}
		binding.layoutDownloadVideo.isEnabled = !isDownloading
		binding.layoutDownloadVideo.alpha = 1f
	}

	/**
	 * The view is detached before the player is released. The row then returns to its idle look:
	 * cover and play button shown, spinner hidden.
	 */
	fun reset() {
		if (adapter.lastHolder === this) {
			adapter.lastHolder = null
		}
		binding.playerVideoPreview.player = null
		player?.release()
		player = null
		playingMessageId = null
		playingVideoUrl = null
		firstFrameShown = false
		binding.ivVideoCover.visibility = View.VISIBLE
		binding.progressVideoPlayback.visibility = View.GONE
		binding.layoutPlayVideo.visibility = View.VISIBLE
	}

	/**
	 * Shows the play button only when not playing; this method only ever hides the spinner.
	 */
	fun updatePlayCover(isPlaying: Boolean) {
		binding.layoutPlayVideo.visibility = if (isPlaying) {
			View.GONE
		} else {
			View.VISIBLE
		}
		if (!isPlaying) {
			binding.progressVideoPlayback.visibility = View.GONE
		}
	}

	companion object {
		/**
		 * True only when the holder still owns this exact player instance for the same message and
		 * URL and is still bound to that message.
		 */
		fun isSamePlayer(
			holder: GenerationViewHolder,
			message: GenerationItem,
			videoUrl: String,
			player: ExoPlayer,
		): Boolean = holder.player === player &&
			holder.playingMessageId == message.stableId &&
			holder.playingVideoUrl == videoUrl &&
			holder.boundMessageId == message.stableId

		/**
		 * The spinner shows only while buffering with playWhenReady set. The play button hides
		 * while playing or loading; for example, buffering after a tap shows the spinner and hides
		 * the button.
		 */
		fun updatePlaybackUi(holder: GenerationViewHolder, player: ExoPlayer) {
			val showLoading = player.playWhenReady && player.playbackState == Player.STATE_BUFFERING
			holder.binding.progressVideoPlayback.visibility = if (showLoading) {
				View.VISIBLE
			} else {
				View.GONE
			}
			holder.binding.layoutPlayVideo.visibility = if (player.isPlaying || showLoading) {
				View.GONE
			} else {
				View.VISIBLE
			}
		}

		/**
		 * Looks up progress in holderStates by the trimmed video URL, null when there is no URL or
		 * no entry, and passes it to the adapter through view.post.
		 */
		fun restoreProgress(
			holder: GenerationViewHolder,
			view: View,
			message: GenerationItem,
		) {
			val key = message.videoUrl?.trim()?.takeIf { it.isNotEmpty() }
			val progress = key?.let { holder.adapter.holderStates[it] as Float? }
			val adapter = holder.adapter
			view.post {
				adapter.restoreHolderState(holder, message, progress, view)
			}
		}
	}
}
