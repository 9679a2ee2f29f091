/*
 * Reflects one ExoPlayer's events onto the row that created it, keeping the play button, spinner
 * and cover in step and clearing the adapter's lastHolder when that row stops. Each callback first
 * checks isSamePlayer, so events from a player the holder has released or rebound away from change
 * nothing.
 */
package ralmevex

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ralmevex.Generation as GenerationItem

class VideoPlayerListener(
	private val holder: GenerationViewHolder,
	private val message: GenerationItem,
	private val videoUrl: String,
	private val player: ExoPlayer,
	private val adapter: AiVideoMessageAdapter,
) : Player.Listener
{
	override fun onIsPlayingChanged(isPlaying: Boolean)
	{
		if (!GenerationViewHolder.isSamePlayer(holder, message, videoUrl, player))
		{
			return
		}
		GenerationViewHolder.updatePlaybackUi(holder, player)
		// A stop while buffering keeps lastHolder, since isPlaying turns false while the player
		// still intends to play.
		if (!isPlaying && player.playbackState != Player.STATE_BUFFERING && adapter.lastHolder === holder)
		{
			adapter.lastHolder = null
		}
	}

	override fun onPlaybackStateChanged(playbackState: Int)
	{
		if (!GenerationViewHolder.isSamePlayer(holder, message, videoUrl, player))
		{
			return
		}
		when (playbackState)
		{
			Player.STATE_BUFFERING ->
			{
				GenerationViewHolder.updatePlaybackUi(holder, player)
			}

			Player.STATE_READY ->
			{
				GenerationViewHolder.updatePlaybackUi(holder, player)
			}

			// At the end the player is stopped and rewound to 0, so the next tap replays from the
			// start, and the play cover returns.
			Player.STATE_ENDED ->
			{
				player.playWhenReady = false
				player.pause()
				player.seekTo(0)
				holder.updatePlayCover(false)
				if (adapter.lastHolder === holder)
				{
					adapter.lastHolder = null
				}
			}
		}
	}

	override fun onPlayerError(error: PlaybackException)
	{
		if (!GenerationViewHolder.isSamePlayer(holder, message, videoUrl, player))
		{
			return
		}
		holder.binding.progressVideoPlayback.visibility = View.GONE
		holder.binding.ivVideoCover.visibility = View.VISIBLE
		holder.updatePlayCover(false)
		if (adapter.lastHolder === holder)
		{
			adapter.lastHolder = null
		}
	}

	override fun onRenderedFirstFrame()
	{
		if (!GenerationViewHolder.isSamePlayer(holder, message, videoUrl, player))
		{
			return
		}
		// The cover image hides only once a real frame has rendered.
		holder.firstFrameShown = true
		holder.binding.ivVideoCover.visibility = View.GONE
	}
}
