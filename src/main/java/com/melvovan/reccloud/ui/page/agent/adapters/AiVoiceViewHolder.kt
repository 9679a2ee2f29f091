/*
 * Plays a voice sample on a chat card and lets the user pause and resume it, while the card's
 * change and confirm buttons are wired to outside listeners. Each holder builds its own ExoPlayer
 * the first time playback is asked for, then keeps reusing it. togglePlayback either toggles the
 * sample already loaded or loads a new one. Before a new sample starts, it stops whichever holder
 * the adapter has recorded in voiceSelectHolder, so only one card plays at a time. updatePlayState
 * keeps the animated audio view and the play icon in step with what is playing.
 */
package com.melvovan.reccloud.ui.page.agent.adapters

import app.agent.click.ConfirmClickListener
import app.agent.click.PlayerStateListener
import app.download.ClickRouter
import android.net.Uri
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.databinding.ItemChatAiVoiceBinding

class AiVoiceViewHolder(
    val chatAdapter: AgentChatAdapter,
    val binding: ItemChatAiVoiceBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Stays null until the first togglePlayback and is then reused for every URL, so stop and
     * bindVoice treat null as "not playing".
     */
    var player: ExoPlayer? = null
    /**
     * Last URL loaded into the player, compared with the requested URL to choose between resuming
     * and loading new media.
     */
    var currentUrl: String? = null

    /**
     * Shows the voice card: the voice name and icon, the sample play chip, and the change and
     * confirm buttons, which only act while the card is neither confirmed nor expired.
     */
    fun bindVoice(item: ChatMessageItem.AI.VoiceSelect) {
        binding.tvVoiceName.text = item.voiceTitle
        if (item.voiceIcon.isNotBlank()) {
            Glide.with(binding.ivIcon).load(item.voiceIcon).into(binding.ivIcon)
        }
        // Holders are recycled, so the chip shows playing only if this holder has this item's
        // sample loaded and playing; a holder that last played URL A, rebound to an item with URL
        // B, shows the play icon.
        updatePlayState(isPlaying = currentUrl == item.voiceSampleUrl && player?.isPlaying == true)
        binding.layoutVoiceChip.setOnClickListener {
            if (item.voiceSampleUrl.isNotBlank()) togglePlayback(item.voiceSampleUrl)
        }
        val editable = !item.isConfirmed && !item.isExpired
        binding.btnVoiceChange.isEnabled = editable
        binding.btnVoiceConfirm.isEnabled = editable
        // Change stops the sample and asks for another voice (ClickRouter kind 18); confirm stops it,
        // marks the card confirmed and moves on to the storyboards (ConfirmClickListener kind 5).
        binding.btnVoiceChange.setOnClickListener(if (editable) ClickRouter(chatAdapter, 18) else null)
        binding.btnVoiceConfirm.setOnClickListener(if (editable) ConfirmClickListener(this, chatAdapter, 5, item) else null)
    }

    fun updatePlayState(isPlaying: Boolean) {
        binding.audioView.isVisible = isPlaying
        binding.ivPlay.isVisible = !isPlaying
        if (isPlaying) {
            binding.audioView.start()
        } else {
            binding.audioView.stop()
        }
    }

    /**
     * Rewinds without releasing the player or clearing currentUrl, so a later toggle of the same
     * URL takes the resume branch and starts from zero.
     */
    fun stop() {
        player?.apply {
            playWhenReady = false
            pause()
            seekTo(0)
        }
        updatePlayState(isPlaying = false)
    }

    fun togglePlayback(url: String) {
        val currentPlayer = player
        // Same URL with a live player: a pure play/pause toggle, no media reload.
        if (currentUrl == url && currentPlayer != null) {
            if (currentPlayer.isPlaying) {
                currentPlayer.playWhenReady = false
                currentPlayer.pause()
                updatePlayState(isPlaying = false)
                // Only clear the adapter's playing holder if it is this one, so pausing does not
                // drop another card's claim.
                if (chatAdapter.voiceSelectHolder == this) {
                    chatAdapter.voiceSelectHolder = null
                }
            } else {
                currentPlayer.apply {
                    seekTo(0)
                    // A player that is idle after an error or a stop needs prepare before play
                    // will produce sound.
                    if (playbackState == Player.STATE_IDLE) prepare()
                    playWhenReady = true
                    play()
                }
                updatePlayState(isPlaying = true)
                chatAdapter.voiceSelectHolder = this
            }
        } else {
            // A new sample is about to play, so stop the card that currently holds playback.
            chatAdapter.voiceSelectHolder?.let { holder ->
                if (holder != this) {
                    holder.stop()
                }
            }
            val exoPlayer = player ?: ExoPlayer.Builder(binding.root.context)
                .build().also { exo ->
                    exo.addListener(PlayerStateListener(this, chatAdapter))
                    player = exo
                }
            // Volume is copied from the adapter each time playback starts, not kept in sync while
            // playing.
            exoPlayer.volume = chatAdapter.volume
            if (currentUrl != url) {
                exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
                exoPlayer.prepare()
                currentUrl = url
            } else {
                // Same media is kept: an ended item is rewound, an idle one prepared again.
                when (exoPlayer.playbackState) {
                    Player.STATE_ENDED -> exoPlayer.seekTo(0)
                    Player.STATE_IDLE -> exoPlayer.prepare()
                }
            }
            exoPlayer.apply {
                playWhenReady = true
                play()
            }
            updatePlayState(isPlaying = true)
            chatAdapter.voiceSelectHolder = this
        }
    }
}
