/*
 * Drives the dance-style screen. initView builds a looping ExoPlayer (read through the app's video
 * cache when there is one) and wires the photo importer and tips dialogs to numbered action
 * handlers. initData logs the exposure and loads the style list, and every onResume reloads the
 * user's dance info. Both loads go through one request helper, which turns the repository's HTTP
 * call into two LiveData observed with this activity's lifecycle. The upload path shows a
 * ProcessDialog while the job is created and an ErrorTipsDialog on failure.
 */
package com.melvovan.reccloud.ui.page.home.dance.show

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import api.http.LiveDataCallback
import app.adapter.MultiStyleAdapter2
import app.analytics.Analytics
import app.api.PictureDancingRepository
import app.callback2.CallbackDispatcher
import app.common.RecCloudUtils
import app.dance.choose.ChooseDanceStyleAction
import app.dance.choose.ChooseDanceStyleClickListener
import app.dance.choose.DanceInfoCallback
import app.dance.choose.VideoPlaybackListener
import app.filepicker.DanceTipsDialog
import app.filepicker.ErrorTipsDialog
import app.filepicker.MediaImportDialog
import app.filepicker.ProcessDialog
import app.gesture.GestureListener
import app.observers.GestureTouchListener
import app.quavenia.ui.ResultTask
import app.subtitle.LambdaDispatcher
import app.upload.DispatchCallback
import app.util.VideoCacheFactory
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityChooseDanceStyleBinding
import com.melvovan.reccloud.http.data.dancy.DanceGenerationInfo
import com.melvovan.reccloud.http.data.dancy.DanceStyleItem
import com.melvovan.reccloud.http.data.dancy.ResponseDanceStyle
import com.melvovan.reccloud.init.GlobalApplication
import com.zhy.http.okhttp.model.State

/**
 * Picture dancing: the user picks a dance style (preview video plays on top, styles in a
 * horizontal list), then uploads a photo that the server animates with that style.
 */
class ChooseDanceStyleActivity : BaseActivity<ActivityChooseDanceStyleBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_FLAG = 0
        const val INITIAL_VALUE = 0

        /**
         * Appended to the repository's host URL by request.
         */
        private const val STYLE_PATH = "/ai/video/picture-dancing/styles"
        private const val INFO_PATH = "/ai/video/picture-dancing/user-info"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ChooseDanceStyleActivity::class.java))
        }
    }

    /**
     * Built in initView; the lifecycle methods check isInitialized before using it.
     */
    lateinit var mExoPlayer: ExoPlayer

    var danceStyle: ResponseDanceStyle? = null
    val styleItems = ArrayList<DanceStyleItem>()
    /**
     * Returns the same list object as styleItems, not a copy.
     */
    val styleList: ArrayList<DanceStyleItem> get() = styleItems
    var styleAdapter: MultiStyleAdapter2? = null

    @JvmField
    var selectedItem: DanceStyleItem? = null
    /**
     * Alias of selectedItem; currentStyle is a read-only view of the same value.
     */
    var selectedStyle: DanceStyleItem?
        get() = selectedItem
        set(value) {
            selectedItem = value
        }
    val currentStyle: DanceStyleItem? get() = selectedItem

    /** Width over height of the playing preview; the play box is resized only when it changes. */
    @JvmField
    var coverRatio = 0f

    val aiPhotoMediaImportDialog = MediaImportDialog()
    var dancePromptDialog: DanceTipsDialog? = null
    var processDialog: ProcessDialog? = null
    var progressDialog: ProcessDialog?
        get() = processDialog
        set(value) {
            processDialog = value
        }

    /** Upload presenter: receives progress and failures of the photo upload and the dance job. */
    val danceCheckUploadCreateJobCB = DispatchCallback(this, 27)

    override fun initBinding() = ActivityChooseDanceStyleBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        val cache = GlobalApplication.videoCache
        val builder = ExoPlayer.Builder(this)
        // Playback reads through the cache factory only when the app-wide cache exists; otherwise
        // the builder's default media source is used.
        if (cache != null) {
            builder.setMediaSourceFactory(DefaultMediaSourceFactory(VideoCacheFactory.createCacheFactory(this)))
        }
        mExoPlayer = builder.build().apply {
            // Loops the preview for as long as a style is shown.
            repeatMode = Player.REPEAT_MODE_ALL
            addListener(VideoPlaybackListener(this@ChooseDanceStyleActivity))
        }
        binding.styledPlayerView.player = mExoPlayer
        // No controls are shown, so playback is started and paused only by code.
        binding.styledPlayerView.useController = false
        binding.llChoosePhoto.isClickable = false
        binding.llFree.visibility = View.GONE
        binding.tvFredIcon.visibility = View.GONE

        // The importer reports to the same upload presenter that prepareUpload assigns again
        // before each upload.
        aiPhotoMediaImportDialog.fragmentHost = danceCheckUploadCreateJobCB
        aiPhotoMediaImportDialog.onDismissed = ChooseDanceStyleAction(this, 2)
        val upload = LambdaDispatcher(this, 12)
        // Adapts the dialog's two-argument selection callback to LambdaDispatcher kind 12.
        aiPhotoMediaImportDialog.onSelectionChanged = { file: Any?, index: Any? -> upload(file, index) }
        dancePromptDialog = DanceTipsDialog().apply {
            onAdd = ChooseDanceStyleAction(this@ChooseDanceStyleActivity, 1)
            onDismissed = ChooseDanceStyleAction(this@ChooseDanceStyleActivity, 0)
        }
    }

    override fun initData() {
        super.initData()
        Analytics.logEvent("Expose_AiDance", null)
        loadStyles()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.ivLeftOne.setOnClickListener(ChooseDanceStyleClickListener(this, 1))
        binding.llChoosePhoto.setOnClickListener(ChooseDanceStyleClickListener(this, 0))
        // Gestures on the content area go through GestureListener kind 10.
        val detector = GestureDetector(this, GestureListener(this, 10))
        binding.llContent.setOnTouchListener(GestureTouchListener(detector, 6))
    }

    override fun onResume() {
        super.onResume()
        // Reloaded every time the screen comes back, so the free badge is re-evaluated each time.
        loadDanceInfo()
        // Resumes only when a preview item has been set; before the styles load there is nothing
        // to play.
        if (::mExoPlayer.isInitialized && mExoPlayer.mediaItemCount > 0) mExoPlayer.play()
    }

    override fun onPause() {
        super.onPause()
        if (::mExoPlayer.isInitialized) mExoPlayer.pause()
    }

    override fun onDestroy() {
        // Released before super, so the player's resources go with the activity.
        if (::mExoPlayer.isInitialized) mExoPlayer.release()
        super.onDestroy()
    }

    /** Styles reach CallbackDispatcher kind 14, which fills the list and plays the first one. */
    private fun loadStyles() {
        val callback = CallbackDispatcher(this, 14)
        // A missing error message becomes an empty string, because onError takes a non-null
        // message.
        request(STYLE_PATH, ResponseDanceStyle::class.java, { callback.onSuccess(it) }) { error ->
            callback.onError(error.status, error.httpResponseCode, error.errorMessage ?: "")
        }
    }

    /** Remaining free dances decide whether the free badge is shown. */
    fun loadDanceInfo() {
        val callback = DanceInfoCallback(this)
        request(INFO_PATH, DanceGenerationInfo::class.java, { callback.onSuccess(it) }) { error ->
            callback.onError(error.status, error.httpResponseCode, error.errorMessage ?: "")
        }
    }

    /**
     * Shared helper: two LiveData carry the parsed body and the request state. Both are observed
     * with this activity as owner, so results arrive only while it is at least started, and the
     * observers go away when it is destroyed. Only values of the requested type reach onSuccess,
     * only State.Error reaches onError, and other states are ignored.
     */
    private fun <T : Any> request(
        path: String,
        type: Class<T>,
        onSuccess: (T) -> Unit,
        onError: (State.Error) -> Unit,
    ) {
        val repository = PictureDancingRepository.INSTANCE
        val data = MutableLiveData<Any?>()
        val state = MutableLiveData<State>()
        // isInstance is false for null, so the non-null assertion after cast holds.
        data.observe(this) { value -> if (type.isInstance(value)) onSuccess(type.cast(value)!!) }
        state.observe(this) { value -> if (value is State.Error) onError(value) }
        // The repository supplies the host, common parameters and headers; the callback's lambda
        // hands the raw response and body to its handleResponse.
        RecCloudUtils.buildRequest(
            repository.getHostUrl() + path,
            repository.combineParams(null),
            repository.getHeader()
        ).enqueue(LiveDataCallback(data, state, type) { response: okhttp3.Response?, content: String? ->
            repository.handleResponse(response, content)
        })
    }

    fun playStyleVideo(url: String) {
        val item = selectedItem
        // The cover stays over the player; with an empty image_url it keeps whatever image it
        // already shows.
        binding.ivCover.visibility = View.VISIBLE
        if (item != null && item.image_url.isNotEmpty()) {
            Glide.with(this).load(item.image_url).into(binding.ivCover)
        }
        // Replaces the current item, so the loop now plays this style.
        mExoPlayer.setMediaItem(MediaItem.fromUri(url))
        mExoPlayer.prepare()
        mExoPlayer.play()
    }

    fun playPreview(url: String) {
        val map = HashMap<String, String>()
        // With nothing selected, the id is logged as the text null.
        map["type"] = selectedItem?.id.toString()
        Analytics.logEvent("Click_AiDance_Style", map)
        playStyleVideo(url)
    }

    /** Stops the preview before the picker covers the screen. */
    fun prepareUpload() {
        if (::mExoPlayer.isInitialized) mExoPlayer.pause()
        // Assigned again before every upload, so the importer reports to this screen's presenter.
        aiPhotoMediaImportDialog.fragmentHost = danceCheckUploadCreateJobCB
    }

    fun showLoadingDialog() {
        val dialog = processDialog
        // Reuses a dialog that is still added, so repeated calls never stack a second load dialog.
        if (dialog != null && dialog.isAdded) return
        ProcessDialog().also {
            processDialog = it
            it.show(supportFragmentManager, "load")
        }
    }

    /** Upload finished: the job is being created, so the dialog text moves to the first step. */
    fun showLoading() {
        showLoadingDialog()
        // show commits asynchronously, so a dialog created just now is not yet visible and keeps
        // its initial text; only a dialog already on screen gets the step text.
        processDialog?.takeIf { it.isVisible }?.let {
            it.binding.tvTips.text = getString(R.string.home_dance_process_1)
        }
    }

    fun showErrorDialog(message: String) {
        val dialog = ErrorTipsDialog()
        // The message travels in the fragment arguments under tips, so it survives recreation of
        // the dialog.
        dialog.arguments = Bundle().apply { putString("tips", message) }
        dialog.tipsController = ResultTask(1, dialog, this)
        dialog.show(supportFragmentManager, "danceError")
    }
}
