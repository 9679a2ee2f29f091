/*
 * Edits the main and the optional secondary text of one caption in a bottom dialog and returns the
 * result through DialogCallback. initView resolves each language, sets a 50 or 100 character
 * limit, fills the fields and counters, and opens the keyboard. initViewObservable then attaches a
 * watcher to each field that warns about emoji and strips newlines on every change. Saving checks
 * that the required fields are non-empty, calls the callback if one is set, and dismisses. Back
 * press and the clean button never reach the callback.
 */
package app.dialog4

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.subtitle.EditDialogCancelListener
import app.subtitle.KeyboardVisibilityListener
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.DialogTsEditBinding
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

class SubtitleEditDialog(
    private val activity: VelvoRioEditMulActivity,
    private val captions: CaptionsMul,
    private val defaultLang: String?
) : BaseBottomDialog<DialogTsEditBinding>(activity) {

    /** Receives the edited texts on save; [secondaryText] is null when there is no secondary language. */
    fun interface DialogCallback {
        fun saveText(mainText: String, secondaryText: String?)
    }

    var callback: DialogCallback? = null

    /** Whether the soft keyboard is currently shown; kept by [KeyboardVisibilityListener]. */
    var keyboardShown = false

    lateinit var inputMethodManager: InputMethodManager
    private val originLang = "origin"
    /**
     * Each max length is the larger of its limit and the starting text length. It differs from the
     * limit only when the existing text is already too long, and that is what turns the counter
     * red.
     */
    var mainMaxLength = 0
    var secondaryMaxLength=0
    var modified=false
    var mainText=""
    var secondaryText=""
    /**
     * These are default limits; initView lowers each one to 50 when its language is tw or zh.
     */
    var mainLimit=100
    var secondaryLimit=100
    override fun initBinding(): DialogTsEditBinding {
        return DialogTsEditBinding.inflate(layoutInflater)
    }


    override fun initView() {
        Log.d(TAG, "content.main_lang:${captions.main_lang}")
        // A language of origin is replaced by defaultLang, or by an empty string when that is
        // null, and an empty string gets the 100 limit.
        var mainLang = if (captions.main_lang == originLang) defaultLang ?: "" else captions.main_lang
        mainLimit = if (mainLang == "tw" || mainLang == "zh") 50 else 100
        // Example: a zh main text of 60 chars gives a limit of 50 and a mainMaxLength of 60; since
        // 60 != 50, both main counter labels turn red below.
        mainMaxLength = max(mainLimit, captions.main_text.length)
        setCanceledOnTouchOutside(true)
        inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


        // Without a secondary language, the secondary container is hidden and secondaryLimit and
        // secondaryMaxLength keep their defaults; saveCaptions then skips the secondary emptiness
        // check and passes null.
        if (captions.secondary_Lang == null) {
            binding.edContentSecondary.visibility = View.GONE
        } else {
            val secondLang =
                if (captions.secondary_Lang == originLang) defaultLang ?: "" else captions.secondary_Lang
            secondaryLimit = if (secondLang == "tw" || secondLang == "zh") 50 else 100
            binding.etContentInput.setText(captions.secondary_text)
            secondaryMaxLength = max(secondaryLimit, captions.secondary_text?.length ?: 0)
            binding.tvTextNumMax.text = secondaryLimit.toString()
            binding.tvTextNum.text = "${captions.secondary_text?.length}/"
            if (secondaryMaxLength != secondaryLimit) {
                binding.tvTextNumMax.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_red
                    )
                )
                binding.tvTextNum.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_red
                    )
                )
            }

        }

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(binding.root,this,7))
        binding.etContentInputMain.setText(captions.main_text)
        binding.etContentInputMain.requestFocus()
        // Puts the cursor after the existing text, so typing appends.
        binding.etContentInputMain.setSelection(binding.etContentInputMain.text?.length ?: 0)
        // The keyboard is requested 200 ms after requestFocus, so the dialog window can be shown
        // and focused first; showInput relies on inputMethodManager, which is set above.
        binding.etContentInputMain.postDelayed({
            showInput(binding.etContentInputMain)
        }, 200)

        binding.tvTextNumMaxMain.text = mainLimit.toString()
        binding.tvTextNumMain.text = "${captions.main_text.length}/"
        if (mainMaxLength != mainLimit) {
            binding.tvTextNumMaxMain.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_red
                )
            )
            binding.tvTextNumMain.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_red
                )
            )
        }
    }

    private fun showInput(editText: EditText) {
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }


    override fun initViewObservable() {
        // Each field gets its own watcher, so previousText tracks that field alone.
        binding.etContentInputMain.addTextChangedListener(
            TsEditTextWatcher(
                binding.etContentInputMain,
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            )
        )
        binding.etContentInput.addTextChangedListener(
            TsEditTextWatcher(
                binding.etContentInput,
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            )
        )

        // 监听取消事件
        setOnCancelListener(EditDialogCancelListener(this, 6))

        // Key 0 saves and key 1 clears both fields, as handled in SheetClickListener.
        binding.tvYes.setOnClickListener(SheetClickListener(this, 0))
        binding.tvClean.setOnClickListener(SheetClickListener(this, 1))
    }

    /**
     * Calling dismiss instead of the default cancel means the cancel listener set in
     * initViewObservable does not run on back press.
     */
    override fun onBackPressed() {
        dismiss()
    }

    fun saveCaptions() {
        val mainContend = binding.etContentInputMain.text.toString()
        val secondaryContend = binding.etContentInput.text.toString()
        // The secondary field is required only when a secondary language exists, while an empty
        // main field is always refused; in both cases the dialog stays open.
        if (mainContend.isEmpty() || (captions.secondary_Lang != null && secondaryContend.isEmpty())) {
            ToastUtils.showOnMainThread(
                activity,
                activity.getString(R.string.ai_vt_output_type_empty),
                false
            )
        } else {
            // Without a callback the edit is dropped, but the dialog is still dismissed.
            val itemCall = callback
            if (itemCall != null) {
                val mainContent = binding.etContentInputMain.text.toString()
                val secondaryContent =
                    if (captions.secondary_Lang == null) null else binding.etContentInput.text.toString()
                itemCall.saveText(mainContent, secondaryContent)
            }
            dismiss()
        }
    }

    /**
     * Nested rather than inner, so it reaches the dialog through the passed reference; any key
     * other than 0 or 1 does nothing.
     */
    class SheetClickListener(
        private val dialog: SubtitleEditDialog,
        private val key: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (key) {
                0 -> dialog.saveCaptions()
                1 -> {
                    // Clearing fires both watchers; with no newline left, filterNewlines leaves
                    // the fields as they are.
                    dialog.binding.etContentInputMain.setText("")
                    dialog.binding.etContentInput.setText("")
                }
            }
        }
    }

    /**
     * Inner, so it can call the dialog's checkEmoji and filterNewlines.
     */
    private inner class TsEditTextWatcher(
        private val editText: EditText,
        private val clipboardManager: ClipboardManager,
    ) : TextWatcher {
        private var previousText = ""
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // This snapshot is taken before each edit and used in afterTextChanged to find the
            // appended tail.
            previousText = s.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val currentText = s.toString()
            // True whenever the clipboard holds plain text, not only right after a paste.
            val isPast = clipboardManager.hasPrimaryClip()
                    && clipboardManager.primaryClipDescription
                ?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true
            if (isPast) {
                // Assumes new text was added at the end. Example: previous text ab, with a
                // two-char emoji appended, gives charCount 2, and only substring(2) is checked. A
                // deletion gives 0 or less, and then nothing is checked.
                val charCount = currentText.length - previousText.length
                if (charCount > 0) {
                    checkEmoji(currentText.substring(previousText.length))
                }
            } else {
                checkEmoji(s.toString())
            }
            // Runs on every change, after the emoji check, so a newline is caught however it was
            // entered.
            filterNewlines(s, editText)
        }
    }

    /**
     * The cursor is read before setText, since setText moves it. setText re-enters the watcher,
     * but the second pass finds no newline and stops there.
     */
    internal fun filterNewlines(editable:Editable?,editText: EditText){


        val cursorPosition = editText.selectionStart // 保存当前光标位置
        val newText = editable.toString().replace("\n", "")
        if (editable.toString() != newText) {
            ToastUtils.showOnMainThread(
                activity,
                activity.getString(R.string.vt_import_enter_tips),
                false
            )
            editText.setText(newText)
            // Example: ab, newline, cd with the cursor at 3 becomes abcd with the cursor at 2. The
            // cursor steps back only one char even if several newlines were removed, and min/max
            // keep it between 0 and the new length.
            editText.setSelection(min(max(cursorPosition - 1, 0), newText.length))
        }


    }

    /**
     * Only warns: matches are logged and a single toast is shown per call, but the text itself is
     * left unchanged. The pattern covers four ranges of UTF-16 surrogate pairs and is compiled
     * anew on each call.
     */
    internal fun checkEmoji(input: String) {
        val emojiPattern = ("[\\uD83C\\uDF00-\\uD83D\\uDDFF]|"
                + "[\\uD83E\\uDD00-\\uD83E\\uDDFF]|"
                + "[\\uD83D\\uDC00-\\uD83D\\uDE4F]|"
                + "[\\uD83D\\uDE80-\\uD83D\\uDEFF]")

        val pattern: Pattern = Pattern.compile(emojiPattern)
        val matcher: Matcher = pattern.matcher(input)

        val emoticons: MutableList<String> = ArrayList()
        while (matcher.find()) {
            val emoticon: String = matcher.group()
            emoticons.add(emoticon)
        }

        // 打印提取到的表情符号
        if(emoticons.isNotEmpty()){
            Logger.d("表情符号", emoticons.joinToString(", "))
            ToastUtils.showOnMainThread(
                context,
                context.getString(R.string.key_input_tips),
                false
            )
        }

    }

}
