/*
 * Routes clicks on the text-to-speech page's action buttons. The constructor's type picks one
 * branch of onClick, and every branch reads or changes state on the shared
 * MultiTextSpeechFragment: its binding views, isTtsEnabled, cached dialogs, handler and pending
 * tasks. Many branches check isTtsEnabled first and only show the "creating" toast while it is
 * false, so those buttons do nothing else during AI generation; the stop branch sets it back to
 * true. Dialogs kept in fragment fields are created on the first click and reused afterwards. The
 * fallback branch fetches a random story over HTTP and feeds the data and load state through
 * LiveData, observed on the fragment, into a StoryRequestCallback.
 */
package app.textspeech

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.MutableLiveData
import app.aidialog.SpeechTextLangDialog
import app.aidialog.AiKeywordDialog
import app.analytics.MultiTypeCallback
import app.api.StoryCallback
import app.api.TertiaryResponseHandlerAdapter
import app.api.TextSpeechApi
import app.common.PermissionRequester
import app.common.RecCloudUtils
import app.dialogs.ConversationDialogFragment
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.subtitle.LambdaDispatcher
import app.upload.FileTaskUtils
import app.util.ToastUtils
import api.http.LiveDataCallback
import app.auth2.DialogFactory
import app.dispatch2.MultiTypeHandler
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.ResponseStoryCommon
import com.zhy.http.okhttp.model.State
import java.util.LinkedHashMap

/** 操作按钮点击监听器 */
class ActionClickListener(val fragment: MultiTextSpeechFragment, val type: Int) :
    View.OnClickListener {
    /**
     * Branches on the type fixed at construction. Values 0 through 11 each select one button's
     * action, and any other value falls to the random-story branch. No branch falls through into
     * another.
     */
    override fun onClick(view: View) {
        when (type) {
            // Smart match hides both sensitive-word rows before anything else, so they are cleared
            // even when the isTtsEnabled check then refuses the click.
            9 -> {
                fragment.binding.llSensitive.setVisibility(
                    View.GONE
                )
                fragment.binding.llSensitiveOk.setVisibility(
                    View.GONE
                )
                fragment.trackClick("AiSmartMatch", "")
                if (!fragment.isTtsEnabled) {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                } else {
                    val currentText = fragment.binding.edContent.text
                    // Asterisks in the text prompt a choice dialog before smart match. Text
                    // without them goes straight to submitMergeTask.
                    if (currentText.contains("*")) {
                        // 显示特殊字符提示弹窗
                        val tvTips = fragment.getString(R.string.key_special_text_tips)
                        val tvAgainReplay = fragment.getString(R.string.key_special_text_tips_no)
                        val tvSelectTemplate = fragment.getString(R.string.key_special_text_tips_yes)

                        // A new tips dialog is built on every click here, unlike the
                        // clear-confirmation dialog, which is cached on the fragment. The user's
                        // choice goes to a ResponseParserHandler bound to the fragment.
                        val riskTextDialog = DialogFactory.createTipsDialog(
                            tvTips,
                            "",
                            tvAgainReplay,
                            tvSelectTemplate
                        )
                        riskTextDialog.setDialogChoiceCallback(ResponseParserHandler(fragment))
                        riskTextDialog.show(fragment.childFragmentManager, "special_text_dialog")
                    } else {
                        fragment.submitMergeTask()
                    }
                }
                return
            }
            10 -> {
                // Queries a task with id 0L. The result is handled by a MultiTypeCallback that
                // receives both the fragment and the clicked view.
                FileTaskUtils.queryTask(0L, MultiTypeCallback(27, fragment, view), fragment)
                return
            }
            11 -> {
                fragment.trackClick("AiWritten", "")
                 if (!fragment.isTtsEnabled) {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }else{
                    // The keyword dialog is created once and stored on the fragment, and its
                    // presenter is set at that moment. Later clicks reuse the same instance and
                    // presenter.
                    if (fragment.pickerDialog==null){
                         fragment.pickerDialog = AiKeywordDialog(fragment.requireActivity(), 1)
                        fragment.pickerDialog?.presenter = StoryRequestCallback(fragment)
                    }
                    fragment.pickerDialog?.show() // 显示弹窗
                }
               
            }
            1 -> {
                fragment.trackClick("StopAiGenerate", "")

                // Stops generation and returns the fragment to idle. isTtsEnabled becomes true
                // before updateButtonStates, so the buttons are redrawn for the idle state.
                fragment.requestRunning.set(true)

                // 隐藏当前按钮
                view.setVisibility(View.GONE)

                // 根据状态更新按钮显示
                fragment.isTtsEnabled = true
                fragment.updateButtonStates()
                // 清除输入框焦点
                fragment.binding.edContent.clearFocus()
                // Removing the queued refreshRunnable and clearing pendingTasks stops any already
                // scheduled refresh or queued work from running after the stop. The current editor
                // text is then passed on as the final result through onTranslateResult.
                fragment.uiHandler.removeCallbacks(fragment.refreshRunnable)
                fragment.pendingTasks.clear()
                fragment.onTranslateResult(fragment.binding.edContent.text.toString())
                if (fragment.binding.edContent.text.toString() != "") {
                    fragment.binding.llAiTips.setVisibility(View.VISIBLE)
                    // Posted to the scroll view instead of run at once, so the scroll to the end
                    // happens after this click returns and takes the newly visible tips row into
                    // account.
                    fragment.binding.scrollView.post(ViewUpdateRunnable(fragment,1))
                
                }
                return

            }

            2 -> {
                fragment.trackClick("Translate", "")
                // The language dialog is built once and cached in loadingDialog. Its selection
                // callback forwards the chosen language and flag to LambdaDispatcher(fragment, 6).
                // setData runs on every click, so the dialog always gets the fragment's current
                // langList.
                if (fragment.loadingDialog == null) {
                    fragment.loadingDialog =
                        SpeechTextLangDialog(fragment.requireActivity()) { lang, created ->
                            LambdaDispatcher(fragment, 6).invoke(lang, created)
                        }
                    
                }
                fragment.loadingDialog?.setData(fragment.langList)
              
                return
            }

            3 -> {
                // When generation is idle, this branch does nothing beyond returning.
                if (!fragment.isTtsEnabled) {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }

                return

            }

            4 -> {
                if (!fragment.isTtsEnabled) {
                    ToastUtils.showOnMainThread(fragment.requireActivity(),fragment.getString(R.string.home_ts_ai_createing_tips), false)
                }
                else{
                    // Focus is requested first because showSoftInput only acts on the view that
                    // currently has input focus. SHOW_IMPLICIT asks for the keyboard without
                    // forcing it.
                    fragment.binding.edContent.requestFocus()
                    fragment.binding.edContent.performClick()
                    val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(fragment.binding.edContent, InputMethodManager.SHOW_IMPLICIT)
                }
               
                return

            }

            5 -> {
                 
                 // Moves the cursor to just past the next run of asterisks, searching forward from
                 // selectionStart and then wrapping to the start. Example: in "ab**cd*e" with the
                 // cursor at 5, the forward scan finds '*' at 6 and the cursor goes to 7. With the
                 // cursor at 7, nothing is found ahead, so the wrap scan finds the run at 2–3 and
                 // the cursor goes to 4. With empty text or no asterisk, targetPos stays -1 and
                 // nothing moves.
                 val text = fragment.binding.edContent.text.toString()
                var cursorPos = fragment.binding.edContent.selectionStart
                var targetPos = -1
            
                // 从当前位置向后查找
                for (i in cursorPos until text.length) {
                    if (text[i] == '*') {
                        targetPos = i
                        // 找到第一个*，继续找到最后一个连续的*
                        while (targetPos < text.length && text[targetPos] == '*') {
                            targetPos++
                        }
                        break
                    }
                }
            
                // 如果向后没找到，则从头开始找到当前位置
                if (targetPos == -1) {
                    // The wrap scan covers only indices before the cursor, because the forward
                    // scan has already ruled out a run starting at or after it.
                    for (i in 0 until cursorPos) {
                        if (text[i] == '*') {
                            targetPos = i
                            // 找到第一个*，继续找到最后一个连续的*
                            while (targetPos < text.length && text[targetPos] == '*') {
                                targetPos++
                            }
                            break
                        }
                    }
                }
            
                // 如果找到了目标位置，移动光标
                if (targetPos != -1) {
                    fragment.binding.edContent.requestFocus()
                    fragment.binding.edContent.setSelection(targetPos)
                }

              
                return

            }
            6 -> {
                 fragment.trackClick("Copy", "")
                if (!fragment.isTtsEnabled) {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                } else {
                    // Empty text is not copied, and no success toast is shown.
                    if (fragment.binding.edContent.text.toString() != "") {
                        val clipboard =
                            fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setText(fragment.binding.edContent.text.toString())
                        com.blankj.utilcode.util.ToastUtils.showShort(
                            fragment.getString(R.string.key_lv_copy_success)
                        )
                    }
                }
                return
            }
            7 -> {
                 fragment.trackClick("DeleteTxt", "")
                if (!fragment.isTtsEnabled) {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                } else {
                    // The clear-confirmation dialog is built once with its title, message and
                    // cancel/confirm labels, and later clicks reuse it. Its choice goes to
                    // MultiTypeHandler(fragment, 25).
                    if (fragment.clearConfirmDialog == null) {
                        val tvTips =
                            fragment.getString(R.string.home_ts_clear_title)
                        val tvAgainReplay =
                            fragment.getString(R.string.home_ts_clear_tips)
                        val tvSelectTemplate =
                            fragment.getString(R.string.key_lv_cancle)
                        val tvReplay =
                            fragment.getString(R.string.key_lv_sure)
                        fragment.clearConfirmDialog = DialogFactory.createTipsDialog(
                            tvTips, tvAgainReplay,
                            tvSelectTemplate, tvReplay
                        )

                        fragment.clearConfirmDialog?.setDialogChoiceCallback(MultiTypeHandler(fragment, 25))

                    }
                    fragment.clearConfirmDialog?.show(fragment.childFragmentManager, "")

                }

                return
            }
            0 -> {
                 fragment.trackClick("UploadTxt", "")
                if (!fragment.isTtsEnabled) {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // On API level 33 and above, the file picker opens directly. Lower levels
                    // first go through a media permission request, whose result goes to a
                    // ResponseParserHandler bound to the fragment.
                    fragment.openFilePicker()
                } else {
                    PermissionRequester.requestMediaPermission(
                        fragment.requireActivity(),
                        5,
                        ResponseParserHandler( fragment)
                    )
                }
                return
            }
            8 ->{
                // Shown only for the mainland distribution; elsewhere the click does nothing. The
                // fragment's voiceLangCode, which TimbreCallback.onData fills from an answer's
                // conversationId, is passed under both conversationId and conversation_id, with an
                // empty task_id.
                if (AppConfig.distribution().isMainland) {
                    val langCode = fragment.voiceLangCode
                    val bundle = android.os.Bundle().apply {
                        putString("conversationId", langCode)
                        putString("task_id", "")
                    }
                    bundle.putString("conversation_id", langCode)
                    val dialog = ConversationDialogFragment()
                    dialog.setArguments(bundle)
                    dialog.show(fragment.childFragmentManager, "")
                }
            }
            else -> {
                // Random story: hides the AI tips row, then issues a GET to the random-story path
                // with a language parameter and type 1.
                fragment.trackClick("RandomStory", "")
                if (!fragment.isTtsEnabled) {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                } else {
                    fragment.binding.llAiTips.setVisibility(
                        View.GONE
                    )
                    val api = TextSpeechApi
                    val callback = StoryRequestCallback(fragment)
                    val storyData = MutableLiveData<ResponseStoryCommon>()
                    val state = MutableLiveData<State>()
                    // LinkedHashMap keeps insertion order, so the map iterates language before
                    // type.
                    val params: MutableMap<String, String> = LinkedHashMap()
                    params["language"] = TextSpeechApi.APP_LANG
                    params["type"] = "1"
                    var url: String? = UrlBuilder.buildUrl(
                        api,
                        UrlBuilder.postState(state, State.loading()),
                        "/ai/audio/speech/story/random"
                    )
                    val header = api.getHeader()
                    val combined = api.combineParams(params)
                    // 将参数拼接到请求地址上
                    if (combined != null && url != null && combined.isNotEmpty()) {
                        val builder = Uri.parse(url).buildUpon()
                        for (key in combined.keys) {
                            builder.appendQueryParameter(key, combined[key])
                        }
                        url = builder.build().toString()
                    }
                    val request = RecCloudUtils.buildGetRequest(url, combined, header)
                    request.execute(
                        LiveDataCallback(
                            storyData,
                            state,
                            ResponseStoryCommon::class.java,
                            TertiaryResponseHandlerAdapter(api, 10)
                        )
                    )
                    // Both LiveData are observed with the fragment as lifecycle owner, so updates
                    // reach the shared StoryRequestCallback only while the fragment is active. The
                    // wrappers are tagged 0 for story data and 1 for state. Attaching after
                    // execute still works, because a newly active observer receives the latest
                    // value already set.
                    storyData.observe(fragment, ObserverAdapter(14, StoryCallback(callback, 0)))
                    state.observe(fragment, ObserverAdapter(14, StoryCallback(callback, 1)))
                }
                
            }
        }
    }
}
