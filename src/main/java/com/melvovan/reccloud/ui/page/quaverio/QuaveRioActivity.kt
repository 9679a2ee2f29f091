package com.melvovan.reccloud.ui.page.quaverio

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.auth2.DialogFactory
import app.dialogs.ContentTextWatcher
import app.keypoints.ViewportLayoutListener
import app.player.SeekBarProgressListener
import app.quavenia.ui.DispatchRunnable
import app.runnables.DeferredTask
import app.welvimex.EquityPricesLoader
import app.welvimex.Failure
import app.welvimex.QuaveRioClickListener
import app.welvimex.QuaveRioGenerateSetting
import app.welvimex.QuaveRioHandler
import app.welvimex.QuaveRioIntroDialog
import app.welvimex.QuaveRioLoadingDialog
import app.welvimex.QuaveRioPlayerListener
import app.welvimex.QuaveRioRunnable
import app.welvimex.QuaveRioAction
import app.welvimex.QuaveRioViewModel
import app.welvimex.ReferenceImageAdapter
import app.welvimex.ViewModelFactoryProvider
import app.welvimex.ViewModelStoreProvider
import app.util.PrefsStore
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivityQuaveRioBinding
import kotlinx.coroutines.launch
import java.io.File

/**
 * Video replica: the user uploads a source video (5 s to 3 min), adds up to 7 reference images and
 * a prompt, picks ratio/resolution, and generates a new video from them. Upload, creation and
 * generation progress come from [QuaveRioViewModel] and are shown in a [QuaveRioLoadingDialog].
 */
class QuaveRioActivity : BaseActivity<ActivityQuaveRioBinding>() {

    companion object {
        /** Error code of material that failed the content check ("sensitive information"). */
        @JvmField
        val sensitiveErrorCodes: Set<Int> = setOf(19916)

        private const val INTRO_TAG = "QuaveRioIntroDialog"
        private const val LOADING_TAG = "QuaveRioLoadingDialog"

        /** A content:// or file:// string stays as it is; a plain path becomes a file Uri. */
        @JvmStatic
        fun toUri(path: String): Uri =
            if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))

        /** The generation resolution option for a video of this size, from its shorter side. */
        @JvmStatic
        fun formatResolution(width: Int, height: Int): String {
            // Examples: 1920x1080 gives "1080p", 1280x720 gives "720p", 480x854 gives "540p"; a 0
            // side gives "540p".
            val shortSide = minOf(width, height)
            return when {
                shortSide <= 540 -> "540p"
                shortSide <= 720 -> "720p"
                else -> "1080p"
            }
        }
    }

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Refreshes the seek bar every 500 ms while the preview plays. */
    @JvmField
    val progressUpdater = DispatchRunnable(this, 13)

    /** Hides the progress bar unless the user is dragging it. */
    @JvmField
    val hideProgressRunnable: Runnable = QuaveRioRunnable(this, 0)

    @JvmField
    var loadingDialog: QuaveRioLoadingDialog? = null

    @JvmField
    var isPreparing = false

    var isSeeking = false

    /** Set once the user chose a resolution, so a newly picked video no longer changes it. */
    var isBusy = false

    /** The user's remaining points (permanent plus bonus), shown by the cost tips. */
    var startTimeMillis: Long = 0L

    var sourceVideo: LocalFileBean? = null
    var player: ExoPlayer? = null
    var generateSettings = QuaveRioGenerateSetting()

    val referenceImageList = ArrayList<LocalFileBean>()
    internal lateinit var referenceImageAdapter: ReferenceImageAdapter

    /** Prohibited words found in the prompt; non-null while the masked-words banner applies. */
    var uploadedImages: List<*>? = null

    /** Bottom padding of the scroll content without the keyboard. */
    var scrollBottomPadding = 0

    /**
     * Keyed by the resolution string; a missing key hides the cost row.
     */
    private var prices: Map<String, String> = emptyMap()

    /**
     * The property getter would otherwise compile to getViewModel() and clash with the function
     * below.
     */
    @get:JvmName("viewModelRef")
    val viewModel: QuaveRioViewModel by ViewModelLazy(
        QuaveRioViewModel::class,
        { ViewModelStoreProvider(this, 0).invoke() as ViewModelStore },
        { ViewModelFactoryProvider(this).invoke() as ViewModelProvider.Factory },
        { ViewModelStoreProvider(this, 1).invoke() as CreationExtras },
    )

    fun getViewModel(): QuaveRioViewModel = viewModel

    /** Length of the source video in ms: the player's once known, else the picked file's. */
    val sourceDuration: Long
        get() {
            // ExoPlayer reports an unknown duration as a negative value, so only a positive one is
            // trusted.
            val playerDuration = player?.duration ?: 0L
            return if (playerDuration > 0) playerDuration else sourceVideo?.duration ?: 0L
        }

    override fun initBinding(): ActivityQuaveRioBinding = ActivityQuaveRioBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        val prefs = PrefsStore.instance
        val defaults = QuaveRioGenerateSetting()
        // Only resolution and remove-audio are restored from preferences; every other setting
        // starts at its default.
        generateSettings = defaults.copy(
            resolution = prefs.getString2("video_replica_generate_setting_resolution", defaults.resolution),
            removeAudio = prefs.getBoolean2("OtherInfo", "video_replica_generate_setting_remove_audio", defaults.removeAudio),
        )
        with(binding) {
            vToolbar.tvTitle.text = getString(R.string.key_video_replica_title)
            vToolbar.llLeft.setOnClickListener(QuaveRioClickListener(this@QuaveRioActivity, 0))
            layoutSourceVideo.setOnClickListener(QuaveRioClickListener(this@QuaveRioActivity, 1))
            layoutAddReference.setOnClickListener(QuaveRioClickListener(this@QuaveRioActivity, 2))
            ivSourceVideoRemove.setOnClickListener(QuaveRioClickListener(this@QuaveRioActivity, 3))
            ivSourceVideoPlay.setOnClickListener(QuaveRioClickListener(this@QuaveRioActivity, 4))
            styledSourceVideoPreview.setOnClickListener(QuaveRioClickListener(this@QuaveRioActivity, 5))
            layoutGenerateSetting.setOnClickListener(QuaveRioClickListener(this@QuaveRioActivity, 6))
            ivFeatureIntro.setOnClickListener(QuaveRioClickListener(this@QuaveRioActivity, 7))
            btnGenerate.setOnClickListener(QuaveRioClickListener(this@QuaveRioActivity, 8))
            ivCostTips.setOnClickListener(QuaveRioClickListener(this@QuaveRioActivity, 9))

            seekBar.setOnSeekBarChangeListener(SeekBarProgressListener(this@QuaveRioActivity, 12))
            etPrompt.addTextChangedListener(ContentTextWatcher(this@QuaveRioActivity, 15))
            // Taken before any keyboard layout pass, as the base the layout listener restores.
            scrollBottomPadding = scrollContent.paddingBottom
            root.viewTreeObserver.addOnGlobalLayoutListener(ViewportLayoutListener(this@QuaveRioActivity, 5))

            referenceImageAdapter = ReferenceImageAdapter(referenceImageList, QuaveRioHandler(this@QuaveRioActivity, 1))
            reReferenceImages.layoutManager =
                LinearLayoutManager(this@QuaveRioActivity, LinearLayoutManager.HORIZONTAL, false)
            reReferenceImages.adapter = referenceImageAdapter
            llPaidInfo.visibility = View.GONE
        }
        updatePromptCount(binding.etPrompt.text?.length ?: 0)
        updateGenerateSettingSummary()
        updatePreviewPlayButton(false)
        // The intro opens once, on the first visit.
        if (!prefs.getBoolean2("first_info", "video_replica_intro_shown", false)) {
            // Posted to the root view so it runs once the view is attached and laid out.
            binding.root.post(DeferredTask(15, this, prefs))
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.state.observe(this, QuaveRioHandler(this, 2)::invoke)
        viewModel.progress.observe(this, QuaveRioHandler(this, 3)::invoke)
        viewModel.equityPrices.observe(this, QuaveRioHandler(this, 4)::invoke)
        // Runs in lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch { EquityPricesLoader(viewModel).load() }
    }

    override fun onStop() {
        player?.run {
            // Clearing playWhenReady keeps the player from starting by itself when it becomes
            // ready again.
            playWhenReady = false
            pause()
        }
        handler.removeCallbacks(progressUpdater)
        updatePreviewPlayButton(false)
        super.onStop()
    }

    override fun onDestroy() {
        // Removes every pending runnable, including the progress auto-hide.
        handler.removeCallbacksAndMessages(null)
        releasePlayer()
        super.onDestroy()
    }

    fun preparePlayer(file: LocalFileBean) {
        // Only one player exists at a time; the old one is released before the new one is built.
        releasePlayer()
        val exoPlayer = ExoPlayer.Builder(this).build()
        binding.styledSourceVideoPreview.player = exoPlayer
        exoPlayer.addListener(QuaveRioPlayerListener(this, exoPlayer))
        exoPlayer.setMediaItem(MediaItem.fromUri(toUri(file.filePath)))
        // Set before prepare() so the listener, already attached, sees the preparing state from
        // its first callback.
        isPreparing = true
        exoPlayer.prepare()
        player = exoPlayer
    }

    fun releasePlayer() {
        handler.removeCallbacks(progressUpdater)
        // The view lets go of the player before it is released.
        binding.styledSourceVideoPreview.player = null
        player?.release()
        player = null
        isPreparing = false
    }

    fun updatePreviewPlayButton(isPlaying: Boolean) {
        binding.ivSourceVideoPlay.visibility =
            if (sourceVideo != null && !isPlaying) View.VISIBLE else View.GONE
    }

    /** Shows the progress bar; with [autoHide] it hides again after 3 s. */
    fun showProgress(autoHide: Boolean) {
        binding.llProgress.visibility = View.VISIBLE
        // A pending hide is cancelled, so each call starts a fresh 3 s window.
        handler.removeCallbacks(hideProgressRunnable)
        if (autoHide) handler.postDelayed(hideProgressRunnable, 3000L)
    }

    fun setPlaybackEnded(ended: Boolean) {
        if (ended) {
            // At the end of playback the bar stays visible; no hide is pending.
            handler.removeCallbacks(hideProgressRunnable)
            binding.llProgress.visibility = View.VISIBLE
        }
    }

    fun updateSeekBar() {
        val position = player?.currentPosition ?: 0L
        // Skipped while the user drags, so the thumb does not jump back; the time text still
        // updates. Clamped to the Int range of the seek bar.
        if (!isSeeking) binding.seekBar.progress = position.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
        updateDurationText(position, sourceDuration)
    }

    fun updateDurationText(positionMs: Long, durationMs: Long) {
        binding.tvSourceVideoDuration.text = "${formatTime(positionMs)}/${formatTime(durationMs)}"
    }

    private fun formatTime(ms: Long): String {
        // Negative times show as 00:00. Example: 125,000 ms gives "02:05"; minutes do not wrap at
        // 60.
        val seconds = ms.coerceAtLeast(0L) / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    fun updatePromptCount(length: Int) {
        binding.tvPromptCount.text = getString(R.string.key_new_video_replica_prompt_count, length)
        // The counter turns red from 200 characters.
        binding.tvPromptCount.setTextColor(
            ContextCompat.getColor(this, if (length >= 200) R.color.text_red else R.color.white_60)
        )
    }

    fun updateGenerateSettingSummary() {
        val setting = generateSettings
        binding.tvGenerateSettingSummary.text = "${setting.ratio} · ${setting.resolution}"
        updateCost()
    }

    /** Prices per resolution from the equity-prices request. */
    fun updatePaidInfo(prices: Map<String, String>) {
        this.prices = prices
        updateCost()
    }

    private fun updateCost() {
        val cost = prices[generateSettings.resolution]
        binding.llPaidInfo.visibility = if (cost.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvCost.text = cost.orEmpty()
    }

    /** Shows the feature intro unless it is already showing or the screen cannot show it. */
    fun showIntroDialogIfNeeded(): Boolean {
        val manager = supportFragmentManager
        // Showing a dialog after the state was saved would throw; false means nothing was shown.
        if (isFinishing || isDestroyed || manager.isStateSaved) return false
        if (manager.findFragmentByTag(INTRO_TAG) != null) return false
        QuaveRioIntroDialog().show(manager, INTRO_TAG)
        return true
    }

    /** Tells the user the prompt holds prohibited words; confirming masks them in the prompt. */
    fun showProhibitedWordsDialog(words: List<*>) {
        val content = getString(R.string.ts_content)
        DialogFactory.createTipsDialog(
            getString(R.string.ts_tips),
            content,
            getString(R.string.key_lv_cancle),
            getString(R.string.key_lv_sure),
            content,
            ContextCompat.getColor(this, R.color.erro_grey),
            true
        ).apply {
            // Cancel leaves the prompt unchanged.
            setDialogChoiceCallback { confirmed -> if (confirmed) maskProhibitedWords(words) }
        }.show(supportFragmentManager, "tips")
    }

    private fun maskProhibitedWords(words: List<*>) {
        var text = binding.etPrompt.text?.toString().orEmpty()
        for (word in words) {
            val value = word?.toString().orEmpty()
            // Case-insensitive, one asterisk per character: "Bad" in "a bad day" gives "a ***
            // day". Null and empty words are skipped.
            if (value.isNotEmpty()) text = text.replace(value, "*".repeat(value.length), ignoreCase = true)
        }
        uploadedImages = words
        // setText runs the prompt's text watcher again; the cursor then moves to the end.
        binding.etPrompt.setText(text)
        binding.etPrompt.setSelection(text.length)
    }

    fun showLoadingDialog() {
        // At most one loading dialog; this method never clears loadingDialog.
        if (loadingDialog != null || isFinishing || isDestroyed) return
        val manager = supportFragmentManager
        // Showing after the state was saved would throw.
        if (manager.isStateSaved) return
        val dialog = QuaveRioLoadingDialog()
        dialog.onCheckLater = { QuaveRioAction(this, 0).invoke() }
        loadingDialog = dialog
        dialog.show(manager, LOADING_TAG)
    }

    fun setCheckLaterVisible(visible: Boolean) {
        // Does nothing when no loading dialog exists.
        loadingDialog?.setCheckLaterVisible(visible)
    }

    /** Reports a failed generation; [result] is the failure the view model posted. */
    fun trackGenerateResult(result: Any) {
        val params = LinkedHashMap<String, String>()
        // Only failures are reported here; a result that is not a Failure sends isSuccess alone.
        params["isSuccess"] = "0"
        if (result is Failure) {
            result.taskId?.let { params["task_id"] = it }
            params["code"] = result.responseCode.toString()
            params["status"] = result.status.toString()
            // Without a server message the failure's string resource is used.
            params["message"] = result.message ?: getString(result.messageRes)
        }
        Analytics.trackEvent("Expose_VideoRecreation", params)
    }
}
