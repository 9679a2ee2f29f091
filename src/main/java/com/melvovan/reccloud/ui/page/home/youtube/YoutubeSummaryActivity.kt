/*
 * Shows one summary task for a video link in a two-page ViewPager2, with a summary page and a
 * source page. Over those pages sit waiting, failure, over-limit and no-audio overlays. initData
 * reads the task from the intent and starts the view model loads, initView builds the pager and
 * enters the waiting state, and initViewObservable sends detail and status LiveData to
 * SummaryDetailHandler and button clicks to SummaryClickListener2, each handed this activity.
 * While waiting, a main-thread Handler runs tipsRotator; showFailState and onDestroy remove it.
 * Export writes a .txt into Documents and shows a success bar.
 */
package com.melvovan.reccloud.ui.page.home.youtube

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import app.agent.click.ClickDispatcher
import app.analytics.Analytics
import app.callbacks.ActionDispatcher
import app.analytics4.ConfigProvider
import app.common.MediaScanListener
import app.common.VipManager
import app.dialog.DialogFactory
import app.error.CommonUtils
import app.exportfile.TabFragmentStateAdapter
import app.history.ListIndexHolder
import app.upload.FileTaskUtils
import app.util.ToastUtils
import app.quavenia.ui.DispatchRunnable
import account.MultiCallback
import account.verify.FunctionObserver
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityYoutubeSummaryBinding
import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
import com.melvovan.reccloud.ui.page.NewMainActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import youtube.summary.SummaryClickListener2
import youtube.summary.SummaryDetailHandler
import youtube.summary.YoutubePageChangeCallback
import youtube.summary.YoutubeSourceFragment
import youtube.summary.YoutubeSummaryFragment
import youtube.summary.YoutubeSummaryViewModel
import youtube.summary.checkThenFetchSummary
import youtube.summary.YoutubeSummaryDialog

class YoutubeSummaryActivity : BaseActivity<ActivityYoutubeSummaryBinding>() {

    /**
     * Read from the "task_id" extra, or empty if it is absent; passed to loadDetail and written
     * into every reportResult event.
     */
    var taskId: String = ""
    private var title: String = ""
    var fileName = ""
    var url: String = ""
    /**
     * Defaults to 11. initView opens tab 0 for 11 and tab 1 for any other value.
     */
    var type: Int = 11

    /** Selected tab (0 summary, 1 subtitles), set by the page change callback. */
    var tabIndex = 0

    /** Failed detail queries in a row; the query is retried up to five times. */
    var pendingTab = 0

    /** Title of the video, shown as the file name once the task is done. */
    var videoTitle = ""

    /**
     * Starts at DEFAULT_TAB, which is 0.
     */
    private var pending_tab = DEFAULT_TAB

    /** Fragments used for ViewPager2 */
    lateinit var fragmentSummary: YoutubeSummaryFragment
    /**
     * Second pager page. Like fragmentSummary, it only exists after initView has run.
     */
    private lateinit var fragmentSource: YoutubeSourceFragment

    /** Adapter to bind fragments to ViewPager2 */
    private lateinit var adapter: TabFragmentStateAdapter

    /**
     * The viewModels() delegate scopes the model to this activity, so it outlives configuration
     * changes.
     */
    val viewModel: YoutubeSummaryViewModel by viewModels()

    override fun initBinding() = ActivityYoutubeSummaryBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        taskId = intent.getStringExtra("task_id") ?: ""
        title = intent.getStringExtra("title").orEmpty()
        url = intent.getStringExtra("url").orEmpty()
        type = intent.getIntExtra("type", 11)

        viewModel.loadDetail(taskId)
        viewModel.fetchRights()
        // fileName starts as the link itself, so updateFileNameView shows the URL until videoTitle
        // is filled in.
        fileName = url
    }

    override fun initView() {
        super.initView()

        // Fragments are added in a fixed order: index 0 is the summary and index 1 is the source.
        // That order is what tabIndex values refer to.
        adapter = TabFragmentStateAdapter(this)
        binding.vpContent.adapter = adapter
        fragmentSummary = YoutubeSummaryFragment()
        fragmentSource = YoutubeSourceFragment()
        adapter.addFragment(fragmentSummary)
        adapter.addFragment(fragmentSource)
        binding.vpContent.adapter = adapter
        // With a null detail isDone is false, so the name shows without the edit icon and cannot
        // be clicked.
        updateFileNameView(null)
        binding.vpContent.registerOnPageChangeCallback(pageChangeListener)

        Glide.with(this)
            .load(R.drawable.ic_vt_process)
            .into(binding.layoutWaiting.ivIcon)

        // Starts the tip rotation before the first tab is chosen. The overlay covers the pager
        // until a detail arrives.
        showWaitingState()
        if (type == 11) {
            tabIndex = 0
            binding.vpContent.setCurrentItem(tabIndex, false)
        } else {
            tabIndex = 1
            binding.vpContent.setCurrentItem(tabIndex, false)
        }
        // Must run after tabIndex is set above, since it picks which tab title gets the gradient
        // from tabIndex.
        applyGradientStyle()
        // Keeps the tab titles, copy and import controls inert while the task is still processing.
        disableActions()

        // The numbers formatted in here must match the literals passed to highlightText below.
        // Otherwise nothing gets highlighted.
        binding.layoutOverLimit.tvCcLimits.text = getString(R.string.key_cc_limit, 5)
        binding.layoutOverLimit.tvNoCcLimits.text = getString(R.string.key_no_cc_limit, 1.5)

        highlightText(binding.layoutOverLimit.tvCcLimits, "5")
        highlightText(binding.layoutOverLimit.tvNoCcLimits, "1.5")
    }

    companion object {
        /** Default selected tab index */
        const val DEFAULT_TAB = 0

        /**
         * Highlights specific keywords in a TextView with white color and larger size.
         */
        @JvmStatic
        fun highlightText(textView: TextView, keyword: String) {
            // Only the first occurrence is styled. For "Up to 5 hours" and keyword "5", startIndex
            // is 6 and endIndex is 7. If the keyword is absent, the same text is set back
            // unstyled.
            val originalText = textView.text.toString()
            val spannable = SpannableString(originalText)

            val startIndex = originalText.indexOf(keyword)
            if (startIndex != -1) {
                val endIndex = startIndex + keyword.length

                // Set white foreground color
                spannable.setSpan(
                    ForegroundColorSpan(Color.WHITE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Increase text size relative to the default size
                spannable.setSpan(
                    RelativeSizeSpan(1.1f), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = spannable
        }


        /**
         * Detects the platform type based on the url and originType.
         */
        @JvmStatic
        fun detectPlatform(originType: Int?, url: String): String {
            // A non-null originType wins and the URL is ignored: 12 gives "ins", 13 gives
            // "facebook", and any other value gives "youtube".
            if (originType != null) {
                return when (originType) {
                    12 -> "ins"
                    13 -> "facebook"
                    else -> "youtube"
                }
            }
            val lower = url.lowercase()
            return when {
                lower.contains("youtube.com") || lower.contains("youtu.be") -> "youtube"
                lower.contains("instagram.com") || lower.contains("instagr.am") -> "ins"
                lower.contains("facebook.com") || lower.contains("fb.com") -> "facebook"
                else -> "youtube"
            }
        }
    }

    /**
     * Tries to open the export as plain text with a read grant. If no app resolves, it only shows
     * a toast instead: the plain success text when filePath is null, or the success text plus the
     * path otherwise.
     */
    fun openExportedFile(uri: Uri, filePath: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        val mimeType = "text/plain"

        intent.setDataAndType(uri, mimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else if (filePath == null) {
            Logger.d("openFile", "uri:$uri,mimeType:$mimeType")
            ToastUtils.showOnMainThread(this, getString(R.string.save_media_success), false)
        } else {
            Logger.d("openFile", "uri:$uri,filePath:$filePath,mimeType:$mimeType")
            ToastUtils.showOnMainThread(
                this,
                getString(R.string.ai_st_output_type_sueecee) + ", " + getString(R.string.space_more_down_save) + ": " + filePath,
                false
            )
        }
    }

    /**
     * Writes content as "<fileName>.txt" under Documents and reveals llDownSuccess. The close
     * button gets a listener that depends on which branch ran.
     */
    fun saveSummaryText(fileName: String, content: String) {
        // Android 10 and above go through MediaStore with RELATIVE_PATH. Older versions write
        // straight to the public Documents directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.txt")
                put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS)
            }
            val resolver = contentResolver
            // If insert returns null, the method ends silently with no toast and no event.
            val uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
            if (uri != null) {
                try {
                    // openOutputStream can return null, hence the safe call. use closes the stream
                    // even when write throws. The text is encoded with the platform default
                    // charset.
                    resolver.openOutputStream(uri).use { outputStream ->
                        outputStream?.write(content.toByteArray())
                    }
                    binding.llDownSuccess.visibility = View.VISIBLE
                    // The success bar's listener gets the content Uri here. The legacy branch
                    // passes the File instead.
                    binding.llDownSuccess.setOnClickListener(ClickDispatcher(19, this, uri))
                    binding.ivExportClose.setOnClickListener(SummaryClickListener2(this, 2))
                } catch (e: IOException) {
                    e.printStackTrace()
                    ToastUtils.showOnMainThread(this, getString(R.string.key_permission_fail), false)
                    // Reports the failure with isSuccess "0" and the exception message in Reason,
                    // after the toast.
                    Analytics.onEvent("Expose_ExportFile", hashMapOf("isSuccess" to "0", "Reason" to "{android 10以上版本，保存失败。${e.message}}"))
                }
            }
        } else {
            // The result of mkdirs is not checked. A missing directory shows up as an IOException
            // from FileOutputStream below.
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            if (!downloadsDir.exists()) downloadsDir.mkdirs()
            val file = File(downloadsDir, "$fileName.txt")
            try {
                FileOutputStream(file).use { outputStream ->
                    outputStream.write(content.toByteArray())
                }
                // Asks the media scanner to index the new file so it appears under Documents for
                // other apps.
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf(file.absolutePath),
                    arrayOf("text/plain"),
                    MediaScanListener(3)
                )
                binding.llDownSuccess.visibility = View.VISIBLE
                binding.llDownSuccess.setOnClickListener(ClickDispatcher(18, this, file))
                binding.ivExportClose.setOnClickListener(SummaryClickListener2(this, 1))
            } catch (e: IOException) {
                e.printStackTrace()
                Analytics.onEvent("Expose_ExportFile", hashMapOf("isSuccess" to "0", "Reason" to "{android 10以下版本，保存失败。${e.message}}"))
                ToastUtils.showOnMainThread(this, getString(R.string.key_permission_fail), false)
            }
        }
    }

    /**
     * Callback for ViewPager2 page selection.
     */
    private val pageChangeListener = YoutubePageChangeCallback(this)

    /**
     * Styles the tab titles from tabIndex. The selected title is 16sp bold with a vertical
     * gradient, and the other is 14sp regular with a flat white shader.
     */
    fun applyGradientStyle() {
        val selectedTabView: TextView
        val unselectedTabView: TextView
        if (tabIndex == 0) {
            selectedTabView = binding.tvSummary
            unselectedTabView = binding.tvSource
        } else {
            selectedTabView = binding.tvSource
            unselectedTabView = binding.tvSummary
        }

        selectedTabView.textSize = 16f
        val selectedTabPaint = selectedTabView.paint
        selectedTabView.setTypeface(Typeface.DEFAULT_BOLD)
        // The textSize setter takes sp but the getter returns pixels. So the gradient spans the
        // text height, e.g. 16sp at density 2 with font scale 1 gives 32px.
        val selectedTextHeight = selectedTabView.textSize
        selectedTabPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            selectedTextHeight,
            intArrayOf(
                Color.parseColor("#D6FB72"),
                Color.parseColor("#76F9B1")
            ), null,
            Shader.TileMode.CLAMP
        )
        unselectedTabView.textSize = 14f
        val unselectedTabPaint = unselectedTabView.paint
        val unselectedTextHeight = unselectedTabView.textSize
        // The unselected title needs its own solid shader. The Paint keeps whatever gradient it
        // had from an earlier turn as the selected tab.
        val unselectedShader = LinearGradient(
            0f,
            0f,
            0f,
            unselectedTextHeight,
            intArrayOf(
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF")
            ), null,
            Shader.TileMode.CLAMP
        )
        unselectedTabView.setTypeface(Typeface.DEFAULT)
        unselectedTabPaint.shader = unselectedShader
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Null details are dropped here, so SummaryDetailHandler mode 0 only ever sees a loaded
        // detail.
        viewModel.detailLiveData.observe(this, FunctionObserver<YoutubeDetail?>(6) { it?.let(SummaryDetailHandler(this, 0)) })

        viewModel.statusLiveData.observe(this, FunctionObserver(6, SummaryDetailHandler(this, 1)))

        binding.tvSummary.setOnClickListener(SummaryClickListener2(this, 3))

        binding.tvSource.setOnClickListener(SummaryClickListener2(this, 4))

        binding.ivCopy.setOnClickListener(SummaryClickListener2(this, 5))

        binding.llImport.setOnClickListener(SummaryClickListener2(this, 6))

        binding.layoutFailRetry.tvRetry.setOnClickListener(SummaryClickListener2(this, 7))

        binding.layoutOverLimit.tvReplace.setOnClickListener(SummaryClickListener2(this, 8))

        binding.layoutNoAudio.tvReplace.setOnClickListener(SummaryClickListener2(this, 9))

        binding.ivBack.setOnClickListener(SummaryClickListener2(this, 0))
    }

    /**
     * Back does not return to the previous screen. It opens NewMainActivity with tabType 1 and the
     * history tab from ListIndexHolder, then finishes this activity.
     */
    override fun onBackPressed() {
        val intent = Intent(this, NewMainActivity::class.java)
        intent.putExtra("tabType", 1)
        intent.putExtra("historyTabType", ListIndexHolder.statusStart)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(tipsRotator)
        // Clears every pending post on this handler, so no tip rotation runs against the views
        // after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        // The file task request runs before super.onResume on each resume.
        FileTaskUtils.requestWithActivity(MultiCallback(this, 12), this, this)

        super.onResume()
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        // Takes the side and bottom insets as padding and sets the top padding to 0.
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }

    fun copyToClipboard(text: String) {
        (getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Copied Text", text))
        ToastUtils.showOnMainThread(this, getString(R.string.key_lv_copy_success), false)
    }

    fun disableActions() {
        binding.tvSummary.isEnabled = false
        binding.tvSource.isEnabled = false
        binding.ivCopy.isEnabled = false
        binding.llImport.isEnabled = false
    }

    /**
     * Builds and logs a failure event. For a non-zero code, status is that code and message is
     * replaced with CommonUtils.getErrorMessage(code). For code 0, status is httpCode with "000"
     * appended, e.g. 500 gives "500000", and message stays as passed.
     */
    fun reportResult(code: Int, httpCode: Int, message: String, error: String) {
        val hashMap: HashMap<String, String> = HashMap()
        var errorCode = code.toString()
        var actualError = message

        if (code != 0) {
            actualError = CommonUtils.getErrorMessage(code)
        } else {
            errorCode = httpCode.toString() + "000"
        }

        hashMap["isSuccess"] = "0"

        val language = Locale.getDefault().language
        // Forms the country field as lowercase language_country, e.g. en and US give "en_us".
        val countryCode = (language.lowercase(Locale.getDefault()) + "_" + Locale.getDefault().country)
            .lowercase(Locale.getDefault())
        hashMap["country"] = countryCode
        hashMap["task_id"] = taskId
        hashMap["reason"] =
            "{status:" + code + ", httpCode:" + httpCode + ", message:" + message + ", taskId:" + taskId + "}"
        hashMap["status"] = errorCode.toString()
        hashMap["message"] = actualError
        hashMap["error"] = error
        hashMap["code"] = httpCode.toString()

        // Without a loaded detail, originType is null and the URL is empty, so linkType falls back
        // to "youtube".
        val detail = viewModel.detailLiveData.value
        val linkType = detectPlatform(detail?.originType, detail?.url.orEmpty())
        hashMap["linkType"] = linkType
        Analytics.onEvent("Expose_YoutubeResult", hashMap)
    }

    /**
     * Rotates the waiting tips while processing.
     */
    val tipsRotator = DispatchRunnable(this, 3)

    /**
     * Bound to the main looper, so tipsRotator runs on the UI thread and can touch the binding.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Index into waitingTips. showWaitingState resets it to 0.
     */
    var tipIndex = 0

    /**
     * Taken once when the activity is constructed and passed unchanged to the credit dialog.
     */
    var startTime: Long = VipManager.getAvailablePoints()

    val waitingTips = arrayOf(
        R.string.key_youtube_waiting_tips1,
        R.string.key_youtube_waiting_tips2,
        R.string.key_youtube_waiting_tips3,
        R.string.key_youtube_waiting_tips4,
        R.string.key_youtube_waiting_tips5,
    )

    /**
     * Shows only the waiting overlay, with the first tip. The first rotation is posted one second
     * later.
     */
    fun showWaitingState() {
        binding.layoutWaiting.root.visibility = View.VISIBLE
        binding.layoutOverLimit.root.visibility = View.GONE
        binding.layoutFailRetry.root.visibility = View.GONE
        binding.layoutWaiting.tvText.text = getString(R.string.key_youtube_processing)
        binding.layoutNoAudio.root.visibility = View.GONE
        tipIndex = 0
        binding.layoutWaiting.tvTips.text = getString(waitingTips[tipIndex])
        handler.postDelayed(tipsRotator, 1000)
    }

    fun showFailState() {
        // Stops the rotator before hiding the waiting overlay, so tips stop changing behind the
        // failure view.
        handler.removeCallbacks(tipsRotator)
        binding.layoutWaiting.root.visibility = View.GONE
        binding.layoutOverLimit.root.visibility = View.GONE
        binding.layoutFailRetry.root.visibility = View.VISIBLE
        binding.layoutNoAudio.root.visibility = View.GONE
    }

    fun updateButtonVisibility(detail: YoutubeDetail) {
        // Until the task is done (state 1) only the copy button is hidden. llImport keeps its
        // current visibility.
        if (detail.state != 1) {
            binding.ivCopy.visibility = View.GONE
            return
        }

        if (tabIndex == 0) {
            // On the summary tab, copy and import appear only for a non-blank summary. INVISIBLE
            // keeps import's layout space.
            val summaryEmpty = detail.summary.isNullOrBlank()
            binding.ivCopy.visibility = if (!summaryEmpty) View.VISIBLE else View.GONE
            binding.llImport.visibility = if (!summaryEmpty) View.VISIBLE else View.INVISIBLE
        } else {
            // On the source tab copy is always shown. Import needs a non-null, non-empty subtitle
            // list.
            binding.ivCopy.visibility = View.VISIBLE
            val hasSubtitles = detail.subtitles?.isNotEmpty() == true
            binding.llImport.visibility = if (hasSubtitles) View.VISIBLE else View.INVISIBLE
        }
    }

    fun showSummaryDialog() {
        Analytics.onEvent("Click_HomePage_YoutubeSummary", null)
        YoutubeSummaryDialog().also {
            // pendingAction is set before show, so the dialog has it from the start.
            it.pendingAction = ActionDispatcher(this, 13)
        }
            .show(supportFragmentManager, "YoutubeSummaryFragmentDialog")
    }

    /** Deletes the current task and creates a new summary task for [url] (see checkThenFetchSummary). */
    suspend fun createSummary(url: String) {
        // Suspending, so callers must be in a coroutine.
        checkThenFetchSummary(this, url)
    }

    fun updateFileNameView(detail: YoutubeDetail?) {
        val isDone = detail?.state == 1
        // Prefers videoTitle and otherwise uses fileName. The view is hidden only when both are
        // blank.
        val displayName = if (videoTitle.isNotBlank()) videoTitle else fileName
        binding.tvFileName.text = displayName
        binding.tvFileName.visibility = if (displayName.isNotBlank()) View.VISIBLE else View.GONE
        // The edit icon and click handler appear only once the task is done and a title exists.
        // Otherwise they are cleared, so repeated calls switch cleanly either way.
        if (isDone && videoTitle.isNotBlank()) {
            binding.tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                resources.getDrawable(R.mipmap.ic_edit_white, null), null
            )
            binding.tvFileName.compoundDrawablePadding =
                resources.getDimensionPixelSize(R.dimen.dp_4)
            binding.tvFileName.isClickable = true
            binding.tvFileName.setOnClickListener(ClickDispatcher(17, detail, this))
        } else {
            binding.tvFileName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.tvFileName.setOnClickListener(null)
            // Set after the listener is cleared, because View.setOnClickListener marks the view
            // clickable even when passed null.
            binding.tvFileName.isClickable = false
        }
    }

    fun showCreditDialog() {
        // startTime, the points snapshot taken at construction, is passed in with fixed source and
        // reason labels.
        val dialog = DialogFactory.createCreditDialog(
            null, null, null, startTime, false, "Function", "YoutubeSummary", "generate", "credit_insufficient", 46
        )
        dialog.show(supportFragmentManager, "AiTextExtraction_NotEnough")
        // The choice callback is attached after show is called.
        dialog.setDialogChoiceCallback(ConfigProvider(25))
    }
}
