/*
 * Bottom dialog for editing a caption's main text and, when it has a secondary language, its
 * secondary text. initView sets each field's limit from its language, fills and focuses the
 * inputs, and colors a counter red when its text is already longer than the limit.
 * initViewObservable attaches one TextWatcher per input; each one removes line breaks, swaps ASCII
 * parentheses for full-width ones next to CJK punctuation, writes the result back while its own
 * isWatcherOn flag is off, and passes both texts to listener. Pressing confirm goes to
 * EditDialogCancelListener, and cancel or back closes the dialog.
 */
package app.subtitle

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.billing.PaymentActionListener
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.DialogTvEditBinding
import com.melvovan.reccloud.http.data.CaptionsMul
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

/**
 * sourceLang takes the place of any language recorded as "origin"; activity supplies the input
 * method service and the toasts.
 */
class TextInputDialog(val activity: BaseActivity<*>, val content: CaptionsMul, val sourceLang: String) :
    BaseBottomDialog<DialogTvEditBinding>(activity) {
    /**
     * Set in initView before the delayed showSoftInput call reads it.
     */
    private lateinit var inputMethodManager: InputMethodManager
    /** Told the main and the secondary text while they are edited, for the live preview. */
    var listener: ((String, String) -> Unit)? = null
    var callback: PaymentActionListener? = null
    /**
     * onEditListener and onConfirmListener are aliases: reading or writing them reads or writes
     * listener and callback.
     */
    var onEditListener: ((String, String) -> Unit)?
        get() = listener
        set(value) {
            listener = value
        }
    var onConfirmListener: PaymentActionListener?
        get() = callback
        set(value) {
            callback = value
        }

    /**
     * initView replaces these; the secondary pair keeps 100 and 0 when the caption has no
     * secondary language.
     */
    var mainMaxLength = 100
    var secondaryMaxLength = 100
    var mainTextLength = 0
    var secondaryTextLength = 0
    /**
     * A language equal to this marker is swapped for sourceLang before the limit is chosen.
     */
    private val originLang = "origin"

    var dirty = false
    var keyboardShown = false
    var mainText = ""
    var secondaryText = ""


    override fun initBinding(): DialogTvEditBinding {
        return DialogTvEditBinding.inflate(layoutInflater)
    }


    override fun initView() {
        Log.d(TAG, "content.main_lang:${content.main_lang}")
        // Chinese captions allow fewer characters per line
        val mainLang = if (content.main_lang == originLang) sourceLang else content.main_lang
        // An "origin" caption whose sourceLang is "zh" also gets the limit of 50.
        mainMaxLength = if (mainLang == "tw" || mainLang == "zh") 50 else 100

        Log.d(TAG, "content.canInputMaxMain:$mainMaxLength")
        // This is the larger of the limit and the text length, so it differs from the limit only
        // when the text is too long. With a limit of 50, a 62-character text gives 62 and red
        // counters; a 30-character text gives 50 and the default color.
        mainTextLength = max(mainMaxLength, content.main_text.length)


        setCanceledOnTouchOutside(true)
        inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // With no secondary language the secondary input is hidden, and its limit and counters
        // keep their defaults.
        if (content.secondary_Lang == null) {
            binding.edContentSecondary.visibility = View.GONE
        } else {
            val secondaryLang =
                if (content.secondary_Lang == originLang) sourceLang else content.secondary_Lang
            secondaryMaxLength = if (secondaryLang == "tw" || secondaryLang == "zh") 50 else 100
            binding.etContentInput.setText(content.secondary_text)
            // A null secondary text counts as length 0 here.
            secondaryTextLength = max(secondaryMaxLength, content.secondary_text?.length ?: 0)
            binding.tvTextNumMax.text = "$secondaryMaxLength"
            binding.tvTextNum.text = "${content.secondary_text?.length}/"
            // Red only when the secondary text is longer than its limit, by the same rule as the
            // main counters.
            if (secondaryTextLength != secondaryMaxLength) {
                binding.tvTextNumMax.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.text_red
                    )
                )
                binding.tvTextNum.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.text_red
                    )
                )
            }

        }
        // Type 1 keeps mainText/secondaryText in step with the inputs when the keyboard closes.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(binding.root, this, 1)
        )

        binding.etContentInputMain.setText(content.main_text)

        // Focus goes to the main input, with the cursor placed after its last character.
        binding.etContentInputMain.requestFocus()
        binding.etContentInputMain.setSelection(binding.etContentInputMain.text?.length ?: 0)


        // The keyboard is requested 200 ms later, after focus and selection have been set.
        binding.etContentInputMain.postDelayed(Runnable {

            inputMethodManager.showSoftInput(binding.etContentInputMain, 0)
        }, 200)

        binding.tvTextNumMaxMain.text = "$mainMaxLength"
        binding.tvTextNumMain.text = "${content.main_text.length}/"
        // The main counter shows "length/" and the limit in separate views, and both turn red
        // together.
        if (mainTextLength != mainMaxLength) {
            binding.tvTextNumMaxMain.setTextColor(
                ContextCompat.getColor(
                    context, R.color.text_red
                )
            )
            binding.tvTextNumMain.setTextColor(
                ContextCompat.getColor(
                    context, R.color.text_red
                )
            )
        }

    }


    override fun initViewObservable() {
        val etClipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Captured by the main watcher across edits; it holds the text last seen with PATTERN's
        // characters removed, and it is compared with the clipboard.
        var lastText = ""
        binding.etContentInputMain.addTextChangedListener(object : TextWatcher {
            // Cleared while the watcher rewrites the field, so the callbacks raised by its own
            // setText return without acting.
            private var isWatcherOn = true
            // addCharacterIfNeeded uses this as its insertion base. afterTextChanged declares a
            // local with the same name, which does not change this field.
            private var cursorPosition = 0

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // onTextChanged fires before afterTextChanged for the same edit, so the clipboard
                // step runs before cleanup.
                addCharacterIfNeeded()

            }

            override fun afterTextChanged(s: Editable?) {


                if (isWatcherOn) {
                    // Text set below must not trigger this watcher again
                    isWatcherOn = false

                    // Captured before removeNewlines, so singleLineText is built from the text as it was on
                    // entry.
                    val text = s.toString()

                    val singleLineText = text.replace("\n", "")
                    if (s != null) {
                        // May already call setText and move the cursor back by one; the flag is
                        // off, so this watcher does not run again.
                        removeNewlines(s, binding.etContentInputMain)
                    }
                    // Read after removeNewlines, so it holds the adjusted cursor rather than the
                    // one from before the edit.
                    val cursorPosition: Int = binding.etContentInputMain.selectionStart

                    // Both branches give the same characters as singleLineText; the split only applies when
                    // the cursor is not at the end.
                    val charArray = if (cursorPosition == singleLineText.length) {
                        singleLineText.toCharArray()
                    } else {
                        val beforestr = singleLineText.substring(0, cursorPosition)
                        val afterstr = singleLineText.substring(cursorPosition)

                        (beforestr + afterstr).toCharArray()
                    }


                    // Changes the array in place; nothing other than '(' and ')' is altered.
                    symbolConvert(charArray)

                    val convertedInput = String(charArray)
                    binding.etContentInputMain.setText(convertedInput)


                    // setText resets the cursor, so it is put back, limited to the new length.
                    binding.etContentInputMain.setSelection(
                        min(cursorPosition, convertedInput.length)
                    )


                    // Runs on the text as it was before the parentheses were converted; it only
                    // shows a warning and changes nothing.
                    checkEmoji(singleLineText)
                    isWatcherOn = true
                    // The flag is back on before listener runs, and listener always gets both
                    // inputs, even when only the main one changed.
                    listener?.invoke(binding.etContentInputMain.text.toString(), binding.etContentInput.text.toString())
                }
            }

            // For each ASCII parenthesis, the next character decides first, then the previous
            // character overrides it if there is one. isChinese is false for both parentheses, so
            // from index 1 on only the previous character counts. For example, "。(a" becomes
            // "。（a", "(，" becomes "（，", and "好(" stays ASCII because only punctuation counts as
            // CJK.
            private fun symbolConvert(arr: CharArray) {
                for (i in arr.indices) {
                    val isChinese: Boolean = isCnSymbol(arr[i])
                    if (i + 1 < arr.size) {
                        val isNextChinese: Boolean = isCnSymbol(arr[i + 1])
                        when (arr[i]) {
                            '(' -> arr[i] = if (isNextChinese) '（' else '('

                            ')' -> arr[i] = if (isNextChinese) '）' else ')'

                        }
                    }

                    if (i - 1 >= 0) {
                        val isPreviousChinese: Boolean = isCnSymbol(arr[i - 1])
                        when (arr[i]) {
                            '(' -> arr[i] =
                                if (isPreviousChinese) '（' else if (isChinese) '（' else '('

                            ')' -> arr[i] =
                                if (isPreviousChinese) '）' else if (isChinese) '）' else ')'

                        }
                    }
                }
            }


            // Tests only punctuation and full-width forms such as '，' to '～' and the listed CJK
            // bracket and mark ranges, not CJK letters.
            private fun isCnSymbol(c: Char): Boolean {
                var result = false
                result = result XOr (c in '，' .. '～')
                result = result || (c in '\u3001' .. '\u3011')
                result = result || (c in '\u3014' .. '\u3016')
                result = result || (c in '\u3018' .. '\u301f')
                result = result XOr (c in '！' .. '》')

                return result
            }


            // True when exactly one side is true, the same as xor; because result starts false,
            // the first use just gives the range test.
            private infix fun Boolean.XOr(other: Boolean): Boolean {
                return this.or(other).xor(this.and(other))
            }

            // If the first clipboard item equals lastText and the field cursor is before the end,
            // the clipboard's last character is inserted at cursorPosition + 1 and the cursor
            // moves to the end. In either case lastText is refreshed from the current text.
            private fun addCharacterIfNeeded() {
                if (!isWatcherOn) {
                    return
                }
                val clipData = etClipboard.getPrimaryClip()
                if (clipData != null && clipData.itemCount > 0) {
                    val clipboardText = clipData.getItemAt(0).text.toString()


                    var currentText = binding.etContentInputMain.text.toString()


                    // lastText has PATTERN's characters removed, so a clipboard text that holds
                    // such characters never matches.
                    if (clipboardText == lastText && cursorPosition < currentText.length) {
                        isWatcherOn = false
                        // Because the two strings are equal, this index is the clipboard text's
                        // last character.
                        val addition = clipboardText[lastText.length - 1]
                        currentText = StringBuilder(currentText).insert(
                            cursorPosition + 1, addition
                        ).toString()



                        binding.etContentInputMain.setText(currentText)
                        isWatcherOn = true

                        binding.etContentInputMain.setSelection(currentText.length)

                        // PATTERN's replaceAll removes every character that is not a letter,
                        // digit, punctuation mark, symbol or plain space.
                        lastText = PATTERN.matcher(currentText).replaceAll("")
                    } else {
                        lastText = PATTERN.matcher(currentText).replaceAll("")
                    }
                }
            }
        })

        val secondaryClipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Captured by the secondary watcher; it is kept apart from lastText, so each input tracks
        // the clipboard on its own.
        var secondaryLastText = ""
        binding.etContentInput.addTextChangedListener(object : TextWatcher {
            private var isWatcherOn = true
            private var cursorPosition = 0


            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addCharacterIfNeeded()
            }


            // Unlike the main watcher, this one has no line-break toast and no emoji check; line
            // breaks are removed only through the rewrite below.
            override fun afterTextChanged(s: Editable?) {
                if (isWatcherOn) {
                    // Text set below must not trigger this watcher again
                    isWatcherOn = false
                    val text = s.toString()
                    val singleLineText = text.replace("\n", "")
                    // The cursor is limited before the split, so "ab\ncd" with the cursor at 5
                    // gives 4 and the substrings stay in range.
                    val cursorPosition = min(binding.etContentInput.selectionStart, singleLineText.length)

                    val charArray =
                        if (cursorPosition == singleLineText.length) singleLineText.toCharArray() else (singleLineText.substring(
                            0, cursorPosition
                        ) + singleLineText.substring(cursorPosition)).toCharArray()

                    symbolConvert(charArray)

                    val convertedInput = String(charArray)
                    binding.etContentInput.setText(convertedInput)


                    binding.etContentInput.setSelection(
                        cursorPosition.coerceAtMost(convertedInput.length)
                    )
                    isWatcherOn = true
                    listener?.invoke(binding.etContentInputMain.text.toString(), binding.etContentInput.text.toString())
                }

            }


            // Same parenthesis rules as the main watcher's symbolConvert.
            private fun symbolConvert(arr: CharArray) {
                for (i in arr.indices) {
                    val isChinese: Boolean = isCnSymbol(arr[i])
                    if (i + 1 < arr.size) {
                        val isNextChinese: Boolean = isCnSymbol(arr[i + 1])
                        when (arr[i]) {
                            '(' -> arr[i] = if (isNextChinese) '（' else '('

                            ')' -> arr[i] = if (isNextChinese) '）' else ')'

                        }
                    }

                    if (i - 1 >= 0) {
                        val isPreviousChinese: Boolean = isCnSymbol(arr[i - 1])
                        when (arr[i]) {
                            '(' -> arr[i] =
                                if (isPreviousChinese) '（' else if (isChinese) '（' else '('

                            ')' -> arr[i] =
                                if (isPreviousChinese) '）' else if (isChinese) '）' else ')'

                        }
                    }
                }
            }


            // Same CJK punctuation test as the main watcher's.
            private fun isCnSymbol(c: Char): Boolean {
                var result = false
                result = result XOr (c in '，' .. '～')
                result = result || (c in '\u3001' .. '\u3011')
                result = result || (c in '\u3014' .. '\u3016')
                result = result || (c in '\u3018' .. '\u301f')
                result = result XOr (c in '！' .. '》')

                return result
            }


            private infix fun Boolean.XOr(other: Boolean): Boolean {
                return this.or(other).xor(this.and(other))
            }

            // Unlike the main version, secondaryLastText is refreshed only when the clipboard text
            // already equals it.
            private fun addCharacterIfNeeded() {
                if (!isWatcherOn) {
                    return
                }
                val clipData = secondaryClipboard.getPrimaryClip()
                if (clipData != null && clipData.itemCount > 0) {
                    val clipboardText = clipData.getItemAt(0).text.toString()


                    var currentText = binding.etContentInput.text.toString()

                    if (clipboardText == secondaryLastText) {
                        if (cursorPosition < currentText.length) {
                            isWatcherOn = false
                            val addition = clipboardText[secondaryLastText.length - 1]
                            currentText = StringBuilder(currentText).insert(
                                cursorPosition + 1, addition
                            ).toString()

                            secondaryLastText = PATTERN.matcher(currentText).replaceAll("")
                            isWatcherOn = true
                            binding.etContentInput.setText(currentText)

                            binding.etContentInput.setSelection(currentText.length)
                        } else {
                            secondaryLastText = PATTERN.matcher(currentText).replaceAll("")
                            isWatcherOn = true
                        }
                    }

                }
            }

        })
        // Cancelling, for example by touching outside, just closes the dialog without confirming.
        setOnCancelListener {
            dismiss()
        }
        // The confirm is EditDialogCancelListener's kind 0: it checks the inputs, writes them into
        // the caption of the editor that callback names (kind 4 or 5), which saves the captions,
        // and dismisses.
        binding.tvYes.setOnClickListener { EditDialogCancelListener(this, 0).onCancel(this) }
    }

    /**
     * Back closes the dialog without confirming.
     */
    override fun onBackPressed() {
        dismiss()
    }

    /**
     * If the field held line breaks, it shows a toast, removes them and moves the cursor back one.
     * Pressing Enter with the cursor at 5 leaves it at 6, and the new cursor is 5, kept between 0
     * and the new length.
     */
    fun removeNewlines(editable: Editable, text: EditText) {
        val selectionStart = text.selectionStart
        val s = editable.toString()
        val singleLineText = s.replace("\n", "")
        if (editable.toString() != singleLineText) {
            ToastUtils.showOnMainThread(
                activity, activity.getString(R.string.vt_import_enter_tips), false
            )
            text.setText(singleLineText)
            text.setSelection(minOf((selectionStart - 1).coerceAtLeast(0), singleLineText.length))
        }
    }

    /**
     * The pattern is compiled on every call and matches four surrogate-pair ranges.
     */
    fun checkEmoji(text: String) {
        val pattern = Pattern.compile(
            "[\\uD83C\\uDF00-\\uD83D\\uDDFF]|[\\uD83E\\uDD00-\\uD83E\\uDDFF]|[\\uD83D\\uDC00-\\uD83D\\uDE4F]|[\\uD83D\\uDE80-\\uD83D\\uDEFF]"
        )
        val matcher = pattern.matcher(text)

        val emojis = mutableListOf<String>()
        // Every match is gathered for the log, but the toast appears once per call whatever the
        // count.
        while (matcher.find()) {
            emojis.add(matcher.group())
        }

        if (emojis.isNotEmpty()) {
            Logger.d("表情符号", emojis.joinToString(", "))
            ToastUtils.showOnMainThread(
                context, context.getString(R.string.key_input_tips), false
            )
        }
    }
}

/**
 * Shared by both watchers to strip characters before their clipboard comparison.
 */
private val PATTERN = Pattern.compile("[^\\p{L}\\p{N}\\p{P}\\p{S} ]")
