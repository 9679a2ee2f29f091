/*
 * Runs the long-text-to-video screen: the user types or restores text, picks resolution, aspect
 * ratio and watermark, and submits a generation request. initView restores the watermark flag and,
 * for VIP users, the saved resolution and aspect ratio. It then rebuilds the option lists and
 * wires the editor and click handlers. The observers keep the editor, the watermark switch and the
 * prices in step with the shared view model, and the updatingContent flag stops the editor watcher
 * and the text observer from feeding each other. Submitting first scans for flagged terms, then
 * lets startGenerate intercept, and only then builds the request and sends it through aiViewModel.
 */
package app.textvideo

import android.annotation.SuppressLint
import android.text.InputFilter
import android.view.View
import android.view.View.OnClickListener
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.common.SettingManager
import app.common.VipManager
import app.analytics4.ConfigProvider
import app.util.PolishSearchHelper as TermScanner
import app.textvideo.ui.TextVideoGenerateSetting
import app.textvideo.ui.WatermarkSettingDialog
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.VideoAspectRatio
import com.melvovan.reccloud.bean.VideoResolution
import com.melvovan.reccloud.databinding.FragmentTextVideoLongGenerateBinding
import com.melvovan.reccloud.http.data.textvideo.RequestVideoGeneration
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity

class TextVideoLongFragment : TextVideoBaseFragment<FragmentTextVideoLongGenerateBinding>() {

    override fun getEventPageName(): String = "Expose_LongTextToVideo"

    override fun getClickButtonName(): String = "generateScenes"

    override fun getSourceName(): String = "scenes"

    private val aiViewModel: AiTextVideoViewModel by viewModels()

    /**
     * Placeholder cap; initView replaces it with getLanguageDelay() before the counter or the
     * length filter use it.
     */
    private var maxLength = 1000

    /**
     * Holds the saved or default setting. It is passed through normalizedFor(true) again before
     * each use in initView, submitContent and showGenerateSetting.
     */
    var resolutionConfig = TextVideoGenerateSetting()

    /**
     * True means no watermark: the request sends watermark_enabled as its inverse, and the switch
     * shows it inverted.
     */
    var removeWatermark = true

    // Set while the editor text is changed from code, so the text watcher ignores it
    private var updatingContent = false

    override fun initBinding(): FragmentTextVideoLongGenerateBinding {
        return FragmentTextVideoLongGenerateBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The view model's value wins so the choice survives the view being rebuilt; only when it
        // is null does the distribution and the saved setting decide.
        removeWatermark = if (viewModel.watermarkEnabled.value != null) {
            viewModel.watermarkEnabled.value == true
        } else {
            AppConfig.distribution().isMainland() &&
                !SettingManager.isTextWatermarkRemoveEnabled
        }
        // Only VIP users get the stored choice back, from the user-suffixed keys that
        // requestGeneration writes; everyone else starts from defaults.
        val savedConfig = if (VipManager.isVip) {
            TextVideoGenerateSetting(
                resolution = SettingManager.settingsStore.getInt2(
                    SettingManager.withUserSuffix("textVideoLongResolutionKey"),
                    TextVideoGenerateSetting().resolution
                ),
                aspectRatio = SettingManager.settingsStore.getInt2(
                    SettingManager.withUserSuffix("textVideoLongAspectRatioKey"),
                    TextVideoGenerateSetting().aspectRatio
                )
            )
        } else {
            TextVideoGenerateSetting()
        }
        resolutionConfig = savedConfig.normalizedFor(true)

        // The lists are emptied before refilling, so running initView again does not duplicate
        // entries. The second argument is the value sent in the request, so list order differs
        // from values: 1:1 is listed third but has value 2.
        if (aspectRatios.isNotEmpty()) {
            aspectRatios.clear()
        }
        aspectRatios.add(VideoAspectRatio("16:9", 1, R.mipmap.ic_16_9))
        aspectRatios.add(VideoAspectRatio("9:16", 3, R.mipmap.ic_9_16))
        aspectRatios.add(VideoAspectRatio("1:1", 2, R.mipmap.ic_1_1))
        aspectRatios.add(VideoAspectRatio("4:3", 4, R.mipmap.ic_4_3))
        aspectRatios.add(VideoAspectRatio("21:9", 5, R.mipmap.ic_16_9))
        aspectRatios.add(VideoAspectRatio("3:4", 6, R.mipmap.ic_3_4))

        if (resolutions.isNotEmpty()) {
            resolutions.clear()
        }
        // applyEquity later swaps each entry's price by value: 1 takes the 480p price, 2 the 720p
        // price and 3 the 1080p price.
        resolutions.add(VideoResolution("480P", 1, 50, false))
        resolutions.add(VideoResolution("720P", 2, 90, true))
        resolutions.add(VideoResolution("1080P", 3, 160, true))

        // The selection is set only after both lists have been rebuilt.
        resolutionConfig = resolutionConfig.normalizedFor(true)
        setResolutionByValue(resolutionConfig.resolution)
        setAspectRatioByValue(resolutionConfig.aspectRatio)

        maxLength = getLanguageDelay()
        // Typed or pasted text is cut off at maxLength characters.
        binding.edContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        // User edits go through setEditorText with isFromBackOption false, which pushes them to
        // the view model; the guard skips the watcher firing from setText inside setEditorText.
        binding.edContent.doAfterTextChanged {
            val content = it.toString()
            if (!updatingContent) {
                setEditorText(content, isFromBackOption = false)
            }
        }

        val text = viewModel.textContent.value.orEmpty()
        if (text.isNotEmpty()) {
            // Text restored from the view model is marked as coming from it, so it is not written
            // back.
            setEditorText(text, isFromBackOption = true)
        } else {
            updateInputState("")
        }

        val clickProxy = ClickProxy()
        binding.llAiOptimize.visibility = View.GONE
        binding.llWatermarkCard.visibility = if (AppConfig.distribution().isMainland()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvDurationChip.visibility = View.GONE
        binding.tvWatermarkChip.visibility = View.GONE

        binding.llConfigBar.setOnClickListener(clickProxy)
        binding.tvResolutionChip.setOnClickListener(clickProxy)
        binding.tvAspectRatioChip.setOnClickListener(clickProxy)
        binding.llWatermarkCard.setOnClickListener(
            OnClickListener {
                if (!AppConfig.distribution().isMainland()) {
                    return@OnClickListener
                }
                showWatermarkSetting()
            }
        )
        // Off the mainland the switch is forced off. If the VIP lock dialog shows, the switch is
        // reset from removeWatermark. Otherwise a checked switch means the watermark is kept, so
        // removeWatermark is its inverse, and the view model stores removeWatermark as is, which
        // the watermarkEnabled observer reads back the same way.
        binding.switchWatermark.setOnClickListener(
            OnClickListener {
                if (!AppConfig.distribution().isMainland()) {
                    binding.switchWatermark.isChecked = false
                    return@OnClickListener
                }
                if (showVipLockDialog()) {
                    binding.switchWatermark.isChecked = !removeWatermark
                    return@OnClickListener
                }
                val enableWatermark = binding.switchWatermark.isChecked
                removeWatermark = !enableWatermark
                viewModel.setWatermarkEnabled(removeWatermark)
            }
        )
        binding.llAiTips.visibility = View.VISIBLE
        binding.llAiTips.setOnClickListener(
            OnClickListener {
                showAiTipsDialog()
            }
        )
        binding.tvTextDel.setOnClickListener(
            OnClickListener {
                // Clearing fires the text watcher, so the empty text also reaches the view model.
                binding.edContent.text?.clear()
            }
        )
        binding.llMerge.setOnClickListener(
            OnClickListener {
                // Trimmed here because requestGeneration compares against the trimmed editor text.
                submitContent(binding.edContent.text.toString().trim())
            }
        )
        binding.ivSensitiveClose.setOnClickListener(
            OnClickListener {
                binding.llSensitive.visibility = View.INVISIBLE
            }
        )
        // Stays hidden until applyEquity decides whether free uses remain.
        binding.llFree.visibility = View.GONE
        binding.switchWatermark.isChecked = !removeWatermark
        updateInputState(binding.edContent.text.toString())
        updateChips()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.equityState.observe(viewLifecycleOwner) {
            applyEquity(it)
        }

        viewModel.textContent.observe(viewLifecycleOwner) {
            val content = it.orEmpty()
            // setEditorText(false) pushes text into the view model, which fires this observer; the
            // guard and the equality check stop that from rewriting the editor again.
            if (!updatingContent && content != binding.edContent.text.toString()) {
                setEditorText(content, isFromBackOption = true)
            }
        }

        viewModel.watermarkEnabled.observe(viewLifecycleOwner) {
            // A null value is ignored, so the fallback chosen in initView stands.
            if (it != null) {
                removeWatermark = it
                binding.switchWatermark.isChecked = !removeWatermark
            }
        }

        aiViewModel.polishState.observe(viewLifecycleOwner) {
            // The loading dialog stays up while the polish request is loading.
            if (it is com.zhy.http.okhttp.model.State.Loading) showLoadingDialog() else hideLoadingDialog()
        }
        aiViewModel.polishResult.observe(viewLifecycleOwner) {
            // Each polish result is handed to the shared callback with kind 8.
            TextVideoGenerateCallback(this, 8).invoke(it)
        }
    }

    /**
     * Rewrites the editor text under the updatingContent guard, puts the cursor at the end for
     * text from the view model and keeps it in place otherwise,
     * refreshes the counter and pushes the text to the shared view model unless the text came from
     * it.
     */
    fun setEditorText(text: String, isFromBackOption: Boolean) {
        // Read before setText, which moves the cursor.
        val beforeSelection = binding.edContent.selectionStart
        updatingContent = true
        // Text with asterisks gets highlighted spans and shows the sensitive-word banner; any
        // other text hides the banner.
        if (text.contains("*")) {
            binding.edContent.setText(highlightAsterisks(text))
            binding.llSensitive.visibility = View.VISIBLE
        } else {
            binding.edContent.setText(text)
            binding.llSensitive.visibility = View.INVISIBLE
        }
        // Uses the editor's own length; the length filter caps the editor at maxLength, so a
        // longer restored text is shorter in the editor than here.
        val editorLength = binding.edContent.length()
        binding.edContent.setSelection(
            if (isFromBackOption) editorLength else beforeSelection.coerceIn(0, editorLength)
        )
        updatingContent = false
        // The counter counts the passed text, not the editor's, so restored text longer than the
        // cap can show, for example, 1200/1000 in red.
        updateInputState(text)
        if (isFromBackOption.not()) {
            viewModel.setText(text)
        }
    }

    private fun updateInputState(content: String) {
        val contentLength = content.length
        // At or above the cap, for example 1000/1000, the count turns red.
        binding.tvTextNum.text = "$contentLength/$maxLength"
        binding.tvTextNum.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (contentLength >= maxLength) R.color.text_red else R.color.white_60
            )
        )
        // Whitespace-only text counts as empty: delete and generate are disabled and dimmed to
        // half alpha.
        val enable = content.trim().isNotEmpty()
        val alpha = if (enable) 1f else 0.5f
        binding.rlBottom.alpha = alpha
        binding.tvTextDel.alpha = alpha
        binding.tvTextDel.isEnabled = enable
        binding.llMerge.isEnabled = enable
    }

    /**
     * Stores the equity, reprices the resolution entries and picks free or paid display. Free uses
     * left = limit − used; with limit 3 and used 1, "2" is shown, but only while the selected
     * resolution value is 1. Otherwise the point cost in llPoint is shown.
     */
    fun applyEquity(equity: ResponseVideoGenerationEquity) {
        this.equity = equity
        resolutions.forEachIndexed { index, resolution ->
            resolutions[index] = when (resolution.value) {
                1 -> resolution.copy(price = equity.price.resolution_480p)
                2 -> resolution.copy(price = equity.price.resolution_720p)
                3 -> resolution.copy(price = equity.price.resolution_1080p)
                else -> resolution
            }
        }
        // Shows the storyboard price whether or not the free badge is visible.
        binding.tvNumber.text = equity.price.storyboard.toString()
        val remainingFree = equity.storyboard.limit - equity.storyboard.used
        val showFree = selectedResolution.value == 1 && remainingFree > 0
        binding.llFree.visibility = if (showFree) View.VISIBLE else View.GONE
        binding.llPoint.visibility = if (showFree) View.GONE else View.VISIBLE
        if (showFree) {
            binding.tvRecommend.text = getString(R.string.key_account_code_free_num, remainingFree)
        }
        updateChips()
    }

    /** The AI-content tips entry opens the report dialog (TextVideoClickHandler kind 3). */
    private fun showAiTipsDialog() {
        TextVideoClickHandler(this, 3).onClick(binding.llAiTips)
    }

    fun updateChips() {
        binding.tvResolutionChip.text = selectedResolution.resolutionStr
        binding.tvAspectRatioChip.text = selectedAspectRatio.ratio
    }

    fun showWatermarkSetting() {
        if (!AppConfig.distribution().isMainland()) {
            return
        }
        // Stops here when the VIP lock dialog was shown instead.
        if (showVipLockDialog()) {
            return
        }
        val dialog = WatermarkSettingDialog()
        // The dialog works with "keep watermark", the inverse of removeWatermark.
        dialog.keepWatermark = !removeWatermark
        // Confirming keep = true gives removeWatermark false and checks the switch.
        dialog.onConfirm = { keep ->
            val value = !keep
            removeWatermark = value
            viewModel.setWatermarkEnabled(value)
            binding.switchWatermark.isChecked = !value
        }
        dialog.show(childFragmentManager, "text_video_watermark_setting")
    }

    fun submitContent(content: String) {
        // Normalizes and reselects before anything else, so the chips and the request use the same
        // setting.
        resolutionConfig = resolutionConfig.normalizedFor(true)
        setResolutionByValue(resolutionConfig.resolution)
        setAspectRatioByValue(resolutionConfig.aspectRatio)
        updateChips()
        binding.llSensitiveToast.visibility = View.GONE
        val wordList = TermScanner.extractTerms(content)
        // When flagged terms are found, they are kept in pendingTextList and the dialog's callback
        // masks them in the editor; nothing is sent.
        if (wordList.isNotEmpty()) {
            pendingTextList = wordList
            showProhibitedWordsDialog(wordList) { highlightSensitive(it as List<String>) }
            return
        }
        // A true result means startGenerate has taken over and may later run the request or
        // chip-refresh lambdas it was given; false sends the request directly.
        if (startGenerate(content, { requestGeneration(content) }, { updateChips() })) {
            return
        }
        requestGeneration(content)
    }

    private fun requestGeneration(vertext: String) {
        // The request is dropped if the editor changed after submitting. For example, submitting
        // "abc" and then typing "abcd" before a deferred callback runs sends nothing.
        if (binding.edContent.text.toString().trim() != vertext) {
            return
        }
        // Saves the choice under the same user-suffixed keys that initView reads.
        if (VipManager.isVip) {
            SettingManager.settingsStore.apply {
                putInt(SettingManager.withUserSuffix("textVideoLongResolutionKey"), resolutionConfig.resolution)
                putInt(SettingManager.withUserSuffix("textVideoLongAspectRatioKey"), resolutionConfig.aspectRatio)
            }
        }
        // The tracking flag is "0" when the watermark is removed and "1" when it is kept.
        val removeWatermarkFlag = if (removeWatermark) "0" else "1"
        trackGenerate(
            vertext,
            mapOf("removeWatermark" to removeWatermarkFlag)
        )
        // Values come from the selected entries, not directly from resolutionConfig.
        val data = RequestVideoGeneration(
            task_type = 2,
            aspect_ratio = selectedAspectRatio.value,
            resolution = selectedResolution.value,
            video_subject = vertext,
            watermark_enabled = !removeWatermark
        )
        aiViewModel.sendGeneration(data)
    }

    fun highlightSensitive(wordList: List<String>) {
        binding.llSensitive.visibility = View.VISIBLE
        // The masked text goes through setEditorText as a user edit, so it is pushed to the view
        // model and highlighted if it contains asterisks.
        val rawText = maskProhibitedWords(binding.edContent.text.toString(), wordList)
        setEditorText(rawText, false)
    }

    /** Both config chips open the generate-setting sheet; callback kind 1 applies the choice. */
    private fun showResolutionSelect(anchor: View) = showGenerateSetting()

    private fun showAspectRatioSelect(anchor: View) = showGenerateSetting()

    private fun showGenerateSetting() {
        // Normalized before the setting is handed to the dialog.
        resolutionConfig = resolutionConfig.normalizedFor(true)
        val dialog = ConfigProvider.createSettingDialog(resolutionConfig, null, null, null, 0, 0, 1022)
        dialog.onSettingChanged = { TextVideoGenerateCallback(this, 1).invoke(it) }
        dialog.show(childFragmentManager, "text_video_generate_setting")
    }

    /**
     * Routes the chip and config-bar clicks by view id; ids not listed here do nothing.
     */
    private inner class ClickProxy : OnClickListener {

        @SuppressLint("NonConstantResourceId")
        override fun onClick(v: View) {
            when (v.id) {
                R.id.tvResolutionChip -> showResolutionSelect(anchor = binding.tvResolutionChip)
                R.id.tvAspectRatioChip -> showAspectRatioSelect(anchor = binding.tvAspectRatioChip)
                R.id.llConfigBar -> {
                    // Off the mainland the config bar does nothing, matching the check inside
                    // showWatermarkSetting.
                    if (!AppConfig.distribution().isMainland()) {
                        return
                    }
                    showWatermarkSetting()
                }
            }
        }
    }
}
