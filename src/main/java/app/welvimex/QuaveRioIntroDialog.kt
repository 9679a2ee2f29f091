/*
 * Shows a bottom dialog that loops a muted intro video, with the source URL chosen by distribution
 * region, plus close, confirm and preview controls. initView wires three IntroClickListener
 * instances and one IntroPlayerListener, and all of them read and write the public player, playing
 * and retryPending fields. The player is created in initView, paused in onStop and released in
 * onDestroyView.
 */
package app.welvimex

import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBinding
import com.pelnemex.common.business.api.AppConfig
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogQuaveRioIntroBinding

class QuaveRioIntroDialog : BaseBottomFragmentDialog<ViewBinding>() {
    /**
     * Null before initView and after onDestroyView, and the listeners skip their work while it is
     * null.
     */
    var player: ExoPlayer? = null
    /**
     * Set on a playback error, and cleared when the player becomes ready or when a tap prepares it
     * again.
     */
    var retryPending = false
    /**
     * Starts true to match playWhenReady in initView, and the play icon is visible only while this
     * is false.
     */
    var playing = true

    override fun initBinding(): ViewBinding {
        return DialogQuaveRioIntroBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (binding as DialogQuaveRioIntroBinding).ivClose.setOnClickListener(IntroClickListener(this, 0))
        (binding as DialogQuaveRioIntroBinding).tvConfirm.setOnClickListener(IntroClickListener(this, 1))
        (binding as DialogQuaveRioIntroBinding).layoutPreview.setOnClickListener(IntroClickListener(this, 2))
        Glide.with(this).load(R.drawable.ic_vt_process).into((binding as DialogQuaveRioIntroBinding).ivLoading)

        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoPlayer.volume = 0f
        // Repeats the single item without end, and with volume zero the preview loops silently.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer.addListener(IntroPlayerListener(this))
        (binding as DialogQuaveRioIntroBinding).playerView.player = exoPlayer
        exoPlayer.setMediaItem(
            MediaItem.fromUri(
                if (AppConfig.distribution().isMainland) {
                    "https://cdn-cn.example/video/intro/zh.mp4"
                } else {
                    "https://cdn-global.example/video/intro/en.mp4"
                }
            )
        )
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        player = exoPlayer
        updatePlayButton()
    }

    override fun initViewObservable() {}

    fun updatePlayButton() {
        (binding as DialogQuaveRioIntroBinding).ivPlay.isVisible = !playing
    }

    /**
     * Detaches the view from the player before releasing it, then drops the reference so later
     * taps do nothing.
     */
    override fun onDestroyView() {
        (binding as DialogQuaveRioIntroBinding).playerView.player = null
        player?.release()
        player = null
        super.onDestroyView()
    }

    /**
     * Clears playing along with the pause, so the play icon is showing when the dialog returns.
     */
    override fun onStop() {
        player?.pause()
        playing = false
        updatePlayButton()
        super.onStop()
    }

}
