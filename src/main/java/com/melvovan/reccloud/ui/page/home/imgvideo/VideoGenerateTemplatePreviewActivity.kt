package com.melvovan.reccloud.ui.page.home.imgvideo

import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.core.graphics.Insets
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.viewbinding.ViewBinding

import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityVideoGenerateTemplatePreviewBinding
import com.melvovan.reccloud.http.data.VideoExampleItem

import app.util.VideoCacheFactory

import app.dispatch4.DispatchRunnable

import app.brararel.VideoPreviewClickListener
import app.brararel.VideoTemplatePreviewListener

import kotlin.math.max
import kotlin.math.min

/**
 * Loops one template's preview video and pins the AI badge to the top-right corner of the visible
 * video frame, not of the player view.
 */
class VideoGenerateTemplatePreviewActivity : BaseActivity<ActivityVideoGenerateTemplatePreviewBinding>() {

    var templateItem: VideoExampleItem? = null
    var player: ExoPlayer? = null

    override fun initBinding(): ActivityVideoGenerateTemplatePreviewBinding {
        return ActivityVideoGenerateTemplatePreviewBinding.inflate(this.layoutInflater)
    }

    override fun initView() {
        super.initView()

        // Get the template item from the intent
        this.templateItem = intent.getSerializableExtra("templateItem") as? VideoExampleItem

        // Set up the title text view
        binding.vToolbar.tvTitle.gravity = Gravity.START

        binding.vToolbar.llLeft.setOnClickListener(VideoPreviewClickListener(this, 0))

        // If a templateItem with a preview was passed in, play its preview video
        templateItem?.preview?.let { url ->

            player = ExoPlayer.Builder(this)
                .setMediaSourceFactory(DefaultMediaSourceFactory(VideoCacheFactory.createCacheFactory(this)))
                .build().apply {
                    // Repeats the single item, so the preview never reaches an ended state.
                    repeatMode = Player.REPEAT_MODE_ONE
                }

            binding.playerView.apply {
                player = this@VideoGenerateTemplatePreviewActivity.player
                // Built-in controls are off. Taps go to the click listeners set below.
                useController = false
            }

            // The cache key is the URL without its query string
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(url))
                .setCustomCacheKey(
                    url.substringBefore("?")
                )
                .build()
            // Prepared but not started here. onResume starts playback, and onPause pauses it.
            player?.setMediaItem(mediaItem)
            player?.prepare()

            player?.addListener(VideoTemplatePreviewListener(this))
        }

        binding.playerView.setOnClickListener(VideoPreviewClickListener(this, 1))

        binding.ivPlay.setOnClickListener(VideoPreviewClickListener(this, 2))

        binding.tvUse.setOnClickListener(VideoPreviewClickListener(this, 3))

        binding.tvAi.visibility = if (!AppConfig.distribution().isMainland) View.GONE else View.VISIBLE
        binding.playerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // When the layout of the player changes, update the position of the badge
            updateAiBadgePosition(player?.videoSize)
        }
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        player?.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulled after release so a later layout pass reads a null video size and skips badge
        // positioning.
        player?.release()
        player = null
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        binding.root.apply {
            setPadding(insets.left, 0, insets.right, insets.bottom)
        }
    }

    // Update the position of the badge based on the actual video size and player size
    /** Posted form of [updateAiBadgePosition] (DispatchRunnable kind 28). */
    fun applyVideoSize(videoSize: VideoSize) = updateAiBadgePosition(videoSize)

    fun updateAiBadgePosition(videoSize: VideoSize?) {
        // If the distribution is overseas, do not update the position
        if (AppConfig.distribution().isOverseas) return

        // Without a video size there is nothing to position against
        videoSize ?: return

        // If the video size is not valid, maybe the video is not loaded. Do not update the position
        if (videoSize.width <= 0 || videoSize.height <= 0) return

        // Get the player view and its size
        val playerView = binding.playerView
        val playerWidth = playerView.width
        val playerHeight = playerView.height

        // If the player size is not valid, maybe the player is not laid out. Do not update the position
        if (playerWidth <= 0 || playerHeight <= 0) return

        // Get the resize mode of the player
        val resizeMode = playerView.resizeMode

        // Calculate the position of the badge
        var scale = 0f
        var scaledVideoWidth: Float
        var scaledVideoHeight: Float
        var xOffset = 0f
        var yOffset = 0f

        // Calculate the scale of the video
        scale = when (resizeMode) {
            // ZOOM covers the view and crops, so it takes the larger ratio. Any other non-FILL
            // mode fits inside, so it takes the smaller one. For a 1080x1920 video in a 540x540
            // view, fit gives min(0.5, 0.28125) = 0.28125, and zoom gives 0.5.
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> max(playerWidth.toFloat() / videoSize.width, playerHeight.toFloat() / videoSize.height)
            // Under FILL the scale is unused, because the frame is stretched to the view size
            // below.
            AspectRatioFrameLayout.RESIZE_MODE_FILL -> 0f
            else -> min(playerWidth.toFloat() / videoSize.width, playerHeight.toFloat() / videoSize.height)
        }

        // Calculate the scaled video width and height
        if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
            // If the resize mode is fill, the video width and height are equal to the player width and height
            scaledVideoWidth = playerWidth.toFloat()
            scaledVideoHeight = playerHeight.toFloat()
        } else {
            scaledVideoWidth = videoSize.width * scale
            scaledVideoHeight = videoSize.height * scale
            // With fit at 0.28125 the frame is 303.75x540 and xOffset is 118.125. With zoom the
            // frame is 540x960, so yOffset is -210 and the top lies off-screen.
            xOffset = (playerWidth - scaledVideoWidth) / 2
            yOffset = (playerHeight - scaledVideoHeight) / 2
        }

        // The badge x needs its own measured width. Until it is laid out, the update is handed to
        // a posted runnable with the same videoSize and stops here.
        val padding = resources.getDimensionPixelSize(R.dimen.dp_6).toFloat()

        binding.tvAi.also { textView ->
            if (textView.width == 0 || textView.height == 0) {
                textView.post(DispatchRunnable(28, this, videoSize))
                return
            }

            // The right frame edge, minus badge width, minus padding. For a 303.75-wide frame at
            // xOffset 118.125, a 60px badge and 6px padding, this gives 355.875.
            var finalX = xOffset + scaledVideoWidth - textView.width - padding
            var finalY = yOffset + padding

            // Keep the badge at least the padding away from the edges
            finalX = if (finalX < padding) padding else finalX
            // Clamping keeps the badge inside the view when the frame is cropped (negative
            // offsets) or narrower than the badge.
            finalY = if (finalY < padding) padding else finalY

            // Set the position of the badge
            textView.x = finalX
            textView.y = finalY
        }
    }
}
