/*
 * Sets up a video translation screen that takes one source file, plays it, lets the user choose
 * how text is recognized and how the translated voice is produced, and prices the job in points
 * per started minute. initData reads the intent: a local file is queued for upload through
 * FileUploadTaskManager, while a cloud FileBean is copied into a new LocalFileBean and saved
 * there, and either way the media goes into one ExoPlayer. The many mutable fields are the
 * screen's shared state; refresh methods such as updateVoiceTabs, refreshMineLang and updateNumber
 * read them and redraw, so a field change shows only after the matching refresh call. Click
 * listeners, dialog callbacks and posted tasks are built with this activity and an integer kind,
 * and alias properties near the end of the class give the same fields further names. The player
 * calls in pausePlayback, releasePlayer and onDestroy need initData to have run, because
 * mExoPlayer is assigned there.
 */
package com.melvovan.reccloud.ui.page.home.quavenia

import app.textspeech.ActionCallback
import app.analytics.Analytics
import android.content.res.Configuration
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.api.VideoApi
import app.api.QuaveNiaApi
import app.callback2.CallbackDispatcher
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.business.api.AppConfig
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.VideoTranslateTask
import com.melvovan.reccloud.customview.MultiSelectionBoxView
import com.melvovan.reccloud.databinding.ActivityVideoTranslateBinding
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.quavenia.LangBeanVT
import com.melvovan.reccloud.http.data.quavenia.VTranTimbreItem
import common.EditMotionAction
import app.common.FileUploadTaskManager
import app.common.LoginManager
import app.common.SettingManager
import app.common.VipManager
import app.upload.FileTaskUtils
import app.dialog2.CancellableProcessDialog
import app.dialog2.BuyQuotaDialog as QuantityUpgradeDialog
import app.dispatch4.ResultHolder
import app.download2.TaskRunnable
import app.textvideo.CallbackDispatcher as ListenerAdapter
import ocr.OCRMethodDialog
import app.dialog.DialogFactory
import app.player.SeekBarProgressListener
import app.database.CallbackDispatcher2
import app.subtitle.LoadingDialog
import app.subtitle.QuaveNiaProgressDialog
import app.subtitle.QuaveNiaSourceDialog
import app.quavenia.ui.DispatchRunnable
import app.quavenia.ui.VideoTranslateCallback
import app.quavenia.ui.VideoTranslateCallback2
import app.quavenia.ui.VideoTranslateClickListener
import app.quavenia.ui.VideoTranslatePlayerListener
import app.quavenia.ui.VideoTranslateTask2
import app.util.KeyboardHelper
import app.util.LanguageUtils
import app.util.ToastUtils
import java.io.File
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Activity whose binding comes from ActivityVideoTranslateBinding; the BaseActivity hooks
 * initData, initView and initViewObservable fill it in, and onResume, onPause and onDestroy keep
 * the player, dialogs and upload listener in step with the screen.
 */
class VideoTranslateActivity : BaseActivity<ActivityVideoTranslateBinding>() {

    /**
     * Helpers that need no activity state, plus two static entry points that forward into a given
     * activity instance.
     */
    companion object {
        const val ZERO_VALUE = 0

        /**
         * A checked translation task failed: handled as [handleTaskError] with the failure type,
         * the task's step code and the task id (kept as captionTaskId).
         */
        @JvmStatic
        fun onTranslateFailed(activity: VideoTranslateActivity, type: Int, code: Int, taskId: String?) =
            activity.handleTaskError(type, code, taskId)

        /** Format of the file for the analytics event, see [getMimeType]. */
        fun getFileFormatByUri(pathOrUrl: String, fileName: String) = getMimeType(pathOrUrl, fileName)

        /**
         * Same result as formatMb: 1,572,864 bytes gives "1.50 MB", and null or a size of zero or
         * less gives "0 MB".
         */
        fun formateFileSizeByUnit(sizeInByte: Long?) = formatMb(sizeInByte)

        /** Makes [item] the selected voice of [activity] and shows it. */
        @JvmStatic
        fun setTimbre(activity: VideoTranslateActivity, item: VTranTimbreItem) {
            // selectedVoice is set first because updateSelectedVoice ignores items with an empty
            // icon; that way the choice is kept even when the header image and name stay as they
            // were.
            activity.selectedVoice = item
            activity.updateSelectedVoice(item)
        }

        /**
         * URLEncoder does form encoding of the whole string, so ':' and '/' are escaped as well
         * and spaces come out as '+'; the replace turns those into "%20". For "a b/c" the result
         * is "a%20b%2Fc". If encoding throws, the input is returned unchanged and the error is
         * logged.
         */
        fun encodeUrl(url: String): String {
            return try {
                val encoded =
                    URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
                encoded.replace("+", "%20", ignoreCase = false)
            } catch (e: Exception) {
                Log.e("EncodeUrl", "Failed to encode URL", e)
                url
            }
        }

        /**
         * Returns the part after the slash only when there is exactly one slash: "video/mp4" gives
         * "mp4", "mp4" stays "mp4", and "a/b/c" is returned whole because it splits into three
         * parts.
         */
        fun lastSegment(value: String) = value.split('/').let { parts ->
            if (parts.size == 2) parts[1] else value
        }

        /**
         * Finds a short format name for a local file or a remote URL by reading the container's
         * MIME type with MediaMetadataRetriever; when the type can't be read, the extension of
         * fallbackExtension is used instead. One retriever is created per call and released in the
         * finally block.
         */
        fun getMimeType(pathOrUrl: String, fallbackExtension: String): String {
            Log.d("GetMimeType", "Input: $pathOrUrl")

            // Only these two prefixes count as remote; any other string, including a content URI,
            // goes through the local file check below.
            val isRemote = pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")
            val retriever = MediaMetadataRetriever()

            return try {
                if (isRemote) {
                    // The whole URL, scheme included, goes through encodeUrl before it reaches the
                    // retriever, with an empty header map.
                    val encoded = encodeUrl(pathOrUrl)
                    Log.d("GetMimeType", "Encoded URL: $encoded")
                    retriever.setDataSource(encoded, emptyMap())
                } else {
                    if (!File(pathOrUrl).exists()) {
                        Log.e("GetMimeType", "File does not exist: $pathOrUrl")
                        // A missing local file returns this fixed message instead of a format; the
                        // finally block still releases the retriever on this early return.
                        return "文件不存在"
                    }
                    retriever.setDataSource(pathOrUrl)
                }

                // A type such as "video/mp4" becomes "mp4" through lastSegment. When the retriever
                // reports no type, the fallback takes the text after the last dot and lowercases
                // it, so "Clip.MOV" gives "mov" and a name with no dot gives an empty string.
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)?.let {
                    lastSegment(it)
                } ?: fallbackExtension.substringAfterLast('.', "").lowercase()
            } catch (e: IllegalArgumentException) {
                Log.e("GetMimeType", "Invalid data source", e)
                fallbackExtension.substringAfterLast('.', "").lowercase()
            } catch (e: SecurityException) {
                Log.e("GetMimeType", "Permission error", e)
                fallbackExtension.substringAfterLast('.', "").lowercase()
            } catch (e: Exception) {
                Log.e("GetMimeType", "Unexpected error", e)
                fallbackExtension.substringAfterLast('.', "").lowercase()
            } finally {
                retriever.release()
            }
        }

        /**
         * Whole seconds only; leftover milliseconds are dropped. 3,725,000 ms is 3725 s, which
         * gives "1:02:05"; 65,000 ms gives "01:05" because the hour field appears only when there
         * is at least one full hour.
         */
        fun formatTime(ms: Long): String {
            val totalSeconds = ms / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }

        /**
         * Binary megabytes with two decimals: 5,242,880 bytes gives "5.00 MB". String.format uses
         * the default locale, so the decimal separator can be a comma. Null, zero and negative
         * sizes all give "0 MB".
         */
        fun formatMb(sizeInByte: Long?): String {
            if (sizeInByte != null && sizeInByte > 0) {
                val result = sizeInByte.toDouble() / (1024.0 * 1024.0)
                return String.format("%.2f MB", result)
            }
            return "0 MB"
        }
    }

    /**
     * Main-thread handler; onDestroy removes dispatchRunnable from it and releasePlayer clears
     * everything still queued on it.
     */
    val handler = Handler(Looper.getMainLooper())
    var hasVideoTrack: Boolean = true
    /**
     * The default voice has an empty icon, so updateSelectedVoice ignores it and the voice header
     * is not filled from this default.
     */
    var selectedVoice = VTranTimbreItem(null, 100, 1.0f, "", "")
    /**
     * Replaced in initData by the stored "VTMultiSpeakerLimitDuration" value, with 7200 kept when
     * nothing is stored.
     */
    var multiSpeakerLimit = 7200L
    val langList = ArrayList<LangBeanVT>()
    val translateTask = VideoTranslateTask()
    /**
     * Read from the intent in initData; when it is non-empty initData stops before loading any
     * file. handleTaskError also overwrites it with its third argument.
     */
    var captionTaskId: String? = null
    var isLocalFile = false
    var localFile: LocalFileBean? = null
    var fileBean: FileBean? = null
    lateinit var mExoPlayer: ExoPlayer
    /**
     * Value of SettingManager.recognitionType that means OCR; saveSettings writes this or 0, and
     * initData turns it back into useOcr.
     */
    val recognitionOcr = 1
    /**
     * One-shot flag: the next applyVideoLayout that sizes the player fits the selection box to the
     * new player size and then clears it.
     */
    var needsResize = false
    var targetLang: LangBeanVT? = null
    /**
     * Starts as the auto entry in initData and is replaced through updateMineLang; it is the
     * source language shown on the screen.
     */
    var mineLang: LangBeanVT? = null
    var sourceDialog: QuaveNiaSourceDialog? = null
    var targetDialog: QuaveNiaSourceDialog? = null
    /**
     * Used by refreshMineLang in OCR mode when the app's translation language is not found in
     * langList.
     */
    var fallbackLang: LangBeanVT? = null
    /**
     * Set to null in initData; handleTaskError and dismissProgressDialog act on it only when it is
     * present.
     */
    var progressDialog: QuaveNiaProgressDialog? = null
    var userRecCloudInfo: UserRecCloudInfo? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * 600,000 ms, which is ten minutes; calculatePoints allows a free merge only for videos no
     * longer than this.
     */
    var freeDurationLimitMs = 600000L
    var selectionBox: MultiSelectionBoxView? = null
    /**
     * Read by the cost, layout and tips methods; isEraseSubtitle and isRemovedWatermarkTxt both
     * write this one field, so subtitle and watermark removal are on or off together.
     */
    var subtitleMode = false
    /**
     * Chooses between subtitleBasePoints and subtitleMainlandPoints; initView forces it to true
     * outside the mainland distribution, where the model selector is hidden.
     */
    var basicMode = true
    var useOcr = false
    var langListEmpty = false
    var selectedSourceLang: LangBeanVT? = null
    /**
     * Loaded from SettingManager in initData and written back by saveSettings; it decides which
     * pair of per-minute rates currentPointsPerMinute uses.
     */
    var voiceCloneMode = true
    var pendingSize = 0L
    var realVoiceUsed = false
    var hasFreeQuota = false
    var freeMergeAllowed = false
    var takeMethodDialogShown = false
    /**
     * Raised to 60 in initData for the mainland distribution.
     */
    var maxDurationMinutes = 10
    var videoWidth = 0
    var videoHeight = 0
    var videoDurationMs = 0L
    var fullMinutes = 0L
    var canFreeMerge = false
    var myPoints: Long = 0
    var needPoints: Long = 0
    var unusedCount = 0
    var hasUploaded = false
    var hasSubmitted = false
    var lastActionTime = 0L
    /**
     * Set by dismissProgressDialog when the dialog could not be dismissed yet, so onResume tries
     * again.
     */
    var pendingDismiss = false
    var currentProgress = 0

    /**
     * Per-minute point rates: cloning costs cloneBasePoints, or cloneRealPoints with real voice;
     * dubbing costs dubBasePoints, or dubMorePoints with multiple voices; subtitle removal adds
     * subtitleBasePoints, or subtitleMainlandPoints in the mainland distribution with the advanced
     * model. msPerSecond converts durations for the rounding in calculatePoints.
     */
    val msPerSecond = 1000
    var dubBasePoints = 3
    var dubMorePoints = 10
    var cloneBasePoints = 10
    var cloneRealPoints = 25
    var subtitleBasePoints = 4
    var subtitleMainlandPoints = 20

    /**
     * Registered with FileUploadTaskManager in initData and removed in onDestroy.
     */
    val fileListener = ResultHolder(this, 6)
    val listenerAdapter = ListenerAdapter(this, 17)
    /**
     * Shown by showProcessDialog early in initData; its cancel callback is attached a few steps
     * later in the same method.
     */
    val cancellableDialog = CancellableProcessDialog()
    val dispatchRunnable = DispatchRunnable(this, 0)
    val playerListener = VideoTranslatePlayerListener(this)
    /**
     * Attached to the seek bar in initViewObservable.
     */
    val seekListener = SeekBarProgressListener(this, 7)

    override fun initBinding(): ActivityVideoTranslateBinding =
        ActivityVideoTranslateBinding.inflate(layoutInflater)

    /**
     * Runs setup in a fixed order: settings are read and the process dialog shown, the player is
     * built, and only then is the intent inspected, because a caption task id ends the method
     * before any file is loaded.
     */
    override fun initData() {
        super.initData()
        mineLang = LangBeanVT(code = "", title = getString(R.string.vtran_source_auto))
        // Any stored recognition type other than recognitionOcr means speech recognition.
        useOcr = SettingManager.recognitionType == recognitionOcr
        voiceCloneMode = SettingManager.voiceCloneMode
        // Paired with removeListener in onDestroy.
        FileUploadTaskManager.addListener(fileListener)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (AppConfig.distribution().isMainland()) {
            maxDurationMinutes = 60
        }
        showProcessDialog()
        multiSpeakerLimit = SPUtils.getInstance("").getLong("VTMultiSpeakerLimitDuration", 7200L)
        if (isLocalFile) {
            localFile?.duration
        } else {
            fileBean?.duration
        }
        progressDialog = null
        // Cancelling the process dialog runs VideoTranslateCallback with kind 1.
        cancellableDialog.onCancelCallback = VideoTranslateCallback(this, 1)
        captionTaskId = intent.getStringExtra("video_tran_caption_task_id")
        // The player is built and attached before the early return below, so mExoPlayer is
        // initialized on every path through initData and onDestroy can release it.
        mExoPlayer = ExoPlayer.Builder(this).build()
        binding.styledPlayerView.player = mExoPlayer
        mExoPlayer.addListener(playerListener)
        // With a caption task id, localFile and fileBean are left null and no media is set on the
        // player.
        if (!captionTaskId.isNullOrEmpty()) return
        isLocalFile = intent.getBooleanExtra("isLocalFile", false)
        if (isLocalFile) {
            // The extra is required: a missing or mistyped "localFileBean" makes the cast throw.
            // fileTaskType is set to 1 before the file is handed to runFileUploadTask.
            localFile = intent.getSerializableExtra("localFileBean") as LocalFileBean
            localFile!!.fileTaskType = 1
            localFile?.let { FileUploadTaskManager.runFileUploadTask(it) }
        } else {
            // Same rule for "fileBean". The cloud file is then mirrored as a LocalFileBean whose
            // id is the current time in milliseconds, whose path is the player URL and whose
            // upload status is 2, and it is saved with FileUploadTaskManager so onDestroy can
            // later remove it by that id.
            fileBean = intent.getSerializableExtra("fileBean") as FileBean
            localFile = LocalFileBean(
                id = System.currentTimeMillis(),
                userId = LoginManager.getUserInfo()?.user?.user_id ?: "",
                title = fileBean?.title ?: "",
                duration = fileBean?.duration ?: 0,
                filePath = fileBean?.filePlayerUrl ?: "",
                fileSize = fileBean?.size ?: 0,
                fileType = fileBean?.type ?: 0,
                aliUniqidTemp = fileBean?.uniqid,
                isSource = fileBean?.source ?: 0,
                uploadStatus = 2,
                fileTaskType = 1
            ).also { FileUploadTaskManager.saveFile(it) }
        }
        // A fileType or type of 0 is treated as a video; any other value is handled as audio only,
        // which hides the player and turns off OCR in refreshRecognition.
        if (isLocalFile) {
            hasVideoTrack = localFile?.fileType == 0
            videoDurationMs = localFile?.duration ?: 0
            // Local files play straight from their stored path with no cover image; cloud files go
            // through loadPreview, which also loads the cover.
            val mediaItem = MediaItem.fromUri(Uri.parse(localFile?.filePath))
            mExoPlayer.setMediaItem(mediaItem)
            mExoPlayer.prepare()
        } else {
            hasVideoTrack = fileBean?.type == 0
            fileBean?.let { videoDurationMs = it.duration }
            loadPreview()
        }
        // Runs after hasVideoTrack is set so the audio image, player visibility and recognition
        // tabs match the file.
        updateVideoViews()
    }

    /**
     * Items with an empty icon are ignored completely: neither the header nor selectedVoice
     * changes.
     */
    fun updateSelectedVoice(item: VTranTimbreItem) {
        if (item.icon.isNotEmpty()) {
            Glide.with(this).load(item.icon).apply(RequestOptions.circleCropTransform())
                .into(binding.ivVoiceHead)
            binding.ivVoiceName.text = item.voice_tag
            selectedVoice = item
        }
    }

    /**
     * A cloud file with a player URL is loaded and paused at once, which also writes the time
     * label; without a URL, the vod info is requested by uniqid and handled by the dispatcher.
     */
    fun loadPreview() {
        Glide.with(this).load(fileBean?.cover).transform(CenterInside()).into(binding.ivCover)
        fileBean?.filePlayerUrl?.let {
            mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(it)))
            mExoPlayer.prepare()
            pausePlayback()
        }
        if (fileBean?.filePlayerUrl == null) {
            fileBean?.uniqid?.let {
                val vodCallback = CallbackDispatcher(this, 12)
                // The API answers through callback.ResultCallback; the dispatcher's kind 12 plays the
                // returned format or shows the error toast.
                VideoApi.getVodInfo(it, object : callback.ResultCallback {
                    override fun onSuccess(data: Any?) {
                        // A successful answer with no data is dropped, so nothing is played or
                        // shown for it.
                        if (data != null) vodCallback.onSuccess(data)
                    }

                    override fun onError(status: Int, code: Int, message: String?) {
                        // Arguments are passed on as code, status, then message, with a null
                        // message turned into an empty string.
                        vodCallback.onError(code, status, message ?: "")
                    }
                }, this)
            }
        }
    }

    /**
     * pendingDismiss is set before checking and cleared only when the dialog is actually
     * dismissed. While the fragment state is saved, or while the dialog is not added, the flag
     * stays set and onResume calls this again.
     */
    fun dismissProgressDialog() {
        pendingDismiss = true
        if (!supportFragmentManager.isStateSaved) {
            if (progressDialog?.isAdded == true) {
                pendingDismiss = false
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * subtitleMode is cleared first because updateLayoutWeights, updateNumber and
     * updateTipsVisibility all read it.
     */
    fun resetSubtitleSelection() {
        subtitleMode = false
        updateLayoutWeights()
        binding.selectionBox.visibility = View.INVISIBLE
        binding.ivSelectSubtitle.setSelected(false)
        binding.llEraseAndModel.visibility = View.GONE
        hideGuide()
        hideWatermarkGuide()
        updateNumber()
        updateTipsVisibility()
    }

    fun hideGuide() {
        binding.rlGuide.visibility = View.GONE
        binding.vGuideBg.visibility = View.GONE
    }

    /**
     * vGuideBg is shared with rlGuide, so it is hidden only when that other guide is not showing.
     */
    fun hideWatermarkGuide() {
        binding.rlGuideWatermarkRemove.visibility = View.GONE
        if (binding.rlGuide.visibility != View.VISIBLE) {
            binding.vGuideBg.visibility = View.GONE
        }
    }

    /**
     * Works out the job's total cost. The per-minute rate is the voice rate plus, in subtitle
     * mode, the subtitle rate, and the duration is rounded up to whole minutes. Example: cloning
     * with real voice (25) plus subtitle removal outside the mainland (4) is 29 per minute; a
     * 125,000 ms video is 125 s, 5 s over two minutes, so it counts as 3 minutes and needPoints
     * becomes 87.
     */
    fun calculatePoints() {
        val pointsPerMinute = currentPointsPerMinute()
        val costPerMinute = if (subtitleMode) {
            pointsPerMinute + if (AppConfig.distribution()
                    .isMainland() && !basicMode
            ) subtitleMainlandPoints else subtitleBasePoints
        } else {
            pointsPerMinute
        }
        val totalMs = videoDurationMs
        val totalSeconds = (totalMs / msPerSecond).toInt()
        // Round the duration up to whole minutes
        val totalMinutes = if (totalSeconds % 60 == 0) {
            // When the seconds are an exact multiple of 60 the milliseconds are divided directly,
            // so 120,500 ms gives 2 minutes; leftover milliseconds below one second never add a
            // minute.
            totalMs / (msPerSecond * 60L)
        } else {
            (totalSeconds / 60).toLong() + 1L
        }
        Log.d(TAG, "fileTime:$totalMs")
        Log.d(TAG, "ms:$totalSeconds")
        Log.d(TAG, "fullMinutes:$totalMinutes")
        fullMinutes = totalMinutes
        // The free merge needs both the server's permission and a duration within
        // freeDurationLimitMs; a 600,000 ms video still qualifies, one millisecond more does not.
        canFreeMerge = freeMergeAllowed && videoDurationMs <= freeDurationLimitMs
        // costPerMinute is an Int and fullMinutes a Long, so the product is computed as a Long.
        needPoints = costPerMinute * totalMinutes
        Log.d(TAG, "needPoint:$needPoints")
        Log.d(TAG, "myPoint:$myPoints")
        Log.d(TAG, "calculationDuration:$fullMinutes")
        Log.d(TAG, "canFreeMarge:$canFreeMerge")
    }

    /**
     * Reads the checkbox state from the views, so it follows the current on-screen selection
     * rather than saved settings.
     */
    fun currentPointsPerMinute(): Int {
        return if (voiceCloneMode) {
            if (binding.ivChooseRealVoice.isSelected) cloneRealPoints else cloneBasePoints
        } else {
            if (binding.ivChooseMoreVoice.isSelected) dubMorePoints else dubBasePoints
        }
    }

    /**
     * Uses the same rate formula as calculatePoints but shows the per-minute figure without the
     * duration; dubbing with multiple voices (10) plus mainland advanced subtitle removal (20)
     * shows 30.
     */
    fun updateNumber() {
        val voicePoints = currentPointsPerMinute()
        val total = if (subtitleMode) {
            voicePoints + if (AppConfig.distribution()
                    .isMainland() && !basicMode
            ) subtitleMainlandPoints else subtitleBasePoints
        } else {
            voicePoints
        }
        binding.tvNumber.text = "$total"
    }

    /**
     * isVisible keeps a second copy from being shown under the "process" tag while one is on
     * screen.
     */
    fun showProcessDialog() {
        val dialog = cancellableDialog
        if (!dialog.isVisible) {
            dialog.show(supportFragmentManager, "process")
        }
    }

    /**
     * Offers only entries with a non-blank code, which leaves out the auto entry; an empty result
     * sets langListEmpty and shows nothing. The highlighted code is the chosen source language, or
     * the app's translation language when none is chosen.
     */
    fun showLangDialog() {
        // Showing a dialog fragment after state is saved makes the fragment transaction throw, so
        // the call returns without a dialog.
        if (supportFragmentManager.isStateSaved) return
        val filtered = langList.filter { it.code.isNotBlank() }
        val langs = ArrayList(filtered)
        if (langs.isEmpty()) {
            langListEmpty = true
            return
        }
        val currentCode = selectedSourceLang?.code ?: LanguageUtils.getTranslationLanguage()
        val dialog = QuaveNiaSourceDialog().apply {
            arguments = Bundle().apply {
                putSerializable("langList", langs)
                putString("languageCode", currentCode)
            }
            callback = VideoTranslateCallback2(this@VideoTranslateActivity, 1)
        }
        sourceDialog = dialog
        dialog.show(supportFragmentManager, "langMinedialog")
    }

    /**
     * Acts only for portrait videos, where height is greater than width; landscape videos keep the
     * layout's weights. The player always gets weight 1, and the settings panel gets 1 when the
     * device is in portrait and subtitle mode is on, otherwise 2.
     */
    fun updateLayoutWeights() {
        if (videoHeight > videoWidth) {
            val playerWeight = 1f
            val settingWeight =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && subtitleMode) 1f else 2f
            (binding.flPlayer.layoutParams as? LinearLayout.LayoutParams)?.weight = playerWeight
            (binding.llSetting.layoutParams as? LinearLayout.LayoutParams)?.weight = settingWeight
            binding.flPlayer.requestLayout()
            binding.llSetting.requestLayout()
            // A task is posted to the player container so it runs after the layout requested
            // above.
            binding.flPlayer.post(VideoTranslateTask2(this, 3))
        }
    }

    /**
     * Fits the player inside the container at the video's aspect ratio, anchored bottom center. A
     * 1920x1080 video in a 1080x1200 container has ratio 1.78 against 0.9, so the player is 1080
     * wide and 607 high; a 1080x1920 video in a 1080x900 container has ratio 0.5625 against 1.2,
     * so it is 506 wide and 900 high.
     */
    fun applyVideoLayout() {
        val videoWidth = videoWidth
        val videoHeight = videoHeight
        // Nothing happens until the video size is known.
        if (videoWidth <= 0 || videoHeight <= 0) return
        val containerWidth = binding.flPlayer.width
        val containerHeight = binding.flPlayer.height
        // Before the container is measured its size is 0, so a task is posted to it and this call
        // makes no change.
        if (containerWidth <= 0 || containerHeight <= 0) {
            binding.flPlayer.post(VideoTranslateTask2(this, 0))
            return
        }
        val videoRatio = videoWidth.toFloat() / videoHeight
        val containerRatio = containerWidth.toFloat() / containerHeight
        val layoutParams = binding.styledPlayerView.layoutParams as FrameLayout.LayoutParams
        if (videoRatio > containerRatio) {
            layoutParams.width = containerWidth
            layoutParams.height = (containerWidth / videoRatio).toInt()
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        } else {
            layoutParams.width = (containerHeight * videoRatio).toInt()
            layoutParams.height = containerHeight
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        binding.styledPlayerView.layoutParams = layoutParams
        // The selection box is fitted only when the new size is positive, but the flag is cleared
        // either way.
        if (needsResize) {
            val playerWidth = layoutParams.width
            val playerHeight = layoutParams.height
            if (playerWidth > 0 && playerHeight > 0) {
                selectionBox?.resetContainer(playerWidth, playerHeight)
                if (selectionBox?.visibility == View.VISIBLE) selectionBox?.addDefaultBox()
            }
            needsResize = false
        }
        Log.d(
            "VideoLayout",
            "Video size: ${videoWidth}x$videoHeight, Parent size: ${containerWidth}x$containerHeight"
        )
        Log.d(
            "VideoLayout",
            "Player size: ${layoutParams.width}x${layoutParams.height}, Aspect ratio: $videoRatio"
        )
    }

    /**
     * Audio-only sources show the audio image; the player is made INVISIBLE rather than GONE, so
     * it keeps its place in the layout.
     */
    fun updateVideoViews() {
        refreshRecognition()
        binding.ivAudio.visibility = if (!hasVideoTrack) View.VISIBLE else View.GONE
        binding.styledPlayerView.visibility = if (!hasVideoTrack) View.INVISIBLE else View.VISIBLE
    }

    /**
     * OCR reads the picture, so an audio-only source falls back to speech recognition before the
     * tabs and source label are redrawn.
     */
    fun refreshRecognition() {
        if (!hasVideoTrack && useOcr) {
            useOcr = false
        }
        updateRecognitionTabs()
        refreshMineLang()
    }

    /**
     * Picks the source-language label. An explicit choice wins. Speech recognition then shows the
     * auto entry with an empty code. OCR needs a real language, so it tries the app's translation
     * language in langList, then fallbackLang, then the first entry with a non-blank code, and
     * finally makes an entry whose title is the code itself.
     */
    fun refreshMineLang() {
        if (selectedSourceLang != null) {
            updateMineLang(selectedSourceLang!!)
        } else {
            if (!useOcr) {
                updateMineLang(
                    LangBeanVT(
                        code = "",
                        title = getString(R.string.vtran_source_auto)
                    )
                )
            } else {
                val currentCode = LanguageUtils.getTranslationLanguage()
                val lang =
                    langList.find { it.code == currentCode } ?: fallbackLang ?: langList.firstOrNull { it.code.isNotBlank() }
                    ?: LangBeanVT(code = currentCode, title = currentCode)
                updateMineLang(lang)
            }
        }
    }

    /**
     * The OCR tab is disabled and drawn in white_30 for audio-only sources; the selected tab gets
     * textLightBlackColor and the other white_70.
     */
    fun updateRecognitionTabs() {
        val hasVideo = hasVideoTrack
        binding.tvRecognitionOcr.setSelected(useOcr)
        binding.tvRecognitionAsr.setSelected(!useOcr)
        binding.tvRecognitionOcr.isEnabled = hasVideo
        binding.tvRecognitionOcr.setTextColor(getColor(if (!hasVideo) R.color.white_30 else if (useOcr) R.color.textLightBlackColor else R.color.white_70))
        binding.tvRecognitionAsr.setTextColor(getColor(if (!useOcr) R.color.textLightBlackColor else R.color.white_70))
    }

    /**
     * An entry with an empty code, such as the auto entry, shows the generic source label instead
     * of its own title.
     */
    fun updateMineLang(lang: LangBeanVT) {
        mineLang = lang
        binding.tvLangMine.text =
            if (!TextUtils.isEmpty(lang.code)) mineLang?.title else getString(R.string.vtran_source)
    }

    /**
     * Reacts to a failed task; by position the arguments are a failure type, a numeric code and a
     * string kept in captionTaskId. A visible progress dialog is marked failed first. Code 0 shows
     * the error-code toast and stops. Otherwise type -1 and type 2 show tips, type -2 picks by
     * code: 19105 opens the credit dialog, 19106 and 19107 open the quota upgrade dialog, others
     * show the second tip. Type 3 switches a visible progress dialog to replace mode with the
     * no-voice text; other types do nothing.
     */
    fun handleTaskError(mediaType: Int, taskId: Int, originalUrl: String?) {
        if (progressDialog?.isVisible == true) {
            progressDialog?.setProcessFailed(true)
        }
        // Stored before any branch, so the code 0 path keeps it too.
        captionTaskId = originalUrl
        if (taskId == 0) {
            ToastUtils.showErrorCode(this, taskId, null)
            return
        }
        when (mediaType) {
            -1 -> {
                ToastUtils.showOnMainThread(
                    this,
                    getString(R.string.home_st_ai_content_tips_erro_1),
                    false
                )
            }

            -2 -> {
                when (taskId) {
                    19105 -> {
                        DialogFactory.createCreditDialog(
                            functionName = "VideoTrans",
                            subFeature = "generate",
                            triggerPoint = "credit_insufficient"
                        ).show(supportFragmentManager, "VideoTranslate_NotEnough")
                    }

                    19106, 19107 -> {
                        val bundle = Bundle()
                        bundle.putString("sourceNum", "VideoTranslate_QuantityMax")
                        bundle.putString("sourceSpace", "VideoTranslate_QuantityMax")
                        bundle.putString("entryPage", "Function")
                        bundle.putString("functionName", "VideoTrans")
                        bundle.putString("subFeature", "generate")
                        val dialog = QuantityUpgradeDialog()
                        dialog.arguments = bundle
                        // The bundle carries the source, entry page and feature names for the
                        // quota dialog.
                        dialog.showIfInsufficient(this, "")
                    }

                    else -> {
                        ToastUtils.showOnMainThread(
                            this,
                            getString(R.string.home_st_ai_content_tips_erro_2),
                            false
                        )
                    }
                }
            }

            2 -> {
                ToastUtils.showOnMainThread(
                    this,
                    getString(R.string.home_st_ai_content_tips_erro_2),
                    false
                )
            }

            3 -> {
                if (progressDialog?.isVisible == true) {
                    progressDialog?.let {
                        val tipsText = getString(R.string.vtran_tran_no_voice_tips)
                        // The text is kept on the dialog and written to its label only when the
                        // dialog is added, since its binding is used directly here.
                        it.falseTipsText = tipsText
                        if (it.isAdded) {
                            it.binding.tvFalseTips.text = tipsText
                        }
                    }
                    progressDialog?.setReplaceMode(true)
                }
            }

            else -> Unit
        }
    }

    /**
     * The first call persists the first-show flag as false both in the store and in SettingManager
     * and sets takeMethodDialogShown; later calls still open the dialog but leave that flag alone.
     * Every call logs the "ocrPop" click.
     */
    fun showSubtitleMethodDialog() {
        if (supportFragmentManager.isStateSaved) return
        if (SettingManager.firstShowSubtitlesTakeMethodDialog) {
            takeMethodDialogShown = true
            SettingManager.settingsStore.putBoolean(
                "first_info",
                "isFirstShowSubtitlesTakeMethodDialogKey",
                false
            )
            SettingManager.firstShowSubtitlesTakeMethodDialog = false
        }
        trackClick("ocrPop")
        OCRMethodDialog().apply {
            callback = VideoTranslateCallback2(this@VideoTranslateActivity, 3)
            show(supportFragmentManager, "SubtitlesTakeMethodDialog")
        }
    }

    /**
     * The model parameter follows the multiple-voice checkbox: "mulit" when it is selected,
     * "single" otherwise.
     */
    fun trackClick(button: String) {
        val params =
            if (binding.ivChooseMoreVoice.isSelected) "mulit" else "single"
        Analytics.onEvent(
            "Click_VideoTranslate",
            hashMapOf("clickButton" to button, "model" to params)
        )
    }

    /**
     * Applies a recognition method picked by the user. OCR on an audio-only source goes to
     * refreshRecognition, which resets to speech. Otherwise the dialog test is taken before useOcr
     * changes, so it is true only on a switch from speech to OCR with no source language chosen;
     * the task is posted on the root view, after the tabs and label are redrawn.
     */
    fun onRecognitionChanged(method: Int, isOcr: Boolean) {
        if (!hasVideoTrack && method == recognitionOcr) {
            refreshRecognition()
        } else {
            val shouldShowDialog =
                isOcr && !useOcr && method == recognitionOcr && selectedSourceLang == null
            useOcr = method == recognitionOcr
            updateRecognitionTabs()
            refreshMineLang()
            if (shouldShowDialog) {
                binding.root.post(VideoTranslateTask2(this, 4))
            }
        }
    }

    fun updateModelIcons() {
        binding.ivBasicCheck.setImageResource(if (basicMode) R.mipmap.ic_mic_open_w else R.mipmap.ic_mic_close)
        binding.ivAdvancedCheck.setImageResource(if (basicMode) R.mipmap.ic_mic_close else R.mipmap.ic_mic_open_w)
    }

    /**
     * Multiple voices disable the voice picker row, grey its texts and arrow, and show tvGrey.
     */
    fun updateMoreVoiceStyle() {
        val selected = binding.ivChooseMoreVoice.isSelected
        binding.llVoice.isEnabled = !selected
        binding.ivVoiceName.setTextColor(getColor(if (selected) R.color.white_50 else R.color.white))
        binding.tvVoiveTitle.setTextColor(getColor(if (selected) R.color.white_50 else R.color.white))
        binding.tvGrey.visibility = if (selected) View.VISIBLE else View.GONE
        binding.ivGo.setImageResource(if (selected) R.mipmap.icon_vtran_to_lang_grey else R.mipmap.icon_vtran_to_lang)
    }

    /**
     * The badge shows the extra cost of real voice over plain cloning: 25 minus 10 gives 15. With
     * equal rates the free label shows instead; the difference is clamped to 0 so it never goes
     * negative. Nothing shows when shown is false.
     */
    fun updateRealVoiceTips(shown: Boolean) {
        val maxPoints = (cloneRealPoints - cloneBasePoints).coerceAtLeast(0)
        val isFree = shown && maxPoints == 0
        val showPoints = shown && !isFree
        binding.tvRealVoiceFree.visibility = if (isFree) View.VISIBLE else View.GONE
        binding.ivRealVoicePoint.visibility = if (showPoints) View.VISIBLE else View.GONE
        binding.tvRealVoicePoint.visibility = if (showPoints) View.VISIBLE else View.GONE
        binding.tvRealVoicePoint.text = "${if (maxPoints < 0) 0 else maxPoints}"
    }

    /**
     * Writes each choice to the settings store and mirrors it into SettingManager, so the next
     * initData and initView start from it. Multiple voices are saved as true only in dubbing mode,
     * and the real-voice effect only in cloning mode with a supported target language and the
     * checkbox on; that last value goes only to the store.
     */
    fun saveSettings() {
        SettingManager.settingsStore.putInt(
            "videoTranslateRecognitionTypeKey",
            if (useOcr) recognitionOcr else 0
        ).also { SettingManager.recognitionType = if (useOcr) recognitionOcr else 0 }
        SettingManager.settingsStore.putBoolean(
            "OtherInfo",
            "videoTranslateVoiceCloneModeKey",
            voiceCloneMode
        ).also { SettingManager.voiceCloneMode = voiceCloneMode }
        val useMoreVoice =
            !voiceCloneMode && binding.ivChooseMoreVoice.isSelected
        SettingManager.settingsStore.putBoolean(
            "OtherInfo",
            "videoTranslateMoreVoiceKey",
            useMoreVoice
        ).also { SettingManager.moreVoice = useMoreVoice }
        val hasRealVoiceEffect = voiceCloneMode && isRealVoiceSupported() &&
                binding.ivChooseRealVoice.isSelected
        SettingManager.settingsStore.putBoolean(
            "OtherInfo",
            "videoTranslateRealVoiceEffectKey",
            hasRealVoiceEffect
        )
    }

    /**
     * Redraws the cloning and dubbing tabs and the options that hang on them. Cloning clears the
     * multiple-voice choice. An unsupported target language clears real voice; a supported one in
     * cloning mode turns it on unless realVoiceUsed is set. The cost label is refreshed last
     * because these choices change the rate.
     */
    fun updateVoiceTabs() {
        binding.tvVoiceCloneTab.setSelected(voiceCloneMode)
        binding.tvAiDubbingTab.setSelected(!voiceCloneMode)
        binding.tvVoiceCloneTab.setTextColor(getColor(if (voiceCloneMode) R.color.textLightBlackColor else R.color.white_70))
        binding.tvAiDubbingTab.setTextColor(getColor(if (!voiceCloneMode) R.color.textLightBlackColor else R.color.white_70))

        if (voiceCloneMode && binding.ivChooseMoreVoice.isSelected) {
            binding.ivChooseMoreVoice.setSelected(false)
            updateMoreVoiceStyle()
        }

        val showRealVoice = isRealVoiceSupported()
        val realVoiceSelected = voiceCloneMode && showRealVoice

        if (!showRealVoice) {
            binding.ivChooseRealVoice.setSelected(false)
        } else if (realVoiceSelected && !realVoiceUsed) {
            binding.ivChooseRealVoice.setSelected(true)
        }

        binding.llRealVoice.visibility = if (realVoiceSelected) View.VISIBLE else View.GONE
        updateRealVoiceTips(realVoiceSelected)

        binding.llVoiceType.visibility = if (voiceCloneMode) View.GONE else View.VISIBLE
        binding.llVoiceAll.visibility = if (voiceCloneMode) View.GONE else View.VISIBLE
        updateNumber()
    }

    /**
     * The two conditions are exact opposites, so one of the two tips is always visible: the free
     * tip only with a free quota outside subtitle mode, the points tips otherwise.
     */
    fun updateTipsVisibility() {
        binding.tvTipsFree.visibility = if (hasFreeQuota && !subtitleMode) View.VISIBLE else View.GONE
        binding.llNeedPointTips.visibility = if (subtitleMode || !hasFreeQuota) View.VISIBLE else View.GONE
    }

    /**
     * Same event as trackClick with the source type added and "select_file" as the button.
     */
    fun trackSelectFile(from: String) {
        val event = if (binding.ivChooseMoreVoice.isSelected) "mulit" else "single"
        Analytics.onEvent(
            "Click_VideoTranslate",
            hashMapOf("type" to from, "clickButton" to "select_file", "model" to event)
        )
    }

    /**
     * The time label is written from the current position before pausing, and the audio image is
     * reset to the default picture.
     */
    fun pausePlayback() {
        if (!hasVideoTrack) {
            binding.ivAudio.setImageResource(R.drawable.bg_audio_default)
        }
        binding.tvCurrentTime.text = formatTime(mExoPlayer.currentPosition)
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        mExoPlayer.pause()
        binding.ivAudio.setImageResource(R.drawable.bg_audio_default)
    }

    /**
     * Wires the selection box listeners, clears subtitle mode, starts the language list request on
     * the short thread pool and restores saved voice choices before the tabs are drawn.
     */
    override fun initView() {
        super.initView()
        window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)
        selectionBox = binding.selectionBox
        selectionBox?.setOnSelectionChangedListener(VideoTranslateCallback2(this, 2))
        selectionBox?.setOnMaxCountReachedListener(VideoTranslateCallback(this, 2))
        resetSubtitleSelection()
        binding.llSelectSubtitleArea.setAlpha(if (hasVideoTrack) 1f else 0.5f)
        // A non-empty stored language is used, otherwise the app's translation language; the
        // request sends QuaveNiaApi.language as "app_lang" and answers through langCallback.
        val lang = if (SettingManager.vtranLang != "") {
            SettingManager.vtranLang
        } else {
            LanguageUtils.getTranslationLanguage()
        }
        val langCallback = ActionCallback(23, this, lang)
        val params = LinkedHashMap<String, String>()
        params["app_lang"] = QuaveNiaApi.language
        ThreadManager.getShortPool().execute(TaskRunnable(25, params, langCallback))
        // Both removal frames get the same corner radius and border width; only their fill and
        // border colors differ.
        binding.flRemoveText.cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_8)
        binding.flRemoveText.borderWidth = 2f
        binding.flRemoveText.setColors(
            resources.getColor(R.color.bg_list_item_start, null),
            resources.getColor(R.color.bg_list_item_end, null),
            resources.getColor(R.color.bg_list_item_border_start, null),
            resources.getColor(R.color.bg_list_item_border_end, null)
        )
        binding.flRemoveLogo.cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_8)
        binding.flRemoveLogo.borderWidth = 2f
        binding.flRemoveLogo.setColors(
            Color.parseColor("#1A9DD5FF"),
            Color.parseColor("#1A4F84FF"),
            Color.parseColor("#9DD5FF"),
            Color.parseColor("#4F84FF")
        )
        updateRecognitionTabs()
        refreshMineLang()
        // Restored before updateVoiceTabs, which clears it again when cloning mode is on.
        binding.ivChooseMoreVoice.setSelected(SettingManager.moreVoice)
        updateMoreVoiceStyle()
        updateVoiceTabs()
        // The model selector appears only in the mainland distribution; elsewhere basicMode is
        // forced on so the subtitle rate stays subtitleBasePoints.
        val isMainland = AppConfig.distribution().isMainland()
        binding.llSelectModel.visibility = if (isMainland) View.VISIBLE else View.GONE
        if (!isMainland) {
            basicMode = true
        }
        updateModelIcons()
        binding.llSelectModelTips.setOnClickListener(VideoTranslateClickListener(this, 9))
    }

    /**
     * Each clickable view gets a VideoTranslateClickListener with its own kind number, the seek
     * bar gets seekListener, and the keyboard helper is registered with this activity.
     */
    override fun initViewObservable() = super.initViewObservable().also {
        with(binding) {
            flPlayer.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 15))
            rlGuide.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 3))
            rlGuideWatermarkRemove.setOnClickListener(
                VideoTranslateClickListener(
                    this@VideoTranslateActivity,
                    6
                )
            )
            llRecognitionTips.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 7))
            tvRecognitionOcr.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 8))
            tvRecognitionAsr.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 10))
            tvVoiceCloneTab.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 11))
            tvAiDubbingTab.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 12))
            ivChooseRealVoice.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 13))
            ivChooseMoreVoice.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 14))
            llVoice.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 16))
            ivPausePlay.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 17))
            seekBar.setOnSeekBarChangeListener(seekListener)
            llLangTarget.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 18))
            llLangMine.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 19))
            rlMerge.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 20))
            ivLeftOne.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 21))
            ivCostTips.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 22))
            ivSelectSubtitle.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 0))
            flRemoveLogo.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 1))
            flRemoveText.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 2))
            updateModelIcons()
            llBasic.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 4))
            llAdvanced.setOnClickListener(VideoTranslateClickListener(this@VideoTranslateActivity, 5))
            KeyboardHelper.register(this@VideoTranslateActivity, EditMotionAction(this@VideoTranslateActivity, 23))
        }
    }

    /**
     * Leaving the screen pauses playback and updates the time label.
     */
    override fun onPause() = super.onPause().also { pausePlayback() }

    /**
     * A dismiss that was blocked while state was saved is retried first; then the file task
     * request runs with callback kind 0 on each resume.
     */
    override fun onResume() = super.onResume().also {
        if (pendingDismiss) dismissProgressDialog()
        val callback = VideoTranslateCallback(this, 0)
        FileTaskUtils.requestWithActivity(CallbackDispatcher2(this, callback, 9, null), this, this)
    }

    /**
     * The saved video translation task is removed only when its createTask is 0; then the player
     * is released and the handler task and upload listener are removed.
     */
    override fun onDestroy() = super.onDestroy().also {
        localFile?.let { local ->
            if (local.createTask == 0) {
                FileUploadTaskManager.removeVideoTransTask(local.id)
            }
        }
        mExoPlayer.release()
        handler.removeCallbacks(dispatchRunnable)
        FileUploadTaskManager.removeListener(fileListener)
    }

    /**
     * Real voice is offered only in the mainland distribution, and only for target languages that
     * are not blank, English or Chinese. Codes are lowercased and '_' becomes '-', so "en_US"
     * becomes "en-us" and is rejected. Bare "tw", "cn" and "hk", and any code ending in "-hk", are
     * also rejected.
     */
    // ---- Names the screen's listeners and callbacks use for the members above ----
    var isVideo: Boolean
        get() = hasVideoTrack
        set(value) {
            // Setting this alias changes only the field; the player and recognition tabs change
            // only after updateVideoViews.
            hasVideoTrack = value
        }
    /**
     * videoDuration and duration are two names for videoDurationMs, which calculatePoints treats
     * as milliseconds.
     */
    var videoDuration: Long
        get() = videoDurationMs
        set(value) {
            videoDurationMs = value
        }
    var duration: Long
        get() = videoDurationMs
        set(value) {
            videoDurationMs = value
        }
    val exoPlayer: ExoPlayer get() = mExoPlayer
    var isCloneVoice: Boolean
        get() = voiceCloneMode
        set(value) {
            voiceCloneMode = value
        }
    var isBasic: Boolean
        get() = basicMode
        set(value) {
            basicMode = value
        }

    /** Subtitle and watermark removal is switched on for this task. */
    var isEraseSubtitle: Boolean
        get() = subtitleMode
        set(value) {
            subtitleMode = value
        }
    /**
     * Shares subtitleMode with isEraseSubtitle, so setting one sets the other too.
     */
    var isRemovedWatermarkTxt: Boolean
        get() = subtitleMode
        set(value) {
            subtitleMode = value
        }
    var selectionBoxView: MultiSelectionBoxView?
        get() = selectionBox
        set(value) {
            selectionBox = value
        }
    /**
     * myPoint, userPoints and totalPoints all read myPoints; only the last two can write it.
     */
    val myPoint: Long get() = myPoints
    var userPoints: Long
        get() = myPoints
        set(value) {
            myPoints = value
        }
    var requiredPoints: Long
        get() = needPoints
        set(value) {
            needPoints = value
        }
    var voiceConfig: VTranTimbreItem
        get() = selectedVoice
        set(value) {
            selectedVoice = value
        }
    var userInfo: UserRecCloudInfo?
        get() = userRecCloudInfo
        set(value) {
            userRecCloudInfo = value
        }
    var isOcrTranslate: Boolean
        get() = useOcr
        set(value) {
            useOcr = value
        }
    /**
     * useRecognitionType is the current OCR choice as a Boolean, while recognitionType is always
     * the OCR constant 1, not the current choice.
     */
    val useRecognitionType: Boolean get() = useOcr
    val recognitionType: Int get() = recognitionOcr
    /**
     * originLang, sourceLanguage and originLanguage all name mineLang, the shown source language;
     * selectedLang names the user's explicit choice, which is a separate field.
     */
    var originLang: LangBeanVT?
        get() = mineLang
        set(value) {
            mineLang = value
        }
    var sourceLanguage: LangBeanVT?
        get() = mineLang
        set(value) {
            mineLang = value
        }
    var targetLanguage: LangBeanVT?
        get() = targetLang
        set(value) {
            targetLang = value
        }

    /**
     * Both names log the same click event; likewise saveLangSelection and saveVoiceSelection below
     * each save all settings, not one group.
     */
    fun trackEvent(button: String) = trackClick(button)
    fun logEvent(button: String) = trackClick(button)
    fun pauseVideo() = pausePlayback()
    fun calculateRequiredPoints() = calculatePoints()
    fun updateModelSelectView() = updateModelIcons()
    fun updateVoiceTypeView() = updateVoiceTabs()
    /**
     * Both names ask whether the current target language allows real voice.
     */
    fun canUseRealVoice() = isRealVoiceSupported()
    fun isRealVoiceAvailable() = isRealVoiceSupported()
    fun saveLangSelection() = saveSettings()
    fun saveVoiceSelection() = saveSettings()

    /**
     * A null value is ignored, so selectedVoice never becomes null through this alias.
     */
    var virtualHumanTim: VTranTimbreItem?
        get() = selectedVoice
        set(value) {
            if (value != null) selectedVoice = value
        }
    var timbreItem: VTranTimbreItem
        get() = selectedVoice
        set(value) {
            selectedVoice = value
        }
    var timbreDialog: LoadingDialog?
        get() = loadingDialog
        set(value) {
            loadingDialog = value
        }

    /** The timbre list of the target language has been loaded. */
    var isTimbreLoaded = false

    /** The target language changed: real-voice support and costs depend on it. */
    fun updateTargetLangViews() = updateVoiceTabs()

    var localFileBean: LocalFileBean?
        get() = localFile
        set(value) {
            localFile = value
        }
    var netFileBean: FileBean?
        get() = fileBean
        set(value) {
            fileBean = value
        }

    /** Refreshes the per-minute cost and the free/points tips after a mode change. */
    fun upadteView() {
        // The label first, then the tips, both from the current mode fields.
        updateNumber()
        updateTipsVisibility()
    }

    /** Re-weights player and settings after subtitle removal was switched on or off. */
    fun updateEraseView() = updateLayoutWeights()

    /** The server allows a free merge for this user (trial). */
    var hasTrialChance: Boolean
        get() = freeMergeAllowed
        set(value) {
            freeMergeAllowed = value
        }

    /** Longest video, in milliseconds, that the free trial covers. */
    var trialDuration: Long
        get() = freeDurationLimitMs
        set(value) {
            freeDurationLimitMs = value
        }

    /** This task runs as the free trial. */
    var isTrialMode: Boolean
        get() = canFreeMerge
        set(value) {
            canFreeMerge = value
        }
    /**
     * Read from VipManager on each access, not cached.
     */
    val isVip: Boolean get() = VipManager.isVip

    /** Cancelling the loading dialog keeps the screen open instead of closing it. */
    var stayOnPage = false

    /** When the user last retried a failed translation request. */
    var retryStartTime = 0L

    /** The advanced (mainland) model is off: the basic model is chosen. */
    val disableModelType: Boolean get() = basicMode

    /**
     * Ends the resume refresh (callback action 0) by showing the start button's tips again. The
     * translation itself starts only from the button (action 20, then 4's checks, then 5).
     */
    fun startTranslate() = updateTipsVisibility()

    /** Stops playback before another source file is picked. */
    fun prepareImport() = pausePlayback()

    /** Languages offered as translation targets (the first entry is the auto/none entry). */
    val targetLanguageList: ArrayList<LangBeanVT> get() = langList
    /**
     * Both names return the same list object, so changes through one show in the other.
     */
    val targetLangs: ArrayList<LangBeanVT> get() = langList

    /** The cancellable progress dialog shown while a task is prepared. */
    val processDialog: CancellableProcessDialog get() = cancellableDialog

    /** Whether that progress dialog is currently added. */
    val isProcessing: Boolean get() = cancellableDialog.isAdded
    var sourceLanDialog: QuaveNiaSourceDialog?
        get() = sourceDialog
        set(value) {
            sourceDialog = value
        }
    var targetLanDialog: QuaveNiaSourceDialog?
        get() = targetDialog
        set(value) {
            targetDialog = value
        }

    /** The voice dialog, which also carries the voice volume. */
    val volumeDialog: LoadingDialog? get() = loadingDialog

    /** OCR recognition: explains how subtitles are taken before the source language is picked. */
    fun showOCRSubtitleConfirmDialog() = showSubtitleMethodDialog()

    /** The source language picked for recognition; null means automatic detection. */
    var selectedLang: LangBeanVT?
        get() = selectedSourceLang
        set(value) {
            selectedSourceLang = value
        }
    /**
     * Changes only the shown label and mineLang; selectedSourceLang stays as it was, so the next
     * refreshMineLang can replace this.
     */
    fun applyLanguage(lang: LangBeanVT) = updateMineLang(lang)

    /** Recognition source picked in the method dialog: 0 speech, 1 on-screen text (OCR). */
    fun selectSource(method: Int, isOcr: Boolean) = onRecognitionChanged(method, isOcr)

    /** A portrait video is shown with the player given the larger share of the screen. */
    var isFullScreen = false

    /** Fits the player to the video's aspect ratio. */
    fun updateVideoLayout() = applyVideoLayout()

    /** Gives a portrait video its layout weights. */
    fun initFullScreenView() = updateLayoutWeights()

    /** Stops the player and its progress updates; onDestroy releases it. */
    fun releasePlayer() {
        // Removes every pending message and runnable on the handler, not only dispatchRunnable;
        // stop keeps the player object, so onDestroy can still release it.
        handler.removeCallbacksAndMessages(null)
        mExoPlayer.stop()
    }

    /** Last playback position shown on the seek bar, in milliseconds. */
    var playbackPosition = 0L

    /** A source file has been chosen on this screen. */
    var hasFileSelected = false

    /** A file waiting to be applied once the screen is ready; cleared when another is chosen. */
    var pendingFile: LocalFileBean? = null

    /** Reports where the chosen file comes from (RecCloud, LocalVideo or LocalAudio). */
    fun setSourceTag(from: String) = trackSelectFile(from)
    fun releaseSelection() = resetSubtitleSelection()
    fun applyTimbre(item: VTranTimbreItem) = updateSelectedVoice(item)

    /** Shows the player or the audio cover for the chosen source. */
    fun preparePlayer() = updateVideoViews()

    /** Loads the chosen cloud file's cover and player source. */
    fun startUpload() = loadPreview()

    /** Leaves subtitle/watermark removal and hides its selection boxes and guides. */
    fun exitEraseMode() = resetSubtitleSelection()

    /** The user's points (bonus + permanent), as read by the user-info callback. */
    var totalPoints: Long
        get() = myPoints
        set(value) {
            // Same field as userPoints.
            myPoints = value
        }
    val selectedTimbre: VTranTimbreItem? get() = selectedVoice
    /**
     * Null after the local-file or caption-task path of initData, unless netFileBean is set.
     */
    val cloudFile: FileBean? get() = fileBean
    val originLanguage: LangBeanVT? get() = mineLang

    /** When the translation request was started (or last retried), for the duration event. */
    val startTime: Long get() = retryStartTime

    /**
     * Reads targetLang on every call, so a changed target shows only when views that use it are
     * refreshed, as updateVoiceTabs does. The blank test runs on the raw code. Example: "pt_BR"
     * becomes "pt-br" and passes, while "zh_TW" becomes "zh-tw" and fails on the "zh-" rule.
     */
    fun isRealVoiceSupported(): Boolean {
        val code = targetLang?.code.orEmpty()
        return if (AppConfig.distribution().isMainland()) {
            val normalized = code.lowercase().replace('_', '-')
            when {
                code.isBlank() -> false
                normalized == "en" || normalized.startsWith("en-") -> false
                normalized == "zh" || normalized.startsWith("zh-") -> false
                normalized == "tw" || normalized == "cn" || normalized == "hk" || normalized.endsWith(
                    "-hk"
                ) -> false

                else -> true
            }
        } else {
            false
        }
    }

    /**
     * Side and bottom insets become padding while top padding is 0, so the content is not pushed
     * down by the status bar inset.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }

    override fun setStatusBarDark(): Boolean = true

}
