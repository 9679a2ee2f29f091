/*
 * Handles clicks on the short text-to-video fragment, with kind choosing the action: the
 * generation settings dialog, the prompt optimizer, a resolution price popup, a conversation
 * dialog, watermark settings, clearing the editor, submitting the prompt, or hiding the
 * sensitive-words banner. Dialog results come back through TextVideoCallback2 and
 * TextVideoCallback1 instances bound to the same fragment, so they land on that fragment's fields
 * and views.
 */
package app.textvideo

import app.textvideo.ui.TextVideoGenerateSetting
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.callback.StringUtils2
import app.common.RecCloudUtils
import app.analytics4.ConfigProvider
import app.dialogs.ConversationDialogFragment
import app.textvideo.ui.TextMisaRoOptimizeDialog
import app.util.LanguageUtils
import app.util.ToastUtils
import com.melvovan.reccloud.R

class TextVideoClickListener(
    val fragment: TextVideoShortFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = fragment
                // The config is normalized and the selectors and views refreshed before the dialog
                // opens, so the dialog starts from the values the screen shows.
                fragment.videoConfig = fragment.videoConfig.normalizedFor(false)
                fragment.setResolutionByValue(fragment.videoConfig.resolution)
                fragment.setAspectRatioByValue(fragment.videoConfig.aspectRatio)
                fragment.refreshConfigViews()
                val dialog = ConfigProvider.createSettingDialog(fragment.videoConfig, null, null, null, 0, 0, 1022)
                // Adapts the untyped kind 7 callback to the dialog's typed listener, which applies
                // the chosen setting back to the fragment.
                dialog.onSettingChanged = TextVideoCallback2(fragment, 7)
                    .let { apply -> { setting: TextVideoGenerateSetting -> apply.invoke(setting); Unit } }
                dialog.show(fragment.childFragmentManager, "text_video_generate_setting")
            }
            1 -> {
                val fragment = fragment
                fragment.trackClick("openAiOptimize", "")
                val prompt = fragment.binding.edContent.text?.toString().orEmpty()
                // Duration is sent as text, so 8 seconds becomes "8s".
                val duration = "${fragment.videoConfig.durationSeconds}s"
                val aspectRatio = fragment.selectedAspectRatio.ratio
                val soundEnabled = fragment.videoConfig.soundEnabled
                val language = LanguageUtils.getTranslationLanguage()
                // An empty translation language falls back to "auto" as the optimize mode.
                val optimizeMode = if (StringUtils2.isEmptyString(language)) "auto" else language
                val timeoutMillis = TextVideoBaseFragment.getLanguageDelay()
                val session = cf.ResponseParserHandler(null, 3)
                val dialog = TextMisaRoOptimizeDialog()
                // the session carries the prompt that is being optimized
                session.third = prompt
                dialog.duration = duration
                dialog.aspectRatio = aspectRatio
                dialog.soundEnabled = soundEnabled
                dialog.optimizeMode = optimizeMode
                dialog.timeoutMillis = timeoutMillis
                dialog.initialMode = 0
                dialog.session = session
                // Confirm replaces the editor text through kind 5, and dismiss reports the string
                // it receives as a click through kind 6.
                dialog.onConfirm = TextVideoCallback2(fragment, 5)
                dialog.onDismiss = TextVideoCallback2(fragment, 6)
                dialog.show(fragment.childFragmentManager, "text_video_prompt_optimize")
            }
            2 -> {
                val fragment = fragment
                // Dismisses any earlier popup so only one price popup is open at a time.
                fragment.popupWindow?.dismiss()
                val contentView = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.popup_text_video_cost_tips, null, false)
                // The three rows show the per-second cost returned for resolution levels 1, 2 and
                // 3.
                contentView.findViewById<TextView>(R.id.tv_price_540).text =
                    "${fragment.getResolutionCost(1)}/s"
                contentView.findViewById<TextView>(R.id.tv_price_720).text =
                    "${fragment.getResolutionCost(2)}/s"
                contentView.findViewById<TextView>(R.id.tv_price_1080).text =
                    "${fragment.getResolutionCost(3)}/s"
                val popupWindow = PopupWindow(
                    contentView,
                    fragment.resources.getDimensionPixelSize(R.dimen.dp_150),
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    true,
                )
                // Touches outside the popup dismiss it.
                popupWindow.isOutsideTouchable = true
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                fragment.popupWindow = popupWindow
                // Measuring with unspecified specs gives the content's natural size before it is
                // shown, which the offsets below need.
                contentView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                )
                // centered horizontally on llPoint and shown above it
                val xoff = (fragment.binding.llPoint.width - contentView.measuredWidth) / 2
                // Example: llPoint is 300 wide and 40 tall, the content is 200 by 120, and dp_8
                // resolves to 16 px. Then xoff = (300 - 200) / 2 = 50 and yoff = -(120 + 40 + 16)
                // = -176, which lifts the popup from below the anchor to above it.
                val yoff = -(contentView.measuredHeight + fragment.binding.llPoint.height + fragment.resources.getDimensionPixelSize(R.dimen.dp_8))
                popupWindow.showAsDropDown(fragment.binding.llPoint, xoff, yoff)
            }
            3 -> {
                val fragment = fragment
                ConversationDialogFragment().apply {
                    arguments = RecCloudUtils.bundleOf("task_id", "", "conversation_id", "")
                }.show(fragment.requireActivity().supportFragmentManager, "text_video_ai_report")
            }
            // Kinds 4 and 5 both open the watermark settings.
            4 -> fragment.showWatermarkSettings()
            5 -> fragment.showWatermarkSettings()
            6 -> {
                val fragment = fragment
                // The editor is cleared, and the click tracked, only when it has text.
                if (fragment.binding.edContent.text?.isNotEmpty() == true) {
                    fragment.trackClick("delete", "")
                    fragment.setEditorText("", false)
                    fragment.binding.llSensitiveToast.visibility = View.GONE
                }
            }
            7 -> {
                val fragment = fragment
                // The trimmed text is checked for emptiness and submitted, while the '*' check
                // below runs on the untrimmed editor text.
                val content = StringUtils2.trim(fragment.binding.edContent.text.toString()).toString()
                when {
                    content.isEmpty() -> {
                        ToastUtils.showOnMainThread(
                            fragment.requireContext(),
                            fragment.getString(R.string.home_ts_vioce_tips_empty),
                            false,
                        )
                    }
                    // A '*' anywhere in the text opens a dialog that offers to generate anyway or
                    // to rewrite, through TextVideoCallback1 kinds 1 and 2.
                    StringUtils2.contains(fragment.binding.edContent.text.toString(), "*", false) -> {
                        fragment.showSpecialTextDialog(
                            onGenerate = TextVideoCallback1(fragment, 1),
                            onRewrite = TextVideoCallback1(fragment, 2),
                        )
                    }
                    else -> {
                        fragment.submitContent(content)
                    }
                }
            }
            else -> {
                // Any other kind hides the sensitive-words banner.
                fragment.binding.llSensitiveToast.visibility = View.GONE
            }
        }
    }
}
