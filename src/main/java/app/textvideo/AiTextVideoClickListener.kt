/*
 * Dispatches clicks on the text-to-video create screen through one listener class. The integer
 * action given at construction picks the branch that onClick runs. The listener keeps no state of
 * its own: each branch reads and writes the fragment's binding views and its public fields, such
 * as createTaskRequest, canSubmit, createEnabled, storePopup, pendingItems and handler. Actions 0
 * and 1 switch the aspect choice. Actions 2 and 5 start a points check through a dialog task whose
 * helper callback receives the outcome. Action 4 fetches copywriting, 8 asks before clearing, 9
 * copies the text, and any value outside 0..9 runs the cancel branch.
 */
package app.textvideo

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.api.TextVideoApi
import app.auth2.DialogFactory
import app.common.VipManager
import app.dialogs.ConversationDialogFragment
import app.util4.RequestFactory
import app.util.ToastUtils
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R

/**
 * Each clickable view gets its own instance. Because onClick only switches on action, the value
 * must be fixed when the listener is built, and a number outside 0..9 falls through to the cancel
 * branch.
 */
class AiTextVideoClickListener(
    val fragment: TextVideoCreateFragment, 
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // 横屏
                // requireContext and requireActivity throw IllegalStateException when the fragment
                // is not attached, so every branch assumes the click arrives while the fragment is
                // attached.
                fragment.binding.llLand.setBackground(
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_green_stroke_12_all)
                )
                fragment.binding.llVertica.setBackground(
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_grey_vt_12)
                )
                fragment.binding.icLand.setBackground(
                    ContextCompat.getDrawable(fragment.requireContext(), R.mipmap.home_tv_land_new)
                )
                fragment.binding.icVertica.setBackground(
                    ContextCompat.getDrawable(fragment.requireContext(), R.mipmap.home_tv_vertica_new)
                )
                fragment.binding.tvLand.setTextColor(
                    ContextCompat.getColor(fragment.requireActivity(), R.color.white)
                )
                fragment.binding.tvVertica.setTextColor(
                    ContextCompat.getColor(fragment.requireActivity(), R.color.white_60)
                )
                // The highlight and video_aspect are set together, and branch 1 writes the mirror
                // image with value 1. Both branches must change in step, or the highlighted card
                // will not match the aspect sent with the task.
                fragment.createTaskRequest.video_aspect = 0
            }
            1 -> { // 竖屏
                fragment.binding.llVertica.setBackground(
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_green_stroke_12_all)
                )
                fragment.binding.llLand.setBackground(
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_grey_vt_12)
                )
                fragment.binding.icLand.setBackground(
                    ContextCompat.getDrawable(fragment.requireContext(), R.mipmap.home_tv_land_grey)
                )
                fragment.binding.icVertica.setBackground(
                    ContextCompat.getDrawable(fragment.requireContext(), R.mipmap.home_tv_vertica_choose_new)
                )
                fragment.binding.tvLand.setTextColor(
                    ContextCompat.getColor(fragment.requireActivity(), R.color.white_60)
                )
                fragment.binding.tvVertica.setTextColor(
                    ContextCompat.getColor(fragment.requireActivity(), R.color.white)
                )
                fragment.createTaskRequest.video_aspect = 1
            }
            2 -> { // 生成视频
                fragment.trackClick("Generate")
                // The raw Editable length is compared with maxTextLength, so text exactly at the
                // limit passes. For example, with a limit of 500, 500 characters go on to the
                // points check and 501 show the too-long toast.
                if (fragment.binding.edContent.getText().length > fragment.maxTextLength) {
                    ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.home_ts_content_tips), false)
                } else {
                    // Generation goes through a points check. The dialog task gets
                    // maxGenerationTextVideo as its first argument, and the tracking strings and
                    // number are passed as they stand.
                    val task = RequestFactory.newCreditInsufficientDialog(
                        fragment.maxGenerationTextVideo,
                        null,
                        null,
                        null,
                        "Function",
                        "TextToVideo",
                        "scenes",
                        126
                    )
                    // The helper is assigned before checkPointsFromFragment starts, so
                    // FragmentCallback is already in place when the check reports its outcome.
                    task.helper = FragmentCallback(fragment)
                    task.checkPointsFromFragment(fragment, "AI_TEXT_VIDEO")
                }
            }
            3 -> { // 打开会话对话框（仅大陆版）
                if (AppConfig.distribution().isMainland()) {
                    // The fragment's textContent is passed as the conversation_id argument.
                    // Outside the mainland distribution this click does nothing.
                    val conversationId = fragment.textContent
                    val args = android.os.Bundle().apply { putString("task_id", "") }
                    args.putString("conversation_id", conversationId)
                    val conversationDialogFragment = ConversationDialogFragment()
                    conversationDialogFragment.setArguments(args)
                    conversationDialogFragment.show(fragment.requireActivity().getSupportFragmentManager(), "")
                }
            }
            4 -> { // 随机文案
                fragment.trackClick("Random")
                // Both canSubmit and createEnabled must be true; otherwise the busy toast is shown
                // and no request is sent.
                if (!fragment.canSubmit || !fragment.createEnabled) {
                    ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.home_ts_ai_createing_tips), false)
                } else {
                    // createEnabled is cleared before the fetch, so a second tap while the request
                    // runs shows the busy toast instead of sending another request, until
                    // something sets the flag back to true.
                    fragment.createEnabled = false
                    // pageIndex and the fixed 2 go to the fetch as they stand.
                    // SeniorTextVideoCallback receives the result, and the fragment is passed
                    // along with it.
                    TextVideoApi.fetchCopyWriting(fragment.pageIndex, 2, SeniorTextVideoCallback(fragment), fragment)
                }
            }
            5 -> { // AI 优化
                fragment.trackClick("aiOptimize")
                // Non-VIP users go through the same points-check path as generation, but with 1L
                // in place of the generation count and a VIP tip message, and PolishCallback
                // handles the outcome. VIP users start polishing at once with no check.
                if (!VipManager.isVip) {
                    val task = RequestFactory.newCreditInsufficientDialog(
                        1L,
                        fragment.getString(R.string.vt_vip_tips_new),
                        null,
                        null,
                        "Function",
                        "TextToVideo",
                        "scenes",
                        122
                    )
                    task.helper = PolishCallback(fragment)
                    task.checkPointsFromFragment(fragment, "tv_polishing")
                } else {
                    fragment.startPolish()
                }
            }
            6 -> { // 输入框
                // Only shows the busy toast; this branch never changes any state.
                if (!fragment.canSubmit || !fragment.createEnabled) {
                    ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.home_ts_ai_createing_tips), false)
                }
            }
            7 -> { // 编辑文字
                // Unlike the other guarded branches, editing checks only canSubmit and ignores
                // createEnabled.
                if (!fragment.canSubmit) {
                    ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.home_ts_ai_createing_tips), false)
                } else {
                    // Focus is requested first because the soft keyboard is shown for the focused
                    // edit view.
                    fragment.binding.edContent.requestFocus()
                    fragment.binding.edContent.performClick()
                    val inputMethodManager = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(fragment.binding.edContent, 1)
                }
            }
            8 -> { // 清空操作
                fragment.trackClick("Delete")
                if (fragment.canSubmit && fragment.createEnabled) {
                    // The choice dialog is built once and cached on the fragment, so later taps
                    // reuse the same instance. FragmentCallback is attached only when the dialog
                    // is created, so it is not replaced on later taps.
                    if (fragment.storePopup == null) {
                        fragment.storePopup = DialogFactory.createChoiceDialog(
                            fragment.getString(R.string.home_ts_clear_title),
                            fragment.getString(R.string.home_ts_clear_tips),
                            fragment.getString(R.string.key_lv_cancle),
                            fragment.getString(R.string.key_lv_sure),
                            null,
                            null,
                            null,
                            480
                        )
                        fragment.storePopup!!.setDialogChoiceCallback(FragmentCallback(fragment))
                    }
                    // The cached dialog is shown again on every allowed tap, with an empty tag.
                    fragment.storePopup?.show(fragment.requireActivity().supportFragmentManager, "")
                } else {
                    ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.home_ts_ai_createing_tips), false)
                }
            }
            9 -> { // 复制文本
                fragment.trackClick("Copy")
                if (!fragment.canSubmit || !fragment.createEnabled) {
                    ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.home_ts_ai_createing_tips), false)
                } else if (fragment.binding.edContent.getText().toString() != "") {
                    val clipboardManager = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val textContent = fragment.binding.edContent.getText().toString()
                    clipboardManager.setText(textContent)
                    ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.key_lv_copy_success), false)
                }
            }
            else -> { // 取消
                // Cancel sets polishDispatchRunnable to true, shows the editor again, hides the
                // clicked view itself and restores canSubmit.
                fragment.trackClick("Cancel")
                fragment.polishDispatchRunnable.set(true)
                fragment.binding.edContent.setVisibility(View.VISIBLE)
                v.setVisibility(View.GONE)
                // canSubmit is set before updateButtonStates so the buttons are redrawn from the
                // new value.
                fragment.canSubmit = true
                fragment.updateButtonStates()
                fragment.binding.edContent.clearFocus()
                // Removing refreshTask from the handler and clearing pendingItems means no queued
                // refresh runs after the cancel.
                fragment.handler.removeCallbacks(fragment.refreshTask)
                fragment.pendingItems.clear()
                fragment.binding.wait.setVisibility(View.GONE)
                // The tips row and the scroll runnable are used only when text remains. post
                // places AiSeniorTextVideoRunnable on the UI thread's queue, after the visibility
                // changes above.
                if (fragment.binding.edContent.getText().toString() != "") {
                    fragment.binding.llAiTips.setVisibility(View.VISIBLE)
                    fragment.binding.scrollView.post(AiSeniorTextVideoRunnable(fragment, 1))
                }
            }
        }
    }
}
