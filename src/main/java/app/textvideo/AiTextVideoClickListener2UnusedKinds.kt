// Kinds 1 to 13 and the else branch of app.textvideo.AiTextVideoClickListener2 (method onClick),
// moved here verbatim. No file constructs these kinds (grep `AiTextVideoClickListener2(`: only
// TextVideoFragment's AI-content report, kind 0, is; the page sets its own listeners for the
// rest). The imports are those of the original file. This file is not compiled and stays out of
// the build.
package app.textvideo

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.aidialog.AiKeywordDialog
import app.api.TextVideoApi
import app.auth2.DialogFactory
import app.callbacks2.PlayerUtils
import app.choosedialog.AiWritingDialog
import app.choosedialog.ChooseVideoBgDialog
import app.choosedialog.TimbreDialog
import app.common.PermissionRequester
import app.dialogs.ConversationDialogFragment
import app.speechtext2.MultiCallback
import app.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog

// onClick, kinds 1-13, else
            1->{
                // The tap is tracked before the guard, so blocked taps are counted too.
                activity.trackClick("RandomPrompt")
                // Most actions require both canGenerate and isVoiceLoaded. Otherwise the same busy
                // toast is shown.
                if (activity.canGenerate&&activity.isVoiceLoaded){
                    // Clearing isVoiceLoaded before the request blocks further random-prompt
                    // clicks, and every other guarded action shows the busy toast until the flag
                    // is true again.
                    activity.isVoiceLoaded=false
                    // Asks for step currentStep with 0; BasicTextVideoDialogListener gets the
                    // result, and nothing here sets isVoiceLoaded back to true.
                    TextVideoApi.Companion.getInstance().fetchCopyWriting(
                        activity.currentStep, 0, BasicTextVideoDialogListener(activity),
                        activity
                    )
                }else{
                    // Every guarded kind uses this same busy tip.
                    ToastUtils.showOnMainThread(
                        activity.requireActivity(),
                        activity.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }

            }
            2->{
                // Tracked before the guard, as in kind 1.
                activity.trackClick("AiWritten")
                if (activity.canGenerate&&activity.isVoiceLoaded){
                    // The writing dialog is created lazily and reused, so its callback is attached
                    // only once.
                    if (activity.aiWritingDialog==null){
                        activity.aiWritingDialog= AiWritingDialog(activity.requireActivity())
                        // ChoiceCallback receives the dialog's choice for this fragment.
                        activity.aiWritingDialog!!.callback = ChoiceCallback(activity)
                    }
                    activity.aiWritingDialog?.show()
                }else{
                    ToastUtils.showOnMainThread(
                        activity.requireActivity(),
                        activity.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }
            3->{
                // Kind 3 only reports the busy state; when both flags allow it, nothing else
                // happens.
                if (!activity.canGenerate||!activity.isVoiceLoaded){
                    ToastUtils.showOnMainThread(
                        activity.requireContext(),
                        activity.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }
            4->{
                // Only canGenerate is checked here, so the editor can be focused while voices are
                // still loading.
                if (!activity.canGenerate){
                    ToastUtils.showOnMainThread(
                        activity.requireContext(),
                        activity.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }else{
                    // Focus, a click on the editor and a keyboard request together put the editor
                    // into typing mode.
                    activity.binding.edContent.requestFocus()
                    activity.binding.edContent.performClick()
                    val inputMethodManager =
                        activity.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(activity.binding.edContent, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            5->{
                activity.trackClick("DeleteTxt")
                if (!activity.canGenerate||!activity.isVoiceLoaded){
                    ToastUtils.showOnMainThread(
                        activity.requireActivity(),
                        activity.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                    // Returning here skips the dialog entirely while busy.
                    return
                }
                // The clear-text confirmation dialog is built once and kept on the fragment, then
                // reused on later taps.
                if (activity.taskRequester == null) {
                    activity.taskRequester = DialogFactory.createChoiceDialog(
                        activity.getString(R.string.home_ts_clear_title),
                        activity.getString(R.string.home_ts_clear_tips),
                        activity.getString(R.string.key_lv_cancle),
                        activity.getString(R.string.key_lv_sure),
                    )
                    // The choice callback is attached only when the dialog is built, so every
                    // reuse keeps the first ChoiceCallback.
                    activity.taskRequester!!.setDialogChoiceCallback(ChoiceCallback(activity))
                }
                // Shown on the activity's fragment manager with an empty tag.
                activity.taskRequester?.show(
                    activity.requireActivity().supportFragmentManager,
                    ""
                )

            }
            6->{
                activity.trackClick("Copy")
                // Copying also needs both flags.
                if (activity.canGenerate&&activity.isVoiceLoaded) {
                    // Empty text is not copied and no toast is shown for it.
                    if (activity.binding.edContent.text.toString() != "") {
                        val clipboard =
                            activity.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The whole editor text goes to the clipboard, and the success toast
                        // follows.
                        clipboard.setText(activity.binding.edContent.text.toString())
                        app.util.ToastUtils.showShort(activity.getString(R.string.key_lv_copy_success))

                    }
                }else{
                    ToastUtils.showOnMainThread(
                        activity.requireContext(),
                        activity.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }
            7->{
                // This kind reports through PlayerUtils.trackEvent rather than trackClick, and it
                // has no busy guard.
                PlayerUtils.trackEvent("clickButton", "selectLanguage", "Click_TextToVideoPage_Basic")
                // Focus and the keyboard are dropped before the language dialog opens, so the
                // keyboard does not cover it.
                activity.binding.edContent.clearFocus()
                KeyboardUtils.hideSoftInput(activity.binding.edContent)
                // When languageDialog is null, the tap only hides the keyboard.
                activity.languageDialog?.show(
                    activity.requireActivity().supportFragmentManager,
                    "ChooseLanguageDialog"
                )

            }
            8->{
                activity.trackClick("StopAiGenerate")
                val ed=activity.binding.edContent
                // The editor is made visible again before the wait view is hidden.
                ed.visibility=View.VISIBLE
                // Stopping AI generation cancels the scheduled refreshTask and clears
                // pendingTasks, so results that have not yet been shown are dropped. The input is
                // also re-enabled for editing.
                activity.isCreatingTask.set(true)
                // The wait view is hidden, and v is hidden as well.
                activity.binding. wait.visibility=View.GONE
                v!!.visibility=View.GONE
                // With canGenerate true, guarded actions can run again, as far as isVoiceLoaded
                // also allows.
                activity.canGenerate=true
                // Called after canGenerate changes so the button reflects the new value.
                activity.updateGenerateButton()
                activity.binding.edContent.clearFocus()
                activity.uiHandler.removeCallbacks(activity.refreshTask)
                activity.pendingTasks.clear()
                // Read after the pending updates are dropped, so it holds only text already shown.
                val content=activity.binding.edContent.text.toString()
                // The tips row and the scroll-to-bottom run only when some text was already
                // produced.
                if (content!=""){
                    activity.binding.llAiTips.visibility=View.VISIBLE
                    // Posted to the scroll view so it runs after the visibility change above is
                    // processed.
                    activity.binding.scrollView.post(TextVideoFragmentRunnable(activity,0))
                }
                // Message what=2 is delivered 100 ms later, after the visibility changes above
                // have been applied.
                val message=activity.uiHandler.obtainMessage()
                message.what=2
                activity.uiHandler.sendMessageDelayed(message,100)

            }
            9->{
                activity.trackClick("Proportion")
                // The keyword dialog is made once, with type 2, and keeps its first presenter.
                if (activity.keywordSelector==null){
                    activity.keywordSelector= AiKeywordDialog(activity.requireActivity(),2)
                    activity.keywordSelector!!.presenter=BasicTextVideoDialogListener(activity)
                }
                activity.keywordSelector?.show()
            }
            10->{
                activity.trackClick("Tamber")

                // The voice dialog is created once, with the current text language and a
                // TextVideoCallback of kind 3.
                if(activity.timbreDialog==null){
                    activity.timbreDialog= TimbreDialog(
                        activity.requireActivity(),
                        activity.textLanguage,
                        TextVideoCallback(activity,3)
                    )
                }
                // 语言变化时重新拉取音色列表
                if (activity.timbreDialog!=null){
                    // The voice list is refetched only when the text language changed since the
                    // dialog last used it. A freshly created dialog already has the current
                    // language and does not fetch here.
                    if (activity.timbreDialog!!.language!=activity.textLanguage) {
                        activity.timbreDialog!!.language = activity.textLanguage
                        // The voices arrive through a MultiCallback of kind 3 on the dialog, and
                        // the dialog's activity is passed with the request.
                        TextVideoApi.Companion.getInstance().fetchVoices(
                                activity.textLanguage,
                            MultiCallback(activity.timbreDialog!!, 3),
                                activity.timbreDialog!!.activity
                        )
                    }
                }
                // Shown at once, even while a fetch is still running.
                activity.timbreDialog?.show()
            }
            11->{
                activity.trackClick("Music")

                    // The music dialog is made once and keeps its first MediaResultCallback.
                    if (activity.bgMusicDialog == null) {
                        activity.bgMusicDialog = ChooseVideoBgDialog(
                            activity.requireActivity(),
                            MediaResultCallback(activity)
                        )
                    }
                    activity.bgMusicDialog?.show()
            }
            12->{
                // No busy guard here; only the permission request decides what happens next.
                activity.trackClick("Subtitle")
                // Request code 3 is routed to MediaResultCallback once media permission is
                // resolved.
                PermissionRequester.requestMediaPermission(activity.requireActivity(), 3, MediaResultCallback(activity))

            }
            13->{
                // The sensitive-word banners are hidden before each generate attempt.
                activity.binding.llSensitive.visibility=View.GONE
                activity.binding.llSensitiveOk.visibility=View.GONE
                // isGenerateClicked is set even when the dialog then holds generation back.
                activity.isGenerateClicked = true
                activity.trackClick("Generate")
                val content=activity.binding.edContent.text
                // '*' in the content marks prohibited words. Instead of generating straight away,
                // the user is asked to confirm through the special-text dialog.
                val bb=content.contains("*", false)
                // A single '*' anywhere is enough to open the dialog.
                if (bb){
                    val rebuildDialog: BaseFragmentDialog<*> = DialogFactory.createChoiceDialog(
                        activity.getString(R.string.key_special_text_tips),
                        "",
                        activity.getString(R.string.key_special_text_tips_no),
                        activity.getString(R.string.key_special_text_tips_yes),
                    )
                    // BatchDeleteSuccessBlock receives the user's choice; the dialog sits on the
                    // child fragment manager, so it belongs to this fragment.
                    rebuildDialog.setDialogChoiceCallback(BatchDeleteSuccessBlock(activity))
                    rebuildDialog.show(activity.childFragmentManager, "special_text_dialog")
                }else{
                    // Text with no '*' goes straight to generation.
                    activity.onGenerateClick()
                }
            }
            else->{

                // Only the text and the selection start are read, so a selected range is treated
                // as its start.
                val text = activity.binding.edContent.text.toString()
                val selection = activity.binding.edContent.selectionStart
                // -1 means no run was found, and then the cursor stays where it is.
                var finalIndex = -1
                // Search forward
                var foundStart = false
                // Cursor-jump logic: the cursor moves to just past the first run of '*' at or
                // after the cursor. For example, in "ab**c" with the cursor at 0, the run spans
                // 2..3 and the cursor is set to 4.
                for (i in selection until text.length) {
                    if (text[i] == '*') {
                        var j = i
                        // The inner loop walks to the first non-'*' or to the end, so a run at the
                        // end of the text puts the cursor at text.length.
                        while (j < text.length && text[j] == '*') j++
                        finalIndex = j
                        // foundStart makes the backward search skip.
                        foundStart = true
                        break
                    }
                }
                // If not found forward, search backward from cursor to beginning
                if (!foundStart) {
                    // When nothing is found ahead, this search wraps to the start of the text. The
                    // first run before the cursor is used, so repeated taps cycle through the
                    // runs.
                    for (i in 0 until selection) {
                        // The first '*' from the start wins, even one directly before the cursor.
                        if (text[i] == '*') {
                            var j = i
                            // A run found here can reach past the cursor. With "*a*b" and the
                            // cursor at 3, the forward search finds nothing and the cursor moves
                            // to 1.
                            while (j < text.length && text[j] == '*') j++
                            finalIndex = j
                            break
                        }
                    }
                }
                // Apply selection
                if (finalIndex != -1) {
                    // setSelection with one index places the cursor without selecting any text.
                    activity.binding.edContent.setSelection(finalIndex)
                }

            }
