/*
 * Lets the user pick a speech-to-text summary template for one audio or video file, preview the
 * file in a player and then queue it as a transcription task. The file arrives either through a
 * shared VIEW or SEND intent, whose content Uri is copied into the cache, turned into a
 * LocalFileBean and uploaded once permission and login allow, or through extras carrying a
 * LocalFileBean or a cloud FileBean. initData resolves the file and the player, initView builds
 * the template grid, the multi-speaker toggle and the cost panel, and initViewObservable mirrors
 * the view model's upload state in a loading dialog. confirmAndCreateTask writes the choices into
 * the bean and into any upload task with the same id, then hands over to
 * AudioRecordResultActivity. localFileBean, recordTime, durationMs, summaryType and
 * chooseMoreVoice are shared by these steps, and the companion's merge-minute count reads
 * recordTime and localFileBean from the activity.
 */
package com.melvovan.reccloud.ui.page.home.speechtext

import app.analytics.Analytics
import app.adapter.MultiStyleAdapter
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.api.SpeechTextRepository
import app.api.VideoApi
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivitySpeechTextChooseTypeBinding
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.speechtext.template.STTTemplatePreviewActivity
import app.common.FileUploadTaskManager
import app.common.FloatingRecorder
import app.common.LoginManager
import app.common.PermissionRequester
import app.common.VipManager
import app.dialog2.ProcessDialog
import app.dialog2.SttLoadingDialog
import app.history.ListIndexHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.download2.AppConfig2
import app.upload.UserInfoCallback
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import app.player.SeekBarProgressListener
import app.quavenia.ui.DispatchRunnable
import app.runnables.ChooseTemplateCallbacks
import app.runnables.ChooseTemplatePlayerListener
import app.runnables.RecFinishTemplateViewModel
import app.upload.FileTaskUtils
import app.util.FileSaver
import app.util.LanguageUtils
import app.util.MediaPlayerController
import app.util.PlayerState
import app.util.ToastUtils
import java.io.File
import java.io.FileOutputStream

/**
 * Several helpers are built with this activity (the player listener, the seek-bar listener, the
 * progress runnable and ChooseTemplateCallbacks), which is why members such as summaryType,
 * templateItems, hideControls and openTemplatePreview are not private.
 */
class STChooseTemplatePageActivity : BaseActivity<ActivitySpeechTextChooseTypeBinding>() {
    private var unusedFlag = false
    private var unusedMs: Long = 0L
    /**
     * Picks the free or the paid panel in updateCostInfo; that method reads it before it launches
     * the background count that sets it, so a new value shows on the next call.
     */
    private var showFreeInfo: Boolean = false
    /**
     * True when the page works from a LocalFileBean (shared file or extra), false for a cloud
     * FileBean; it decides which bean must be present before initData goes on.
     */
    private var isLocalFile = false
    var localFileBean: LocalFileBean? = null
    private var fileBean: FileBean? = null
    /**
     * Set only on the shared-intent path, so Back then opens NewMainActivity instead of returning
     * to the sender.
     */
    private var returnToMain: Boolean = false
    /**
     * Whole seconds, derived from a millisecond duration by integer division; it drives the cost,
     * the merge-minute count and the recordTime extra.
     */
    private var recordTime: Long = 0L
    private var elapsedMs: Long = 0L
    lateinit var mRecCloudPlayer: MediaPlayerController
    /**
     * Milliseconds; compared with maxDurationSec * 1000 to decide whether multi-speaker may be
     * turned on.
     */
    var durationMs: Long = 0L
    /**
     * Multi-speaker choice, stored under STTChooseMoreVoice and sent with the task as multiSpeaker
     * 1 or 0.
     */
    var chooseMoreVoice = false
    private var pendingCount: Int = 0
    var loadingDialog: SttLoadingDialog? = null
    lateinit var templateItemAIAdapter: MultiStyleAdapter
    /**
     * Reset to basePrice on every updateCostInfo; basePrice is assigned only at its declaration,
     * so each started minute costs 1.
     */
    private var costPerMinute: Int = 0
    private var sourceName: String = "RecCloud"
    var isVideo: Boolean = true
    /**
     * Id of the selected TemplateItem, stored under STTChooseTemplate; 255 marks the custom
     * template whose remark becomes the key points.
     */
    var summaryType: Int = 1
    private var lastUniqid: String = ""
    /**
     * Seconds; the default of 7200 is two hours and is replaced by the STTMultiLimitDuration
     * preference in initData.
     */
    private var maxDurationSec: Long = 7200
    private var basePrice: Int = 1

    /**
     * Main-looper handler for the 3-second auto-hide of the player controls; onDestroy removes
     * both this runnable and progressRunnable from it.
     */
    val handler = Handler(Looper.getMainLooper())
    val hideControlsRunnable = Runnable { hideControls() }

    /** The same auto-hide as [hideControlsRunnable], under the name the seek-bar listener uses. */
    val hideRunnable: Runnable get() = hideControlsRunnable
    private var fromPage: String = ""
    /**
     * Lazy, so the non-cancelable dialog is only created when initView or fetchVodInfo first reads
     * it.
     */
    private val processDialog: Lazy<ProcessDialog> = lazy {
        ProcessDialog().apply { setCancelable(false) }
    }
    /**
     * The adapter holds this same list, so clearing and refilling it followed by
     * notifyDataSetChanged is how new templates appear; item clicks cast its entries to
     * TemplateItem.
     */
    val templateItems = ArrayList<Any>()
    private val viewModel by viewModels<RecFinishTemplateViewModel>()
    private var pointsAtStart: Long = VipManager.getAvailablePoints()

    /** Points (permanent plus bonus) from the latest user-info refresh. */
    var myPoints: Long = 0

    /** Redraws the cost panel for the refreshed points; may be called off the main thread. */
    suspend fun checkPointsState() {
        withContext(Dispatchers.Main) { updateCostInfo() }
    }
    /**
     * Minutes; when the queued files plus this one come to at most 1200 minutes (20 hours), the
     * free panel is chosen.
     */
    private var freeMinuteLimit: Int = 1200

    /**
     * Registered as a field because the Activity Result API requires registration before the
     * activity is started; the preview page's result is handled by ChooseTemplateCallbacks.
     */
    private val templateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ChooseTemplateCallbacks(this)
    )

    /** While the player plays, moves the seek bar and the time every 500 ms. */
    val progressRunnable = DispatchRunnable(this, 5)

    override fun setStatusBarDark() = true

    override fun initBinding(): ActivitySpeechTextChooseTypeBinding {
        return ActivitySpeechTextChooseTypeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // The controller gets a listener bound to this activity, and its ExoPlayer is attached to
        // the player view before any media is set.
        val controller = MediaPlayerController(this).apply {
            addListener(ChooseTemplatePlayerListener(this@STChooseTemplatePageActivity))
        }
        mRecCloudPlayer = controller
        binding.styledPlayerView.player = mRecCloudPlayer.exoPlayer
        maxDurationSec = SPUtils.getInstance("").getLong("STTMultiLimitDuration", 7200L)
        val intent = intent
        if (intent != null) {
            val sharedUri = intent.data
            val action = intent.action
            // Only a VIEW or SEND intent carrying both a MIME type and a data Uri counts as
            // shared; intent.data is the only place the file Uri is read from.
            val isSharedAction = action == Intent.ACTION_VIEW || action == Intent.ACTION_SEND
            val mimeType = intent.type
            if (isSharedAction && mimeType != null && sharedUri != null) {
                // A MIME type starting with "video/" is labelled LocalVideo; any other type, audio
                // or not, is labelled LocalAudio.
                sourceName =
                    if (mimeType.startsWith("video/")) "LocalVideo" else "LocalAudio"
                isLocalFile = true
                AppConfig2.sourcePage = "NewMainActivity"
                returnToMain = true
                // The request code is 4 from API 33 on and 5 below; handleContentUri runs only
                // from the granted callback, and nothing else in this block handles a refusal.
                PermissionRequester.requestMediaPermission(
                    this,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) 4 else 5,
                    object : callback.ClickCallback {
                        override fun onPermissionGranted() {
                            handleContentUri(sharedUri, mimeType)
                        }
                    }
                )
            } else {
                // When the isSource extra is missing, toString() on the null String gives the text
                // "null", which is later forwarded as isSource.
                isLocalFile = getIntent().getBooleanExtra("isLocalFile", false)
                localFileBean =
                    getIntent().getSerializableExtra("localFileBean") as? LocalFileBean
                fileBean =
                    getIntent().getSerializableExtra("fileBean") as? FileBean
                sourceName = getIntent().getStringExtra("isSource").toString()
                fromPage = getIntent().getStringExtra("pageFrom") ?: ""
                durationMs = localFileBean?.duration ?: 0L
            }
        }

        // On the shared path localFileBean is still null here because the copy runs later on the
        // IO dispatcher, so initData returns and that path continues in prepareLocalFile.
        if (if (isLocalFile) localFileBean == null else fileBean == null) return

        if (isLocalFile) {
            binding.tvTitle.text = localFileBean!!.title
            durationMs = localFileBean?.duration ?: 0L
            // A bean without aliUniqidTemp has not been uploaded yet, so it is played locally and
            // uploaded; otherwise only the VOD info is fetched and no local player is prepared.
            if (TextUtils.isEmpty(localFileBean?.aliUniqidTemp)) {
                setupPlayer()
                uploadCurrentFile()
            } else {
                // Example: a duration of 125,000 ms gives recordTime 125.
                recordTime = (localFileBean?.duration ?: 0L) / 1000
                // fileType 0 means video here; any other value shows the audio artwork instead of
                // the player view.
                isVideo = localFileBean?.fileType == 0
                updateVideoVisibility()
                localFileBean?.aliUniqidTemp?.let { fetchVodInfo(it) }
            }
        } else {
            binding.tvTitle.text = fileBean!!.title
            isVideo = fileBean?.type == 0
            recordTime = (fileBean?.duration ?: 0L) / 1000
            // FileBean duration is in ms, as is durationMs, while recordTime is whole seconds.
            durationMs = fileBean?.duration ?: 0L
            updateVideoVisibility()
            // For a cloud file with a uniqid, a LocalFileBean is built from it (id taken from the
            // current time) and saved, so confirmAndCreateTask can treat both sources alike;
            // without a uniqid, localFileBean stays null and confirming only opens the result
            // page.
            fileBean?.uniqid?.let {
                fetchVodInfo(it)
                localFileBean = LocalFileBean(
                    id = System.currentTimeMillis(),
                    userId = LoginManager.getUserInfo()?.user?.user_id ?: "",
                    title = fileBean?.title.orEmpty(),
                    duration = fileBean?.duration ?: 0L,
                    filePath = fileBean?.filePlayerUrl.orEmpty(),
                    fileSize = fileBean?.size ?: 0L,
                    fileType = fileBean?.type ?: 0,
                    aliUniqidTemp = it,
                    uploadType = 3,
                    uploadStatus = 2
                )
                FileUploadTaskManager.saveFile(localFileBean!!)
            }
        }

        // Publishes the bean to the view model; on the shared path the early return means this
        // line is not reached from initData.
        viewModel.fileLiveData.value = localFileBean
    }

    override fun initView() {
        processDialog.value.setCancelable(false)
        // First auto-hide of the controls, 3 s after the page is built.
        handler.postDelayed(hideControlsRunnable, 3000L)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)
        binding.seekBar.setOnSeekBarChangeListener(SeekBarProgressListener(this, 8))
        val tipsText = getString(R.string.space_upload_ing_process)
        // The loading dialog is only created here; it is shown when the upload status becomes 1,
        // and its callback dismisses it and closes the page.
        val loadingFragment = SttLoadingDialog().apply {
            arguments = Bundle().apply {
                putString("tipsText", tipsText)
            }
            callback = {
                dismissAllowingStateLoss()
                finish()
            }
        }
        loadingDialog = loadingFragment
        // Opening from the floating button releases the floating recorder.
        if (fromPage.equals("FloatingButton", ignoreCase = true)) {
            FloatingRecorder.release()
        }

        chooseMoreVoice = SPUtils.getInstance("").getBoolean("STTChooseMoreVoice", false)

        // A local file longer than the limit forces multi-speaker off without rewriting the
        // preference; for example, 7,300,000 ms exceeds 7200 * 1000 = 7,200,000 ms.
        if (isLocalFile) {
            if (durationMs > maxDurationSec * 1000) {
                chooseMoreVoice = false
                binding.ivBottom.ivChooseMoreVoice.isSelected = false
            } else {
                binding.ivBottom.ivChooseMoreVoice.isSelected = chooseMoreVoice
            }
        }

        summaryType = SPUtils.getInstance("").getInt("STTChooseTemplate", 1)
        val language = LanguageUtils.getTranslationLanguage()
        // Chinese and Taiwanese translation languages use item_stt_template; every other language
        // uses the oversea row layout.
        val layoutRes =
            if (language.equals("zh", ignoreCase = true) || language.equals(
                    "tw",
                    ignoreCase = true
                )
            ) {
                R.layout.item_stt_template
            } else {
                R.layout.item_stt_template_oversea
            }
        templateItemAIAdapter = MultiStyleAdapter(layoutRes, templateItems).apply {
            // A row tap selects the template; the expand icon (the adapter's child click on
            // iv_expand) opens its preview.
            setOnItemClickListener { _, _, position ->
                setSelectedPosition(position)
                notifyDataSetChanged()
                // The chosen template is the task's summary type, kept for the next time (as
                // ChooseTemplateCallbacks keeps a choice made on the preview page).
                summaryType = (templateItems[position] as TemplateItem).id
                SPUtils.getInstance("").put("STTChooseTemplate", summaryType)
            }
            // Receives child clicks from the rows, whose expand icon opens the preview through
            // openTemplatePreview.
            setOnItemChildClickListener(ChooseTemplateCallbacks(this@STChooseTemplatePageActivity))
        }
        binding.ivBottom.reFunctions.layoutManager = GridLayoutManager(this, 2)
        binding.ivBottom.reFunctions.adapter = templateItemAIAdapter

        // The merge button and both cost panels all confirm the task the same way.
        binding.ivBottom.ivMerge.llMerge.setOnClickListener { confirmAndCreateTask() }
        binding.ivBottom.ivMerge.llFreeInfo.setOnClickListener { confirmAndCreateTask() }
        binding.ivBottom.ivMerge.llPaidInfo.setOnClickListener { confirmAndCreateTask() }
        // Tapping the player shows the controls and restarts the 3-second timer; removing the old
        // callback first keeps a single pending hide.
        binding.flPlayer.setOnClickListener {
            binding.ivPlay.visibility = View.VISIBLE
            binding.llBottom.visibility = View.VISIBLE
            handler.removeCallbacks(hideControlsRunnable)
            handler.postDelayed(hideControlsRunnable, 3000L)
        }
        // One listener serves both play buttons: while playing it pauses through showPausedState,
        // otherwise it swaps both icons to pause and starts playback.
        val playPauseClick = View.OnClickListener {
            if (mRecCloudPlayer.isPlaying()) {
                showPausedState()
            } else {
                binding.ivPlay.setImageResource(R.mipmap.ic_player_land_pause_vt)
                binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
                mRecCloudPlayer.play()
            }
        }
        binding.ivPausePlay.setOnClickListener(playPauseClick)
        binding.ivPlay.setOnClickListener(playPauseClick)
        // Taps are ignored for a local file over the duration limit; otherwise the choice is
        // toggled, saved and reflected on the button.
        binding.ivBottom.ivChooseMoreVoice.setOnClickListener {
            if (isLocalFile && durationMs > maxDurationSec * 1000) {
                return@setOnClickListener
            }
            chooseMoreVoice = !chooseMoreVoice
            SPUtils.getInstance("").put("STTChooseMoreVoice", chooseMoreVoice)
            binding.ivBottom.ivChooseMoreVoice.isSelected = chooseMoreVoice
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Draws the cost panel once with the values known so far; later refreshes come from the
        // equity observer, onResume and prepareLocalFile.
        updateCostInfo()

        // The hint text is appended to the title and then located with indexOf so that only that
        // part gets the 60% white colour and the 12sp size.
        val instructionText =
            resources.getString(R.string.key_style_template) + resources.getString(R.string.key_switch_style_hint)
        val spannable = SpannableString(instructionText)
        val ctaText = resources.getString(R.string.key_switch_style_hint)
        val ctaStart = instructionText.indexOf(ctaText)
        val ctaEnd = ctaStart + ctaText.length
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.white_60)),
            ctaStart,
            ctaEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.sp_12)),
            ctaStart,
            ctaEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.ivBottom.tvInfo.text = spannable

        // The template list is replaced on each successful fetch; data that is not a Collection
        // leaves the list empty after the clear.
        SpeechTextRepository.fetchConfigInBackground(object : callback.ResultCallback {
            override fun onSuccess(data: Any?) {
                templateItems.clear()
                (data as? Collection<*>)?.filterNotNull()?.let { templateItems.addAll(it) }
                templateItemAIAdapter.notifyDataSetChanged()
            }
        }, this)
        // Any change to the user's equity redraws the cost panel.
        SpeechTextRepository.observeUserEquity(object : callback.ResultCallback {
            override fun onSuccess(data: Any?) {
                updateCostInfo()
            }
        }, this)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Only status 1 shows the dialog, and the isAdded check keeps it from being shown twice;
        // other statuses leave it as it is.
        viewModel.uploadStatus.observe(this) { status ->
            if (status == 1) {
                loadingDialog?.let { dialog ->
                    if (!dialog.isAdded) dialog.show(supportFragmentManager, "loading")
                }
            }
        }
        viewModel.uploadProgress.observe(this) {
            loadingDialog?.updateProgress(it)
        }
        // Any upload result, success or not, closes the loading dialog.
        viewModel.uploadResult.observe(this) {
            loadingDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Shows the failure toast from any thread and closes the page 1 s later on the main looper.
     */
    private fun showAddFailed() {
        ToastUtils.showOnMainThread(this, getString(R.string.st_add_local_false), true)
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 1000L)
    }

    fun hideControls() {
        binding.ivPlay.visibility = View.GONE
        binding.llBottom.visibility = View.GONE
    }

    /**
     * Also called from onPause; for audio the artwork is reset, the current position is written as
     * text, playback pauses and the hide timer restarts.
     */
    fun showPausedState() {
        if (!isVideo) binding.ivAudio.setImageResource(R.drawable.bg_audio_default)
        binding.ivPlay.setImageResource(R.mipmap.ic_player_land_play_vt)
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        binding.tvCurrentTime.text = formatDuration(mRecCloudPlayer.getCurrentPosition())
        mRecCloudPlayer.pause()
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, 3000L)
    }

    /**
     * Cost is started minutes times costPerMinute: recordTime 125 s gives (125 + 59) / 60 = 3
     * minutes and a cost of 3, while recordTime 0 counts as 1 minute.
     */
    private fun updateCostInfo() {
        costPerMinute = basePrice
        if (showFreeInfo) {
            binding.ivBottom.ivMerge.llFreeInfo.visibility = View.VISIBLE
            binding.ivBottom.ivMerge.llPaidInfo.visibility = View.GONE
        } else {
            binding.ivBottom.ivMerge.llFreeInfo.visibility = View.GONE
            binding.ivBottom.ivMerge.llPaidInfo.visibility = View.VISIBLE
            val minute = if (recordTime > 0) ((recordTime + 59) / 60) else 1L
            val cost = costPerMinute * minute
            binding.ivBottom.ivMerge.tvCost.text = cost.toString()
        }
        // The queued-minute count runs on the IO dispatcher and its result is stored on the main
        // thread, where showFreeInfo is read.
        lifecycleScope.launch(Dispatchers.IO) {
            val mergeMinutes = calcMergeMinutes(this@STChooseTemplatePageActivity)
            withContext(Dispatchers.Main) {
                showFreeInfo = mergeMinutes <= freeMinuteLimit
            }
        }
    }

    /**
     * Does nothing without a bean; otherwise hands the bean to the view model for upload and logs
     * the import-start event.
     */
    private fun uploadCurrentFile() {
        localFileBean?.let {
            viewModel.requestUpload(it)
            Analytics.logEvent("Expose_ImportFileStart", null)
        }
    }

    /**
     * Copies the page's choices into localFileBean, passes them to the upload manager and leaves
     * for the result page; with no bean the navigation still happens.
     */
    private fun confirmAndCreateTask() {
        localFileBean?.apply {
            this.summaryType = this@STChooseTemplatePageActivity.summaryType
            // The custom template's prompt (its remark, as the preview page returned it) goes
            // with the task as its key points.
            this.keyPoints = if (summaryType == 255) {
                templateItems.filterIsInstance<TemplateItem>().find { it.id == 255 }?.remark.orEmpty()
            } else ""
            // createTask = 1 is also the flag calcMergeMinutes counts, so a confirmed file adds to
            // later merge totals.
            this.multiSpeaker = if (chooseMoreVoice) 1 else 0
            this.polishType = 0
            this.createTask = 1
            val bean = this
            // When an upload task already tracks this bean's id, the choices are written onto that
            // task's localFile, which is the object passed to updateFile in that branch.
            val uploadTask = FileUploadTaskManager.tasks.firstOrNull { it.localFile.id == bean.id }
            if (uploadTask != null) {
                uploadTask.localFile.apply {
                    createTask = 1
                    summaryType = bean.summaryType
                    multiSpeaker = bean.multiSpeaker
                    polishType = bean.polishType
                    keyPoints = bean.keyPoints
                    FileUploadTaskManager.updateFile(this)
                }
            } else {
                FileUploadTaskManager.updateFile(bean)
            }
        }

        // The result page is told the task is not yet created and not truncated, and gets the bean
        // and recordTime in seconds.
        startActivity(Intent(this, AudioRecordResultActivity::class.java).apply {
            putExtra("isUnCreateTask", true)
            putExtra("isSource", sourceName)
            putExtra("localFileBean", localFileBean)
            putExtra("isTruncation", false)
            putExtra("recordTime", recordTime)
        })
        // Resets the speech-text list index to 0 before this page closes.
        ListIndexHolder.setSpeechTextListIndex(0)
        finish()
    }

    /**
     * Sends a new ArrayList holding the current templates plus the tapped index; the chosen
     * template comes back through templateLauncher.
     */
    fun openTemplatePreview(index: Int) {
        val templateList = ArrayList(templateItems)
        templateLauncher.launch(
            Intent(this, STTTemplatePreviewActivity::class.java).apply {
                this.putExtra("templateList", templateList)
                this.putExtra("index", index)
            }
        )
    }

    /**
     * Prepares the local file without autoplay; a missing path becomes an empty string, and
     * recordTime and isVideo are refreshed from the bean.
     */
    private fun setupPlayer() {
        val filePath = localFileBean?.filePath ?: ""
        recordTime = (localFileBean?.duration ?: 0L) / 1000

        isVideo = localFileBean?.fileType == 0
        updateVideoVisibility()

        mRecCloudPlayer.setMediaUri(filePath)
        mRecCloudPlayer.prepare()
        mRecCloudPlayer.setPlayWhenReady(false)
    }

    private fun updateVideoVisibility() {
        binding.ivAudio.visibility = if (isVideo) View.GONE else View.VISIBLE
        binding.styledPlayerView.visibility = if (isVideo) View.VISIBLE else View.GONE
    }

    /**
     * A null copy or any exception ends in showAddFailed; otherwise a bean is built from the
     * cached file's path and finished on the main thread.
     */
    private fun handleContentUri(uri: Uri, mimeType: String) {
        // The copy of a possibly large file runs on the IO dispatcher; the page is prepared on the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val tempFile = copyUriToCache(uri)
                if (tempFile != null) {
                    localFileBean = FileSaver.createLocalFileBean(tempFile.absolutePath)
                    withContext(Dispatchers.Main) { localFileBean?.let { prepareLocalFile(it, mimeType) } ?: showAddFailed() }
                } else {
                    showAddFailed()
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Error handling inaccessible file: " + e.message)
                showAddFailed()
            }
        }
    }

    /**
     * Example: if "talk.mp3" exists in the cache, "talk_1.mp3", then "talk_2.mp3", is tried; a
     * name without a dot gets only the suffix, as "clip_1". Any exception returns null.
     */
    private fun copyUriToCache(uri: Uri): File? {
        return try {
            val originalFileName = getFileName(uri)
            var tempFile = File(cacheDir, originalFileName)
            var counter = 1
            // Append a counter until the name is free in the cache directory
            while (tempFile.exists()) {
                val nameWithoutExt =
                    originalFileName.substringBeforeLast(".", originalFileName)
                val extension =
                    if (originalFileName.contains(".")) "." + originalFileName.substringAfterLast(
                        ".", originalFileName
                    ) else ""
                tempFile =
                    File(cacheDir, nameWithoutExt + "_" + counter + extension)
                counter++
            }
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            tempFile
        } catch (e: Exception) {
            Logger.e(TAG, "Error creating temp file: " + e.message)
            null
        }
    }

    /**
     * Tries the provider's DISPLAY_NAME first, then the last segment of the Uri path, and falls
     * back to "unknown_file"; query errors are logged and also end in the fallback.
     */
    private fun getFileName(uri: Uri): String {
        try {
            val cursor = contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                cursor.use { c ->
                    if (c.moveToFirst()) {
                        val nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIndex != -1) {
                            lastPathSegmentOf(c.getString(nameIndex))?.let { return it }
                        }
                    }
                }
            }
            val path = uri.path
            if (path != null) {
                // substringAfterLast with an empty default gives "" for a path without "/", which
                // lastPathSegmentOf turns into null.
                val lastSlash = lastPathSegmentOf(path.substringAfterLast("/", ""))
                if (lastSlash != null) {
                    return lastSlash
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error getting file name: " + e.message)
        }
        return "unknown_file"
    }

    /**
     * Keeps only the part after the last "/" or "\", so "dir\clip.mp4" becomes "clip.mp4"; empty,
     * "." and ".." give null, so the cache file is always created directly in cacheDir.
     */
    private fun lastPathSegmentOf(name: String?): String? {
        val base = name?.substringAfterLast('/')?.substringAfterLast('\\')
        return if (base.isNullOrEmpty() || base == "." || base == "..") null else base
    }

    /**
     * fileType is set from the MIME type (0 for video, 1 otherwise) before setupPlayer reads it.
     */
    private fun prepareLocalFile(localFile: LocalFileBean, mimeType: String) {
        localFile.fileType = if (mimeType.startsWith("video/")) 0 else 1
        binding.tvTitle.text = localFile.title
        durationMs = localFile.duration
        // initView ran before the file was known, so its multi-speaker limit is applied here.
        if (durationMs > maxDurationSec * 1000) {
            chooseMoreVoice = false
            binding.ivBottom.ivChooseMoreVoice.isSelected = false
        }
        setupPlayer()
        updateCostInfo()
        // A logged-out user is sent to NewMainActivity and the page closes without starting the
        // upload.
        if (LoginManager.isLoggedIn()) {
            uploadCurrentFile()
        } else {
            this.startActivity(Intent(this, NewMainActivity::class.java))
            finish()
        }
    }

    /**
     * Shows the process dialog unless it is already added, and either callback closes it; the
     * returned data is not used here.
     */
    private fun fetchVodInfo(aliUniqidTemp: String) {
        if (!processDialog.value.isAdded) {
            processDialog.value.show(supportFragmentManager, "process")
        }
        VideoApi.getVodInfo(
            aliUniqidTemp,
            object : callback.ResultCallback {
                override fun onSuccess(data: Any?) {
                    if (processDialog.value.isAdded) {
                        processDialog.value.dismissAllowingStateLoss()
                    }
                }

                override fun onError(status: Int, code: Int, message: String?) {
                    if (processDialog.value.isAdded) {
                        processDialog.value.dismissAllowingStateLoss()
                    }
                }
            },
            this@STChooseTemplatePageActivity
        )
    }

    override fun onPause() {
        super.onPause()
        showPausedState()
    }

    /**
     * On the shared-intent path, Back opens NewMainActivity and closes this page instead of the
     * default behaviour.
     */
    override fun onBackPressed() {
        if (returnToMain) {
            startActivity(Intent(this, NewMainActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Releases whichever player exists, clears both references and marks the controller NONE;
     * pending progress and hide callbacks are removed so they cannot touch the views later.
     */
    override fun onDestroy() {
        super.onDestroy()
        val playerInstance = mRecCloudPlayer
        playerInstance.exoPlayer?.release()
        playerInstance.exoPlayer = null
        playerInstance.mediaPlayer?.release()
        playerInstance.mediaPlayer = null
        playerInstance.playerType = PlayerState.NONE
        handler.removeCallbacks(progressRunnable)
        handler.removeCallbacks(hideControlsRunnable)
    }

    /**
     * The bottom spacer takes the height of the bottom system inset.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        binding.vBottom.layoutParams.height = insets.bottom
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the user's credits on return, so the cost panel reflects a purchase made
        // meanwhile.
        FileTaskUtils.requestWithActivity(
            object : UserInfoCallback {
                override fun onFail(code: Int, message: String) {}

                override fun onUserInfo(userRecCloudInfo: UserRecCloudInfo, j: Long) {
                    updateCostInfo()
                }

                override fun onProgressChanged(j: Long, j2: Long) {}
            }, this, this@STChooseTemplatePageActivity
        )
    }

    companion object {
        /**
         * Rounds up to whole seconds: 61,001 ms gives 62 s, "01:02", 3,725,000 ms gives "1:02:05",
         * and 0 gives "00:00".
         */
        fun formatDuration(ms: Long): String {
            val totalSec = Math.ceil(ms / 1000.0).toLong()
            val hours = totalSec / 3600
            val minutes = totalSec % 3600 / 60
            val seconds = totalSec % 60
            return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
            else String.format("%02d:%02d", minutes, seconds)
        }

        // Resolves a document, content or file Uri to a file system path
        fun getFilePath(context: Context, uri: Uri): String? {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A primary external-storage id becomes a path under the external storage
                // directory; a non-primary id falls through to null.
                when (uri.authority) {
                    "com.android.externalstorage.documents" -> {
                        val parts = docId.split(":")
                        if (parts.size > 0) {
                            if ("primary".equals(parts[0], ignoreCase = true)) {
                                return Environment.getExternalStorageDirectory().toString() + "/" + parts[1]
                            }
                        }
                    }

                    "com.android.providers.downloads.documents" -> {
                        // The document id is parsed as a number for the public downloads table; a
                        // non-numeric id throws and yields null.
                        return try {
                            val publicDownloads =
                                Uri.parse("content://downloads/public_downloads")
                            val downloadUri = ContentUris.withAppendedId(publicDownloads, docId.toLong())
                            queryDataColumn(context, downloadUri, null, null)
                        } catch (e: Exception) {
                            null
                        }
                    }

                    "com.android.providers.media.documents" -> {
                        // The id's prefix picks the image, video or audio table; any other prefix
                        // leaves contentUri null, which queryDataColumn turns into null.
                        val parts = docId.split(":")
                        if (parts.size >= 2) {
                            val type = parts[0]
                            val contentUri: Uri? = when (type) {
                                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                else -> null
                            }
                            val selection = "_id=?"
                            val selectionArgs = arrayOf(parts[1])
                            return queryDataColumn(context, contentUri, selection, selectionArgs)
                        }
                    }
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                return queryDataColumn(context, uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
            return null
        }

        /**
         * Reads the "_data" column of the first row; a null Uri, no row or any query error gives
         * null, and the cursor is closed in every case.
         */
        private fun queryDataColumn(
            context: Context,
            uri: Uri?,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            if (uri == null) return null
            var cursor: Cursor? = null
            val column = "_data"
            val projection = arrayOf(column)
            try {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(column))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return null
        }

        // Minutes of this file plus the other uploaded files already queued for a task
        private suspend fun calcMergeMinutes(activity: STChooseTemplatePageActivity): Long {
            var queuedSec = 0L
            val files = FileUploadTaskManager.queryUserFiles()
            for (file in files) {
                if (file.createTask == 1 && file.uploadStatus == 1) {
                    if (activity.localFileBean != null && file.id == activity.localFileBean!!.id) continue
                    queuedSec += (file.duration / 1000L)
                }
            }
            val totalSec = queuedSec + activity.recordTime
            return (totalSec + 59) / 60
        }
    }
}
