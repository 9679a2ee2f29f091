/*
 * Keeps one AiVoiceViewHolder's play state in step with the player through a Player.Listener.
 * Whenever playback stops, ends or fails, the holder shows the stopped state and releases the
 * adapter's shared voiceSelectHolder.
 */
package app.agent.click

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.AiVoiceViewHolder

class PlayerStateListener(
  val holder: AiVoiceViewHolder,
  val adapter: AgentChatAdapter
) : Player.Listener {
  override fun onIsPlayingChanged(isPlaying: Boolean) {
    holder.updatePlayState(isPlaying)
    if (!isPlaying) {
      // The identity check clears the shared reference only while it still points to this holder,
      // so a newer selection made on another holder stays in place.
      if (adapter.voiceSelectHolder === holder) {
        adapter.voiceSelectHolder = null
      }
    }
  }

  override fun onPlaybackStateChanged(playbackState: Int) {
    if (playbackState == Player.STATE_ENDED) {
      // Ending is handled here as well as in onIsPlayingChanged, so the holder is reset however
      // the player reports the end.
      holder.updatePlayState(false)
      // 清理全局状态引用
      if (adapter.voiceSelectHolder === holder) {
        adapter.voiceSelectHolder = null
      }
    }
  }

  override fun onPlayerError(error: PlaybackException) {
    holder.updatePlayState(false)
    if (adapter.voiceSelectHolder === holder) {
      adapter.voiceSelectHolder = null
    }
  }
}
