/*
 * Handles every click on the custom image-to-video page; the action given at construction fixes
 * which branch of onClick runs. Most branches act on the activity's binding and state directly:
 * opening dialogs or a popup, clearing the prompt, closing the page, starting generation or asking
 * for media permission. The settings and prompt-optimize dialogs report back through
 * CustomBraraRelCallback kinds 5 and 4, which write the result into the same activity.
 */
package app.brararel

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView

import app.auth2.DialogFactory
import app.common.PermissionRequester
import app.common.RecCloudUtils
import app.analytics4.ConfigProvider
import cf.ResponseParserHandler as TranItemCheckCallback
import app.dialogs.ConversationDialogFragment
import app.textvideo.ListenerAdapter
import app.textvideo.ui.TextMisaRoOptimizeDialog
import app.upload.DispatchCallback
import app.util.LanguageUtils

import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity

/**
 * Click handlers for the custom image-to-video page, selected by `action`.
 */
class CustomBraraRelClickListener(
    private val activity: CustomBraraRelActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.binding.edContent.requestFocus()
                activity.binding.edContent.performClick()
                // Focus is requested first so the soft keyboard opens for the prompt field.
                val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(activity.binding.edContent, 1)
            }
            1 -> {
                // The config is normalized and the chips redrawn before the dialog reads it, so
                // the dialog starts from the same values the page shows.
                activity.videoConfig = activity.videoConfig.normalizedFor(false)
                activity.refreshConfigChips()
                val dialog = ConfigProvider.createSettingDialog(activity.videoConfig, "createOwn", null, null, 0, 0, 1010)
                dialog.onSettingChanged = CustomBraraRelCallback(activity, 5)
                dialog.show(activity.supportFragmentManager, "image_video_generate_setting")
            }
            2 -> {
                // Any earlier tips popup is dismissed first, so repeated clicks never stack
                // popups.
                activity.popupWindow?.dismiss()
                val tipsView = LayoutInflater.from(activity).inflate(R.layout.popup_text_video_cost_tips, null, false)
                // Prices come from getResolutionCredits with levels 1, 2 and 3, and each is shown
                // as a per-second cost.
                tipsView.findViewById<TextView>(R.id.tv_price_540).text = "${activity.getResolutionCredits(1)}/s"
                tipsView.findViewById<TextView>(R.id.tv_price_720).text = "${activity.getResolutionCredits(2)}/s"
                tipsView.findViewById<TextView>(R.id.tv_price_1080).text = "${activity.getResolutionCredits(3)}/s"
                val window = PopupWindow(
                    tipsView,
                    activity.resources.getDimensionPixelSize(R.dimen.dp_150),
                    -2,
                    true
                )
                window.isOutsideTouchable = true
                window.setBackgroundDrawable(ColorDrawable(0))
                activity.popupWindow = window
                // The view is measured without size limits before it is shown, because the offsets
                // below need its size and it has not been laid out yet.
                tipsView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
                val measuredWidth = tipsView.measuredWidth
                val measuredHeight = tipsView.measuredHeight
                // 弹窗水平居中并显示在 llPoint 上方
                val xOffset = (activity.binding.llPoint.width - measuredWidth) / 2
                val totalHeight = activity.binding.llPoint.height + measuredHeight
                // showAsDropDown places the popup under the anchor, so the negative y lifts it by
                // the anchor height, its own height and a dp_8 gap. For example, with llPoint at
                // 300 by 40 px, a 200 by 120 px popup and dp_8 as 24 px, xOffset is 50 and yOffset
                // is -184.
                val yOffset = -(activity.resources.getDimensionPixelSize(R.dimen.dp_8) + totalHeight)
                window.showAsDropDown(activity.binding.llPoint, xOffset, yOffset)
            }
            3 -> {
                CustomBraraRelActivity.trackClickButton("openAiOptimize")
                val prompt = activity.binding.edContent.text?.toString() ?: ""
                val duration = "${activity.videoConfig.durationSeconds}s"
                val ratio = activity.currentAspectRatio().ratio
                val optionEnabled = activity.videoConfig.soundEnabled
                val language = LanguageUtils.getTranslationLanguage()
                // A blank translation language is sent as "auto", and the duration is sent as text
                // such as "5s".
                val languageCode = if (language.isBlank()) "auto" else language
                val maxLength = activity.maxTextLength
                val session = TranItemCheckCallback(null, 3)
                val dialog = TextMisaRoOptimizeDialog()
                session.third = prompt
                dialog.duration = duration
                dialog.aspectRatio = ratio
                dialog.optionEnabled = optionEnabled
                dialog.language = languageCode
                dialog.maxLength = maxLength
                dialog.entryType = 0
                dialog.chatState = session
                // The optimized prompt comes back through callback kind 4, which replaces the
                // field text and moves the cursor to its end.
                dialog.onPromptOptimized = CustomBraraRelCallback(activity, 4)
                dialog.listener = ListenerAdapter(activity)
                dialog.show(activity.supportFragmentManager, "image_video_prompt_optimize")
            }
            4 -> activity.showWatermarkDialog()
            5 -> activity.showWatermarkDialog()
            6 -> {
                // The dialog is opened with an empty task_id and conversation_id.
                val bundle = RecCloudUtils.buildBundle("task_id", "", "conversation_id", "")
                val dialog = ConversationDialogFragment()
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager, "image_video_ai_report")
            }
            7 -> {
                val text: CharSequence = activity.binding.edContent.text
                // Clearing runs only when there is text, so the counter reset, bottom refresh and
                // Delete event are all skipped on an empty field.
                if (text.isNotEmpty()) {
                    activity.binding.edContent.setText("")
                    activity.binding.tvTextNum.text = "0/" + activity.maxTextLength
                    activity.refreshBottomState()
                    CustomBraraRelActivity.trackClickButton("Delete")
                }
            }
            8 -> activity.finish()
            9 -> {
                val text = activity.binding.edContent.text
                // A prompt containing an asterisk first gets a confirmation dialog whose choice
                // goes to the handler built here; without one, generation starts at once.
                if (text.contains("*")) {
                    val message = activity.getString(R.string.key_special_text_tips)
                    val negative = activity.getString(R.string.key_special_text_tips_no)
                    val positive = activity.getString(R.string.key_special_text_tips_yes)
                    val dialog = DialogFactory.createTipsDialog(message, "", negative, positive, null, null, null, 480)
                    dialog.setDialogChoiceCallback(TranItemCheckCallback(activity, null, 19, null))
                    dialog.show(activity.supportFragmentManager, "special_text_dialog")
                } else {
                    activity.startGenerate()
                }
            }
            10 -> PermissionRequester.requestMediaPermission(activity, 0, DispatchCallback(activity, 16))
            else -> {
                // Differs from action 10 only by setting isProcessing before making the same media
                // permission request.
                activity.isProcessing = true
                PermissionRequester.requestMediaPermission(activity, 0, DispatchCallback(activity, 16))
            }
        }
    }
}
