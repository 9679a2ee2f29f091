/*
 * Screen where a user marks subtitle or logo areas on a video and submits a removal task, either
 * from a local file or from a cloud file. initData reads the file from the intent, starts the
 * player and loads equity data through the view model; the selection box then collects boxes whose
 * view coordinates removeItems maps to video pixels. startRemove hands those items and the chosen
 * model to SubtitleRemoveViewModel, and either submits at once or starts an upload first, then
 * shows a progress dialog. Results come back through observers and dialogs, and onDestroy drops
 * the pending task unless the screen was told to keep it.
 */
package com.melvovan.reccloud.ui.page.home.subtitleremove

import app.analytics.Analytics
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.api.VideoApi
import app.font.AttendCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.customview.MultiSelectionBoxView
import com.melvovan.reccloud.databinding.ActivityVideoSubtitleRemoveBinding
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverEquity
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverRemoveItem
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskDetailResponse
import app.common.ActivationHelper
import app.common.FileUploadTaskManager
import app.common.LoginManager
import app.common.SettingManager
import app.common.VipManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.observers.ObserverAdapter
import app.player.SeekBarProgressListener
import app.dispatch4.ComparePreviewDialog
import app.dispatch4.DirectTaskRequest
import app.dispatch4.IdleState
import app.dispatch4.PlayerEventListener
import app.dispatch4.SubtitleRemoveAction
import app.dispatch4.SubtitleRemoveClickListener
import app.dispatch4.PreviewCache
import app.dispatch4.SubtitleRemoveProgressDialog
import app.dispatch4.SubtitleRemoveResultHandler
import app.dispatch4.SubtitleRemoveViewModel

import app.ui.BoxType
import app.util.LanguageUtils
import app.util.ToastUtils
import app.quavenia.ui.WatermarkRemoveCompareDialog

/**
 * Most clicks, observers and player events go to small numbered helper objects that get this
 * activity, so many fields and methods here are public for those helpers to read and call.
 */
class SubtitleRemoveActivity : BaseActivity<ActivityVideoSubtitleRemoveBinding>() {
    // Source file data
    var localFileBean: LocalFileBean? = null
    /**
     * Set only for cloud files; a LocalFileBean is also built from it, so later steps can read
     * localFileBean on both paths.
     */
    var fileBean: FileBean? = null
    var isLocalFile: Boolean = false
    
    // Player
    lateinit var exoPlayer: ExoPlayer
    
    // Selection box
    var selectionBox: MultiSelectionBoxView? = null
    
    // Video info
    var videoWidth: Int = 0
    /**
     * Video pixel size, 0 until known; adjustPlayerLayout and removeItems do nothing useful while
     * either side is 0.
     */
    var videoHeight: Int = 0
    /**
     * Milliseconds, taken from the source bean in initData; trackClick divides it by 1000 for the
     * "time" value.
     */
    var duration: Long = 0
    
    // Model selection: true=basic, false=advanced
    var isBasicModel: Boolean = false
    
    // Equity data
    var equity: SubtitleRemoverEquity? = null
    
    // Loading dialog
    var loadingDialog: SubtitleRemoveProgressDialog? = null

    // Preview dialog
    var previewDialog: PreviewCache? = null
    
    /**
     * Stored by startRemove from its argument.
     */
    var removeType: String? = null
    
    // Set once a task is submitted; blocks the back press
    var isTaskStarted: Boolean = false
    // Keeps the task when the activity finishes
    var skipCancelTask: Boolean = false
    
    /**
     * isGuideShown and isPreviewShown start false and are not changed by the code in this class.
     */
    var isGuideShown: Boolean = false
    var isPreviewShown: Boolean = false
    
    /**
     * Main-thread handler; hideGuideRunnable is removed from it in onDestroy so a pending hide
     * cannot run after the views are gone.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Activity-scoped view model that owns taskId, previewState, previewJob and taskState for the
     * running removal task.
     */
    val videoViewModel by viewModels<SubtitleRemoveViewModel>()

    /**
     * Read once when the activity object is created, so it does not follow later changes in
     * VipManager.
     */
    var initialRemainingTime: Long = VipManager.getRemainingTime()

    val hideGuideRunnable = Runnable { hideGuides() }

    override fun initBinding(): ActivityVideoSubtitleRemoveBinding = ActivityVideoSubtitleRemoveBinding.inflate(layoutInflater)
    
    override fun setStatusBarDark(): Boolean {
        return true
    }

    /**
     * Applies side and bottom insets only, so the root keeps 0 top padding.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }

    /**
     * Runs before any box exists, so the merge button starts disabled and the erase label reads
     * "(0/5)".
     */
    override fun initView() {
        super.initView()
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.home_bg_new))
        binding.tvTitle.setText(getString(R.string.key_video_subtitle_remove))

        //行为日志上报
        val map: MutableMap<String, String> = LinkedHashMap()
        // The same event name is also sent by trackClick with other keys.
        map["showPage"] = "1"
        Analytics.logEvent("Expose_RemoveWatermark", map)

        // Setup selection box (already added to layout)
        selectionBox = binding.selectionBox
        // Both selection-box listeners are helper objects built with this activity and a number, 0
        // here.
        selectionBox?.onSelectionChangedListener = SubtitleRemoveResultHandler(this, 0)
        selectionBox?.onMaxCountReachedListener = SubtitleRemoveAction(this, 0)
        
        // Show selection box and controls
        binding.selectionBox.visibility = View.VISIBLE
        binding.llEraseAndModel.visibility = View.VISIBLE
        
        // Update button states
        updateMergeButton()
        updateEraseAreaText()

        // 圆角用于描边按钮
        val buttonCornerRadiusPx = resources.getDimensionPixelSize(R.dimen.dp_8)
        // 添加文字描边按钮效果
        binding.flRemoveText.setCornerRadius(buttonCornerRadiusPx)
        // Both erase-area buttons get the same corner radius and a 2f border, with different
        // gradient and border colors.
        binding.flRemoveText.setBorderWidth(2f)
        binding.flRemoveText.setColors(
            resources.getColor(R.color.bg_list_item_start, null),
            resources.getColor(R.color.bg_list_item_end, null),
            resources.getColor(R.color.bg_list_item_border_start, null),
            resources.getColor(R.color.bg_list_item_border_end, null),
        )
        // 添加LOGO描边按钮效果
        binding.flRemoveLogo.setCornerRadius(buttonCornerRadiusPx)
        binding.flRemoveLogo.setBorderWidth(2f)
        binding.flRemoveLogo.setColors(
            Color.parseColor("#1A9DD5FF"),
            Color.parseColor("#1A4F84FF"),
            Color.parseColor("#9DD5FF"),
            Color.parseColor("#4F84FF"),
        )

        // Update model check icons & tips
        updateModelCheckIcons()
        // Shows either the domestic or the overseas points row from the current translation
        // language before any equity has arrived.
        updateNeedPointTips()
    }

    /**
     * Order matters here: the player must exist before playVideo, and cloud files are turned into
     * a LocalFileBean before the play branch runs.
     */
    override fun initData() {
        super.initData()
        
        // Keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        
        // Initialize player
        exoPlayer = ExoPlayer.Builder(this).build()
        binding.styledPlayerView.player = exoPlayer

        exoPlayer.addListener(playerListener)

        // isLocalFile chooses which intent extra is read; a missing or wrong-typed bean leaves the
        // field null and gives a zero duration.
        isLocalFile = intent.getBooleanExtra("isLocalFile", false)
        if (isLocalFile) {
            localFileBean = intent.getSerializableExtra("localFileBean") as? LocalFileBean
            localFileBean?.let {
                // Local files start uploading at once with task type 4, so the upload may already
                // be running or finished when startRemove is called.
                it.fileTaskType = 4
                FileUploadTaskManager.runFileUploadTask(it)
            }
            duration = localFileBean?.duration ?: 0
        } else {
            fileBean = intent.getSerializableExtra("fileBean") as? FileBean
            duration = fileBean?.duration ?: 0
            // The built bean gets uploadStatus 2 and aliUniqidTemp from uniqid, so startRemove can
            // submit directly when that uniqid is not blank. Its id is the current time in
            // milliseconds, and it is saved through FileUploadTaskManager.
            fileBean?.let {
                // Convert FileBean to LocalFileBean for unified handling
                localFileBean = LocalFileBean(
                    id = System.currentTimeMillis(),
                    userId = LoginManager.getUserInfo()?.user?.user_id ?: "",
                    title = it.title ?: "",
                    duration = it.duration,
                    filePath = it.filePlayerUrl ?: "",
                    fileSize = it.size,
                    fileTaskType = 4,
                    uploadStatus = 2,
                    fileType = it.type,
                    aliUniqidTemp = it.uniqid,
                    isSource = it.source
                )
                FileUploadTaskManager.saveFile(localFileBean!!)
            }
        }

        // Equity loading and the base loading dialog start before playback is set up; the equity
        // result comes back through the observer set in initViewObservable.
        videoViewModel.loadEquity()
        showBaseLoadingDialog()

        if (isLocalFile) {
            val localPath = localFileBean?.filePath
            // A local file with no path cannot play, so the screen shows an error toast and
            // closes; the early return skips the rest of initData.
            if (!localPath.isNullOrBlank()) {
                playVideo(localPath)
            } else {
                ToastUtils.showOnMainThread(this, getString(R.string.home_st_ai_content_tips_erro_2), false)
                finish()
                return
            }
        } else {
            // The cover image is loaded only for cloud files.
            Glide.with(this)
                .load(fileBean?.cover)
                .transform(CenterInside())
                .into(binding.ivCover)
            val filePlayerUrl: String? = fileBean?.filePlayerUrl
            val uniqid: String? = fileBean?.uniqid
            // A direct player URL wins; a uniqid alone needs a VOD info request first; with
            // neither, the screen shows an error and closes.
            if (!filePlayerUrl.isNullOrBlank()) {
                playVideo(filePlayerUrl)
            } else if (!uniqid.isNullOrBlank()) {
                val vodCallback = AttendCallback(this, 24)
                // The API answers through callback.ResultCallback; kind 24 plays the returned format.
                VideoApi.instance.getVodInfo(uniqid, object : callback.ResultCallback {
                    override fun onSuccess(data: Any?) {
                        vodCallback.onSuccess(data)
                    }

                    // A null message is passed on as an empty string.
                    override fun onError(status: Int, code: Int, message: String?) {
                        vodCallback.onError(status, code, message ?: "")
                    }
                }, this)
            } else {
                ToastUtils.showOnMainThread(this, getString(R.string.home_st_ai_content_tips_erro_2), false)
                finish()
                return
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // All three observers wrap a SubtitleRemoveResultHandler with a different number, so
        // equity, progress and user-info updates each have their own handler.
        videoViewModel.equityData.observe(this, ObserverAdapter(28, SubtitleRemoveResultHandler(this, 1)))
        videoViewModel.progressData.observe(this, ObserverAdapter(28, SubtitleRemoveResultHandler(this, 2)))
        VipManager.userRecCloudInfoLiveData.observe(this, ObserverAdapter(28, SubtitleRemoveResultHandler(this, 3)))
        // Every click target gets its own SubtitleRemoveClickListener with a distinct number from
        // 0 to 13.
        binding.ivLeftOne.setOnClickListener(SubtitleRemoveClickListener(this, 6))

        // Player controls
        binding.ivPausePlay.setOnClickListener(SubtitleRemoveClickListener(this, 11))
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)

        // Video click
        binding.flPlayer.setOnClickListener(SubtitleRemoveClickListener(this, 12))

        // Guide click
        binding.rlGuide.setOnClickListener(SubtitleRemoveClickListener(this, 13))
        binding.rlGuideWatermarkRemove.setOnClickListener(SubtitleRemoveClickListener(this, 0))
        // Add erase area
        binding.flRemoveText.setOnClickListener(SubtitleRemoveClickListener(this, 1))
        binding.flRemoveLogo.setOnClickListener(SubtitleRemoveClickListener(this, 2))

        // Model selection
        binding.llBasic.setOnClickListener(SubtitleRemoveClickListener(this, 3))
        binding.llAdvanced.setOnClickListener(SubtitleRemoveClickListener(this, 4))
        binding.llSelectModelTips.setOnClickListener(SubtitleRemoveClickListener(this, 5))


        // Preview
        binding.tvPreview.setOnClickListener(SubtitleRemoveClickListener(this, 7))

        // Bottom buttons
        binding.tvMerge.setOnClickListener(SubtitleRemoveClickListener(this, 8))
        binding.ivCostTips.setOnClickListener(SubtitleRemoveClickListener(this, 9))
        binding.ivCostTipsOversea.setOnClickListener(SubtitleRemoveClickListener(this, 10))
    }

    /**
     * Registered on the player in initData; it is created with the activity, so it exists before
     * that call.
     */
    val playerListener = PlayerEventListener(this)

    /**
     * Loads the media and leaves it paused, which also resets the time label and the play icon
     * through pausePlayer.
     */
    fun playVideo(url: String) {
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        exoPlayer.prepare()
        pausePlayer()
    }

    /**
     * While a task is running, the back press is ignored and the screen stays open.
     */
    override fun onBackPressed() {
        if (isTaskStarted) return
        super.onBackPressed()
    }

    override fun onResume() {
        // User info is fetched again on each resume; a success with null data is ignored, and
        // errors are forwarded with an empty string for a null message.
        val userInfoCallback = ActivationHelper(9)
        VideoApi.instance.fetchUserInfo(object : callback.ResultCallback {
            override fun onSuccess(data: Any?) {
                if (data != null) userInfoCallback.onSuccess(data)
            }

            override fun onError(status: Int, code: Int, message: String?) {
                userInfoCallback.onError(status, code, message ?: "")
            }
        }, null)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    /**
     * Cleanup happens only when the activity is really finishing and skipCancelTask is false, and
     * only for a bean whose createTask is not 1.
     */
    override fun onDestroy() {
        localFileBean?.let {
            if (isFinishing && !skipCancelTask) {
                val viewModel = videoViewModel
                if (it.createTask != 1) {
                    // The view model's task state is cleared only when it belongs to this bean, so
                    // a task with another id is left alone.
                    if (viewModel.taskId != null && viewModel.taskId == it.id) {
                        viewModel.taskId = null
                        viewModel.previewState = null
                        viewModel.previewJob?.cancel()
                    }
                    // The removal task for this bean id is removed from FileUploadTaskManager even
                    // when the view model holds no matching task.
                    FileUploadTaskManager.removeSubtitleRemoveTask(it.id)
                }
            }
        }
        super.onDestroy()
        handler.removeCallbacks(hideGuideRunnable)
        // The player is released last, after pending guide hides are removed.
        exoPlayer.release()
    }

    val seekBarListener = SeekBarProgressListener(this, 3)

    /**
     * The "before" URL falls back from the server's original URL to the local path and then to the
     * cloud player URL; the "after" URL has no fallback. With either one missing, only an error
     * toast is shown.
     */
    fun showComparePreview(response: SubtitleRemoverTaskDetailResponse) {
        val beforeUrl = response.originalUrl?.takeIf { it.isNotBlank() }
            ?: localFileBean?.filePath?.takeIf { it.isNotBlank() }
            ?: fileBean?.filePlayerUrl?.takeIf { it.isNotBlank() }
        val afterUrl = response.outputUrl?.takeIf { it.isNotBlank() }
        if (beforeUrl != null && afterUrl != null) {
            // The progress dialog is closed first, and any earlier compare dialog with the same
            // tag is dismissed, so only one of each is on screen.
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
            (supportFragmentManager.findFragmentByTag("SubtitleRemoveComparePreview") as? ComparePreviewDialog)
                ?.dismissAllowingStateLoss()
            val dialog = ComparePreviewDialog()
            dialog.arguments = Bundle().apply {
                putString("arg_before_uri", beforeUrl)
                putString("arg_after_uri", afterUrl)
            }
            dialog.show(supportFragmentManager, "SubtitleRemoveComparePreview")
            return
        }
        ToastUtils.showOnMainThread(this, getString(R.string.home_st_ai_content_tips_erro_2), false)
    }

    /**
     * Any earlier progress dialog is dismissed and replaced. showCheckLater is passed to the new
     * dialog as an argument.
     */
    fun showLoadingDialog(showCheckLater: Boolean) {
        pausePlayer()
        loadingDialog?.dismissAllowingStateLoss()
        val dialog = SubtitleRemoveProgressDialog()
        dialog.arguments = Bundle().apply {
            putBoolean("arg_show_check_later", showCheckLater)
        }
        dialog.callback = SubtitleRemoveAction(this, 1)
        loadingDialog = dialog
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, "SubtitleRemoveLoading")
        }
    }

    /**
     * With no bean, the method only shows a toast and returns, leaving isTaskStarted false so back
     * still works.
     */
    fun startRemove(removeType: String, items: List<SubtitleRemoverRemoveItem>) {
        val bean = localFileBean
        if (bean == null) {
            ToastUtils.showOnMainThread(this, getString(R.string.home_st_ai_content_tips_erro_2), false)
            return
        }
        // Set before anything else, so the back press is blocked for the rest of the flow.
        isTaskStarted = true
        this.removeType = removeType
        bean.fileTaskType = 4
        val viewModel = videoViewModel
        // 0 = basic model, 1 = advanced model
        val model = if (isBasicModel) 0 else 1
        // taskId ties the view model's task to this bean's id; onDestroy compares the same id
        // before clearing it.
        viewModel.taskId = bean.id
        viewModel.previewState = DirectTaskRequest(model, items)
        bean.fileTaskType = 4
        val taskState = viewModel.taskState
        // The state is set to IDLE at once, and on the direct path it is posted as IDLE again.
        taskState.value = IdleState.IDLE
        val aliUniqid = bean.aliUniqidTemp?.takeIf { it.isNotBlank() }
        // Direct submit needs both an uploaded status (2) and a non-blank uniqid; a cloud file
        // built in initData usually has both. Otherwise FileUploadTaskManager runs the upload for
        // this bean instead.
        if (bean.uploadStatus == 2 && aliUniqid != null) {
            // The file is already uploaded, so the task is created directly
            val request = viewModel.previewState
            if (request != null) {
                taskState.postValue(IdleState.IDLE)
                // The submit runs on the IO dispatcher inside the view model's scope, so it is not
                // cancelled with the activity.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.submitRemoveTask(aliUniqid, request)
                }
            }
        } else {
            FileUploadTaskManager.runFileUploadTask(bean)
        }
        pausePlayer()
        showLoadingDialog(false)
    }

    /**
     * The player view sits at the bottom and in the middle of flPlayer, so the height difference
     * is the empty space above the video and half the width difference is each side margin. The
     * guide line is offset from those by 20dp and 50dp.
     */
    fun showWatermarkGuide() {
        val layoutParams = binding.ivWatermarkRemoveGuideLine.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            val topMargin = binding.flPlayer.height - binding.styledPlayerView.height
            layoutParams.topMargin = topMargin + this.resources.getDimensionPixelSize(R.dimen.dp_20)

            val sideInset = (binding.flPlayer.width - binding.styledPlayerView.width) / 2
            layoutParams.marginEnd = sideInset + resources.getDimensionPixelSize(R.dimen.dp_50)
            binding.ivWatermarkRemoveGuideLine.layoutParams = layoutParams
        }
        binding.rlGuideWatermarkRemove.visibility = View.VISIBLE
        binding.vGuideBg.visibility = View.VISIBLE
    }

    fun hideGuides() {
        binding.rlGuide.visibility = View.GONE
        binding.rlGuideWatermarkRemove.visibility = View.GONE
        binding.vGuideBg.visibility = View.GONE
    }
    
    /**
     * formatDuration drops any part below a second. For example, 3,725,000 ms gives 3725 s and
     * "1:02:05", while 65,000 ms gives "01:05" with no hour part.
     */
    companion object {
        @JvmStatic
        fun formatDuration(millis: Long): String {
            val totalSeconds = millis / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }
    
    /**
     * When the box limit is reached, only a toast is shown. Otherwise the player is paused and a
     * subtitle or watermark box is added.
     */
    fun addSelectionBox(type: BoxType) {
        if (selectionBox?.isBoxLimitReached() == true) {
            ToastUtils.showOnMainThread(this, getString(R.string.key_remove_watermark_over_count), false)
            return
        }
        
        pausePlayer()
        
        // Set box container size when first box is added
        val actualWidth = binding.styledPlayerView.width
        val actualHeight = binding.styledPlayerView.height
        // The box container is sized to the player view only before the first box, and only once
        // the view has been measured.
        if (selectionBox?.boxCount ?: 0 <= 0 && actualWidth > 0 && actualHeight > 0) {
            selectionBox?.resetContainer(actualWidth, actualHeight)
        }
        
        val added = if (type == BoxType.SUBTITLE) {
            selectionBox?.addSubtitleBox()
        } else {
            selectionBox?.addWatermarkBox()
        }
        // A null or false result, such as with no selection box, stops here, so no guide is shown
        // and the selection does not change.
        if (added != true) {
            return
        }
        
        // Show guide on first use
        if (type == BoxType.SUBTITLE && SettingManager.showSubtitleRemoveGuide) {
            binding.rlGuide.visibility = View.VISIBLE
            binding.vGuideBg.visibility = View.VISIBLE
            SettingManager.settingsStore.putBoolean("OtherInfo", "subtitleEliminationGuideShownSubtitleRemove", true)
            SettingManager.showSubtitleRemoveGuide = false
        } else if (type == BoxType.WATERMARK && SettingManager.showWatermarkRemoveGuide) {
            showWatermarkGuide()
            SettingManager.settingsStore.putBoolean("OtherInfo", "watermarkRemoveGuideShownSubtitleRemove", true)
            SettingManager.showWatermarkRemoveGuide = false
        }

        // Auto-select the newly added box
        selectionBox?.selectedIndex = (selectionBox?.boxCount ?: 1) - 1
    }

    /**
     * Fits the player view inside flPlayer at the video's aspect ratio. If the container has not
     * been measured yet, the method posts itself and tries again.
     */
    fun adjustPlayerLayout() {
        if (videoWidth <= 0 || videoHeight <= 0) return
        val containerWidth = binding.flPlayer.width
        val containerHeight = binding.flPlayer.height
        if (containerWidth <= 0 || containerHeight <= 0) {
            // Container not laid out yet, retry
            binding.flPlayer.post {
                adjustPlayerLayout()
            }
            return
        }

        // Example: a 1920x1080 video (ratio 1.78) in a 1080x1200 container (ratio 0.9) is wider,
        // so the view becomes 1080 wide and 607 tall.
        val videoRatio = videoWidth.toFloat() / videoHeight.toFloat()
        val containerRatio = containerWidth.toFloat() / containerHeight.toFloat()

        val layoutParams = binding.styledPlayerView.layoutParams as FrameLayout.LayoutParams
        if (videoRatio > containerRatio) {
            // Video is wider, fit by width
            layoutParams.apply {
                width = containerWidth
                height = (containerWidth.toFloat() / videoRatio).toInt()
            }
        } else {
            // Video is taller, fit by height
            layoutParams.apply {
                height = containerHeight
                width = (containerHeight.toFloat() * videoRatio).toInt()
            }
        }
        // Bottom and horizontal centering is what showWatermarkGuide relies on when it measures
        // the empty space around the video.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        binding.styledPlayerView.layoutParams = layoutParams
        // The content size is posted so the selection box gets the new width and height after this
        // layout request.
        binding.styledPlayerView.post {
            binding.selectionBox.setContentSize(layoutParams.width, layoutParams.height)
        }
    }

    // Selection boxes mapped from view coordinates to video pixels
    val removeItems: List<SubtitleRemoverRemoveItem>
        get() {
            val bounds = selectionBox?.allSelectionBoundsWithTypes ?: return emptyList()
            val viewWidth = binding.styledPlayerView.width
            val viewHeight = binding.styledPlayerView.height
            if (viewWidth <= 0 || viewHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) {
                return emptyList()
            }
            return bounds.map { (rect, type) ->
                SubtitleRemoverRemoveItem(
                    (rect.left / viewWidth * videoWidth).toInt().coerceAtLeast(0),
                    (rect.top / viewHeight * videoHeight).toInt().coerceAtLeast(0),
                    (rect.width() / viewWidth * videoWidth).toInt().coerceAtLeast(1),
                    (rect.height() / viewHeight * videoHeight).toInt().coerceAtLeast(1),
                    if (type == BoxType.SUBTITLE) 0 else 1
                )
            }
        }
    
    /**
     * Exactly one of the two model check icons shows the open image, chosen by isBasicModel.
     */
    fun updateModelCheckIcons() {
        binding.ivBasicCheck.setImageResource(
            if (isBasicModel) R.mipmap.ic_mic_open_w else R.mipmap.ic_mic_close
        )
        binding.ivAdvancedCheck.setImageResource(
            if (isBasicModel) R.mipmap.ic_mic_close else R.mipmap.ic_mic_open_w
        )
    }
    
    /**
     * Choosing the model that is already selected does nothing. A real change updates the icons
     * and price, and only the first change ever also shows the compare dialog.
     */
    fun switchModel(isBasic: Boolean) {
        if (isBasicModel == isBasic) return
        isBasicModel = isBasic
        updateModelCheckIcons()
        updatePriceText()
        
        // First switch → show compare dialog
        if (!SettingManager.firstSwitchModelSubtitleRemove) return
        // The flag is saved as false before the dialog is shown, so the dialog does not show again
        // even if this screen closes early.
        SettingManager.settingsStore.putBoolean("first_info", "isFirstSwitchModelSubtitleRemoveKey", false)
        SettingManager.firstSwitchModelSubtitleRemove = false
        WatermarkRemoveCompareDialog().show(supportFragmentManager, "WatermarkRemoveCompare")
    }
    
    fun updateEraseAreaText() {
        val count = selectionBox?.boxCount ?: 0
        // The limit 5 is fixed text in the label; with 2 boxes it reads "(2/5)" with full-width
        // parentheses.
        binding.tvAddEraseArea.text = "${getString(R.string.vtran_add_erase_area)}（$count/5）"
    }
    
    fun updatePriceText() {
        // Nothing changes until equity has arrived; after that, the points shown are basePrice for
        // the basic model and plusPrice for the advanced one.
        val equity = this.equity ?: return
        val points = if (isBasicModel) equity.basePrice else equity.plusPrice
        binding.tvNumber.text = "$points"
        binding.tvNumberOversea.text = "$points"
        binding.tvNumTips.text = getString(R.string.key_subtitle_remove_price, equity.priceDuration.toString())
        binding.tvNumTipsOversea.text = getString(R.string.key_subtitle_remove_price_oversea, equity.priceDuration.toString())
        updateNeedPointTips()
    }
    
    fun updateNeedPointTips() {
        val lang = LanguageUtils.getTranslationLanguage()
        // Only "zh" and "tw" count as Chinese; every other language shows the overseas row.
        val isChineseUser = lang == "zh" || lang == "tw"
        binding.llNeedPointTips.visibility = if (isChineseUser) View.VISIBLE else View.GONE
        binding.llNeedPointTipsOversea.visibility = if (isChineseUser) View.GONE else View.VISIBLE
    }
    
    fun updatePreviewButton() {
        val equity = this.equity
        // Remaining previews are limit minus used, clamped at 0. For example, limit 3 and used 5
        // gives 0, and the button is dimmed; with no equity it is also dimmed.
        val remaining = if (equity != null) (equity.limit - equity.used).coerceAtLeast(0) else 0
        val hasRemaining = remaining > 0
        binding.tvPreview.alpha = if (hasRemaining) 1.0f else 0.5f
        binding.tvPreview.setTextColor(
            ContextCompat.getColor(this, if (hasRemaining) R.color.white else R.color.white_50)
        )
    }
    
    fun updateMergeButton() {
        val count = selectionBox?.boxCount ?: 0
        // Merge is enabled as soon as at least one box exists.
        binding.tvMerge.isEnabled = count > 0
        binding.tvMerge.alpha = if (count > 0) 1.0f else 0.5f
    }

    /**
     * The time label is updated from the current position before pausing, and the icon switches to
     * the play image.
     */
    fun pausePlayer() {
        // Update current time text
        binding.tvCurrentTime.text = formatDuration(exoPlayer.currentPosition)
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        exoPlayer.pause()
    }

    /**
     * "previewLimit" is logged under the "toast" key; any other name goes under "clickButton".
     * Only "startRemove" adds the box counts, model and duration.
     */
    fun trackClick(clickName: String, removeItems: List<SubtitleRemoverRemoveItem>?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        if ("previewLimit" == clickName) {
            map["toast"] = clickName
        } else {
            map["clickButton"] = clickName
            if ("startRemove" == clickName) {
                // Falls back to the boxes currently computed when no list is passed. Example: 2
                // subtitle boxes and 1 other box give erase_type "2_1".
                val items: List<SubtitleRemoverRemoveItem> = removeItems ?: this.removeItems
                map["erase_type"] = "${items.count { it.removeType == 0 }}_${items.count { it.removeType == 1 }}"
                map["model"] = if (isBasicModel) "basic" else "advanced"
                // Uses the first positive duration from this activity's field, then localFileBean,
                // then fileBean, and converts it from milliseconds to seconds, so 90,500 ms logs
                // "90".
                var time = if (duration > 0) duration else {
                    if ((localFileBean?.duration ?: 0L) > 0L) localFileBean?.duration ?: 0L else fileBean?.duration ?: 0L
                }
                time /= 1000
                map["time"] = "$time"
            }
        }
        Analytics.logEvent("Expose_RemoveWatermark", map)
    }

}
