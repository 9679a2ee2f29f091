/*
 * A single TextWatcher serves many unrelated screens, and the integer mode decides which type the
 * shared target is cast to and what each edit does. onTextChanged does the per-keystroke work for
 * modes 1, 3, 5, 6, 7, 10, 11 and 15. afterTextChanged handles modes 0–4, 8, 9 and 12–14, and
 * sends every other mode, 16 included, to VideoSubLanguageDialog. Each mode works only through the
 * host's own bindings, fields and methods, so mode and target must be created as a matching pair.
 * A mismatched pair throws ClassCastException on the first edit.
 */
package app.dialogs

import com.melvovan.reccloud.databinding.ActivityCouponCodeBinding
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.databinding.ActivitySttContentEditBinding
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.aidialog.AiKeywordDialog
import app.callbacks2.SpaceFragment
import app.choosedialog.AiWritingDialog
import app.dialog3.MultiSpeakerRoleSettingDialog
import app.dialog4.VideoSubLanguageDialog
import app.runnables.KeyPointsEditDialog
import app.stt.SpeakerEditDialog
import app.stt.TranslateResultDialog
import app.subtitle.PositionRunnable
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.STTContentEditActivity
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import com.melvovan.reccloud.ui.page.quaverio.NewQuaveRioActivity
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import pager.ProjectFragment
import ui.speechnote.NoteDialog

/**
 * The target is stored only as View.OnCreateContextMenuListener and is downcast inside each
 * branch, so it carries no type safety until that cast runs. The mode never changes after
 * construction.
 */
class ContentTextWatcher(
    val target: View.OnCreateContextMenuListener,
    val mode: Int
) : TextWatcher {
    /**
     * No mode needs the text from before the change, so this callback is deliberately empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 不需要在beforeTextChanged中处理
    }

    /**
     * For a single edit, Android calls this before afterTextChanged. A mode that needs both
     * phases, such as 1 or 3, sees this branch first.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(mode) {
            0 -> {
                // 处理LanguageSelectDialog的onTextChanged
                // 在afterTextChanged中处理，这里不需要做任何事
            }
            // This branch updates the counter on every keystroke. With maxTextLength 500, typing
            // the 500th character shows "500/500" in red, and deleting one character turns it back
            // to white_60. The delete button is half-transparent and disabled only while the text
            // is empty.
            1 -> {
                // 处理CustomBraraRelActivity的onTextChanged
                val textLength = s?.length ?: 0
                with(target as CustomBraraRelActivity) {
                    binding.tvTextNum.text = "$textLength/$maxTextLength"
                    // 切换按钮
                    binding.tvTextDel.alpha = (if (textLength > 0) 1.0F else 0.5F)
                    binding.tvTextDel.isEnabled = textLength > 0

                    // 修改文字计数的颜色
                    if (textLength >= maxTextLength) {
                        binding.tvTextNum.setTextColor(ContextCompat.getColor(this, R.color.text_red))
                    } else {
                        binding.tvTextNum.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.white_60
                            )
                        )
                    }

                    // Any exception from the sensitive-word block is swallowed so that
                    // refreshBottomState below still runs for this keystroke.
                    try {
                        val typedText = s?.toString() ?: ""
                        if (typedText.contains('*')) {//包含*
                            // The visibility check means highlightSensitiveText runs only when the
                            // bar first switches to visible, not on every later keystroke.
                            // pendingSensitiveWords must be non-null for the bar to appear at all.
                            if (binding.llSensitive.visibility != View.VISIBLE && pendingSensitiveWords != null) {
                                binding.llSensitive.visibility = View.VISIBLE
                                highlightSensitiveText(typedText)
                            }
                        }else{//不包含*
                            // When the last '*' is removed, the bar is hidden and
                            // pendingSensitiveWords is cleared. The bar cannot come back until
                            // something sets that field again.
                            if (binding.llSensitive.visibility == View.VISIBLE) {
                                binding.llSensitive.visibility = View.GONE
                                pendingSensitiveWords = null
                            }
                        }

                    } catch (e: Exception) {
                    }

                    val currentText = s?.toString()
                    if (currentText != null && currentText.contains("*")) {
                    }

                    // refreshBottomState runs for every edit in mode 1, whether or not the
                    // sensitive block threw.
                    refreshBottomState()
                }
            }
            2 -> {
                // 处理NoteDialog的onTextChanged
                // 在afterTextChanged中处理，这里不需要做任何事
            }
            // Modes 3 continues a list when the user presses Enter. listType 0 means plain text, 1
            // means an ordered list and any other value means a bullet list.
            3 -> {
                // 处理KeyPointsEditDialog的onTextChanged
                with(target as KeyPointsEditDialog) {
                    if (listType != 0) {
                        // The branch reacts only to a single typed character (before 0, count 1)
                        // that is a newline. The isTextChanged guard stops the inserts and setText
                        // below from re-entering this logic, and a bulk setText would fail the
                        // count check anyway.
                        if (!isTextChanged && s != null && count == 1 && before == 0) {
                            if (s[start] == '\n') {
                                isTextChanged = true

                                if (listType == 1) {
                                    // 有序列表模式
                                    val text = binding.etContent.text
                                    // 统计换行前已有的序号行，得出新行的序号
                                    val textBefore = if (text == null) "" else text.subSequence(0, start.coerceIn(0, text.length)).toString()
                                    // The new number is 1 plus every line before the cursor that
                                    // starts with digits and a dot. With "1. a\n2. b" and Enter at
                                    // the end, two lines match, so "3. " is inserted right after
                                    // the new newline. Numbered lines that are not contiguous are
                                    // counted too, which is why the block is renumbered below.
                                    var number = 1
                                    for (line in textBefore.split("\n")) {
                                        if (line.isNotEmpty() && Regex("^\\d+\\.\\s*").find(line) != null) {
                                            number++
                                        }
                                    }
                                    val span = "$number. "

                                    // 插入序号
                                    text?.insert(start + 1, span)

                                    // 遍历后续所有列表项，重新编号
                                    val textStr = text.toString()
                                    val lines = textStr.split("\n").toMutableList()
                                    // The offset just past the inserted prefix is passed to
                                    // countLines. Its result is used as the index of the new line
                                    // in lines.
                                    val currentLine = KeyPointsEditDialog.countLines(start + span.length + 1, textStr)
                                    // Walking upward, numbered lines move firstLine back and blank
                                    // lines are skipped over. The first non-blank line without a
                                    // number ends the walk.
                                    var firstLine = currentLine

                                    // 向上遍历，找到连续数字列表项的起始行
                                    for (i in currentLine - 1 downTo 0) {
                                        val content2 = lines[i]
                                        if (Regex("^\\d+\\.\\s*").containsMatchIn(content2)) {
                                            firstLine = i
                                        } else if (content2.trim().isNotEmpty()) {
                                            break
                                        }
                                    }

                                    // 从起始行开始重新编号
                                    var newNumber = 1
                                    // Renumbering starts at 1 from firstLine and runs down until a
                                    // non-blank, unnumbered line. Blank lines are kept but do not
                                    // stop it. For example, "1. a","2. b","3. ","2. c" becomes 1,
                                    // 2, 3, 4.
                                    for (i in firstLine until lines.size) {
                                        val content2 = lines[i]
                                        if (Regex("^\\d+\\.\\s*").containsMatchIn(content2)) {
                                            // 获取内容部分：去掉原有的序号
                                            val contentText = content2.replaceFirst(Regex("^\\d+\\.\\s*"), "")
                                            // Each prefix is rewritten as "N. ", so any run of
                                            // whitespace after the dot collapses to a single
                                            // space.
                                            lines[i] = "$newNumber. $contentText"
                                            newNumber++
                                        } else if (content2.trim().isNotEmpty()) {
                                            break
                                        }
                                    }

                                    // 重新设置文本
                                    val newText = lines.joinToString("\n")
                                    // setText replaces the whole content and resets the cursor.
                                    // The selection therefore has to be rebuilt from the old and
                                    // new line layouts. This setText also fires afterTextChanged,
                                    // which stores the renumbered text in viewModel.
                                    binding.etContent.setText(newText)

                                    // 调整光标位置
                                    val cursorPosition = start + span.length + 1
                                    val oldLines = textStr.split("\n")
                                    val lineIndex = KeyPointsEditDialog.countLines(cursorPosition, textStr)

                                    if (lineIndex < oldLines.size) {
                                        val newLines = newText.split("\n")

                                        // 计算在当前行中的相对位置
                                        if (currentLine < newLines.size) {
                                            // 如果新位置仍然有效，计算相对位置
                                            val lineStart = cursorPosition - KeyPointsEditDialog.lineStartOffset(cursorPosition, textStr)
                                            // Adding each earlier line's length plus one for its
                                            // newline gives the offset where currentLine starts in
                                            // the new text.
                                            var newLineStart = 0
                                            for (i in 0 until currentLine) {
                                                newLineStart += newLines[i].length + 1
                                            }

                                            val oldLineContent = oldLines[lineIndex]
                                            val newLineContent = newLines[currentLine]

                                            // 计算旧内容中序号的长度
                                            val oldNumberLength = if (Regex("^\\d+\\.\\s*").containsMatchIn(oldLineContent)) {
                                                Regex("^\\d+\\.\\s*").find(oldLineContent)?.value?.length ?: 0
                                            } else 0

                                            // 计算新内容中序号的长度
                                            val newNumberLength = if (Regex("^\\d+\\.\\s*").containsMatchIn(newLineContent)) {
                                                Regex("^\\d+\\.\\s*").find(newLineContent)?.value?.length ?: 0
                                            } else 0

                                            // 保持在内容中的相对位置
                                            val relativeInContent = if (lineStart >= oldNumberLength) {
                                                lineStart - oldNumberLength + newNumberLength
                                            } else {
                                                newNumberLength
                                            }

                                            // Clamping to the new line's length keeps the cursor
                                            // on that line even if the computed column is too far.
                                            val safePosition = newLineStart + minOf(relativeInContent, newLineContent.length)
                                            setSafeSelection(safePosition)
                                        } else {
                                            // If the new line index is out of range, the cursor
                                            // falls back to the end of the text.
                                            setSafeSelection(newText.length)
                                        }
                                    } else {
                                        setSafeSelection(newText.length)
                                    }
                                } else {
                                    // 项目符号模式
                                    val text = binding.etContent.text
                                    // Bullet mode only inserts "• " after the newline and does no
                                    // renumbering. A newline at start 10 puts the cursor at 13,
                                    // clamped to the text length.
                                    val span = "• "
                                    text?.insert(start + 1, span)

                                    val newPosition = minOf(start + span.length + 1, text?.length ?: 0)
                                    setSafeSelection(newPosition)
                                }

                                binding.etContent.selectionStart
                                // The guard is cleared only after every insert, setText and
                                // selection is done, so the next real Enter is handled again.
                                isTextChanged = false
                            }
                        }
                    }
                }
            }
            4 -> {
                // 处理StudentBeanCouponActivity的onTextChanged
                // 在afterTextChanged中处理，这里不需要做任何事
            }
            // s!! throws if the text is null. The confirm button is enabled only when the text is
            // non-empty. At 100 characters or more, the tip toast appears again on every
            // keystroke.
            5 -> {
                // 处理AiKeywordDialog的onTextChanged
                val textLength = s!!.toString().length
                with(target as AiKeywordDialog) {
                    // binding is downcast because the dialog exposes it under a more general type.
                    val binding = binding as HomeKeywordAiBinding
                    if (textLength != 0) {
                        binding.tvYes.alpha = 1F
                        binding.tvYes.isEnabled = true
                    } else {
                        binding.tvYes.alpha = 0.5F
                        binding.tvYes.isEnabled = false
                    }

                    if (textLength >= 100) {
                        ToastUtils.showOnMainThread(activity, activity.getString(R.string.home_ts_content_tips), false)
                    }
                    // Any edit hides the sensitive-word bar, so a warning disappears as soon as
                    // the user changes the text.
                    binding.llSensitive.visibility = View.GONE
                }
            }
            // This branch repeats mode 5 exactly for the same dialog type.
            6 -> {
                // 处理AiKeywordDialog的onTextChanged
                val textLength = s!!.toString().length
                with(target as AiKeywordDialog) {
                    val binding = binding as HomeKeywordAiBinding
                    if (textLength != 0) {
                        binding.tvYes.alpha = 1F
                        binding.tvYes.isEnabled = true
                    } else {
                        binding.tvYes.alpha = 0.5F
                        binding.tvYes.isEnabled = false
                    }

                    if (textLength >= 100) {
                        ToastUtils.showOnMainThread(activity, activity.getString(R.string.home_ts_content_tips), false)
                    }
                    binding.llSensitive.visibility = View.GONE
                }
            }
            // When empty, the clear icon is set to INVISIBLE rather than GONE, so it keeps its
            // layout space.
            7 -> {
                // 处理ProjectFragment的onTextChanged
                (target as ProjectFragment).binding.ivClear.visibility =
                    if (s == null || s.length == 0) View.INVISIBLE else View.VISIBLE
            }
            8 -> {
                // 处理MultiSpeakerRoleSettingDialog的onTextChanged
                // 在afterTextChanged中处理，这里不需要做任何事
            }
            9 -> {
                // 处理STTContentEditActivity的onTextChanged
                // 在afterTextChanged中处理，这里不需要做任何事
            }
            10 -> {
                // 处理SpaceFragment的onTextChanged
                (target as SpaceFragment).binding.ivClear.visibility =
                    if (s == null || s.length == 0) View.INVISIBLE else View.VISIBLE
            }
            // Empty and non-empty text switch between the grey and the active set of backgrounds
            // and text colours. The toast at 100 characters follows the same rule as in mode 5.
            11 -> {
                // 处理AiWritingDialog的onTextChanged
                val textLength = s!!.toString().length
                with(target as AiWritingDialog) {
                    // The local name resources actually holds the dialog's activity, which is used
                    // both as the Context for colours and drawables and for the toast.
                    val resources = this.activity
                    if (textLength != 0) {
                        binding.tvIcCreate.background = resources.getDrawable(R.mipmap.home_ts_ai_write_white)
                        binding.tvYes.background = resources.getDrawable(R.drawable.bg_green_30)
                        binding.tvIcVip.background = resources.getDrawable(R.mipmap.home_vip_icon_hign)
                        binding.tvText.setTextColor(ContextCompat.getColor(resources, R.color.white))
                        binding.tvNumber.setTextColor(ContextCompat.getColor(resources, R.color.white))
                    } else {
                        binding.tvText.setTextColor(ContextCompat.getColor(resources, R.color.white_grey))
                        binding.tvIcVip.background = resources.getDrawable(R.mipmap.home_vip_icon)
                        binding.tvIcCreate.background = resources.getDrawable(R.mipmap.home_ts_ai_write_white_grey)
                        binding.tvYes.background = resources.getDrawable(R.drawable.bg_green_grey_30)
                        binding.tvNumber.setTextColor(ContextCompat.getColor(resources, R.color.white_grey))
                    }
                    if (textLength >= 100) {
                        ToastUtils.showOnMainThread(resources, resources.getString(R.string.home_ts_content_tips), false)
                    }
                    binding.llSensitive.visibility = View.GONE
                }
            }
            // These three modes do all their work in afterTextChanged.
            12, 13, 14 -> {
                // 在afterTextChanged中处理，这里不需要做任何事
            }
            // Unlike mode 1, visibility is recomputed on every keystroke. The bar shows only while
            // uploadedImages is non-null and the text contains '*'.
            15 -> {
                // 处理VideoReplicaActivity的onTextChanged
                val length = s?.length ?: 0
                with(target as QuaveRioActivity) {
                    updatePromptCount(length)

                    val currentText = s?.toString() ?: ""
                    if (uploadedImages != null && currentText.contains('*')) {
                        binding.llSensitive.visibility =
                            View.VISIBLE
                    } else {
                        binding.llSensitive.visibility =
                            View.GONE
                        // Any edit that fails that test also clears uploadedImages. The bar then
                        // stays hidden until that field is set again.
                        uploadedImages = null
                    }
                }
            }
            16 -> {
                // 处理VideoSubLanguageDialog的onTextChanged
                // 在afterTextChanged中处理，这里不需要做任何事
            }
        }
    }

    /**
     * This runs after the buffer holds the final text for the edit. Several modes read the
     * EditText's own binding here instead of s.
     */
    override fun afterTextChanged(s: android.text.Editable?) {
        when(mode) {
            // The search field is read directly and its full current text is used as the language
            // filter.
            0 -> {
                // 处理LanguageSelectDialog的afterTextChanged
                with(target as LanguageSelectDialog) {
                    val filterItems = binding.etSearch.getText().toString()
                    filterLanguages(filterItems)
                }
            }
            1 -> {
                // 处理CustomBraraRelActivity的afterTextChanged
                val maxLength = (target as CustomBraraRelActivity).maxTextLength
                // Truncation runs only when the length goes past maxTextLength. Pasting 520
                // characters with max 500 keeps the first 500 and moves a cursor at 520 back to
                // 500.
                with(target) {
                    if (s != null && s.length > maxLength) {
                        var cursorPosition = binding.edContent.getSelectionStart()
                        var inputString = s.subSequence(0, maxLength).toString()
                        // The watcher is removed around setText. Otherwise setText would call this
                        // watcher again in the middle of the callback and repeat the work.
                        binding.edContent.removeTextChangedListener(this@ContentTextWatcher)
                        binding.edContent.setText(inputString)
                        cursorPosition = if (cursorPosition > maxLength) maxLength else cursorPosition
                        binding.edContent.setSelection(cursorPosition)
                        // The watcher is re-attached so that later typing is still watched.
                        binding.edContent.addTextChangedListener(this@ContentTextWatcher)

                        //  切换计数
                        binding.tvTextNum.setText(maxLength.toString() + "/" + maxLength.toString())
                        //  切换颜色
                        binding.tvTextNum.setTextColor(ContextCompat.getColor(this, R.color.text_red))
                    }

                    // The delete button state is recalculated from s after any truncation, using
                    // the same rule as in onTextChanged.
                    val length = s?.length ?: 0
                    //  切换按钮
                    binding.tvTextDel.alpha = (if (length > 0) 1.0F else 0.5F)
                    binding.tvTextDel.isEnabled = length > 0
                }
            }
            2 -> {
                // 处理NoteDialog的afterTextChanged
                with(target as NoteDialog) {
                    // The send icon switches to its active image only while the input is
                    // non-empty.
                    val editable: CharSequence = binding.etContentInput.getText()
                    if (editable.isNotEmpty()) {
                        binding.chang.setImageResource(R.mipmap.ic_note_sent_new)
                    } else {
                        binding.chang.setImageResource(R.mipmap.ic_note_sent_grey_new)
                    }
                }
            }
            3 -> {
                // 处理KeyPointsEditDialog的afterTextChanged
                with(target as KeyPointsEditDialog) {
                    Log.d(TAG, "Text changed: $s")
                    // Every change is mirrored into viewModel.keyPoints, including the list
                    // inserts and setText that mode 3 makes in onTextChanged.
                    viewModel.keyPoints.value = s.toString()
                    updateCharCount()
                }
            }
            4 -> {
                // 处理StudentBeanCouponActivity的afterTextChanged
                (target as StudentBeanCouponActivity).let {
                    val binding = it.binding as ActivityCouponCodeBinding
                    // The code is trimmed first, so input made only of whitespace keeps the
                    // purchase button disabled and half-transparent.
                    val str = binding.discountCodeEdit.getText().toString().trim()
                    val isEnabled = str.length > 0
                    binding.purchaseBtn.isEnabled = isEnabled
                    binding.purchaseBtn.alpha = (if (isEnabled) 1.0F else 0.5F)
                }
            }
            8 -> {
                // 处理MultiSpeakerRoleSettingDialog的afterTextChanged
                with(target as MultiSpeakerRoleSettingDialog) {
                    // When nameEdited is set, characterName is left unchanged for exactly one
                    // edit, and the flag is then cleared. currentCharacter is updated on every
                    // edit whenever it is non-null.
                    if (!nameEdited) {
                        characterName = s.toString()
                    }
                    currentCharacter?.character = s.toString()
                    nameEdited = false  // 重置标志
                }
            }
            9 -> {
                // 处理STTContentEditActivity的afterTextChanged
                with(target as STTContentEditActivity) {
                    val binding = binding as ActivitySttContentEditBinding
                    // The trimmed title goes to viewModel. The action button is enabled only when
                    // the trimmed text is non-empty.
                    val itemsArr = s.toString().trim()
                    viewModel.titleText.value = itemsArr
                    if (s.toString().trim().isNotEmpty()) {
                        binding.tvAll.isEnabled = true
                        binding.tvAll.alpha = 1F
                    } else {
                        binding.tvAll.isEnabled = false
                        binding.tvAll.alpha = 0.5F
                    }
                }
            }
            // updateCount receives the full untrimmed text.
            12 -> {
                // 处理SpeakerEditDialog的afterTextChanged
                val name = s.toString()
                (target as SpeakerEditDialog).updateCount(name)
            }
            13 -> {
                // 处理TranslateResultDialog的afterTextChanged
                with(target as TranslateResultDialog) {
                    // The filter is a case-insensitive substring match on each language's name,
                    // read from the search field.
                    val itemsArr = binding.etSearch.getText().toString()
                    if (itemsArr.isNotEmpty()) {
                        binding.ivClear.visibility = View.VISIBLE
                        // selectedLanguages is reused in place. It is cleared before the refill
                        // and then passed to the adapter together with currentItems.
                        selectedLanguages.clear() // 清空当前选择
                        selectedLanguages.addAll(allLanguages.filter {
                            it.name.contains(itemsArr, ignoreCase = true)
                        })
                        adapter?.updateData(selectedLanguages, currentItems)

                        // 保持当前选中的语言，如果它在筛选结果中
                        var newPosition = 0
                        // The current language keeps its highlight if it survives the filter.
                        // Otherwise the first match becomes currentLanguage, and with no matches
                        // currentLanguage is set to null and no scroll happens.
                        val current = currentLanguage
                        if (current != null && selectedLanguages.contains(current)) {
                            newPosition = selectedLanguages.indexOf(current)
                            if (newPosition >= 0) {
                                adapter?.setSelectedIndex(newPosition)
                            }
                        } else if (selectedLanguages.isNotEmpty()) {
                            // 如果当前选择不在筛选结果中，选择第一个
                            newPosition = 0
                            currentLanguage = selectedLanguages[0]
                            adapter?.setSelectedIndex(newPosition)
                        } else {
                            currentLanguage = null
                            newPosition = -1
                        }

                        // 自动滚动到选中位置
                        if (newPosition >= 0) {
                            if (newPosition >= 0) {
                                // Posting PositionRunnable queues the scroll on the list view's
                                // message queue, so it runs after this callback and the adapter
                                // update have finished.
                                binding.reLanguages.post(PositionRunnable(this,newPosition,19))
                            }
                        }
                        updateTranslateButton()
                    } else {
                        // An empty query hides the clear icon, restores the full list and
                        // reselects the current language.
                        binding.ivClear.visibility = View.INVISIBLE
                        // 从原始数据恢复
                        selectedLanguages.clear()
                        selectedLanguages.addAll(allLanguages)
                        adapter?.updateData(selectedLanguages, currentItems)

                        // 选择当前语言
                        selectCurrentLanguage()
                        updateTranslateButton()
                    }
                }
            }
            // The prompt counter is updated from the final length of the text.
            14 -> {
                // 处理NewQuaveRioActivity的afterTextChanged
                val length = s?.length ?: 0
                (target as NewQuaveRioActivity).updatePromptCount(length)
            }
            // 下面的case不需要处理afterTextChanged
            5, 6, 7, 10, 11, 15 -> {
                // 这些case不需要在afterTextChanged中处理，统一处理
            }
            else -> {
                // 处理VideoSubLanguageDialog的afterTextChanged
                with(target as VideoSubLanguageDialog) {
                    // Every mode not listed above reaches this branch. Any unknown mode value is
                    // therefore cast to VideoSubLanguageDialog as well.
                    val itemsArr = binding.langLayout.etSearch.getText().toString()
                    filterLanguages(itemsArr)
                }
            }
        }
    }
}
