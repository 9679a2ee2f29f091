/*
 * Routes every click on the speech-to-text result screen to one of about twenty actions, chosen by
 * the integer actionType fixed at construction, so one listener class serves many buttons. Each
 * branch works directly on the AudioRecordResultActivity: its binding views, its view model's
 * LiveData, the child fragment for each tab, its player and its dialogs. Many branches first call
 * stopPlayback and log a click through trackClick or Analytics. Search navigation (7 and 9) keeps
 * the current match index in the view model of the fragment for the active tab and moves it one
 * step within that fragment's searchSpans list. The copy action (2) builds text for the summary,
 * polish and original tabs, then keeps only the one matching currentTab.
 */
package app.speechtext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.analytics.Analytics
import app.api.SpeechTextRepository
import app.callback.ChoiceCallback
import app.common.FileUploadTaskManager
import app.common.SettingManager
import app.dialogs.StTryTipsDialog
import app.exportfile.SttExportDialog
import app.stt.TranslateResultDialog
import app.textspeech.MultiCallback
import app.upload.SpeechTaskManager
import app.util.ToastUtils
import account.bind.TagAction
import com.blankj.utilcode.util.KeyboardUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.EditInfo
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import ui.speechnote.NoteDialog

/**
 * 通用点击监听器，根据 actionType 分发点击事件
 *
 * @param activity AudioRecordResultActivity实例
 */
class AudioRecordClickListener(
    val activity: AudioRecordResultActivity,
    val actionType: Int
) : View.OnClickListener {

    /**
     * The view is used only by action 15, which force-unwraps it, so that button must never pass
     * null. Any actionType outside 0..20, negatives included, falls into the else branch and opens
     * the re-transcription confirmation.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // 顶部导出
                activity.stopPlayback()
                // The "source" value is what tells this entry apart from action 10, which logs the
                // same "Expose_ExportFile" event and opens the same export dialog.
                val map = HashMap<String, String>()
                map["source"] = "export顶部导出"
                Analytics.logEvent("Expose_ExportFile", map)
                SttExportDialog().show(activity.supportFragmentManager, "export")
            }

            1 -> {
                // 进入编辑状态
                activity.stopPlayback()
                AudioRecordResultActivity.trackClick(activity, "edit")
                // Assigning editInfo.value notifies observers at once, which is valid because
                // onClick runs on the main thread. The second argument is true only when the
                // summary tab (0) is active; the other fields start at true, 0 and 0.
                activity.viewModel.editInfo.value = EditInfo(true, activity.currentTab == 0, 0, 0)
            }

            // Copy builds the text for all three tabs on every click, even though only the one for
            // currentTab is used.
            2 -> {
                val viewModel = activity.viewModel
                val summaryList = viewModel.summaryContents.value ?: arrayListOf()
                var summaryString = ""
                // Summaries are turned into plain text by rendering their markdown into the
                // visible edSummary view and reading its text back, so edSummary ends up holding
                // the last rendered summary. Only the first two entries are used. For two entries
                // A and B the result is rendered(A) + "\n" + rendered(B).
                if (summaryList.isNotEmpty()) {
                    val firstSummary = summaryList[0].content
                    activity.renderMarkdown(firstSummary, activity.binding.edSummary)
                    summaryString += activity.binding.edSummary.text.toString()
                    if (summaryList.size > 1) {
                        val secondSummary = summaryList[1].content
                        activity.renderMarkdown(secondSummary, activity.binding.edSummary)
                        summaryString += "\n" + activity.binding.edSummary.text.toString()
                    }
                }

                // The first polish entry gives the segment list. The second entry, if present,
                // supplies an extra line for each segment that has the same start. An empty or
                // null list leaves polishString empty.
                val polishList = viewModel.polishContents.value ?: arrayListOf()
                var polishString = ""
                if (polishList.isNotEmpty()) {
                    val polishList1 = polishList[0].content
                    val polishList2 = if (polishList.size > 1) polishList[1].content else arrayListOf()

                    for (info in polishList1) {
                        // A segment with a speaker gets a header line first. For speaker
                        // "speaker2" starting at 5000 ms the header is the localized speaker word
                        // followed by "2", two spaces, and formatDuration(5000). Segments without
                        // a speaker get no header.
                        if (!info.speaker.isNullOrEmpty()) {
                            polishString += (if (info.speaker == null) "" else info.speaker!!.replace("speaker", activity.getString(R.string.vt_impirt_speaker), false)) + "  " + AudioRecordResultActivity.formatDuration(info.start.toLong()) + "\n"
                        }
                        polishString += "${info.text}\n"
                        // Only the first second-list entry with an exactly equal start is used,
                        // and only when its text is non-empty. Each lookup scans the whole second
                        // list, so the cost grows with the product of the two list sizes.
                        polishList2.find { e -> e.start == info.start }?.apply {
                            if (text.isNotEmpty()) {
                                polishString += "$text\n"
                            }
                        }
                    }
                }

                // Original text is built the same way as the polish text, from originContents:
                // optional speaker header, segment text, then any second-list line with the same
                // start.
                val originList = viewModel.originContents.value ?: arrayListOf()
                var originString = ""
                if (originList.isNotEmpty()) {
                    val originList1 = originList[0].content
                    val originList2 = if (originList.size > 1) originList[1].content else arrayListOf()
                    for (info in originList1) {
                        if (!info.speaker.isNullOrEmpty()) {
                            originString += (if (info.speaker == null) "" else info.speaker!!.replace("speaker", activity.getString(R.string.vt_impirt_speaker), false)) + "  " + AudioRecordResultActivity.formatDuration(info.start.toLong()) + "\n"
                        }
                        originString += "${info.text}\n"
                        originList2.find { e -> e.start == info.start }?.apply {
                            if (text.isNotEmpty()) {
                                originString += "$text\n"
                            }
                        }
                    }
                }
                // Tab 0 copies the summary and tab 1 the polished text. Every other tab value
                // copies the original text. The second value is the label passed to trackClick.
                val (text, source) = when (activity.currentTab) {
                    0 -> Pair(summaryString, "SummaryCopy")
                    1 -> Pair(polishString, "AiPolishCopy")
                    else -> Pair(originString, "original_copy")
                }
                AudioRecordResultActivity.trackClick(activity, source)

                val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // 定义要删除的Markdown标记的正则表达式
                var noMarkdownText = text
                // 删除粗体标记
                noMarkdownText =
                    noMarkdownText.replace(Regex("\\*\\*(.*?)\\*\\*"), "$1") // 删除 **text**
                // 删除斜体标记
                noMarkdownText =
                    noMarkdownText.replace(Regex("\\*{1}(.*?)\\*{1}"), "$1") // 删除 *text*
                // 删除删除线标记
                noMarkdownText = noMarkdownText.replace(Regex("~~(.*?)~~"), "$1") // 删除 ~~text~~
                // 删除标题标记
                noMarkdownText =
                    noMarkdownText.replace(Regex("#{1,6}\\s*"), "") // 删除标题标记 #, ##, ###,
                // 按原样文本替换列表项标记
                noMarkdownText = noMarkdownText.replace(
                    "^[\\*\\-+]\\s+",
                    "",
                    false
                )
                noMarkdownText =
                    noMarkdownText.replace("^\\d+\\.\\s+", "", false)

                // The markdown patterns are regexes in which "." does not match newlines, so a
                // bold, italic or strikethrough pair split across lines is left in place. The
                // heading pattern has no anchor, so a run of one to six '#' plus the whitespace
                // after it is removed wherever it appears in the text.
                val clip = ClipData.newPlainText("Copied Text", noMarkdownText)

                // setPrimaryClip replaces whatever the clipboard held before, and the toast
                // follows.
                manager.setPrimaryClip(clip)
                ToastUtils.showOnMainThread(
                    activity,
                    activity.getString(R.string.key_lv_copy_success),
                    false
                )
            }

            // Both action codes open the same rename dialog.
            3, 4 -> {
                // 重命名
                AudioRecordResultActivity.trackClick(activity, "Rename")
                activity.showRenameDialog()
            }

            // Opens the search bar. llHead is set to INVISIBLE rather than GONE, so the header
            // keeps its space in the layout. The result count stays hidden, and next/previous
            // start at half alpha. Focus is requested before the keyboard is shown so the soft
            // input attaches to etSearch.
            5 -> {
                AudioRecordResultActivity.trackClick(activity, "search")

                activity.binding.layoutSearch.root.visibility = View.VISIBLE
                activity.binding.llHead.visibility = View.INVISIBLE
                activity.binding.layoutSearch.llCount.visibility = View.GONE
                activity.binding.layoutSearch.etSearch.requestFocus()
                KeyboardUtils.showSoftInput(activity.binding.layoutSearch.etSearch)
                activity.binding.layoutSearch.tvNext.alpha = 0.5f
                activity.binding.layoutSearch.tvPre.alpha = 0.5f
            }

            // Closes search by undoing action 5 and resetting its state. The views change at once,
            // while the keyword, isSearching and highlightKeyword go through postValue, so their
            // observers see the cleared values a little later on the main thread. Clearing
            // textByPosition drops the cached per-position text used by the search.
            6 -> {
                activity.binding.layoutSearch.root.visibility = View.INVISIBLE
                activity.binding.llHead.visibility = View.VISIBLE
                activity.binding.layoutSearch.llCount.visibility = View.GONE
                activity.binding.layoutSearch.etSearch.setText("")
                activity.binding.layoutSearch.tvIndex.text = "0"
                activity.binding.layoutSearch.tvCount.text = "0"

                KeyboardUtils.hideSoftInput(activity.binding.layoutSearch.etSearch)
                activity.binding.layoutSearch.tvNext.alpha = 0.5f
                activity.binding.layoutSearch.tvPre.alpha = 0.5f
                val viewModel = activity.viewModel
                viewModel.textByPosition.clear()
                viewModel.searchKeyword.postValue("")
                viewModel.isSearching.postValue(false)
                activity.viewModel.highlightKeyword.postValue("")
            }

            // Moves to the next match on the active tab. The keyboard is hidden and the cursor
            // turned off first, so the search field does not keep the cursor while results are
            // browsed.
            7 -> {
                AudioRecordResultActivity.trackClick(activity, "next")
                // 软键盘可见时先收起
                val alert = KeyboardUtils.isSoftInputVisible(activity)
                if (alert) {
                    KeyboardUtils.hideSoftInput(activity.binding.layoutSearch.etSearch)
                    activity.binding.layoutSearch.etSearch.isCursorVisible = false
                }

                when (activity.currentTab) {
                    0 -> { // 总结Tab
                        // Summary matches are styled in place on the content's spannable text.
                        // Each searchSpans entry keeps its start, end and the exact span objects
                        // attached to it.
                        activity.summaryFragment?.let { fragment ->
                            val spans = fragment.searchSpans
                            if (spans.size > 0) {
                                val tvContent = fragment.binding.edContent
                                tvContent.text?.let { spanStr ->
                                    val index = fragment.viewModel.searchIndex.value ?: 0
                                    // The index only moves forward while a later match exists.
                                    // With three matches, index 0 becomes 1, and index 2 leaves
                                    // everything unchanged, with no wrap to the start. A null
                                    // index counts as 0.
                                    if (index < spans.size - 1) {
                                        // 恢复当前高亮为黄色
                                        val currentSpan = spans[index]
                                        // removeSpan works only with the exact object that was
                                        // attached. The old objects are removed here, and the new
                                        // ones are stored back into the entry below; without that,
                                        // the next navigation could not clear these highlights.
                                        spanStr.removeSpan(currentSpan.span)
                                        spanStr.removeSpan(currentSpan.fSpan)
                                        val yellowSpan = BackgroundColorSpan(Color.parseColor("#66FFE70F"))
                                        val fSpan = ForegroundColorSpan(Color.parseColor("#FFFACF"))
                                        spanStr.setSpan(yellowSpan, currentSpan.start, currentSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        spanStr.setSpan(fSpan, currentSpan.start, currentSpan.start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        // 更新span对象以便下次能正确移除
                                        currentSpan.span = yellowSpan
                                        currentSpan.fSpan = fSpan

                                        // 高亮下一个为绿色
                                        val nextIndex = index + 1
                                        val nextSpan = spans[nextIndex]
                                        spanStr.removeSpan(nextSpan.span)
                                        spanStr.removeSpan(nextSpan.fSpan)
                                        val greenSpan = BackgroundColorSpan(Color.parseColor("#6617DB28"))
                                        val fgSpan = ForegroundColorSpan(Color.parseColor("#CFFFCF"))
                                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
                                        // of the match from joining the highlighted range.
                                        spanStr.setSpan(greenSpan, nextSpan.start, nextSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        spanStr.setSpan(fgSpan, nextSpan.start, nextSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        // 更新span对象以便下次能正确移除
                                        nextSpan.span = greenSpan
                                        nextSpan.fSpan = fgSpan

                                        // The index is saved before scrolling, and the scroll
                                        // target is the end offset of the newly highlighted match.
                                        fragment.viewModel.searchIndex.value = nextIndex

                                        // 精确滚动到下一个搜索结果位置
                                        SummaryFragment.scrollToLine(fragment, fragment.binding.scrollView, fragment.binding.edContent, nextSpan.end)
                                    }
                                }
                            }
                        }
                    }
                    1 -> { // 润色Tab
                        // The speaker view and the plain view of the polish tab are each handled
                        // when they exist. Each advances polishSearchIndex in its own view model,
                        // with the same no-wrap bound at the last match.
                        activity.speakerPolishFragment?.let { fragment ->
                            val spans = fragment.searchSpans
                            if (spans.size > 0) {
                                val index = fragment.viewModel.polishSearchIndex.value ?: 0
                                if (index < spans.size - 1) {
                                    val nextIndex = index + 1
                                    fragment.viewModel.polishSearchIndex.value = nextIndex
                                    val target = spans[nextIndex]
                                    // In the speaker list the adapter draws the current match, and
                                    // scrolling needs the item index, the offset within the item
                                    // and whether the match is in the translated line.
                                    fragment.adapter?.setSearchSpan(target)
                                    fragment.scrollToItem(target.index, target.start, target.isTranslated)
                                }
                            }

                        }
                        // The plain polish view does its own highlighting by match index and
                        // scrolls to the match's start offset.
                        activity.polishFragment?.let { fragment ->
                            val spans = fragment.searchSpans
                            if (spans.isNotEmpty()) {
                                val index = fragment.viewModel.polishSearchIndex.value ?: 0
                                if (index < spans.size - 1) {
                                    val nextIndex = index + 1
                                    fragment.viewModel.polishSearchIndex.value = nextIndex
                                    fragment.highlightMatch(nextIndex)
                                    fragment.scrollToMatch(spans[nextIndex].start)
                                }
                            }
                        }
                    }
                    2 -> { // 原文Tab
                        // The original-text tab mirrors the polish tab, using sourceSearchIndex
                        // with the plain and speaker fragments. A currentTab other than 0, 1 or 2
                        // does nothing.
                        activity.sourceFragment?.let { fragment ->
                            // 使用fragment的searchSpans列表
                            val spans = fragment.searchSpans
                            if (spans.isNotEmpty()) {
                                val index = fragment.viewModel.sourceSearchIndex.value ?: 0
                                if (index < spans.size - 1) {
                                    val nextIndex = index + 1
                                    fragment.viewModel.sourceSearchIndex.value = nextIndex
                                    fragment.highlightSearchResult(nextIndex)
                                    fragment.scrollToSpan(spans[nextIndex].start)
                                }
                            }
                        }
                        activity.speakerSourceFragment?.let { fragment ->
                            val spans = fragment.searchSpans
                            if (spans.size > 0) {
                                val index = fragment.viewModel.sourceSearchIndex.value ?: 0
                                if (index < spans.size - 1) {
                                    val nextIndex = index + 1
                                    fragment.viewModel.sourceSearchIndex.value = nextIndex
                                    val target = spans[nextIndex]
                                    fragment.adapter?.setSearchSpan(target)
                                    fragment.scrollToItem(target.index, target.start, target.isTranslated)
                                }
                            }
                        }
                    }
                }
            }

            // Switches the content pager to page 1 without animation. Actions 11 and 16 do the
            // same for pages 0 and 2.
            8 -> {
                activity.binding.flContent.setCurrentItem(1, false)
            }

            // Moves to the previous match. It mirrors action 7 but only steps back while the index
            // is above 0, so on the first match nothing changes and there is no wrap to the last.
            9 -> {
                AudioRecordResultActivity.trackClick(activity, "previous")
                // 软键盘可见时先收起
                val alert = KeyboardUtils.isSoftInputVisible(activity)
                if (alert) {
                    KeyboardUtils.hideSoftInput(activity.binding.layoutSearch.etSearch)
                    activity.binding.layoutSearch.etSearch.isCursorVisible = false
                }

                when (activity.currentTab) {
                    0 -> { // 总结Tab
                        activity.summaryFragment?.let { fragment ->
                            val spans = fragment.searchSpans
                            if (spans.size > 0) {
                                val tvContent = fragment.binding.edContent
                                tvContent.text?.let { spanStr ->
                                    val index = fragment.viewModel.searchIndex.value ?: 0
                                    // As in action 7, the current match gets the non-current
                                    // highlight pair, and the fresh span objects are written back
                                    // into the entry so that later calls can remove them.
                                    if (index > 0) {
                                        // 恢复当前高亮为黄色
                                        val currentSpan = spans[index]
                                        spanStr.removeSpan(currentSpan.span)
                                        spanStr.removeSpan(currentSpan.fSpan)
                                        val yellowSpan = BackgroundColorSpan(Color.parseColor("#66FFE70F"))
                                        val fSpan = ForegroundColorSpan(Color.parseColor("#FFFACF"))
                                        spanStr.setSpan(fSpan, currentSpan.start, currentSpan.start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        spanStr.setSpan(yellowSpan, currentSpan.start, currentSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        // 更新span对象以便下次能正确移除
                                        currentSpan.span = yellowSpan
                                        currentSpan.fSpan = fSpan

                                        // 高亮上一个为绿色
                                        val prevIndex = index - 1
                                        val prevSpan = spans[prevIndex]
                                        spanStr.removeSpan(prevSpan.span)
                                        spanStr.removeSpan(prevSpan.fSpan)
                                        val greenSpan = BackgroundColorSpan(Color.parseColor("#6617DB28"))
                                        val fgSpan = ForegroundColorSpan(Color.parseColor("#CFFFCF"))
                                        spanStr.setSpan(greenSpan, prevSpan.start, prevSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        spanStr.setSpan(fgSpan, prevSpan.start, prevSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        // 更新span对象以便下次能正确移除
                                        prevSpan.span = greenSpan
                                        prevSpan.fSpan = fgSpan

                                        // The saved index is now one lower, and scrolling again
                                        // targets the end offset of the newly highlighted match.
                                        fragment.viewModel.searchIndex.value = prevIndex

                                        // 精确滚动到上一个搜索结果位置
                                        SummaryFragment.scrollToLine(fragment, fragment.binding.scrollView, fragment.binding.edContent, prevSpan.end)
                                    }
                                }
                            }
                        }
                    }
                    1 -> { // 润色Tab
                        // For the polish tab in reverse, each present fragment decrements
                        // polishSearchIndex in its own view model and stops at 0.
                        activity.speakerPolishFragment?.let { fragment ->
                            val spans = fragment.searchSpans
                            if (spans.size > 0) {
                                val index = fragment.viewModel.polishSearchIndex.value ?: 0
                                if (index > 0) {
                                    val nextIndex = index - 1
                                    fragment.viewModel.polishSearchIndex.value = nextIndex
                                    val target = spans[nextIndex]
                                    fragment.adapter?.setSearchSpan(target)
                                    fragment.scrollToItem(target.index, target.start, target.isTranslated)
                                }
                            }
                        }
                        activity.polishFragment?.let { fragment ->
                            val spans = fragment.searchSpans
                            if (spans.isNotEmpty()) {
                                val index = fragment.viewModel.polishSearchIndex.value ?: 0
                                if (index > 0) {
                                    val prevIndex = index - 1
                                    fragment.viewModel.polishSearchIndex.value = prevIndex
                                    fragment.highlightMatch(prevIndex)
                                    fragment.scrollToMatch(spans[prevIndex].start)
                                }
                            }
                        }
                    }
                    2 -> { // 原文Tab
                        // For the original-text tab in reverse, sourceSearchIndex is decremented
                        // in each present fragment's view model, stopping at 0.
                        activity.sourceFragment?.let { fragment ->
                            // 使用fragment的searchSpans列表
                            val spans = fragment.searchSpans
                            if (spans.isNotEmpty()) {
                                val index = fragment.viewModel.sourceSearchIndex.value ?: 0
                                if (index > 0) {
                                    val prevIndex = index - 1
                                    fragment.viewModel.sourceSearchIndex.value = prevIndex
                                    fragment.highlightSearchResult(prevIndex)
                                    fragment.scrollToSpan(spans[prevIndex].start)
                                }
                            }
                        }
                        activity.speakerSourceFragment?.let { fragment ->
                            val spans = fragment.searchSpans
                            if (spans.size > 0) {
                                val index = fragment.viewModel.sourceSearchIndex.value ?: 0
                                if (index > 0) {
                                    val nextIndex = index - 1
                                    fragment.viewModel.sourceSearchIndex.value = nextIndex
                                    val target = spans[nextIndex]
                                    fragment.adapter?.setSearchSpan(target)
                                    fragment.scrollToItem(target.index, target.start, target.isTranslated)
                                }
                            }
                        }
                    }
                }
            }

            // Summary export opens the same dialog under the same "export" tag as action 0, but
            // logs "card" as its click and a different analytics source.
            10 -> {
                // 总结导出
                AudioRecordResultActivity.trackClick(activity, "card")

                val map = HashMap<String, String>()
                map["source"] = "summry总结导出"
                Analytics.logEvent("Expose_ExportFile", map)

                val dialog = SttExportDialog()
                dialog.show(activity.supportFragmentManager, "export")
            }

            11 -> {
                activity.binding.flContent.setCurrentItem(0, false)
            }

            // Back handling is left entirely to the activity.
            12 -> {
                activity.handleBack()
            }

            13 -> {
                activity.stopPlayback()

                // 检查是否已创建内容
                if (activity.canExitCreate) {
                    // 获取当前选中的标签页
                    val initialTabIndex = activity.currentTab

                    // 创建并配置弹窗
                    val dialog = TranslateResultDialog().apply {
                        // The starting tab travels in the fragment arguments, which
                        // FragmentManager restores if the dialog is recreated. The dialog is also
                        // kept on the activity so the activity can reach it later.
                        arguments = Bundle().apply {
                            putInt("initialTabIndex", initialTabIndex)
                        }
                    }
                    activity.translateResultDialog = dialog

                    // 显示弹窗
                    dialog.show(activity.supportFragmentManager, "stt_trans")
                } else {
                    ToastUtils.showOnMainThread(
                        activity,
                        activity.getString(R.string.st_exit_tips_create),
                        false
                    )
                }
            }

            14 -> {
                // notePopupHelper is force-unwrapped, so this action needs the activity to have
                // created the popup helper beforehand. The popup is only dismissed when it is
                // showing.
                val notePopup = activity.notePopupHelper!!
                if (notePopup.isShowing) {
                    notePopup.dismiss()
                }
            }

            15 -> {
                // Any open popup is dismissed first, so the popup is shown again under this
                // anchor. Both the clicked view and notePopupHelper must be non-null.
                val anchor = v!!
                val notePopup = activity.notePopupHelper!!
                if (notePopup.isShowing) {
                    notePopup.dismiss()
                }
                notePopup.showBelow(anchor)
            }

            16 -> {
                activity.binding.flContent.setCurrentItem(2, false)
            }

            17 -> {
                activity.stopPlayback()

                AudioRecordResultActivity.trackClick(activity, "AiChat")

                // 显示引导页
                activity.guideDialog?.show()
                SettingManager.putBoolean("first_info", "isFirstNoteKey", false)
                SettingManager.firstNote = false

                // Message what = 2 reaches uiHandler after 500 ms, so whatever the handler does
                // for it runs after the guide has opened.
                activity.uiHandler.sendMessageDelayed(activity.uiHandler.obtainMessage().apply { what = 2 }, 500L)
            }

            18 -> {
                activity.stopPlayback()
                activity.binding.llNote.isEnabled = false
                AudioRecordResultActivity.trackClick(activity, "AiPolishNote")

                // The note dialog opens only when speechTextInfo is set. It gets the transcript
                // info and the creation language code through its arguments.
                AudioRecordResultActivity.speechTextInfo?.let { info ->
                    val langCode = activity.languageBeanCreate.code

                    // 创建并配置弹窗
                    val dialog = NoteDialog().apply {
                        arguments = Bundle().apply {
                            putSerializable("speechTextInfo", info)
                            putString("langCode", langCode)
                        }
                    }
                    activity.noteDialog = dialog
                    // selectedIndex is currentTab shifted by one, so tab 0 maps to 1 and tab 2 to
                    // 3. Closing the dialog calls back into the activity through TagAction with
                    // code 8.
                    dialog.dismissCallback = TagAction(activity, 8)
                    dialog.selectedIndex = activity.currentTab + 1

                    // 显示弹窗
                    activity.noteDialog?.show(activity.supportFragmentManager, "note")
                }
            }

            19 -> {
                // Toggles playback. The logged label is chosen from the state before the toggle.
                // Starting playback also switches ivPlay to the stop image, while pausing leaves
                // the icon to stopPlayback.
                if (activity.mExoPlayer.isPlaying()) {
                    AudioRecordResultActivity.trackClick(activity, "Play")
                    activity.stopPlayback()
                } else {
                    AudioRecordResultActivity.trackClick(activity, "Pause")
                    activity.mExoPlayer.play()
                    activity.binding.ivPlay.setImageResource(R.mipmap.space_add_stop_rec_w)
                }
            }

            20 -> {
                activity.stopPlayback()
                AudioRecordResultActivity.trackClick(activity, "FailRetry")
                // When a retry is already flagged, the activity's own retry path is used.
                // Otherwise the loading UI is shown before any task starts.
                if (activity.isRetrying) {
                    activity.retry()
                } else {
                    activity.showLoadingState()
                    activity.startLoadingTips()
                    activity.binding.tvText.text = activity.getString(R.string.ai_st_task_running)
                    // With no task id, either the local file is uploaded again (nothing happens if
                    // localFileBean is null) or a new transcription task is submitted. The submit
                    // path force-unwraps fileBean's uniqid and title, so both must be set.
                    if (activity.taskId.isNullOrEmpty()) {
                        if (activity.unCreateTask) {
                            activity.localFileBean?.let {
                                FileUploadTaskManager.runFileUploadTask(it)
                            }
                        } else {
                            SpeechTaskManager.submitTranslationTask(
                                activity.fileBean?.uniqid!!,
                                activity.fileBean?.title!!,
                                activity.languageBeanCreate.code,
                                activity.isTruncation,
                                activity.speechTextTaskCallback,
                                activity
                            )
                        }

                    } else {
                        // With an existing task id, the task is resubmitted through truncateTask,
                        // passing the current truncation flag and a MultiCallback with code 6 that
                        // wraps the activity's task callback.
                        activity.taskId?.let { taskId ->
                            SpeechTextRepository.truncateTask(
                                taskId,
                                activity.isTruncation,
                                MultiCallback(6, activity.speechTextTaskCallback, activity),
                                activity,
                                0
                            )
                        }
                    }
                }
            }

            else -> {
                // 重新转写确认弹窗
                activity.stopPlayback()
                // Re-transcription is marked free only when transcript info exists, it has never
                // been retried (retry_times == 0) and the result is not truncated. For example,
                // retry_times 1 makes it paid.
                val info = AudioRecordResultActivity.speechTextInfo
                val isFree = info != null && info.retry_times == 0 && !activity.isTruncation
                val bundle = Bundle()
                // The dialog receives the audio duration in milliseconds as "point", plus
                // speakerOffset as "perPoint". The ChoiceCallback carries the same isFree flag
                // with code 5, so the confirmed action matches what the dialog showed.
                bundle.putLong("point", activity.durationMs)
                bundle.putBoolean("isFree", isFree)
                bundle.putString("btnLeftStr", activity.getString(R.string.key_lv_cancle))
                bundle.putString("btnRightStr", activity.getString(R.string.key_lv_sure))
                bundle.putInt("perPoint", activity.speakerOffset)
                val dialog = StTryTipsDialog()
                dialog.arguments = bundle
                dialog.setDialogChoiceCallback(ChoiceCallback(isFree, activity, 5))
                dialog.show(activity.supportFragmentManager, "st_again")
            }
        }
    }
}
