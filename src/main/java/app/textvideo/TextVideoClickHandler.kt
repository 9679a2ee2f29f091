/*
 * One click listener serves several views of the long text-to-video fragment, and kind selects the
 * action: clearing the editor, opening watermark settings, showing the conversation dialog,
 * submitting the prompt, hiding the sensitive-word notice, or opening the generation settings. The
 * branches read and write the fragment's binding and fields directly, so most of them need the
 * fragment's view binding to be live when the click arrives.
 */
package app.textvideo

import android.os.Bundle
import android.view.View
import app.common.RecCloudUtils
import app.dialogs.ConversationDialogFragment
import app.analytics4.ConfigProvider
import app.util.ToastUtils
import com.melvovan.reccloud.R

class TextVideoClickHandler(
    private val fragment: TextVideoLongFragment,
    private val kind: Int,
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
                // An empty editor has nothing to clear, so no delete event is tracked.
                if (fragment.binding.edContent.text.isNullOrEmpty()) {
                    return
                }
                fragment.trackClick("delete", "")
                fragment.setEditorText("", false)
                fragment.binding.llSensitiveToast.visibility = android.view.View.GONE
            }
            1 -> fragment.showWatermarkSetting()
            2 -> fragment.showWatermarkSetting()
            3 -> {
                val args: Bundle =
                    RecCloudUtils.bundleOf("task_id", "", "conversation_id", "")
                val dialog =
                    ConversationDialogFragment().apply { arguments = args }
                // The dialog goes on the activity's fragment manager, not on the child manager
                // that the settings dialog uses.
                dialog.show(
                    fragment.requireActivity().supportFragmentManager,
                    "text_video_ai_report",
                )
            }
            4 -> {
                // Emptiness is checked on the trimmed text, and that trimmed text is what gets
                // submitted; for example, "  hi " submits "hi", and "   " only shows the
                // empty-input toast.
                val content = fragment.binding.edContent.text.toString().trim()
                when {
                    content.isEmpty() -> ToastUtils.showOnMainThread(
                        fragment.requireContext(),
                        fragment.getString(R.string.home_ts_vioce_tips_empty),
                        false,
                    )
                    // The asterisk check runs on the untrimmed text and is case-sensitive; any
                    // asterisk opens the special-text dialog with PromptDialog callbacks of kinds
                    // 0 and 1 instead of submitting.
                    fragment.binding.edContent.text.toString().contains(
                        "*",
                        false,
                    ) -> fragment.showSpecialTextDialog(
                        PromptDialog(fragment, 0),
                        PromptDialog(fragment, 1),
                    )
                    else -> fragment.submitContent(content)
                }
            }
            5 -> fragment.binding.llSensitiveToast.visibility = android.view.View.GONE
            else -> {
                // The stored config is normalised and the resolution, aspect-ratio and chip
                // selections are synced before the dialog opens, so the dialog starts from the
                // values the chips show.
                fragment.resolutionConfig = fragment.resolutionConfig.normalizedFor(true)
                fragment.setResolutionByValue(fragment.resolutionConfig.resolution)
                fragment.setAspectRatioByValue(fragment.resolutionConfig.aspectRatio)
                fragment.updateChips()
                ConfigProvider.createSettingDialog(
                    fragment.resolutionConfig,
                    "scenes",
                    null,
                    null,
                    0,
                    0,
                    1012,
                ).apply {
                    // Changes from the dialog come back through callback kind 1, which repeats the
                    // same normalise-and-sync steps and also reapplies any loaded equity.
                    onSettingChanged = TextVideoGenerateCallback(fragment, 1)
                }.show(fragment.childFragmentManager, "text_video_generate_setting")
            }
        }
    }
}
