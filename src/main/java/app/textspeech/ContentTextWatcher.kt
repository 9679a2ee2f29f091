/*
 * Keeps a speech-text editor's character counter, length limit, paste handling and warnings in
 * step with typing, with the host chosen by mode. Before each edit the full old text is saved into
 * the shared previousText ref. onTextChanged then counts characters, trims text past the host's
 * limit, and compares the inserted span with the first clipboard item to spot a paste; in modes 0
 * and 1 a paste starts a translation of the whole text. afterTextChanged then toasts when
 * characters matched by the pattern appear and, in modes 0 and 1, clears the sensitive-word banner
 * once no "*" is left.
 */
package app.textspeech

import android.content.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dialog2.SceneContentEditDialog
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * One watcher serves three hosts picked by mode: 0 casts fragment to MultiTextSpeechFragment, 1 to
 * SingleTextSpeechFragment, anything else to SceneContentEditDialog; a mismatched fragment throws
 * ClassCastException.
 */
class ContentTextWatcher(
    private val previousText: Ref.ObjectRef<String?>,
    private val fragment: Fragment,
    private val clipboard: ClipboardManager,
    private val mode: Int
) : TextWatcher {

    //0为MultiTextSpeechFragment  1为单人tts 默认为SceneContentEditDialog
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // All three branches store the same full text. The snapshot is taken before the edit, so
        // onTextChanged and afterTextChanged can compare against the pre-edit text through
        // previousText, which the caller also holds.
        when (mode) {
            0 -> {
                previousText.element = s.toString()
            }

            1 -> {
                previousText.element = s.toString()
            }

            else -> {
                previousText.element = s.toString()
            }
        }
    }

    /**
     * Modes 0 and 1 return at once when TTS is off, skipping the warning, the banner check and
     * updateButtonStates; the dialog mode has no such guard.
     */
    override fun afterTextChanged(s: Editable) {
        when (mode) {
            0 -> {
                val text = s.toString()
                val context = fragment as MultiTextSpeechFragment
                if (!context.isTtsEnabled) return
                // 检查是否包含表情符号，并筛选并存储符号
                val emojiPattern =
                    Pattern.compile("[\\uD83C\\uDF00-\\uD83D\\uDDFF]|[\\uD83E\\uDD00-\\uD83E\\uDDFF]|[\\uD83D\\uDC00-\\uD83D\\uDE4F]|[\\uD83D\\uDE80-\\uD83D\\uDEFF]")
                // The pattern is compiled again on every edit, and each find() adds one match, so
                // a text holding two matched characters gives a two-item list but still a single
                // toast.
                val matcher = emojiPattern.matcher(text)
                val emojiList = mutableListOf<String>()
                while (matcher.find()) {
                    val matchedText = matcher.group()
                    emojiList.add(matchedText)
                }
                // 打印或使用提取到的表情符号列表
                if (emojiList.isNotEmpty()) {
                    val joinedEmojis = emojiList.joinToString(", ")
                    Logger.d("表情符号", joinedEmojis)
                    // The whole text is rescanned on each edit, so while a matched character stays
                    // in the text every later keystroke shows this toast again.
                    ToastUtils.showOnMainThread(
                        context.requireActivity(),
                        context.getString(R.string.key_input_tips),
                        false
                    )
                }
                // This runs only while the host has flagged sensitive words. A "*" still in
                // edContent keeps the banner up. Once none is left, the flag is cleared, the
                // banner is hidden, the confirm row is shown only if sensitiveChecked is false,
                // and merging is re-enabled.
                if (context.hasSensitiveWords) {
                    if (context.binding.edContent.text.toString().contains("*")) {
                        context.binding.llSensitive.visibility = View.VISIBLE
                    } else {
                        context.hasSensitiveWords = false
                        context.binding.llSensitive.visibility = View.GONE
                        context.binding.llSensitiveOk.visibility =
                            if (context.sensitiveChecked) View.GONE else View.VISIBLE
                        context.hasSensitiveWords = false
                        context.setMergeEnabled(true)
                    }
                }
                // This runs on every edit while TTS is on, whether or not anything above changed.
                context.updateButtonStates()
            }

            1 -> {
                val text = s.toString()
                val context = fragment as SingleTextSpeechFragment
                if (!context.isTtsEnabled) {
                    return
                }

                // 检测表情符号
                val emojiPattern =
                    Pattern.compile("[\\uD83C\\uDF00-\\uD83D\\uDDFF]|[\\uD83E\\uDD00-\\uD83E\\uDDFF]|[\\uD83D\\uDC00-\\uD83D\\uDE4F]|[\\uD83D\\uDE80-\\uD83D\\uDEFF]")
                val matcher = emojiPattern.matcher(text)
                val emojiList = mutableListOf<String>()
                while (matcher.find()) {
                    emojiList.add(matcher.group())
                }
                if (emojiList.isNotEmpty()) {
                    val joinedEmojis = emojiList.joinToString(", ")
                    Logger.d("表情符号", joinedEmojis)
                    ToastUtils.showOnMainThread(
                        context.requireActivity(),
                        context.getString(R.string.key_input_tips),
                        false
                    )
                }
                // Same banner logic as mode 0, but keyed on sensitiveChecked, with mergeReady
                // choosing whether llSensitiveOk shows.
                if (context.sensitiveChecked) {
                    if (context.binding.edContent.text.toString().contains("*")) {
                        context.binding.llSensitive.visibility = View.VISIBLE
                    } else {
                        context.sensitiveChecked = false
                        context.binding.llSensitive.visibility = View.GONE
                        context.binding.llSensitiveOk.visibility =
                            if (context.mergeReady) View.GONE else View.VISIBLE
                        context.sensitiveChecked = false
                        context.setMergeEnabled(true)
                    }
                }
                context.updateButtonStates()
            }

            else -> {
                val text = s.toString()
                // Dialog mode has no TTS guard and no banner check; it only warns about matched
                // characters and takes its toast context from requireContext.
                val context = fragment as SceneContentEditDialog
                // 搜索表情符号
                val emojiPattern =
                    Pattern.compile("[\\uD83C\\uDF00-\\uD83D\\uDDFF]|[\\uD83E\\uDD00-\\uD83E\\uDDFF]|[\\uD83D\\uDC00-\\uD83D\\uDE4F]|[\\uD83D\\uDE80-\\uD83D\\uDEFF]")
                val matcher2 = emojiPattern.matcher(text)
                val emojiList2 = mutableListOf<String>()
                while (matcher2.find()) {
                    val matchedText = matcher2.group()
                    emojiList2.add(matchedText)
                }

                // 提示输入符号
                if (emojiList2.isNotEmpty()) {
                    val joinedEmojis = emojiList2.joinToString(", ")
                    Logger.d("表情符号", joinedEmojis)
                    ToastUtils.showOnMainThread(
                        context.requireContext(),
                        context.getString(R.string.key_input_tips),
                        false
                    )
                }
            }
        }
    }

    /**
     * Called between beforeTextChanged and afterTextChanged, with start and count marking the
     * inserted span that the paste and "*" checks below read.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                // 新的字符数量
                val len = s.toString().length
                (fragment as MultiTextSpeechFragment).refreshLimit(len.toLong())
                // 更新限制的啊
                if (len.toLong() > fragment.textMaxLimit) {
                    // Over the limit, this shows a toast, turns the counter red and keeps only the
                    // first textMaxLimit characters with the cursor at the end. For example, with
                    // a limit of 2000, a paste bringing the text to 2030 characters leaves 2000.
                    // The counter digits are not rewritten on this path.
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_content_tips), false
                    )
                    fragment.binding.tvTextNum.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.text_red
                        )
                    )
                    // textMaxLimit is compared as a Long, so it is narrowed with toInt() before
                    // being used as the subSequence end.
                    val truncated = s.subSequence(0, fragment.textMaxLimit.toInt()).toString()
                    fragment.binding.edContent.setText(truncated)
                    fragment.binding.edContent.setSelection(truncated.length) // 保持光标在文本末尾
                } else {
                    // 恢复默认颜色
                    fragment.binding.tvTextNum.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white
                        )
                    )
                    // At or under the limit, the counter shows the length and "/limit", e.g. "120"
                    // and "/2000".
                    fragment.binding.tvTextNum.text = len.toString()
                    fragment.binding.tvTextMaxNum.text = "/" + fragment.textMaxLimit
                }
                // 检测剪切板里面的内容和输入的内容是否匹配
                val input = s.toString()
                // Only the first clip item is checked, and an item with no text gives null and
                // skips the paste rule.
                if (clipboard.hasPrimaryClip()) {
                    val clipData = clipboard.primaryClip
                    // primaryClip is nullable, so both the null test and the item count guard
                    // getItemAt(0).
                    if (clipData != null && clipData.itemCount > 0) {
                        val clipText = clipData.getItemAt(0).text?.toString()

                        // Treats the change as a paste when the inserted text contains the first
                        // clip item and the text differs from the text before the edit; an empty
                        // clip string is ignored.
                        if (clipText != null && clipText.isNotEmpty()
                            && s.subSequence(start, start + count).toString().contains(clipText)
                            && input != previousText.element
                            && fragment.isTtsEnabled
                        ) {
                            // Only the first 100 characters act as the duplicate key. For example,
                            // pasting again at position 150 of a 300-character text leaves the key
                            // equal, so no new translation starts. The full text is still what
                            // gets translated.
                            val currentText =
                                fragment.binding.edContent.text.subSequence(
                                    0,
                                    fragment.binding.edContent.text.length.coerceAtMost(100)
                                ).toString()
                            // 防止重复翻译
                            if (fragment.cachedText != currentText) {
                                fragment.cachedText =
                                    currentText  // 更新缓存，确保不再多次触发相同的翻译
                                fragment.onTranslateResult(
                                    fragment.binding.edContent.text.toString()
                                ) // 进行翻译
                            }
                        }
                    }
                }
            }

            1 -> {
                val len = s.toString().length
                (fragment as SingleTextSpeechFragment).updateTextLimit(len.toLong())
                // Same trimming as mode 0, but the limit maxTextNum is an Int, so the length is
                // compared and cut without conversion.
                if (len > fragment.maxTextNum) {
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.home_ts_content_tips),
                        false
                    )
                    val truncated = s.subSequence(0, fragment.maxTextNum).toString()
                    fragment.binding.edContent.setText(truncated)
                    fragment.binding.edContent.setSelection(truncated.length) // 保持光标在文本末尾
                    fragment.binding.tvTextNum.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.text_red
                        )
                    )
                } else {
                    // 恢复默认颜色
                    fragment.binding.tvTextNum.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white
                        )
                    )
                    fragment.binding.tvTextNum.text = len.toString()
                    fragment.binding.tvTextMaxNum.text = "/" + fragment.maxTextNum
                }
                // 检测剪切板里面的内容和输入的内容是否匹配
                val input = s.toString()
                if (clipboard.hasPrimaryClip()) {
                    val clipData = clipboard.primaryClip
                    if (clipData != null && clipData.itemCount > 0) {
                        val clipText = clipData.getItemAt(0).text?.toString()

                        // Same paste rule as mode 0; a new translation goes through translateText,
                        // with lastText as the 100-character key.
                        if (clipText != null && clipText.isNotEmpty()
                            && s.subSequence(start, start + count).toString().contains(clipText)
                            && input != previousText.element
                            && fragment.isTtsEnabled
                        ) {
                            val currentText =
                                fragment.binding.edContent.text.subSequence(
                                    0,
                                    fragment.binding.edContent.text.length.coerceAtMost(100)
                                ).toString()
                            // 防止重复翻译
                            if (fragment.lastText != currentText) {
                                fragment.lastText =
                                    currentText  // 更新缓存，确保不再多次触发相同的翻译
                                fragment.translateText(
                                    fragment.binding.edContent.text.toString()
                                ) // 进行翻译
                            }
                        }
                    }
                }
            }

            else -> {
                val len = s.toString().length
                val context = fragment as SceneContentEditDialog
                // 检测符号内容不能输入
                if (count > 0) {
                    // Any insertion containing "*" only shows a toast and returns, so the length
                    // and clipboard checks are skipped for that edit; the "*" itself stays in the
                    // text.
                    val changedText = s.subSequence(start, start + count).toString()
                    if (changedText.contains("*")) {
                        ToastUtils.showOnMainThread(
                            context.requireContext(),
                            context.getString(R.string.key_input_tips),
                            false
                        )
                        return
                    }
                }

                // Length is enforced only while isGenerating is false; during generation neither
                // trimming nor counter updates happen. For example, with maxTextLength 500 and 520
                // characters, the first 500 are kept and both counter views turn red.
                if (!context.isGenerating && len > context.maxTextLength) {
                    ToastUtils.showOnMainThread(
                        context.requireContext(),
                        context.getString(R.string.home_ts_content_tips),
                        false
                    )
                    val truncated = s.subSequence(0, context.maxTextLength.toInt()).toString()
                    context.binding.etContentInput.setText(truncated)
                    context.binding.etContentInput.setSelection(truncated.length)
                    context.binding.tvTextNum.setTextColor(
                        ContextCompat.getColor(
                            context.requireContext(),
                            R.color.text_red
                        )
                    )
                    context.binding.tvTextNumMax.setTextColor(
                        ContextCompat.getColor(
                            context.requireContext(),
                            R.color.text_red
                        )
                    )
                } else  if (!context.isGenerating){
                    // In this mode the count and its trailing slash share tvTextNum, while
                    // tvTextNumMax keeps showing the limit.
                    context.binding.tvTextNum.text = "$len/"
                    context.binding.tvTextNum.setTextColor(
                        ContextCompat.getColor(
                            context.requireContext(),
                            R.color.white_transparent_60
                        )
                    )
                    context.binding.tvTextNumMax.setTextColor(
                        ContextCompat.getColor(
                            context.requireContext(),
                            R.color.white
                        )
                    )
                }

                // 检测剪切板里面的内容和输入的内容是否匹配
                val input = s.toString()
                if (clipboard.hasPrimaryClip()) {
                    val clipData = clipboard.primaryClip
                    if (clipData != null && clipData.itemCount > 0) {
                        val clipText = clipData.getItemAt(0).text?.toString()

                        // Unlike modes 0 and 1, this checks the whole text rather than the
                        // inserted span and has no empty-clip or TTS test, so an empty clip string
                        // matches any text. It only records the first 100 characters in the
                        // dialog's previousText and starts no translation.
                        if (clipText != null && input.contains(clipText) && input != previousText.element) {
                            val currentText =
                                context.binding.etContentInput.text.subSequence(
                                    0,
                                    context.binding.etContentInput.text.length.coerceAtMost(100)
                                ).toString()
                            if (context.previousText != currentText) {
                                context.previousText =
                                    currentText
                            }
                        }
                    }
                }
            }
        }
    }
}
