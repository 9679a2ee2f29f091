/*
 * Drives a short text-to-video screen: the user writes a prompt, picks resolution, aspect ratio,
 * duration, sound and watermark, and submits it for generation. Prompt text and the watermark flag
 * live in the shared `viewModel`. The editor's text watcher pushes edits there, and observers push
 * changes back, with `isUpdatingText` and a text comparison keeping the two from looping. A submit
 * passes through normalization, a flagged-term scan and the `startGenerate` gate before
 * `submitGeneration` saves VIP settings, tracks the event and sends the request through
 * `aiViewModel`. Prices come from the equity response and are stored into `resolutions`, and
 * `getResolutionCost` reads the same source.
 */
package app.textvideo

import android.text.InputFilter
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.common.SettingManager
import app.common.VipManager
import app.util.PolishSearchHelper as TermScanner
import app.textvideo.ui.TextVideoGenerateSetting
import app.textvideo.ui.WatermarkSettingDialog
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentTextVideoShortGenerateBinding
import com.melvovan.reccloud.http.data.textvideo.RequestTextToVideo
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import com.zhy.http.okhttp.model.State

class TextVideoShortFragment : TextVideoBaseFragment<FragmentTextVideoShortGenerateBinding>() {

    // Set while the editor text is changed from code, so the text watcher can ignore it
    private var isUpdatingText = false

    /**
     * Dismissed and cleared in `onDestroyView` so it does not outlive the view.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Placeholder until `initView` replaces it with `getLanguageDelay()`; both the input filter
     * and the counter read it.
     */
    private var maxTextLength = 1000

    /**
     * Reassigned in `initView` and normalized again before every submit, so the values sent match
     * what `normalizedFor(false)` allows.
     */
    var videoConfig = TextVideoGenerateSetting(resolution = 1)

    /**
     * True keeps the watermark; the switch shows the inverse and tracking reports
     * `removeWatermark` as "1" only when this is false.
     */
    var watermarkEnabled = true

    /**
     * Scoped to this fragment and used only for the generation request and its loading state,
     * separate from the shared `viewModel`.
     */
    private val aiViewModel: AiTextVideoViewModel by viewModels()

    override fun getEventPageName(): String = "Expose_ShortTextToVideo"
    override fun getClickButtonName(): String = "generateVideo"

    override fun getSourceName(): String = "shortVideo"
    override fun initBinding(): FragmentTextVideoShortGenerateBinding = FragmentTextVideoShortGenerateBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        val savedWatermark = viewModel.watermarkEnabled.value
        // A value already held by the view model wins; otherwise the watermark defaults on only on
        // mainland builds where the removal setting is off.
        watermarkEnabled = savedWatermark ?: (AppConfig.distribution().isMainland && !SettingManager.isTextWatermarkRemoveEnabled)
        val defaultConfig = TextVideoGenerateSetting(resolution = 1)
        // Only VIP users get their saved per-user values, with duration falling back to 5 and
        // sound to true; everyone else starts from the defaults.
        videoConfig =
            if (VipManager.isVip) TextVideoGenerateSetting(
                resolution = SettingManager.settingsStore.getInt2(SettingManager.withUserSuffix("textVideoShortResolutionKey"), defaultConfig.resolution),
                aspectRatio = SettingManager.settingsStore.getInt2(SettingManager.withUserSuffix("textVideoShortAspectRatioKey"), defaultConfig.aspectRatio),
                durationSeconds = SettingManager.settingsStore.getInt2(SettingManager.withUserSuffix("textVideoShortDurationKey"), 5),
                soundEnabled = SettingManager.settingsStore.getBoolean2("OtherInfo", SettingManager.withUserSuffix("textVideoShortSoundEnabledKey"), true)
            ) else {
                defaultConfig
            }
        // Normalizing first and then pushing resolution and aspect ratio into the base selection
        // keeps the chips, prices and request in agreement.
        videoConfig = videoConfig.normalizedFor(false)
        setResolutionByValue(videoConfig.resolution)
        setAspectRatioByValue(videoConfig.aspectRatio)
        maxTextLength = getLanguageDelay()
        // Caps typed or pasted input at `maxTextLength` characters, which the counter then shows
        // as full.
        binding.edContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxTextLength))
        // Edits made by `setEditorText` are skipped here, because that method updates the counter
        // and view model itself.
        binding.edContent.doAfterTextChanged {
            if (!isUpdatingText) {
                val text = it?.toString().orEmpty()
                updateTextCount(text)
                viewModel.setText(text)
            }
        }
        // Restores text kept in the view model, for example after the view is recreated;
        // `updateState = true` avoids writing the same text back.
        val initialText = viewModel.textContent.value.orEmpty()
        if (initialText.isNotEmpty()) {
            setEditorText(initialText, true)
        } else {
            updateTextCount("")
        }

        // One listener type serves every entry point, with the int selecting the action:
        // configuration views share 0, the AI entries 1 and the points area 2.
        binding.llAiOptimize.setOnClickListener(TextVideoClickListener(this, 1))
        binding.llConfigBar.setOnClickListener(TextVideoClickListener(this, 0))
        binding.tvResolutionChip.setOnClickListener(TextVideoClickListener(this, 0))
        binding.tvDurationChip.setOnClickListener(TextVideoClickListener(this, 0))
        binding.tvAspectRatioChip.setOnClickListener(TextVideoClickListener(this, 0))
        binding.tvWatermarkChip.setOnClickListener(TextVideoClickListener(this, 0))
        binding.llPoint.setOnClickListener(TextVideoClickListener(this, 2))
        binding.llAiTips.isVisible = true
        binding.llAiTips.setOnClickListener(TextVideoClickListener(this, 1))
        // The watermark controls exist only for mainland builds, matching the early return in
        // `showWatermarkSettings`.
        binding.llWatermarkCard.isVisible = AppConfig.distribution().isMainland
        binding.tvWatermarkChip.isVisible = AppConfig.distribution().isMainland
        binding.llWatermarkCard.setOnClickListener { showWatermarkSettings() }
        binding.switchWatermark.setOnClickListener { showWatermarkSettings() }
        binding.tvTextDel.setOnClickListener { setEditorText("") }
        binding.llMerge.setOnClickListener { submitContent(binding.edContent.text.toString().trim()) }
        binding.ivSensitiveClose.setOnClickListener { binding.llSensitive.isInvisible = true }
        binding.llFree.isVisible = false
        // Inverted: a checked switch means the watermark is removed.
        binding.switchWatermark.isChecked = !watermarkEnabled
        updateTextCount(binding.edContent.text.toString())
        refreshConfigViews()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.equityState.observe(viewLifecycleOwner) {
            updateEquity(it)
        }

        // The comparison stops the loop that would otherwise follow a user edit, which writes the
        // same text back here. Without it, each keystroke would reset the text and move the cursor
        // to the end.
        viewModel.textContent.observe(viewLifecycleOwner) {
            val text = it
            val currentText = binding.edContent.text.toString()
            if (text != currentText) {
                setEditorText(text, true)
            }
        }

        // The watermark dialog writes only to the view model, so this observer is what updates the
        // field, the switch and the chips.
        viewModel.watermarkEnabled.observe(viewLifecycleOwner) {
            watermarkEnabled = it
            binding.switchWatermark.isChecked = !watermarkEnabled
            refreshConfigViews()
        }

        aiViewModel.videoState.observe(viewLifecycleOwner) {
            if (it is State.Loading) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }

        // The result hides the dialog as well, in case no non-loading state arrives after it.
        aiViewModel.videoResult.observe(viewLifecycleOwner) {
            hideLoadingDialog()
        }
    }

    fun submitContent(content: String) {
        // Normalized again because the configuration may have changed through the chips since
        // `initView`.
        videoConfig = videoConfig.normalizedFor(false)
        setResolutionByValue(videoConfig.resolution)
        setAspectRatioByValue(videoConfig.aspectRatio)
        refreshConfigViews()
        binding.llSensitiveToast.isVisible = false
        // Any flagged term stops this submit. The terms are kept in `pendingTextList` and offered
        // for masking, and the user must press generate again.
        val sensitiveWords = TermScanner.extractTerms(content)
        if (sensitiveWords.isNotEmpty()) {
            pendingTextList = sensitiveWords
            showProhibitedWordsDialog(sensitiveWords) { replaceSensitiveWords(it as List<String>) }
            return
        }
        // When `startGenerate` returns true, generation is left to the callback it was given;
        // otherwise it runs immediately below.
        if (
            startGenerate(
                content,
                { submitGeneration(content) },
                {
                    binding.llSensitiveToast.isVisible = false
                }
            )
        ) return
        submitGeneration(content)
    }

    /**
     * Masks the listed words in the current editor text; `setEditorText` then highlights the
     * asterisks and keeps the warning banner shown.
     */
    fun replaceSensitiveWords(list: List<String>) {
        binding.llSensitive.isVisible = true
        val context = binding.edContent.text.toString()
        setEditorText(maskProhibitedWords(context, list))
    }

    private fun submitGeneration(content: String) {
        // Drops a request whose prompt no longer matches the trimmed editor text, for example when
        // a deferred callback fires after the user kept typing.
        if (binding.edContent.text.toString().trim() != content) return
        // Saved only for VIP users, mirroring `initView`, which reads these keys only for them.
        if (VipManager.isVip) {
            SettingManager.settingsStore.putInt(SettingManager.withUserSuffix("textVideoShortResolutionKey"), videoConfig.resolution)
            SettingManager.settingsStore.putInt(SettingManager.withUserSuffix("textVideoShortAspectRatioKey"), videoConfig.aspectRatio)
            SettingManager.settingsStore.putInt(SettingManager.withUserSuffix("textVideoShortDurationKey"), videoConfig.durationSeconds)
            SettingManager.settingsStore.putBoolean("OtherInfo", SettingManager.withUserSuffix("textVideoShortSoundEnabledKey"), videoConfig.soundEnabled)

        }
        // Duration is reported with a unit suffix, e.g. 5 becomes "5s".
        trackGenerate(
            content,
            mapOf(
                "removeWatermark" to if (watermarkEnabled) "0" else "1",
                "duration" to "${videoConfig.durationSeconds}s",
                "soundEnabled" to if (videoConfig.soundEnabled) "1" else "0"
            )
        )
        // Duration is clamped to 3..15 seconds, so 20 is sent as 15 and 2 as 3. Resolution and
        // aspect ratio come from the base selection synced above.
        aiViewModel.getTextToVideo(RequestTextToVideo(text_prompt = content, aspect_ratio = selectedAspectRatio.value, resolution = selectedResolution.value,
            clip_duration = videoConfig.durationSeconds.coerceIn(3, 15), watermark_enabled = watermarkEnabled, audio = videoConfig.soundEnabled))
    }



    fun showWatermarkSettings() {
        // Checks run in order: region first, then the VIP lock, which stops here when it returns
        // true.
        if (!AppConfig.distribution().isMainland) return
        if (showVipLockDialog()) return
        val dialog = WatermarkSettingDialog().apply {
            keepWatermark = watermarkEnabled
            onConfirm = { checked ->
                viewModel.setWatermarkEnabled(checked)
            }
        }
        dialog.show(childFragmentManager, "text_video_watermark_setting")
    }


    /**
     * Returns the positive price_v2 value unchanged when one exists; value 1 maps to 540p there
     * but to 480p in the legacy table.
     */
    fun getResolutionCost(resolution: Int): Int {
        val resolutionByPriceV2 = when (resolution) {
            1 -> equity?.price_v2?.text2video?.resolution_540p
            2 -> equity?.price_v2?.text2video?.resolution_720p
            3 -> equity?.price_v2?.text2video?.resolution_1080p
            else -> null
        }
        if (resolutionByPriceV2 != null && resolutionByPriceV2 > 0) {
            return resolutionByPriceV2
        }
        // Fallback order is the legacy equity price, then the list entry's price; values outside
        // 1..3 end up as 0.
        val resolutionByPrice = if (resolution in 1..3) {
            equity?.price?.let {
                when (resolution) {
                    1 -> it.resolution_480p
                    2 -> it.resolution_720p
                    else -> it.resolution_1080p
                }
            } ?: resolutions.firstOrNull { it.value == resolution }?.price
        } else {
            null
        }
        // At least 1, so the division below never divides by zero.
        val duration = videoConfig.durationSeconds.coerceAtLeast(1)
        // Spread the total price over the duration, rounding up
        return (((resolutionByPrice ?: 0) + duration - 1) / duration).coerceAtLeast(0)
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away so the popup is not left attached to a destroyed
        // window.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    fun setEditorText(
        content: String,
        updateState: Boolean = false
    ) {
        val selectionEnd = binding.edContent.selectionStart
        isUpdatingText = true
        // Asterisks mark masked words, so such text is highlighted and the warning banner is
        // shown; otherwise the banner is hidden but keeps its space.
        if (content.contains("*")) {
            binding.edContent.setText(highlightAsterisks(content))
            binding.llSensitive.isVisible = true
        } else {
            binding.edContent.setText(content)
            binding.llSensitive.isInvisible = true
        }
        // Places the cursor at the end of the new text.
        binding.edContent.setSelection(content.length)
        isUpdatingText = false
        updateTextCount(content)
        // `updateState = true` means the text came from the view model, so writing it back is
        // skipped.
        if (!updateState) {
            viewModel.setText(content)
        }
    }


    private fun updateTextCount(content: String) {
        val length = content.length
        binding.tvTextNum.text = "$length/$maxTextLength"
        // The counter turns red once the limit is reached, e.g. at "1000/1000".
        val colorRes = if (length >= maxTextLength) R.color.text_red else R.color.white_60
        binding.tvTextNum.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        // Whitespace-only text counts as empty and disables both delete and generate.
        val enabled = content.trim().isNotEmpty()
        val alpha = if (enabled) 1.0f else 0.5f
        binding.rlBottom.alpha = alpha
        binding.tvTextDel.alpha = alpha
        binding.tvTextDel.isEnabled = enabled
        binding.llMerge.isEnabled = enabled
    }

    fun refreshConfigViews() {
        binding.tvResolutionChip.text = selectedResolution.resolutionStr
        binding.tvAspectRatioChip.text = selectedAspectRatio.ratio
        binding.tvDurationChip.text = getString(R.string.key_text_video_duration_seconds, videoConfig.durationSeconds)
        binding.ivAudio.setImageResource(if (videoConfig.soundEnabled) R.mipmap.ic_audio_open else R.mipmap.ic_video_replica_mute)
        (binding.tvWatermarkChip.findViewById<TextView>(R.id.tv_audio))?.text =
            if (videoConfig.soundEnabled) getString(R.string.key_text_video_config_open) else getString(R.string.key_text_video_config_close)
    }

    fun updateEquity(equity1: ResponseVideoGenerationEquity) {
        // Captured once so every resolution's v2 price is multiplied by the same duration.
        val duration = videoConfig.durationSeconds
        equity = equity1
        resolutions.forEachIndexed { index, item ->
            var price = item.price
            when(item.value){
                1 -> price = equity1.price.resolution_480p
                2 -> price = equity1.price.resolution_720p
                3 -> price = equity1.price.resolution_1080p
            }
            val priceV2 = equity1.price_v2?.text2video?.let {
                when (item.value) {
                    1 -> it.resolution_540p
                    2 -> it.resolution_720p
                    3 -> it.resolution_1080p
                    else -> null
                }
            }
            // A positive v2 price becomes a total for the clip, e.g. 20 per second times 5 seconds
            // gives 100; otherwise the legacy price, or the item's own price for unknown values,
            // is kept.
            val newPrice = priceV2?.takeIf { it > 0 }?.times(duration) ?: price
            resolutions[index] = item.copy(price = newPrice)

        }
        binding.tvNumber.text = selectedResolution.price.toString()
        // Remaining free uses are the limit minus the used count. The free badge replaces the
        // points area only when resolution 1 is selected and at least one use remains.
        val initialTotal = equity1.common.limit - equity1.common.used
        val showFreeView =
            selectedResolution.value == 1 && initialTotal > 0
        binding.llFree.isVisible = showFreeView
        binding.llPoint.isInvisible = showFreeView
        if (showFreeView){
            binding.tvRecommend.text = getString(R.string.home_tv_free)
        }
        refreshConfigViews()
    }

}
