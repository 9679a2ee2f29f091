/*
 * Builds a video-source screen with three source tabs, a preview card for the selected template, a
 * horizontal reference-image list and a prompt length counter. Clicks go to
 * NewQuaveRioClickListener by integer code, and prompt edits go to ContentTextWatcher.
 * refreshSourceUi is the central path. It redraws the tabs, picks the empty or preview layout, and
 * then reuses or rebuilds an ExoPlayer keyed by playingTemplateId. player, playingTemplateId and
 * previewLoaded are shared state and are reset together by releasePlayer. onStop pauses the
 * player, and onDestroy releases it. The preview card is sized by updatePreviewSize, first from
 * the template's declared ratio and then from the real video size through onVideoSizeChanged.
 */
package com.melvovan.reccloud.ui.page.quaverio

import android.util.TypedValue
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.dialogs.ContentTextWatcher
import app.mine.CallbackDispatcher
import app.welvimex.NewQuaveRioClickListener
import app.welvimex.PlayerListener
import app.welvimex.PreviewLayoutListener
import app.welvimex.ReferenceImageAdapter
import app.welvimex.ReplicaSourceType
import app.almevo.CardStyleRenderer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.MyGlideUrl
import com.melvovan.reccloud.databinding.ActivityNewQuaveRioBinding
import com.melvovan.reccloud.http.data.VideoExampleItem
import kotlin.math.roundToInt

class NewQuaveRioActivity : BaseActivity<ActivityNewQuaveRioBinding>() {

    companion object {

        /**
         * Maps codes 1 to 6 to width:height pairs, and any other code falls back to 9:16, the same
         * as code 3. For example, 4 gives 4 to 3.
         */
        fun resolveAspectRatio(aspectRatio: Int): Pair<Int, Int> {
            return when (aspectRatio) {
                1 -> 16 to 9
                2 -> 1 to 1
                3 -> 9 to 16
                4 -> 4 to 3
                5 -> 21 to 9
                6 -> 3 to 4
                else -> 9 to 16
            }
        }
    }

    /**
     * registerForActivityResult must be called before the activity is started, so the launcher is
     * created at field initialization, and its results go to CallbackDispatcher with code 20.
     */
    val activityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackDispatcher(this, 20)
        )

    var sourceType = ReplicaSourceType.TEMPLATE
    var selectedTemplate: VideoExampleItem? = null
    var player: ExoPlayer? = null
    /**
     * Holds the template_id whose media the current player holds, so refreshSourceUi can reuse the
     * player instead of rebuilding it.
     */
    var playingTemplateId: String? = null
    /**
     * Set once a media item has been prepared and cleared by releasePlayer. While it is true,
     * updatePlayButton keeps the play icon hidden.
     */
    var previewLoaded = false
    val referenceImages = ArrayList<LocalFileBean>()

    internal lateinit var referenceImageAdapter: ReferenceImageAdapter

    private val replicaBinding: ActivityNewQuaveRioBinding
        get() = binding as ActivityNewQuaveRioBinding

    override fun initBinding(): ActivityNewQuaveRioBinding {
        return ActivityNewQuaveRioBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        replicaBinding.vToolbar.tvTitle.text = getString(R.string.key_new_video_replica_title)
        replicaBinding.vToolbar.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_16))
        replicaBinding.vToolbar.llLeft.setOnClickListener(NewQuaveRioClickListener(this, 0))
        replicaBinding.vToolbar.ivActionOne.isVisible = true
        replicaBinding.vToolbar.ivActionOne.setImageResource(R.drawable.ic_ai_video_info)
        replicaBinding.vToolbar.llRight.setOnClickListener(NewQuaveRioClickListener(this, 4))
        replicaBinding.tvSourceTemplate.setOnClickListener(NewQuaveRioClickListener(this, 8))
        replicaBinding.tvSourceLink.setOnClickListener(NewQuaveRioClickListener(this, 9))
        replicaBinding.tvSourceLocal.setOnClickListener(NewQuaveRioClickListener(this, 10))
        replicaBinding.ivSourcePreviewPlay.setOnClickListener(NewQuaveRioClickListener(this, 6))
        replicaBinding.cardSourcePreviewMedia.setOnClickListener(NewQuaveRioClickListener(this, 7))

        referenceImageAdapter = ReferenceImageAdapter(
            referenceImages,
            CardStyleRenderer(this, 8)
        )
        replicaBinding.reReferenceImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        replicaBinding.reReferenceImages.adapter = referenceImageAdapter
        replicaBinding.layoutAddReference.setOnClickListener(NewQuaveRioClickListener(this, 5))
        // Seeds the counter with any existing text, because the watcher only reports later
        // changes.
        updatePromptCount(replicaBinding.etPrompt.text?.length ?: 0)
        replicaBinding.etPrompt.addTextChangedListener(
            ContentTextWatcher(this, 14)
        )

        val generateListener = NewQuaveRioClickListener(this, 1)
        replicaBinding.layoutSourceCard.setOnClickListener(NewQuaveRioClickListener(this, 2))
        replicaBinding.layoutSourceAction.setOnClickListener(NewQuaveRioClickListener(this, 3))
        replicaBinding.layoutGenerateSetting.setOnClickListener(generateListener)
        replicaBinding.btnGenerate.setOnClickListener(generateListener)

        // Run last, so the default TEMPLATE tab is drawn once every view is wired.
        refreshSourceUi()
    }

    override fun onDestroy() {
        // Releases the player while the binding's player view can still be detached.
        releasePlayer()
        super.onDestroy()
    }

    override fun onStop() {
        // Pauses but keeps the player, so a later refreshSourceUi for the same template can reuse
        // it.
        player?.run {
            playWhenReady = false
            pause()
            updatePlayButton(false)
        }
        super.onStop()
    }

    fun releasePlayer() {
        // Detaches the view first so it never holds a released player. The resets make the next
        // refreshSourceUi build a fresh player.
        replicaBinding.playerSourcePreview.player = null
        player?.release()
        player = null
        playingTemplateId = null
        previewLoaded = false
        replicaBinding.tvSourcePreviewDuration.text = ""
    }

    fun refreshSourceUi() {
        listOf(
            replicaBinding.tvSourceTemplate to ReplicaSourceType.TEMPLATE,
            replicaBinding.tvSourceLink to ReplicaSourceType.LINK,
            replicaBinding.tvSourceLocal to ReplicaSourceType.LOCAL
        ).forEach { (view, type) ->
            val selected = sourceType == type
            view.isSelected = selected
            view.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (selected) R.color.new_video_replica_accent else R.color.video_replica_on_surface
                )
            )
        }

        replicaBinding.ivSourceIcon.setImageResource(sourceType.iconRes)
        replicaBinding.tvSourceEmptyTitle.setText(sourceType.titleRes)
        replicaBinding.tvSourceEmptyDesc.setText(sourceType.descRes)
        // A preview appears only on the TEMPLATE tab with a template chosen. The LINK and LOCAL
        // tabs always show the empty layout.
        val showPreview = sourceType == ReplicaSourceType.TEMPLATE && selectedTemplate != null
        replicaBinding.layoutSourceEmpty.isVisible = !showPreview
        replicaBinding.layoutSourcePreview.isVisible = showPreview
        replicaBinding.tvSourceAction.setText(sourceType.actionRes)
        replicaBinding.layoutSourceCard.setBackgroundResource(R.drawable.bg_video_replica_card)

        // The player is paused, not released, so switching back to the same template resumes from
        // the same instance.
        if (!showPreview) {
            player?.run {
                playWhenReady = false
                pause()
                updatePlayButton(false)
            }
            return
        }

        // This is non-null, because showPreview required selectedTemplate != null.
        val template = requireNotNull(selectedTemplate)
        val (ratioWidth, ratioHeight) = resolveAspectRatio(template.aspect_ratio)
        replicaBinding.tvSourcePreviewTitle.text = template.title
        replicaBinding.tvSourcePreviewMeta.text = getString(
            R.string.key_new_video_replica_selected_template_meta,
            resolveAspectRatio(template.aspect_ratio).let { "${it.first}:${it.second}" }
        )
        // Sizes the card from the declared ratio before any video frame is known.
        // onVideoSizeChanged refines it later.
        updatePreviewSize(ratioWidth.toFloat(), ratioHeight.toFloat())

        Glide.with(this).load(MyGlideUrl(template.preview))
            .placeholder(R.color.video_replica_surface)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(replicaBinding.ivSourcePreviewCover)

        // With a blank preview URL there is no player and no play icon, and the cover image above
        // is still requested.
        if (template.preview.isBlank()) {
            releasePlayer()
            replicaBinding.ivSourcePreviewPlay.isVisible = false
            return
        }

        // Reuse the current player when it already plays this template
        val currentPlayer = player
        // For the same template, the UI is resynced from the live player's state, duration and
        // size instead of restarting playback.
        if (playingTemplateId == template.template_id && currentPlayer != null) {
            updatePlayButton(currentPlayer.isPlaying)
            updateDuration(currentPlayer.duration)
            onVideoSizeChanged(currentPlayer.videoSize)
            return
        }

        releasePlayer()
        playingTemplateId = template.template_id
        replicaBinding.ivSourcePreviewCover.isVisible = true
        replicaBinding.tvSourcePreviewDuration.text = "00:00"

        val exoPlayer = ExoPlayer.Builder(this).build()
        replicaBinding.playerSourcePreview.player = exoPlayer

        val item = MediaItem.Builder().setUri(template.preview).build()
        exoPlayer.setMediaItem(item)
        exoPlayer.addListener(PlayerListener(this, exoPlayer))
        // Because previewLoaded is set here, updatePlayButton(false) below hides the play icon.
        previewLoaded = true
        exoPlayer.prepare()
        updatePlayButton(false)
        player = exoPlayer
    }

    fun updatePlayButton(isPlaying: Boolean) {
        // The icon shows only when nothing is playing and no preview is loaded, such as right
        // after releasePlayer.
        replicaBinding.ivSourcePreviewPlay.isVisible = !isPlaying && !previewLoaded
    }

    /**
     * Does nothing without a player. At STATE_ENDED it seeks to 0, and since isPlaying is then
     * false, playback restarts from the start.
     */
    fun togglePlayback() {
        val currentPlayer = player ?: return
        if (currentPlayer.playbackState == Player.STATE_ENDED) {
            currentPlayer.seekTo(0)
        }
        if (currentPlayer.isPlaying) {
            currentPlayer.pause()
        } else {
            currentPlayer.play()
        }
    }

    fun updatePreviewSize(videoWidth: Float, videoHeight: Float) {
        // Zero or negative dimensions, such as an unknown video size, leave the card as it is.
        if (videoWidth <= 0 || videoHeight <= 0) return

        // Measure only once the preview container has been laid out
        val ratioView = replicaBinding.layoutSourcePreview
        // Until the container has a settled layout its size is not usable, so
        // PreviewLayoutListener gets the same ratio to apply after the next layout pass.
        if (!ratioView.isLaidOut || ratioView.isLayoutRequested) {
            ratioView.addOnLayoutChangeListener(PreviewLayoutListener(this, videoWidth, videoHeight))
            return
        }

        val availableHeight = ratioView.height - ratioView.paddingTop - ratioView.paddingBottom

        // Width is capped at the smaller of dp_120 and 42% of the container. For example, a width
        // of 400 gives 168.
        val maxMediaWidth = minOf(
            resources.getDimensionPixelSize(R.dimen.dp_120),
            (ratioView.width * 0.42f).roundToInt()
        )
        if (maxMediaWidth <= 0 || availableHeight <= 0) return

        var targetWidth = maxMediaWidth
        // Fits width first, then height. With a 168 cap, 9:16 gives a height of 168 / 0.5625 ≈
        // 299. If only 200 is available, the height becomes 200 and the width becomes round(200 ×
        // 0.5625) = 113.
        var targetHeight = (targetWidth / (videoWidth / videoHeight)).roundToInt()
        if (targetHeight > availableHeight) {
            targetHeight = availableHeight
            targetWidth = (targetHeight * (videoWidth / videoHeight)).roundToInt()
        }
        val mediaWidth = targetWidth
        val mediaHeight = targetHeight

        val params = replicaBinding.cardSourcePreviewMedia.layoutParams as LinearLayout.LayoutParams
        // Keeps both sides at least 1 px so rounding never collapses the card.
        params.width = mediaWidth.coerceAtLeast(1)
        params.height = mediaHeight.coerceAtLeast(1)
        replicaBinding.cardSourcePreviewMedia.layoutParams = params
    }

    fun updatePromptCount(length: Int) {
        replicaBinding.tvPromptCount.text = getString(R.string.key_new_video_replica_prompt_count, length)
        replicaBinding.tvPromptCount.setTextColor(
            ContextCompat.getColor(this, if (length >= 200) R.color.text_red else R.color.white_60)
        )
    }

    fun updateDuration(durationMs: Long) {
        // Negative durations, such as an unknown duration, show as 00:00. Minutes are not capped,
        // so 125000 ms shows 02:05 and one hour shows 60:00.
        val seconds = (if (durationMs > 0) durationMs else 0L) / 1000
        replicaBinding.tvSourcePreviewDuration.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    fun onVideoSizeChanged(videoSize: VideoSize) {
        if (videoSize.width <= 0 || videoSize.height <= 0) return

        // Stretches the stored width by the pixel aspect ratio, treating 0 or less as square
        // pixels.
        val pixelRatio = if (videoSize.pixelWidthHeightRatio > 0) {
            videoSize.pixelWidthHeightRatio
        } else {
            1f
        }
        // Swaps the sides for a 90° or 270° rotation, so 1920×1080 rotated 90 is sized as 1080
        // wide by 1920 high.
        val rotated = videoSize.unappliedRotationDegrees % 180 != 0
        val videoWidth = videoSize.width * pixelRatio
        val videoHeight = videoSize.height.toFloat()
        updatePreviewSize(
            if (rotated) videoHeight else videoWidth,
            if (rotated) videoWidth else videoHeight
        )
    }

    override fun setStatusBarDark() = true
}
