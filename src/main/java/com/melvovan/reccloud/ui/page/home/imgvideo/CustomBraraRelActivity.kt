/*
 * Runs the page where the user picks one image, writes an optional prompt, sets resolution,
 * duration, aspect ratio, sound and watermark, and starts an image-to-video job. initView fills
 * the option lists, restores saved settings for VIP users, wires the controls and asks for
 * pricing; initViewObservable then feeds that pricing into applyEquity and routes job progress
 * into the loading dialog. The generate button is enabled only while localFile and an existing
 * imageFile are both set. prepareAndGenerate checks risky terms, then credits, and only then hands
 * the file to the view model. The option lists must be filled before any price or chip lookup.
 */
package com.melvovan.reccloud.ui.page.home.imgvideo

import app.common.SettingManager
import app.common.VipManager
import app.analytics.Analytics
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.VideoAspectRatio
import com.melvovan.reccloud.bean.VideoResolution
import com.melvovan.reccloud.databinding.ActivityCustomBraraRelBinding
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import com.melvovan.reccloud.http.data.textvideo.VideoGenerationResolutionPrice
import app.filepicker.MediaImportDialog
import app.textvideo.TextVideoViewModel
import app.brararel.ImageToVideoViewModel
import app.brararel.BraraRelLoadingDialog
import app.dialog.DialogFactory
import app.textvideo.ui.TextVideoGenerateSetting
import app.textvideo.ui.WatermarkSettingDialog
import throttle.Throttler
import app.auth2.DialogFactory as TipsDialogs
import app.analytics.Analytics as AnalyticsUtils
import app.upload.FileTaskUtils
import app.util.LanguageUtils
import app.util.PolishSearchHelper as TermScanner
import java.io.File

/**
 * Custom generation page for uploading a single image and generating video
 */
class CustomBraraRelActivity : BaseActivity<ActivityCustomBraraRelBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun trackClickButton(clickButton: String) {
            AnalyticsUtils.logEvent(
                "clickButton",
                clickButton,
                "Expose_ImageToVideo_CreateOwn"
            )
        }

        /** Removes every occurrence of [symbols] from the prompt and puts the cursor at its end. */
        @JvmStatic
        fun deleteSymbols(activity: CustomBraraRelActivity, symbols: List<String>) {
            var text = activity.binding.edContent.text.toString()
            // Symbols are removed one after another, so a later symbol can match text that an
            // earlier removal joined together.
            symbols.forEach { text = text.replace(it, "") }
            activity.binding.edContent.setText(text)
            // Puts the cursor at the end of the new text, where the user would keep typing.
            activity.binding.edContent.setSelection(text.length)
            // Hides the banner if no mask is left and re-evaluates whether generation is allowed.
            activity.updateInputState()
        }
    }

    /** After the prompt was changed in code: hides the sensitive banner once no mask is left. */
    fun updateInputState() {
        // '*' is the mask that applySensitiveWords writes, so the banner stays while any star is
        // left, including one the user typed.
        if (!binding.edContent.text.toString().contains('*')) binding.llSensitive.visibility = View.GONE
        refreshBottomState()
    }

    /**
     * Set by the picker callback; together with imageFile it decides whether generation is
     * allowed.
     */
    var localFile: LocalFileBean? = null
    /**
     * Last pricing and free-quota data; stays null until the first equityState emission, and
     * prices fall back to the built-in list values until then.
     */
    var equity: ResponseVideoGenerationEquity? = null
    var imageFile: File? = null
    var popupWindow: PopupWindow? = null
    private var imageSelectFragment: MediaImportDialog? = null

    /** The image picker built in initView; DispatchCallback kind 16 shows it once storage is granted. */
    val aiPhotoMediaImportDialog: MediaImportDialog?
        get() = imageSelectFragment
    private val aiOptimizeViewModel by lazy { ViewModelProvider(this)[TextVideoViewModel::class.java] }
    var isProcessing = false
    var loadingDialog: BraraRelLoadingDialog? = null
    private val resolutionOptions = mutableListOf<VideoResolution>()
    private val aspectRatioOptions = mutableListOf<VideoAspectRatio>()
    val viewModel by lazy { ViewModelProvider(this)[ImageToVideoViewModel::class.java] }
    var pendingSensitiveWords: List<String>? = null
    private val throttler = Throttler({ })
    /**
     * Read once when the activity is created and refreshed in onResume; prepareAndGenerate
     * compares the job price against it.
     */
    private var availableCredits = VipManager.getAvailablePoints()
    var videoConfig = TextVideoGenerateSetting(1)
    /**
     * True means the output keeps its watermark; the switch shows the opposite, so checked means
     * removed.
     */
    var watermarkEnabled = true
    /**
     * Replaced in initView by 3000 or 5000 depending on language; here it is used only for the
     * counter text.
     */
    var maxTextLength = 1000

    override fun initBinding(): ActivityCustomBraraRelBinding {
        return ActivityCustomBraraRelBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        val map = HashMap<String, String>()
        map["showPage"] = "1"
        // Page exposure event, with showPage set to 1.
        Analytics.logEvent("Expose_ImageToVideo_CreateOwn", map)

        // The watermark is kept only on mainland builds where the text-watermark-removal setting
        // is off; everywhere else it starts off.
        watermarkEnabled = AppConfig.distribution().isMainland() &&
            !SettingManager.isTextWatermarkRemoveEnabled

        // VIP users start from their last saved generation settings
        var setting = TextVideoGenerateSetting(1)
        if (VipManager.isVip) {
            val store = SettingManager.settingsStore
            // Keys carry a per-user suffix, so each account restores its own choices; the
            // fallbacks are the defaults of a fresh setting, with 5 seconds and sound on.
            val savedResolution = store.getInt2(SettingManager.withUserSuffix("imageVideoResolutionKey"), setting.resolution)
            val savedAspectRatio = store.getInt2(SettingManager.withUserSuffix("imageVideoAspectRatioKey"), setting.aspectRatio)
            val savedDuration = store.getInt2(SettingManager.withUserSuffix("imageVideoDurationKey"), 5)
            val savedSound = store.getBoolean2("OtherInfo", SettingManager.withUserSuffix("imageVideoSoundEnabledKey"), true)
            setting = TextVideoGenerateSetting(savedResolution, savedAspectRatio, savedDuration, savedSound)
                .normalizedFor(false)
        }
        videoConfig = setting.normalizedFor(false)

        // Values 1, 2 and 3 are the resolution codes sent to the job and used for prices; 50, 90
        // and 160 are placeholder prices that applyEquity overwrites.
        resolutionOptions.apply {
            clear()
            add(VideoResolution("540P", 1, 50, false))
            add(VideoResolution("720P", 2, 90, true))
            add(VideoResolution("1080P", 3, 160, true))
        }
        aspectRatioOptions.apply {
            clear()
            // Aspect ratio codes do not follow list order: 16:9 is 1, 1:1 is 2 and 9:16 is 3.
            add(VideoAspectRatio("16:9", 1, R.mipmap.ic_16_9))
            add(VideoAspectRatio("9:16", 3, R.mipmap.ic_9_16))
            add(VideoAspectRatio("1:1", 2, R.mipmap.ic_1_1))
        }
        videoConfig = videoConfig.normalizedFor(false)
        // Needs both option lists filled, because currentResolution and currentAspectRatio call
        // first() as a fallback, which throws on an empty list.
        refreshConfigChips()
        binding.switchWatermark.isChecked = !watermarkEnabled

        binding.viewEmpty.setOnClickListener {
            hideKeyBoard()
        }

        binding.tvTextDel.setOnClickListener {
            binding.edContent.setText("")
        }

        val langType = LanguageUtils.getTranslationLanguage()
        // 3000 characters for zh, tw and ja, 5000 for every other language.
        maxTextLength = if (langType == "zh" ||
            langType == "tw" ||
            langType == "ja"
        ) {
            3000
        } else {
            5000
        }

        binding.tvTextNum.text = binding.edContent.text.toString().length.toString() + "/" + maxTextLength

        binding.tvTextDel.alpha = if (binding.edContent.text.toString().isNotEmpty()) 1f else 0.5f
        binding.tvTextDel.isEnabled = binding.edContent.text.toString().isNotEmpty()

        binding.edContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every edit, typed or set in code, to keep the counter and the clear button
            // in step; the generate button is not touched here.
            override fun afterTextChanged(s: Editable?) {
                val textLength = s?.length ?: 0
                binding.tvTextNum.text = "$textLength/$maxTextLength"
                binding.tvTextDel.alpha = if (textLength > 0) 1f else 0.5f
                binding.tvTextDel.isEnabled = textLength > 0
            }
        })

        binding.llFree.visibility = View.GONE
        binding.llSensitive.visibility = View.GONE
        refreshBottomState()

        binding.vToolbar.ivLeftOne.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        val onConfigClick = View.OnClickListener {
            // The tag check stops fast repeated taps from opening a second settings sheet.
            if (supportFragmentManager.findFragmentByTag("image_video_generate_setting") == null) {
                // Normalizes the config and opens the setting sheet; the pick comes back through
                // CustomBraraRelCallback kind 5.
                app.brararel.CustomBraraRelClickListener(this, 1).onClick(it)
            }
        }
        binding.llConfigBar.setOnClickListener(onConfigClick)
        binding.tvResolutionChip.setOnClickListener(onConfigClick)
        binding.tvDurationChip.setOnClickListener(onConfigClick)
        binding.tvAspectRatioChip.setOnClickListener(onConfigClick)
        binding.tvAudioChip.setOnClickListener(onConfigClick)

        val onPointClick = View.OnClickListener {
            showCreditNotEnough()
        }
        // Tapping the credit area or the cost hint opens the purchase dialog directly.
        binding.llPoint.setOnClickListener(onPointClick)
        binding.ivCostTips.setOnClickListener(onPointClick)

        binding.llAiOptimize.setOnClickListener {
            hideKeyBoard()
            // throttleFirst drops repeat taps in quick succession; the trimmed prompt is written
            // back into the editor.
            throttler.throttleFirst {
                setOptimizedContent(binding.edContent.text.toString().trim())
            }
        }

        // The card is shown only on mainland builds; showWatermarkDialog also returns early
        // elsewhere, so a tap there does nothing.
        binding.llWatermarkCard.isVisible = AppConfig.distribution().isMainland()
        binding.llWatermarkCard.setOnClickListener {
            showWatermarkDialog()
        }

        binding.switchWatermark.setOnClickListener {
            showWatermarkDialog()
        }

        binding.llAiTips.isVisible = true
        binding.llAiTips.setOnClickListener {
            hideKeyBoard()
        }

        binding.llMerge.setOnClickListener {
            prepareAndGenerate()
        }

        val imageSelectionFragmentArguments = Bundle()
        val fragment = MediaImportDialog()
        fragment.arguments = imageSelectionFragmentArguments
        imageSelectFragment = fragment
        // A result that is not a LocalFileBean clears localFile; imageFile is replaced and the
        // bottom bar refreshed only when the path is non-empty.
        fragment.onSelectionChanged = { file, _ ->
            localFile = file as? LocalFileBean
            localFile?.filePath?.takeIf { it.isNotEmpty() }?.let { path ->
                imageFile = File(path)
                refreshUI()
            }
        }

        binding.ivUpload.setOnClickListener {
            imageSelectFragment?.show(supportFragmentManager, null)
        }

        binding.ivImg.setOnClickListener {
            imageSelectFragment?.show(supportFragmentManager, null)
        }

        // The answer arrives through equityState and is applied in applyEquity.
        aiOptimizeViewModel.requestEquity()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        aiOptimizeViewModel.equityState.observe(this) { newEquity ->
            applyEquity(newEquity)
        }
        // A new loading phase clears the task text shown in the dialog.
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                loadingDialog?.setTaskState("")
            }
        }
        viewModel.progress.observe(this) { progress ->
            loadingDialog?.setProgress(progress)
        }
        viewModel.state.observe(this) { imageState ->
            loadingDialog?.setTaskState(imageState)
        }
        // Any preview emission ends the wait: the dialog is closed and the reference dropped, so
        // later progress updates go nowhere.
        viewModel.preview.observe(this) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    override fun onDestroy() {
        // Closed before super so the popup does not outlive the activity window.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the account each time the page returns to the foreground, for example after a
        // purchase; on failure the previous credit value is kept.
        FileTaskUtils.requestWithActivity(object : app.upload.UserInfoCallback {
            override fun onFail(code: Int, message: String) {}

            override fun onUserInfo(userRecCloudInfo: com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo, j: Long) {
                availableCredits = VipManager.getAvailablePoints()
            }

            override fun onProgressChanged(j: Long, j2: Long) {}
        }, this, this)
    }

    /** Closes the soft keyboard and takes the focus off the prompt editor. */
    fun hideKeyBoard() {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
        binding.edContent.clearFocus()
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        // The top inset is left at zero, so only the sides and bottom are padded.
        binding.root.setPadding(
            insets.left,
            0,
            insets.right,
            insets.bottom
        )
    }

    /**
     * Also updates the counter and clear button directly, duplicating what the TextWatcher does
     * after setText.
     */
    private fun setOptimizedContent(optimizedContent: String) {
        binding.edContent.setText(optimizedContent)
        binding.edContent.setSelection(optimizedContent.length)
        binding.tvTextNum.text = optimizedContent.length.toString() + "/" + maxTextLength
        binding.tvTextDel.alpha = if (optimizedContent.isNotEmpty()) 1f else 0.5f
        binding.tvTextDel.isEnabled = optimizedContent.isNotEmpty()
    }

    /**
     * Off mainland builds this does nothing; non-VIP users get a purchase dialog, opened once
     * through its tag check; VIP users get the watermark sheet seeded with the current choice.
     */
    fun showWatermarkDialog() {
        if (!AppConfig.distribution().isMainland()) return
        if (!VipManager.isVip) {
            if (supportFragmentManager.findFragmentByTag("image_video_watermark_vip_locked") == null) {
                DialogFactory.createPurchaseDialog(
                    title = getString(R.string.respuest_needVip_fail_tips),
                    functionName = "ImageToVideo",
                    subFeature = "createOwn",
                    triggerReason = "vip_locked"
                ).show(supportFragmentManager, "image_video_watermark_vip_locked")
            }
            return
        }
        WatermarkSettingDialog().apply {
            keepWatermark = watermarkEnabled
            // Confirming stores the choice, flips the switch to its inverse and refreshes the
            // bottom bar.
            onConfirm = { keep ->
                watermarkEnabled = keep
                this@CustomBraraRelActivity.binding.switchWatermark.isChecked = !keep
                refreshBottomState()
            }
        }.show(supportFragmentManager, "image_video_watermark_setting")
    }

    fun refreshBottomState() {
        // Both fields must be set and the file must still exist on disk; a file deleted after
        // picking disables generation at the next refresh.
        val hasFile = localFile != null && imageFile?.exists() == true
        binding.rlBottom.alpha = if (hasFile) 1f else 0.5f
        binding.rlBottom.isEnabled = hasFile
        binding.llMerge.isEnabled = hasFile
        binding.tvTextDel.alpha = if (binding.edContent.text.toString().isNotEmpty()) 1f else 0.5f
        binding.tvTextDel.isEnabled = binding.edContent.text.toString().isNotEmpty()
    }

    fun refreshConfigChips() {
        // Chips always show videoConfig, with the first option used when the stored code matches
        // none.
        binding.tvResolutionChip.text = currentResolution().resolutionStr
        binding.tvDurationChip.text = getString(
            R.string.key_text_video_duration_seconds,
            videoConfig.durationSeconds
        )
        binding.tvAspectRatioChip.text = currentAspectRatio().ratio
        binding.ivAudio.setImageResource(
            if (videoConfig.soundEnabled) R.mipmap.ic_audio_open else R.mipmap.ic_video_replica_mute
        )
        binding.tvAudio.text = if (videoConfig.soundEnabled) {
            getString(R.string.key_text_video_config_open)
        } else {
            getString(R.string.key_text_video_config_close)
        }
    }

    /**
     * Rebuilds each resolution price from the equity. A positive per-second price is multiplied by
     * the duration: 720P at 18 credits per second for 5 seconds gives 90. Otherwise the flat price
     * is used; 540P falls back to the resolution_480p field.
     */
    fun applyEquity(newEquity: ResponseVideoGenerationEquity) {
        equity = newEquity
        for (i in resolutionOptions.indices) {
            val resolution = resolutionOptions[i]
            val unitCredits = newEquity.price_v2?.image2video.getResolutionCredits(resolution.value)
            // A duration of 0 or less counts as 1 second, so a per-second price is never
            // multiplied away to 0.
            val durationSeconds = videoConfig.durationSeconds.coerceAtLeast(1)
            val price = when (resolution.value) {
                1 -> unitCredits
                    ?.takeIf { it > 0 }
                    ?.times(durationSeconds)
                    ?: newEquity.price.resolution_480p

                2 -> unitCredits
                    ?.takeIf { it > 0 }
                    ?.times(durationSeconds)
                    ?: newEquity.price.resolution_720p

                3 -> unitCredits
                    ?.takeIf { it > 0 }
                    ?.times(durationSeconds)
                    ?: newEquity.price.resolution_1080p

                else -> resolution.price
            }
            // Options are copied and replaced in place, so list order and codes stay the same.
            val updated = resolution.copy(price = price)
            resolutionOptions[i] = updated
        }
        binding.tvNumber.text = currentResolution().price.toString()

        val is540p = currentResolution().value == 1
        // Generation is free only for 540P while used is below limit; the free badge and the
        // credit area are shown exclusively.
        val hasRemainingLimit = newEquity.common.limit - newEquity.common.used > 0
        val isFree = is540p && hasRemainingLimit
        binding.llFree.isVisible = isFree
        binding.llPoint.isVisible = !(is540p && hasRemainingLimit)
        refreshConfigChips()
    }

    /**
     * Gives null when the receiver is null, the code is unknown, or the price is 0 or negative, so
     * callers fall through to the flat price.
     */
    private fun VideoGenerationResolutionPrice?.getResolutionCredits(resolutionValue: Int): Int? {
        return when (resolutionValue) {
            1 -> this?.resolution_540p
            2 -> this?.resolution_720p
            3 -> this?.resolution_1080p
            else -> null
        }?.takeIf { it > 0 }
    }

    /**
     * Returns a per-second cost. Without a per-second price, the flat total is divided by the
     * duration, rounding up: 90 credits over 4 seconds gives (90 + 3) / 4 = 23. When no price is
     * known at all, the result is 0.
     */
    fun getResolutionCredits(resolutionValue: Int): Int {
        // Per-second prices are used as they are; total prices are spread over the duration
        equity
            ?.price_v2
            ?.image2video
            .getResolutionCredits(resolutionValue)
            ?.let { return it }
        val usagePrice = when (resolutionValue) {
            1 -> equity?.price?.resolution_480p ?: resolutionOptions.find { it.value == 1 }?.price
            2 -> equity?.price?.resolution_720p ?: resolutionOptions.find { it.value == 2 }?.price
            3 -> equity?.price?.resolution_1080p ?: resolutionOptions.find { it.value == 3 }?.price
            else -> null
        } ?: 0
        val durationSeconds = videoConfig.durationSeconds.coerceAtLeast(1)
        return ((usagePrice + durationSeconds - 1) / durationSeconds).coerceAtLeast(0)
    }

    /**
     * Falls back to the first entry, 540P, when the stored code matches no option.
     */
    private fun currentResolution(): VideoResolution {
        return resolutionOptions.find { it.value == videoConfig.resolution }
            ?: resolutionOptions.first()
    }

    fun currentAspectRatio(): VideoAspectRatio {
        return aspectRatioOptions.find { it.value == videoConfig.aspectRatio }
            ?: aspectRatioOptions.first()
    }

    /**
     * Public entry point that runs the same checks as the generate button.
     */
    fun startGenerate() = prepareAndGenerate()

    private fun prepareAndGenerate() {
        // The trimmed prompt is used both for the risk check and for the job.
        val content = binding.edContent.text.toString().trim()
        videoConfig = videoConfig.normalizedFor(false)
        refreshConfigChips()
        val resolution = currentResolution()

        // The risk check runs before analytics and the credit check, so flagged text is neither
        // logged nor charged.
        val textSensitive = TermScanner.extractRiskTerms(content)
        if (textSensitive.isNotEmpty()) {
            pendingSensitiveWords = textSensitive
            showSensitiveTips(textSensitive)
            return
        }

        val resolutionText = resolution.resolutionStr
        // At most 1000 characters of the prompt go into the analytics event.
        val desc = content.take(1000)
        val generateAction = hashMapOf("clickButton" to "generate")
        resolutionText?.let { generateAction["resolution"] = it }
        if (desc.isNotEmpty()) {
            generateAction["Text"] = desc
        }
        // Logged as "1" when the user chose to drop the watermark.
        generateAction["removeWatermark"] =
            if (watermarkEnabled) "0" else "1"
        generateAction["duration"] = "${videoConfig.durationSeconds}s"
        generateAction["soundEnabled"] =
            if (videoConfig.soundEnabled) "1" else "0"
        Analytics.logEvent("Expose_ImageToVideo_CreateOwn", generateAction)

        // Zero when 540P still has free quota. Without equity, the placeholder price from the
        // option list applies: 720P costs 90, so a balance of 60 opens the purchase dialog.
        val generateCredits = equity?.let {
            val is540p = resolution.value == 1
            val has540pRemaining = it.common.limit - it.common.used > 0
            if (is540p && has540pRemaining) 0 else resolution.price
        } ?: resolution.price
        if (generateCredits > 0 && availableCredits < generateCredits) {
            showCreditNotEnough()
            return
        }

        binding.llSensitive.visibility = View.GONE
        // Only VIP users get their settings saved, matching the restore in initView.
        if (VipManager.isVip) {
            val store = SettingManager.settingsStore
            store.putInt(SettingManager.withUserSuffix("imageVideoResolutionKey"), videoConfig.resolution)
            store.putInt(SettingManager.withUserSuffix("imageVideoAspectRatioKey"), videoConfig.aspectRatio)
            store.putInt(SettingManager.withUserSuffix("imageVideoDurationKey"), videoConfig.durationSeconds)
            store.putBoolean("OtherInfo", SettingManager.withUserSuffix("imageVideoSoundEnabledKey"), videoConfig.soundEnabled)
        }

        // A new dialog is made for each run; the view model observers update it until the preview
        // arrives.
        loadingDialog =
            BraraRelLoadingDialog()
        loadingDialog?.show(supportFragmentManager, "customBraraRelLoading")

        // localFile must be non-null here, otherwise the call throws; the button path ensures this
        // through refreshBottomState.
        viewModel.processLocalFile(
            context = this,
            localFileBean = localFile!!,
            text = content,
            resolution = resolution.value,
            aspectRatio = currentAspectRatio().value,
            keepWatermark = watermarkEnabled,
            durationSeconds = videoConfig.durationSeconds,
            withSound = videoConfig.soundEnabled
        )
    }

    /**
     * Each risky word is replaced, ignoring case, by as many stars as it has characters, so "cat"
     * becomes "***"; an empty list leaves the prompt untouched.
     */
    private fun applySensitiveWords(sensitiveWords: List<String>) {
        if (sensitiveWords.isEmpty()) return

        var sourceText = binding.edContent.text.toString()
        sensitiveWords.forEach { word ->
            val replacement = "*".repeat(word.length)
            sourceText = sourceText.replace(word, replacement, true)
        }

        try {
            binding.llSensitive.visibility = View.VISIBLE
        } catch (e: Exception) {
        }

        // This call is what writes the masked text back into the editor.
        highlightSensitiveText(sourceText)

        // Masked text is never empty, so the clear button is enabled.
        binding.tvTextDel.alpha = 1f
        binding.tvTextDel.isEnabled = true
    }

    /**
     * Colors every '*' red, one span per character, then places the cursor after the first run of
     * stars.
     */
    fun highlightSensitiveText(text: String) {
        val spannable = SpannableString(text)
        for (i in text.indices) {
            if (text[i] == '*') {
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.space_del_red)
                    ),
                    i,
                    i + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.edContent.setText(spannable)
        // Place the cursor after the first run of masked characters
        var firstIndex = -1
        var lastIndex = -1
        // For "ab***c**", firstIndex is 2 and lastIndex becomes 5; the loop stops at 'c', so the
        // cursor goes to 5.
        for (i in text.indices) {
            if (text[i] == '*') {
                if (firstIndex == -1) {
                    firstIndex = i
                }
                lastIndex = i + 1
            } else if (firstIndex != -1) {
                break
            }
        }
        // Without any star the cursor is not moved.
        if (lastIndex > 0) {
            binding.edContent.setSelection(lastIndex)
        }
    }

    fun showCreditNotEnough() {
        // Opened by the credit area and by the failed credit check in prepareAndGenerate.
        DialogFactory.createPurchaseDialog(
            title = null,
            entryPage = "Function",
            functionName = "ImageToVideo",
            subFeature = "createOwn",
            triggerReason = "credit_insufficient"
        ).show(supportFragmentManager, "ProTextToVideo_NotEnough")
    }

    fun showSensitiveTips(sensitiveWords: List<String>) {
        val content = getString(R.string.ts_content)
        val contentColor = ContextCompat.getColor(this, R.color.erro_grey)
        val tipDialog = TipsDialogs.createTipsDialog(
            getString(R.string.ts_tips),
            content,
            getString(R.string.key_lv_cancle),
            getString(R.string.key_lv_sure),
            content,
            contentColor,
            true
        )
        // The masking runs only when the dialog reports a choice; until then the prompt is left
        // unchanged.
        tipDialog.setDialogChoiceCallback {
            applySensitiveWords(sensitiveWords)
        }
        tipDialog.show(supportFragmentManager, "tips")
    }

    /**
     * Called after a new image is picked; it only re-evaluates the bottom bar.
     */
    private fun refreshUI() {
        refreshBottomState()
    }

}
