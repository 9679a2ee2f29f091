/*
 * A full-screen pager of videos built from intent URLs, with one ExoPlayer moved between pages.
 * initData builds the items and the starting index. initView reads them to create the adapter and
 * the player, and every page selection then goes through loadPage, which resets the UI, attaches
 * the player to that page and loads its URL. A main-looper handler refreshes progress every 500 ms
 * and hides the controls after a delay. Visibility comes from controlsVisible,
 * centerControlsVisible, isLandscape and isWideVideo taken together. onStop pauses and records
 * intent, onStart resumes from it, and onDestroy removes callbacks and releases the player.
 */
package com.melvovan.reccloud.ui.page.aivideo

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityAiVideoPreviewBinding
import app.util.ToastUtils
import ralmevex.AIVideoPreviewAdapter
import ralmevex.AIVideoPreviewPlayerListener
import ralmevex.PreviewControlClickListener
import ralmevex.ReferenceItem
import java.util.Locale

@SuppressLint("SourceLockedOrientationActivity")
class AIVideoPreviewActivity : BaseActivity<ActivityAiVideoPreviewBinding>() {
    companion object {
        const val DEFAULT_PAGE = 0

        /** Refreshes the progress views of [activity] once; the seek bar listener calls it when a drag ends. */
        fun updateProgress(activity: AIVideoPreviewActivity) = activity.updateProgress()

        /**
         * Negative values clamp to 0 and milliseconds are cut to whole seconds. For example,
         * 3_725_000 gives 3725 s, shown as "1:02:05", and 65_000 gives "01:05".
         */
        fun formatTime(milliseconds: Long): String {
            val totalSeconds = (if (milliseconds < 0) 0L else milliseconds) / 1_000L
            val hours = totalSeconds / 3600L
            val minutes = (totalSeconds % 3600L) / 60L
            val seconds = totalSeconds % 60L
            return if (hours > 0L) {
                String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            }
        }
    }

    /**
     * Null until initView builds it, and again after onDestroy, so every use goes through a safe
     * call.
     */
    @JvmField
    var player: ExoPlayer? = null
    private lateinit var previewPagerAdapter: AIVideoPreviewAdapter
    private var previewItems: List<ReferenceItem> = emptyList()
    private var currentIndex: Int = 0
    @JvmField
    var isLandscape = false
    @JvmField
    var isWideVideo = false
    /**
     * Set in onStop from playWhenReady so onStart resumes only playback that was wanted. It starts
     * true.
     */
    private var shouldResumePlayback = true
    /**
     * True while the seek bar is dragged. updateProgress then leaves the bar and time alone so the
     * drag is not overwritten.
     */
    var isSeeking = false
    private var controlsVisible = true
    /**
     * loadPage clears this flag. Together with controlsVisible it gates the center controls and
     * the fullscreen button.
     */
    var centerControlsVisible = false
    /**
     * Width over height, fed to the layout's dimensionRatio in portrait.
     */
    var aspectRatio = 16f / 9f
    val handler = Handler(Looper.getMainLooper())
    val hideControlsRunnable = Runnable { hideControls() }
    /**
     * Forces a reload so each selected page starts its own video.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            loadPage(position, true)
        }
    }
    /**
     * Reposts itself every 500 ms until onDestroy removes it.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            updateProgress()
            handler.postDelayed(this, 500)
        }
    }

    override fun initBinding(): ActivityAiVideoPreviewBinding = ActivityAiVideoPreviewBinding.inflate(layoutInflater)

    override fun setStatusBarDark(): Boolean = true

    override fun initData() {
        val urls = intent.getStringArrayListExtra("extra_video_urls") ?: emptyList()
        val ratios = intent.getIntArrayExtra("extra_aspect_ratios")
        // Blank URLs are dropped, but the ratio is read at the URL's original index, so ratios
        // stay aligned. A missing ratio becomes 1, which applyAspectRatio treats as 16:9.
        previewItems = urls.mapIndexedNotNull { index, url ->
            val normalized = url.trim()
            if (normalized.isEmpty()) {
                null
            } else {
                ReferenceItem(normalized, ratios?.getOrNull(index) ?: 1)
            }
        }
        val initialPosition = intent.getIntExtra("extra_initial_position", DEFAULT_PAGE)
        // With an empty list, lastIndex is -1, so the upper bound is coerced to 0 and the range
        // stays valid.
        currentIndex = initialPosition.coerceIn(
            0,
            previewItems.lastIndex.coerceAtLeast(0)
        )
        applyAspectRatio(previewItems.getOrNull(currentIndex)?.ratio)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initView() {
        super.initView()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.navigationBarColor = Color.BLACK

        Glide.with(binding.progressLoading)
            .asGif()
            .load(R.drawable.ic_vt_process)
            .into(binding.progressLoading)

        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        setupWindowInsets()
        updateFullScreenLayout()
        updateControlsVisibility()

        // Leaves before the adapter and player exist. onDestroy checks isInitialized for this
        // case.
        if (previewItems.isEmpty()) {
            ToastUtils.showStringResource(this, R.string.key_ai_video_video_url_invalid, false)
            finish()
            return
        }

        previewPagerAdapter = AIVideoPreviewAdapter(previewItems, ::showOrHideControls)
        binding.videoPager.apply {
            adapter = previewPagerAdapter
            offscreenPageLimit = 1
            // Positioning happens before the callback is registered, so this jump does not go
            // through pageChangeCallback.
            setCurrentItem(currentIndex, false)
            registerOnPageChangeCallback(pageChangeCallback)
        }

        player = ExoPlayer.Builder(this).build().apply {
            repeatMode = Player.REPEAT_MODE_OFF
            addListener(AIVideoPreviewPlayerListener(this@AIVideoPreviewActivity))
        }

        // The first page is loaded explicitly, and only now that the player exists, because
        // loadPage returns early without a player.
        loadPage(currentIndex, true)
        handler.post(progressUpdater)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.layoutBack.setOnClickListener(PreviewControlClickListener(this, 0))
        binding.layoutPlayPause.setOnClickListener(PreviewControlClickListener(this, 1))
        binding.layoutFullscreen.setOnClickListener(PreviewControlClickListener(this, 2))
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Seek bar progress is in milliseconds, matching seekTo and updateProgress.
                    binding.tvCurrentTime.text = formatTime(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeeking = true
                // Cancels the pending auto-hide and keeps the controls shown for the whole drag.
                handler.removeCallbacks(hideControlsRunnable)
                controlsVisible = true
                updateControlsVisibility()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeeking = false
                player?.seekTo(seekBar?.progress?.toLong() ?: 0L)
                // Re-arms the five-second auto-hide once the drag ends.
                handler.postDelayed(hideControlsRunnable, 5000L)
            }
        })
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateFullScreenLayout()
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            windowInsets
        }
        ViewCompat.requestApplyInsets(binding.root)
    }

    fun updateFullScreenLayout() {
        binding.statusBarView.visibility = if (isLandscape) View.GONE else View.VISIBLE

        // Landscape uses the base class fullScreen. Portrait restores the visible system UI,
        // window flags and status bar.
        if (isLandscape) {
            fullScreen()
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.navigationBarColor = Color.BLACK
            setStatusBar()
        }

        if (!isLandscape) {
            binding.root.setPadding(0, 0, 0, 0)
        }

        // Posted so the bounds relayout after the current changes to flags and padding are
        // applied.
        binding.root.post {
            binding.videoContentBounds.requestLayout()
        }

        // Runs after isLandscape is known, because the ratio is dropped in landscape.
        updateVideoRatio()
        updateControlsVisibility()
        updateFullscreenButton()
    }

    private fun updateProgress() {
        val current = player ?: return
        var position = current.currentPosition
        if (position < 0) {
            position = 0L
        }
        if (!isSeeking) {
            // Clamped to Int because SeekBar progress is an Int while player positions are Long.
            binding.seekBar.progress = position.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            binding.tvCurrentTime.text = formatTime(position)
        }
    }

    private fun loadPage(position: Int, forceReload: Boolean) {
        // With forceReload false, the page already showing is left untouched.
        if (!forceReload && position == currentIndex) {
            return
        }
        // An out-of-range position or a missing player leaves all state unchanged.
        val item = previewItems.getOrNull(position) ?: return
        val current = player ?: return
        currentIndex = position
        applyAspectRatio(item.ratio)
        centerControlsVisible = false
        isSeeking = false
        // Resets the loader, seek bar and times to zero for the new item.
        binding.progressLoading.visibility = View.VISIBLE
        binding.seekBar.progress = 0
        binding.seekBar.max = 0
        binding.tvCurrentTime.text = "00:00"
        binding.tvTotalTime.text = "00:00"
        binding.tvPageIndicator.text = getString(
            R.string.key_ai_video_page_indicator,
            currentIndex + 1,
            previewItems.size
        )
        updateVideoRatio()
        updateControlsVisibility()
        // Stops the current media before the player is attached to the new page's view and given
        // the new URL.
        current.stop()
        previewPagerAdapter.attachPlayer(position, current)
        current.setMediaItem(MediaItem.fromUri(Uri.parse(item.url)))
        current.playWhenReady = true
        current.prepare()
        showControls(5000L)
    }

    /** Shows the controls; a non-null delay schedules them to hide again, null keeps them shown. */
    fun showControls(hideDelayMillis: Long?) {
        controlsVisible = true
        updateControlsVisibility()
        if (hideDelayMillis != null) {
            // Removing first keeps at most one pending hide, so the delay restarts from now.
            handler.removeCallbacks(hideControlsRunnable)
            handler.postDelayed(hideControlsRunnable, hideDelayMillis)
            return
        }
        // A null delay cancels any pending hide, so the controls stay until hidden on purpose.
        handler.removeCallbacks(hideControlsRunnable)
    }

    /**
     * Passed to the adapter as the tap handler. Hiding cancels the timer, and showing arms a
     * five-second hide.
     */
    private fun showOrHideControls() {
        if (controlsVisible) {
            handler.removeCallbacks(hideControlsRunnable)
            hideControls()
        } else {
            showControls(5000L)
        }
    }

    private fun hideControls() {
        controlsVisible = false
        updateControlsVisibility()
    }

    private fun updateControlsVisibility() {
        binding.layoutBack.visibility = if (controlsVisible) View.VISIBLE else View.GONE
        // The page indicator also needs at least one item.
        binding.tvPageIndicator.visibility = if (controlsVisible && previewItems.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.layoutCenterControls.visibility = if (controlsVisible && centerControlsVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.seekBar.visibility = if (controlsVisible) View.VISIBLE else View.GONE
        updateFullscreenButton()
    }

    fun updateFullscreenButton() {
        // Shown only in portrait for a wide video while both control flags are set.
        binding.layoutFullscreen.visibility = if (
            controlsVisible &&
            centerControlsVisible &&
            isWideVideo &&
            !isLandscape
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun applyAspectRatio(ratio: Int?) {
        // Ratio code 2 is square, 3 is 9:16, and any other value, null included, is 16:9.
        // isWideVideo is therefore true only in the 16:9 case.
        aspectRatio = when (ratio) {
            2 -> 1f
            3 -> 9f / 16f
            else -> 16f / 9f
        }
        isWideVideo = aspectRatio > 1f
    }

    fun updateVideoRatio() {
        val params = binding.videoContentBounds.layoutParams as ConstraintLayout.LayoutParams
        // Landscape clears the ratio so the bounds follow their constraints. Portrait sets it from
        // the float, for example "1.7777778".
        params.dimensionRatio = if (isLandscape) null else aspectRatio.toString()
        binding.videoContentBounds.layoutParams = params
    }

    fun updatePlayPauseIcon() {
        val playing = player?.isPlaying == true
        binding.ivPlayPause.setImageResource(
            if (playing) {
                R.mipmap.ic_player_land_pause
            } else {
                R.mipmap.ic_player_land_play
            }
        )
    }

    override fun onDestroy() {
        handler.removeCallbacks(progressUpdater)
        handler.removeCallbacks(hideControlsRunnable)
        // The adapter exists only when there were items, so this skips the pager teardown after an
        // early finish.
        if (::previewPagerAdapter.isInitialized) {
            binding.videoPager.unregisterOnPageChangeCallback(pageChangeCallback)
            previewPagerAdapter.detachAllPlayers()
            binding.videoPager.adapter = null
        }
        // Clears the loading GIF drawable from its view.
        binding.progressLoading.setImageDrawable(null)
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (shouldResumePlayback) {
            player?.play()
        }
    }

    override fun onStop() {
        // Records whether playback was wanted before pausing, so a video the user paused stays
        // paused after onStart.
        shouldResumePlayback = player?.playWhenReady == true
        player?.pause()
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies fullScreen whenever the window regains focus in landscape.
        if (hasFocus && isLandscape) {
            fullScreen()
        }
    }
}
