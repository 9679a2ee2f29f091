/*
 * Shared base for text-to-video fragments. It holds the aspect ratio and resolution options, the
 * selected indices, the request flag and a view model shared with the host activity. Subclasses
 * supply the analytics page, source and button names that the tracking calls and VIP or credit
 * dialogs reuse. initView must fill the option lists before the selected getters or value setters
 * are used. Generation then runs through startGenerate, the prohibited-word checks and the failure
 * handlers, which record analytics events and show dialogs or toasts.
 */
package app.textvideo

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.auth2.DialogFactory
import app.callback.Callback2
import app.common.VipManager
import app.error.CommonUtils
import app.textspeech.ActionCallback
import app.textspeech.MultiCallback
import device.DeviceInfo as TimeValidator
import com.melvovan.reccloud.base.BaseActivity
import app.util.LanguageUtils
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.VideoAspectRatio
import com.melvovan.reccloud.bean.VideoResolution
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import kotlinx.coroutines.launch

abstract class TextVideoBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {

    /**
     * Scoped to the host activity, so every fragment of the same activity gets one shared
     * instance.
     */
    val viewModel: TextVideoViewModel by activityViewModels()

    val aspectRatios = arrayListOf<VideoAspectRatio>()

    val resolutions = arrayListOf<VideoResolution>()

    /**
     * Index into aspectRatios; an out-of-range value falls back to the first entry in
     * selectedAspectRatio.
     */
    var aspectRatioIndex = 0

    /**
     * Index into resolutions; an out-of-range value falls back to the first entry in
     * selectedResolution.
     */
    var resolutionIndex = 0

    /**
     * Set by startGenerate and checked there, so repeated calls do not start a second text check.
     */
    var isRequesting = false

    /**
     * Filled by checkProhibitedWords with the flagged words of the last check.
     */
    var pendingTextList: List<String>? = null

    var equity: ResponseVideoGenerationEquity? = null
        set(value) {
            field = value
        }

    abstract fun getEventPageName(): String

    abstract fun getSourceName(): String

    abstract fun getClickButtonName(): String

    /** Shows the host activity's loading dialog (no-op when the host is not a BaseActivity). */
    fun showLoadingDialog() {
        (activity as? BaseActivity<*>)?.showBaseLoadingDialog()
    }

    /** Hides the host activity's loading dialog. */
    fun hideLoadingDialog() {
        (activity as? BaseActivity<*>)?.hideBaseLoadingDialog()
    }

    /**
     * An out-of-range index yields the first option. The list must already be filled by initView,
     * since first() throws on an empty list.
     */
    val selectedAspectRatio: VideoAspectRatio
        get() = aspectRatios.getOrNull(aspectRatioIndex) ?: aspectRatios.first()

    val selectedResolution: VideoResolution
        get() = resolutions.getOrNull(resolutionIndex) ?: resolutions.first()

    fun setResolutionByValue(value: Int) {
        // Example: value 3 gives index 2 (1080P). An unknown value such as 5 makes indexOfFirst
        // return -1, which becomes index 0.
        resolutionIndex = resolutions.indexOfFirst { it.value == value }.takeIf { it >= 0 } ?: 0
    }

    fun setAspectRatioByValue(value: Int) {
        // List order and values differ: value 3 is 9:16 at index 1, and value 2 is 1:1 at index 2.
        aspectRatioIndex = aspectRatios.indexOfFirst { it.value == value }.takeIf { it >= 0 } ?: 0
    }

    /**
     * Returns true when the user is not a VIP and the lock dialog applies, so callers should stop.
     * VIP users get false and see nothing.
     */
    fun showVipLockDialog(): Boolean {
        if (VipManager.isVip) {
            return false
        }
        // The tag lookup keeps repeated calls from stacking a second lock dialog while one is
        // still attached.
        if (childFragmentManager.findFragmentByTag("text_video_watermark_vip_locked") == null) {
            DialogFactory.createTipDialog(
                content = getString(R.string.respuest_needVip_fail_tips),
                source = "Function",
                function = "TextToVideo",
                sourcePageName = getSourceName(),
                reason = "vip_locked"
            ).show(childFragmentManager, "text_video_watermark_vip_locked")
        }
        return true
    }

    fun showProhibitedWordsDialog(
        textList: List<String>,
        listener: Callback2
    ) {
        val title = getString(R.string.ts_tips)
        val content = getString(R.string.ts_content)
        DialogFactory.createChoiceDialog(
            title, content,
            getString(R.string.key_lv_cancle),
            getString(R.string.key_lv_sure),
            getString(R.string.ts_content),
            ContextCompat.getColor(requireContext(), R.color.erro_grey),
            true
        ).also {
            // The choice callback is given the caller's listener together with the flagged words.
            it.setDialogChoiceCallback(
                ActionCallback(2, listener, textList)
            )
        }.show(childFragmentManager, "tips")
    }

    fun showSpecialTextDialog(
        onGenerate: () -> Unit,
        onRewrite: () -> Unit
    ) {
        val title = getString(R.string.key_special_text_tips)
        val okText = getString(R.string.key_special_text_tips_yes)
        val cancelText = getString(R.string.key_special_text_tips_no)
        // The dialog has no body text; a true choice runs onGenerate and any other choice runs
        // onRewrite.
        DialogFactory.createChoiceDialog(title, "", cancelText, okText)
            .also { it.setDialogChoiceCallback { generate: Boolean -> if (generate) onGenerate() else onRewrite() } }
            .show(childFragmentManager, "special_text_dialog")
    }

    fun checkProhibitedWords(prohibitedWords: List<String>?, listener: Callback2) {
        // Null or empty lists end here, with no event and no dialog.
        if (prohibitedWords.isNullOrEmpty()) {
            return
        }
        // Records the failure with status -16 before showing the dialog, then keeps the words in
        // pendingTextList.
        trackFailure(-16, "", "内容含有违禁词")
        pendingTextList = prohibitedWords
        showProhibitedWordsDialog(prohibitedWords, listener)
    }

    fun startGenerate(
        content: String,
        generate: () -> Unit,
        rewriteListener: Callback2
    ): Boolean {
        if (!TimeValidator.manufacturer.contains("honor", true) || !TimeValidator.manufacturer.contains(
                "vivo", true
            ) || !TimeValidator.manufacturer.contains(
                "oppo", true)
        ) {
            return false
        }
        // A call made while a check is running still reports true, so the caller treats it as
        // handled without a second check.
        if (isRequesting) {
            return true
        }
        isRequesting = true
        showLoadingDialog()
        // Tied to the view's lifecycle, so the check is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            checkText(content, generate) { rewriteListener(it) }
        }
        return true
    }

    fun trackGenerate(videoSubject: String, extra: Map<String, String>) {
        val ratio = selectedAspectRatio
        val resolution = selectedResolution
        // Insertion order is kept. Entries from extra may overwrite ratio, resolution or Text, but
        // clickButton is put last and always wins.
        val properties = linkedMapOf<String, String>().apply {
            put("ratio", ratio.ratio)
            put("resolution", resolution.resolutionStr)
            // Only the first 1000 characters of the subject are sent.
            put("Text", videoSubject.take(1000))
            putAll(extra)
            put("clickButton", getClickButtonName())
        }
        Analytics.trackEvent(getEventPageName(), properties)
    }

    fun trackSceneCount(sceneCount: Int, taskId: String) {
        Analytics.trackEvent(
            getEventPageName(),
            buildMap {
                // Empty task IDs and scene counts of zero or less are left out; isSuccess is
                // always 1 here.
                if (taskId.isNotEmpty()) {
                    put("task_id", taskId)
                }
                if (sceneCount > 0) {
                    put("scene_count", sceneCount.toString())
                }
                put("isSuccess", "1")
            }
        )
    }

    /** A generation task ended in failure: the failure is recorded with its code, task and message. */
    fun onGenerateFailed(code: Int, taskId: String, message: String) {
        trackFailure(code, taskId, message)
    }

    fun trackFailure(scene: Int, taskId: String, message: String) {
        Analytics.trackEvent(
            getEventPageName(),
            buildMap {
                // Unlike the success event, task_id is sent even when empty, and isSuccess is 0.
                put("task_id", taskId)
                put("message", message)
                put("status", scene.toString())
                put("country", LanguageUtils.getTranslationLanguage())
                put("isSuccess", "0")
            }
        )
    }

    fun trackClick(key: String, taskId: String) {
        Analytics.trackEvent(
            getEventPageName(),
            buildMap {
                put("clickButton", key)
                if (taskId.isNotEmpty()) {
                    put("task_id", taskId)
                }
            }
        )
    }

    fun handleError(typeInt: Int) {
        trackFailure(typeInt, "", CommonUtils.getErrorMessage(typeInt))
        hideLoadingDialog()
        // Both paths first record the failure and hide the loading dialog. Code 19105 then shows a
        // tip dialog with reason credit_insufficient and skips the toast; every other code gets
        // the generic error toast.
        if (typeInt == 19105) {
            DialogFactory.createTipDialog(
                source = "Function",
                function = "TextToVideo",
                sourcePageName = getSourceName(),
                reason = "credit_insufficient"
            ).show(childFragmentManager, "ProTextToVideo_NotEnough")
            return
        }
        ToastUtils.showToast(requireContext(), getString(R.string.key_common_error_tips), false)
    }

    fun maskProhibitedWords(content: String, prohibitedWords: List<String>): String {
        // Each word is replaced case-insensitively by as many asterisks as it has characters, so
        // the length is kept. For example, "Bad day" with ["bad"] becomes "*** day".
        return prohibitedWords.fold(content) { acc, word ->
            acc.replace(word, "*".repeat(word.length), ignoreCase = true)
        }
    }

    override fun initView() {
        super.initView()
        // The lists outlive view recreation in the same fragment instance, so a second call
        // returns early to avoid duplicate options.
        if (aspectRatios.isNotEmpty()) {
            return
        }
        aspectRatios.add(VideoAspectRatio("16:9", 1, R.mipmap.ic_16_9))
        aspectRatios.add(VideoAspectRatio("9:16", 3, R.mipmap.ic_9_16))
        aspectRatios.add(VideoAspectRatio("1:1", 2, R.mipmap.ic_1_1))
        resolutions.add(
            VideoResolution(
                "540P",
                1,
                50,
                false
            )
        )
        resolutions.add(
            VideoResolution(
                "720P",
                2,
                90,
                true
            )
        )
        resolutions.add(
            VideoResolution(
                "1080P",
                3,
                160,
                true
            )
        )
    }

    fun highlightAsterisks(content: String): SpannableString {
        val spannable = SpannableString(content)
        // Each asterisk, whether masked or typed by the user, gets its own one-character red span;
        // this needs an attached context.
        content.forEachIndexed { index, char ->
            if (char == '*') {
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.space_del_red)),
                    index,
                    index + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    companion object {
        /**
         * Lets Java callers invoke it as a static method of the fragment class.
         */
        @JvmStatic
        fun getLanguageDelay(): Int {
            // tw, zh and ja get 3000; every other language code gets 5000.
            return when (LanguageUtils.getTranslationLanguage()) {
                "tw", "zh", "ja" -> 3000
                else -> 5000
            }
        }
    }
}
