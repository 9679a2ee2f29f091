/*
 * Routes clicks on the single text-to-speech screen to one behaviour, chosen by the action code
 * fixed at construction, so one listener class serves many views. Each view gets its own instance
 * built with its own code. All state it reads and writes lives on the SingleTextSpeechFragment it
 * holds: the ready flag, the preview and merge players, lazily built dialogs, the editor text and
 * the layout bindings. Most branches first check fragment.ready and otherwise only show the same
 * toast. Codes 0 to 26 map to fixed actions, and any other code opens the conversation dialog.
 * Results of network calls and dialogs return through callback objects that also receive the
 * fragment.
 */
package app.textspeech

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import api.http.LiveDataCallback
import app.aidialog.AiKeywordDialog
import app.aidialog.SpeechTextLangDialog
import app.analytics.MultiTypeCallback
import app.api.StoryResultCallback
import app.api.TertiaryResponseHandlerAdapter
import app.api.TextSpeechApi
import app.auth2.DialogFactory
import app.callback.IntelligentCallback
import app.common.PermissionRequester
import app.common.RecCloudUtils
import app.common.SettingManager
import app.common.VipManager
import app.dialogs.ConversationDialogFragment
import app.events.StringBuilderUtils
import app.exportfile.DismissAction
import app.filemanager.FileManager
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.upload.FileTaskUtils
import app.util.ToastUtils
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.ResponseStoryCommon
import com.zhy.http.okhttp.model.State
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tts.TtsAudioSettingDialog

/**
 * Holds no state of its own beyond the fragment and the action code, so many instances can share
 * one fragment; the code never changes after construction.
 */
class TtsClickListener(
    private val fragment: SingleTextSpeechFragment,
    private val action: Int
) : View.OnClickListener {

    /**
     * Dispatches on action alone; the clicked view v is touched only by the branches that hide it
     * (7, 13) or pass it on (9).
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> { // 点击"换语言"
                fragment.reportClick("Translate")
                if (fragment.languageDialog == null) {
                    // Built lazily on the first click and reused afterwards; the lambda ignores
                    // its second argument and hands only the chosen language to translateTo.
                    fragment.languageDialog = SpeechTextLangDialog(
                        fragment.requireActivity()
                    ) { lang, _ ->
                        fragment.translateTo(lang)
                    }
                }
                // Fresh language data is pushed to the dialog on every click, not only when it is
                // first created.
                fragment.languageDialog?.setData(fragment.langList)
            }

            1 -> { // 点击"总设置的图标"
                // Clearing voiceCloneMode makes the next preview (action 5) synthesise through
                // prepareMerge instead of replaying a stored clone URI.
                fragment.voiceCloneMode = ""
                if (fragment.audioSettingPicker == null) {
                    // Created once and kept on the fragment, so later clicks show the same dialog
                    // instance under the tag "audioSetting".
                    fragment.audioSettingPicker = TtsAudioSettingDialog()
                }
                fragment.audioSettingPicker?.show(fragment.childFragmentManager, "audioSetting")
            }

            2 -> { // 点击"换音乐"
                // Same reset as action 1, so a preview after changing music goes through the merge
                // path.
                fragment.voiceCloneMode = ""
                fragment.reportClick("SetBgm")
                // If bgMusicDialog is null the click does nothing beyond the reset and the report.
                fragment.bgMusicDialog?.show()
            }

            3 -> { // 点击"打开保存成功的文件"
                // With no output URI the whole branch is skipped and the success banner stays
                // visible.
                val vUri = fragment.outputUri
                if (vUri != null) {
                    // The success banner is hidden before any attempt to open the file, so it
                    // disappears even when no viewer app is found.
                    fragment.binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
                    val path = fragment.filePath
                    val mimeType = fragment.ttsLastInput
                    val mineIntent = Intent(Intent.ACTION_VIEW)
                    mineIntent.setDataAndType(vUri, mimeType)
                    // Lets the viewer app read the content URI it is handed, which it could not
                    // otherwise open.
                    mineIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Only starts the activity when some installed app can handle the URI and
                    // type; this avoids an exception from startActivity when none can.
                    if (mineIntent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                        fragment.startActivity(mineIntent)
                    } else if (path == null) {
                        Logger.d("openFile", "uri:$vUri,mimeType:$mimeType")
                        ToastUtils.showOnMainThread(
                            fragment.requireActivity(),
                            fragment.getString(R.string.save_media_success),
                            false
                        )
                    } else {
                        Logger.d("openFile", "uri:$vUri,filePath:$path,mimeType:$mimeType")
                        // The message reads as the output-type string, a comma, the save-location
                        // string, then ": " and the path.
                        val start = StringBuilder()
                            .append(fragment.getString(R.string.ai_st_output_type_sueecee)).append(", ")
                            .append(fragment.getString(R.string.space_more_down_save))
                        ToastUtils.showOnMainThread(
                            fragment.requireActivity(), start.append(": ").append(path).toString(), false
                        )
                    }
                }
            }

            4 -> { // 配音（点击整体）
                fragment.reportClick("SetVoice")
                // ready is the gate used by most actions; while it is false the voice picker is
                // not opened and the "creating" toast is shown instead.
                if (fragment.ready) {
                    // 如果试听在进行，先暂停
                    if (fragment.previewPlayer?.isPlaying == true) fragment.stopPreview()

                    // initVoicePicker runs before voicePicker is used because voicePicker is
                    // nullable and may not exist on the first click.
                    fragment.initVoicePicker()
                    // The picker gets the current language on every click, so a language changed
                    // with action 0 carries over.
                    fragment.voicePicker?.setLanguage(fragment.language) // 设置语言参数

                    fragment.voicePicker?.show()
                } else {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }

            5 -> { // 试听
                // Both sensitive-word banners are cleared at the start of each preview attempt and
                // only come back if later code shows them.
                fragment.binding.llSensitive.visibility = View.GONE
                fragment.binding.llSensitiveOk.visibility = View.GONE
                fragment.reportClick("Preview")
                if (fragment.ready) {
                    val text = fragment.binding.edContent.text
                    // 判断是否有敏感词，如果包含 *，提示用户输入文案
                    if (text.contains("*")) {
                        ToastUtils.showOnMainThread(
                            fragment.requireActivity(),
                            fragment.getString(R.string.key_input_tips),
                            false
                        )
                    }

                    // A non-empty voiceCloneMode means a direct media URI is available, so the
                    // preview button acts as a play/stop toggle on that URI without any synthesis.
                    if (fragment.voiceCloneMode != "") {
                        if (fragment.previewPlayer?.isPlaying == true) {
                            fragment.stopPreview()
                        } else {
                            // The clone URI becomes the player's only media item; prepare must
                            // come before play or the player has nothing loaded.
                            fragment.previewPlayer?.setMediaItem(fragment.voiceCloneMode.let {
                                MediaItem.fromUri(
                                    it
                                )
                            })
                            fragment.previewPlayer?.prepare()
                            fragment.previewPlayer?.play()
                        }
                    } else {
                        // In the synthesis path a playing preview is stopped first, so a second
                        // tap stops playback and then starts a new preview request.
                        if (fragment.previewPlayer?.isPlaying == true) {
                            fragment.stopPreview()
                        }
                        // Only the literal '*' is passed as a word to highlight, so masked text is
                        // what gets highlighted.
                        val list = ArrayList<String>();
                        list.add("*")
                        fragment.highlightSensitiveWords(list)
                        // The editor text is read again after highlighting; synthesis starts only
                        // when no '*' is left. For example, "hi **" never reaches prepareMerge.
                        if (!fragment.binding.edContent.text.toString().contains("*")) {
                            fragment.sensitiveChecked = false
                            fragment.binding.llSensitive.visibility = View.GONE
                            fragment.binding.llSensitiveOk.visibility = View.GONE
                            // true marks a preview request, and TextSpeechMusicCallback code 0
                            // handles its result; action 6 passes false and code 1 for full
                            // synthesis.
                            fragment.prepareMerge(
                                true, TextSpeechMusicCallback(
                                    fragment, 0
                                )
                            )
                        }
                    }
                } else {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }

            6 -> { // 合成
                fragment.binding.llSensitive.visibility = View.GONE
                fragment.binding.llSensitiveOk.visibility = View.GONE
                // The reported event name depends on retry, so a retry and a first synthesis are
                // counted separately.
                fragment.reportClick(if (fragment.retry) "RetryTTS" else "TextToSpeech")
                if (fragment.ready) {
                    val text = fragment.binding.edContent.text
                    // 判断是否有敏感词
                    if (text.contains("*")) {
                        val warDialog = DialogFactory.create(
                            title = fragment.getString(R.string.key_special_text_tips),
                            content = "",
                            button0 = fragment.getString(R.string.key_special_text_tips_no),
                            button1 = fragment.getString(R.string.key_special_text_tips_yes)
                        )
                        warDialog.setDialogChoiceCallback(
                            TranslateCallback(
                                fragment
                            )
                        )
                        warDialog.show(fragment.childFragmentManager, "special_text_dialog")
                        return
                    }

                    // 逻辑判断：合成 vs 重新合成
                    if (fragment.retry) {
                        // With no mergeAgainDialog the retry click does nothing.
                        fragment.mergeAgainDialog?.let { dialog ->
                            if (SettingManager.mergeAgainFree) {
                                dialog.show(
                                    fragment.childFragmentManager, "merge_again"
                                )
                            } else {
                                dialog.callback?.onRetry()
                            }
                        }
                    } else {
                        // 普通合成：停止试听、更新UI、开始合成
                        if (fragment.previewPlayer?.isPlaying == true) {
                            // Unlike actions 5 and 7, this stops the player directly and resets
                            // the try icon to the play image itself.
                            fragment.previewPlayer?.stop()
                            fragment.binding.tvTryIc.visibility = View.VISIBLE
                            fragment.binding.tvTryIc.background = ContextCompat.getDrawable(
                                fragment.requireContext(), R.mipmap.home_ts_play
                            )
                        }

                        // false marks full synthesis rather than preview, and callback code 1
                        // handles its result.
                        fragment.prepareMerge(
                            false, TextSpeechMusicCallback(
                                fragment, 1
                            )
                        )
                    }
                } else {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }

            7 -> { // 点击"暂停"
                // The try icon is reset only when something was playing; the panel switch below
                // happens either way.
                if (fragment.previewPlayer?.isPlaying == true) {
                    fragment.previewPlayer?.stop()
                    fragment.binding.tvTryIc.visibility = View.VISIBLE
                    fragment.binding.tvTryIc.background = ContextCompat.getDrawable(
                        fragment.requireContext(), R.mipmap.space_add_play_rec_w
                    )
                }
                // INVISIBLE hides the tapped control but keeps its layout space, unlike the GONE
                // views around it.
                v.visibility = View.INVISIBLE
                fragment.binding.rlSetting.visibility = View.GONE
                // Swaps the settings area for the full playback panel; action 15 reverses this
                // swap.
                fragment.binding.llPlayAll.visibility = View.VISIBLE
            }

            8 -> { // 点击"下一条"
                val editText = fragment.binding.edContent
                val text = editText.text.toString()
                // Both searches start from selectionStart, so the jump is relative to the caret or
                // the start of a selection.
                val cursorPosition = editText.selectionStart
                var nextStarIndex = -1

                // 1. 向后搜索
                var searchingStar = false
                // Forward scan from the caret: on the first '*' found, the caret target becomes
                // the index just past that run of stars. For "ab**cd*e" with the caret at 0 the
                // run at 2 to 3 gives 4; with the caret at 4 the star at 6 gives 7.
                for (i in cursorPosition until text.length) {
                    if (text[i] == '*') {
                        searchingStar = true
                        // 定位到连续 * 的末尾
                        var start = i
                        // Advancing to the end of the run means a caret sitting inside a run jumps
                        // to its end rather than staying put.
                        while (start < text.length && text[start] == '*') {
                            start++
                        }
                        nextStarIndex = start
                        break
                    }
                }

                // 2. 向前搜索
                if (!searchingStar) {
                    // Wrap-around: when nothing lies after the caret, the first run from the start
                    // of the text is used. In "ab**cd*e" a caret at 7 goes back to 4.
                    for (i in 0 until cursorPosition) {
                        if (text[i] == '*') {
                            var start = i
                            while (start < text.length && text[start] == '*') {
                                start++
                            }
                            nextStarIndex = start
                            break
                        }
                    }
                }

                // 3. 跳转焦点
                if (nextStarIndex != -1) {
                    editText.requestFocus()
                    editText.setSelection(nextStarIndex)
                }
            }

            9 -> { // 点击底部保存进度区域(跳转文件)
                // The query uses task id 0; MultiTypeCallback code 29 gets the fragment and the
                // clicked view to act on the result.
                FileTaskUtils.queryTask(
                    taskId = 0L,
                    MultiTypeCallback(
                        29,
                        fragment, v
                    ), fragment
                )
            }

            10 -> { // 点击"AI撰写"
                fragment.reportClick("AiWritten")
                if (fragment.ready) {
                    // The keyword dialog and its MergeListener are created only once; later clicks
                    // reuse them, so the callback is attached on creation only.
                    if (fragment.confirmDialog == null) {
                        fragment.confirmDialog =
                            AiKeywordDialog(
                                fragment.requireActivity(), 0
                            )
                        fragment.confirmDialog?.callback = MergeListener(fragment)
                    }
                    fragment.confirmDialog?.show()
                } else {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }

            11 -> { // 点击"随机故事"
                fragment.reportClick("RandomStory")
                //如果ready等于false则直接提示
                if (fragment.ready) {
                    // The AI tips bar is hidden before the request, so it is not visible while a
                    // new story loads.
                    fragment.binding.llAiTips.visibility = View.GONE
                    val api = TextSpeechApi
                    val callback = CreditSeekCallback(fragment, 1)
                    val data = MutableLiveData<ResponseStoryCommon>()
                    val state = MutableLiveData<State>()
                    // LinkedHashMap keeps insertion order, so query parameters are appended in a
                    // fixed order.
                    val params: MutableMap<String, String> = LinkedHashMap()
                    params["language"] = TextSpeechApi.APP_LANG
                    // postValue delivers the loading state on the main thread later, not at once;
                    // the observers attached below still receive it because LiveData hands its
                    // latest value to new active observers.
                    state.postValue(State.loading())
                    var url = UrlBuilder.build(api, StringBuilder(), "/ai/audio/speech/story/random")
                    val header = api.getHeader()
                    val combinedParams = api.combineParams(params)
                    // 把参数拼接到 url 的查询串中
                    if (combinedParams != null && url != null && combinedParams.isNotEmpty()) {
                        val builder = Uri.parse(url).buildUpon()
                        for (key in combinedParams.keys) {
                            builder.appendQueryParameter(key, combinedParams[key])
                        }
                        url = builder.build().toString()
                    }
                    // The combined parameters and header are passed to the GET request builder as
                    // well as being in the URL.
                    val request = RecCloudUtils.buildGetRequest(url, combinedParams, header)
                    // LiveDataCallback parses the body as ResponseStoryCommon into data and
                    // reports progress into state; adapter code 9 is its response handler.
                    request.execute(
                        LiveDataCallback(
                            data, state, ResponseStoryCommon::class.java,
                            TertiaryResponseHandlerAdapter(api, 9)
                        )
                    )
                    // Both observers are bound to the fragment's lifecycle and feed the same
                    // CreditSeekCallback: code 0 for the story data and 1 for the request state.
                    data.observe(fragment, ObserverAdapter(14, StoryResultCallback(callback, 0)))
                    state.observe(fragment, ObserverAdapter(14, StoryResultCallback(callback, 1)))
                } else {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }

            12 -> { // 点击"上传txt文件"
                fragment.reportClick("UploadTxt")
                if (fragment.ready) {
                    // On API 33 (TIRAMISU) and above the file picker opens directly; below it, a
                    // media permission request with code 5 comes first and TranslateCallback
                    // continues after the result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        fragment.openFilePicker()
                    } else {
                        PermissionRequester.requestMediaPermission(
                            fragment.requireActivity(),
                            5,
                            TranslateCallback(fragment)
                        )
                    }
                } else {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }

            13 -> { // 点击"停止生成"
                fragment.reportClick("StopAiGenerate")
                // Stopping sets translating to true, then forces ready back to true so the gated
                // buttons work again.
                fragment.translating.set(true)
                v.visibility = View.GONE
                fragment.ready = true
                fragment.updateButtonStates()
                fragment.binding.edContent.clearFocus()
                // The pending typing callback is removed and the queue cleared, so no more text is
                // typed into the editor after the stop.
                fragment.uiHandler.removeCallbacks(fragment.typingProgressTask)
                fragment.pendingTasks.clear()
                // Whatever text was already produced is passed on through translateText, even if
                // partial.
                fragment.translateText(fragment.binding.edContent.text.toString())
                if (fragment.binding.edContent.text.toString() != "") {
                    fragment.binding.llAiTips.visibility = View.VISIBLE
                    // Posting to the scroll view runs HomeUiRunnable code 1 after the tips bar has
                    // been laid out; with empty text neither happens.
                    fragment.binding.scrollView.post(HomeUiRunnable(fragment, 1))
                }
            }

            14 -> { // 点击"关闭按钮"
                fragment.binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
            }

            15 -> { // 收起播放界面
                // Playback is paused before the panel collapses so audio does not keep running
                // behind the settings view.
                fragment.pauseMergePlayer()
                fragment.binding.llPlayAll.visibility = View.GONE
                fragment.binding.rlSetting.visibility = View.VISIBLE
                fragment.binding.ivShowPlay.visibility = View.VISIBLE
            }

            16 -> { // 点击"播放"
                // Resumes the merge player directly; unlike most actions there is no ready check
                // here.
                fragment.mergePlayer.play()
            }

            17 -> { // 点击"播放当前,暂停"
                fragment.pauseMergePlayer()
            }

            18 -> { //点击"合成的语音播放界面中的下载按钮"
                fragment.pauseMergePlayer()
                // Only VIP users reach the permission request (code 3); IntelligentCallback code
                // 29 then runs DismissAction code 28 to save.
                if (VipManager.isVip) {
                    val saveAction = DismissAction(fragment, 28)
                    PermissionRequester.requestMediaPermission(
                        fragment.requireActivity(),
                        3,
                        IntelligentCallback(29, fragment, saveAction)
                    )
                } else {
                    val noVipDialog =
                        app.dialog.DialogFactory.createVipTipDialog(
                            fragment.getString(R.string.key_download_vip_tips),
                            null, null, 0L, false, "Function", "TTS", "download", "vip_locked"
                        )
                    noVipDialog.show(
                        fragment.childFragmentManager, "TTS_Download_NotVip"
                    )
                }
            }

            19 -> { // 点击"合成的语音播放界面中的下载"
                fragment.pauseMergePlayer()
                // translatedText is passed as the download source together with saveFileName;
                // FragmentTaskCallback receives the task results.
                val uri = fragment.translatedText
                FileManager.registerDownloadTask(uri, fragment.saveFileName, FragmentTaskCallback(fragment), fragment)
            }

            20 -> {
                // When ready this click does nothing at all; it only explains why the screen is
                // busy.
                if (!fragment.ready) {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }

            21 -> {
                fragment.hideInsertPausePopup()
            }

            22 -> {
                if (fragment.ready) {
                    fragment.binding.edContent.requestFocus()
                    // performClick runs the editor's own click handling before the soft keyboard
                    // is asked for explicitly.
                    fragment.binding.edContent.performClick()
                    (fragment.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                        fragment.binding.edContent, InputMethodManager.SHOW_IMPLICIT
                    )
                } else {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }

            23 -> {
                if (fragment.ready) {
                    val pauseText = fragment.getString(R.string.key_tts_insert_pause_str)

                    // The tip popup shows at most once per calendar day. The stored date defaults
                    // to "" so the first tap ever shows it, and it is skipped while the popup is
                    // already open.
                    if (!fragment.insertPauseShowing) {
                        val currentDate =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                        val lastDate = fragment.userSettings.getString2(
                            fragment.lastInsertPauseDateKey, ""
                        )

                        if (currentDate != lastDate) {
                            // 日期变化，弹出弹框
                            fragment.showInsertPausePopup(fragment.binding.llInsertPause)
                            // 更新日期
                            fragment.userSettings.putString(
                                fragment.lastInsertPauseDateKey, currentDate
                            )
                        }
                    }

                    fragment.reportClick("InsertPause")

                    val sb = java.lang.StringBuilder(
                        fragment.binding.edContent.text.toString()
                    )
                    val cursorPosition = fragment.binding.edContent.selectionStart

                    // 将 pauseText 插入 sb
                    sb.insert(cursorPosition, pauseText)
                    fragment.binding.edContent.setText(sb.toString())

                    var newCursorPosition = -1

                    // Places the cursor one character after where "1s" begins inside the inserted
                    // text; if pauseText were "[pause 1s]", index 7 and a cursor at 10 give 10 + 7 + 1 =
                    // 18, between "1" and "s".
                    val index = pauseText.indexOf("1s")
                    if (index != -1) {
                        // 获取 "1s" 在 pauseText 中的位置
                        val oneSIndex = index

                        // 计算新的光标位置：原光标位置 + "1s" 的下标 + 1
                        newCursorPosition = cursorPosition + oneSIndex + 1
                    }

                    // 如果没有找到 "1s"，则默认将光标后移 6 位
                    if (newCursorPosition == -1) {
                        // When pauseText has no "1s" the caret lands six characters past the old
                        // caret position.
                        newCursorPosition = cursorPosition + 6
                    }

                    // The caret is set after setText because replacing the text resets the
                    // selection.
                    fragment.binding.edContent.setSelection(newCursorPosition)

                    // 获取焦点
                    fragment.binding.edContent.requestFocus()
                } else {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }

            24 -> {
                // Hides the keyboard and the insert-pause tip together so neither stays over the
                // editor.
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(fragment.binding.edContent)
                fragment.hideInsertPausePopup()
            }

            25 -> { // 点击"复制"
                fragment.reportClick("Copy")
                if (fragment.ready) {
                    // Nothing is copied and no toast is shown when the editor is empty.
                    if (fragment.binding.edContent.text.toString() != "") {
                        (fragment.requireActivity()
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setText(
                            (fragment.binding.edContent.text.toString())
                        )
                        com.blankj.utilcode.util.ToastUtils.showShort(fragment.getString(R.string.key_lv_copy_success))
                    }
                } else {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }

            26 -> { // 点击"删除文本"
                fragment.reportClick("DeleteTxt")
                if (fragment.ready) {
                    // The clear-text confirm dialog is built once with SingleSpeechCallback and
                    // reused, so its callback is set only on the first click.
                    if (fragment.mergeDialogHolder == null) {
                        fragment.mergeDialogHolder = DialogFactory.create(
                            title = fragment.getString(R.string.home_ts_clear_title),
                            content = fragment.getString(R.string.home_ts_clear_tips),
                            button0 = fragment.getString(R.string.key_lv_cancle),
                            button1 = fragment.getString(R.string.key_lv_sure)
                        )
                        fragment.mergeDialogHolder?.setDialogChoiceCallback(
                            SingleSpeechCallback(fragment)
                        )
                    }
                    fragment.mergeDialogHolder?.show(fragment.childFragmentManager, "")
                } else {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_ai_createing_tips),
                        false
                    )
                }
            }

            else -> { // 点击"智能对话"
                // Every action code outside 0 to 26 lands here; outside the mainland distribution
                // such a click does nothing.
                if (AppConfig.distribution().isMainland()) {
                    val conversationId = fragment.conversationId
                    // The conversation id is stored under both "conversationId" and
                    // "conversation_id", and task_id is set to an empty string.
                    var arguments = android.os.Bundle().apply {
                        putString("conversationId", conversationId)
                        putString("task_id", "")
                    }
                    arguments.putString(
                        "conversation_id",
                        conversationId,
                    )
                    val dialog = ConversationDialogFragment()
                    dialog.arguments = arguments
                    dialog.show(fragment.childFragmentManager, "")
                }
            }
        }
    }
}
