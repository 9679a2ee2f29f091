/*
 * Bottom-sheet dialog for editing one caption entry: the main text and, for bilingual captions,
 * the secondary text, each with a character counter whose limit depends on the language. Two text
 * watchers keep the counters, their colours, the selected regeneration mode and the translate
 * button state in step with every edit, while stripping newlines and warning about emoji. Tapping
 * translate locks the inputs and goes through translate(); only resetTranViews() unlocks them
 * again. show() fetches the task's remaining translation quota, and updateNumVisibility() compares
 * it with requiredNum to choose between the tip text and the points view.
 */
package app.subtitle

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import app.api.QuaveNiaApi
import callback.ResultCallback
import com.melvovan.reccloud.http.data.quavenia.QuaveNiaGenerationInfoNew
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.HomeDialogTranChangeContentBinding
import com.melvovan.reccloud.http.data.CaptionsMul

import java.util.ArrayList
import java.util.regex.Pattern

class TranChangeContentDialog(
    val activity: BaseActivity<*>,
    val taskId: String,
    val content: CaptionsMul,
    private val lang: String?,
    val type: Int
) : BaseBottomDialog<HomeDialogTranChangeContentBinding>(activity) {
    /**
     * When a caption's language equals this marker, the limit is chosen from the dialog's lang
     * instead of the caption's own language.
     */
    private val originLang = "origin"
    /**
     * Each counter holds max(limit, text length), so it equals its limit only while the text fits;
     * any other value means the text is over the limit.
     */
    var mainTextCount = 0
    var secondaryTextCount = 0

    var mainMaxLength = 100
    var secondaryMaxLength = 100

    private lateinit var imm: InputMethodManager

    override fun initBinding(): HomeDialogTranChangeContentBinding {
        return HomeDialogTranChangeContentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        Glide.with(context).load(R.drawable.ic_vt_process).into(binding.ivAgainProcess)
        // Chinese codes "tw" and "zh" get a limit of 50 and every other language gets 100; with
        // main_lang "origin" and lang "zh" the limit is 50.
        mainMaxLength = if (content.main_lang == originLang) {
            if (lang == "tw" || lang == "zh") 50 else 100
        } else {
            if (content.main_lang == "tw" || content.main_lang == "zh") 50 else 100
        }
        // Example: limit 50 and a 62-character text give 62, which differs from 50, so the counter
        // is drawn red below.
        mainTextCount = mainMaxLength.coerceAtLeast(content.main_text.length)

        setCanceledOnTouchOutside(true)
        // imm is lateinit, so it must be assigned here before the delayed showSoftInput call
        // further down runs.
        imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // A null secondary language means a single-language caption, so the source field is hidden
        // and its counter is left unset.
        if (content.secondary_Lang == null) {
            //单语言字幕
            binding.etContentInputSource.visibility = View.GONE
        } else {
            //双语言字幕
            secondaryMaxLength = if (content.secondary_Lang == originLang) {
                if (lang == "tw" || lang == "zh") 50 else 100
            } else {
                if (content.secondary_Lang == "tw" || content.secondary_Lang == "zh") 50 else 100
            }
            binding.etContentInputSource.setText(content.secondary_text)
            secondaryTextCount = secondaryMaxLength.coerceAtLeast(content.secondary_text?.length ?: 0)
            binding.tvTextNumMax.text = secondaryMaxLength.toString()
            binding.tvTextNum.text = "${content.secondary_text?.length}/"
            if (secondaryTextCount != secondaryMaxLength) {
                binding.tvTextNumMax.setTextColor(ContextCompat.getColor(context, R.color.text_red))
                binding.tvTextNum.setTextColor(ContextCompat.getColor(context, R.color.text_red))
            }
        }

        val root = binding.root
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = root.rootView.height
            // Keyboard height is the root view height minus the bottom of the visible frame; with
            // a 2000 px screen and a bottom at 1200, 800 exceeds 300 (15%) and the bottom bar is
            // hidden.
            val keypadHeight = screenHeight - rect.bottom

            if (keypadHeight > screenHeight * 0.15) {
                binding.bottomConstraint.visibility = View.GONE
            } else {
                binding.bottomConstraint.visibility = View.VISIBLE
            }
        }

        //弹出软键盘
        binding.etContentInputTran.setText(content.main_text)
        binding.etContentInputTran.requestFocus()
        // The cursor is placed after the last character, and showSoftInput runs 200 ms later
        // rather than immediately.
        binding.etContentInputTran.setSelection(binding.etContentInputTran.text?.length ?: 0)
        binding.etContentInputTran.postDelayed({ imm.showSoftInput(binding.etContentInputTran, 0) }, 200)
        binding.tvTextNumMaxMain.text = mainMaxLength.toString()
        binding.tvTextNumMain.text = "${content.main_text.length}/"
        if (mainTextCount != mainMaxLength) {
            binding.tvTextNumMaxMain.setTextColor(ContextCompat.getColor(context, R.color.text_red))
            binding.tvTextNumMain.setTextColor(ContextCompat.getColor(context, R.color.text_red))
        }

        // Starts with mode 2 highlighted and every input enabled.
        updateChooseModeViews()
        resetTranViews()
    }

    override fun initViewObservable() {
        // Dims the import and translate rows, shows the process image and the new-translation
        // field, and disables both inputs, the three mode choices and this button; they stay
        // disabled until resetTranViews() runs.
        binding.llTran.setOnClickListener {
            //开始翻译
            binding.llImport.setAlpha(0.5f)
            binding.llTran.setAlpha(0.5f)
            binding.tvHide.visibility = View.GONE
            binding.ivAgainProcess.visibility = View.VISIBLE
            binding.etContentNewTran.visibility = View.VISIBLE
            binding.etContentInputSource.isEnabled = false
            binding.etContentInputTran.isEnabled = false
            binding.llChooseShortView.isEnabled = false
            binding.llChooseLongView.isEnabled = false
            binding.llChooseAgainView.isEnabled = false
            binding.llTran.isEnabled = false
            translate()
        }
        // Restores the editable state that the translate click locked.
        binding.tvReplaceSure.setOnClickListener {
            //文稿替换
            resetTranViews()
        }
        binding.close.setOnClickListener {
            //取消
            dismiss()
        }
        binding.llChooseShortView.setOnClickListener {
            //简洁
            selectedMode = 2
            updateChooseModeViews()
        }
        binding.llChooseLongView.setOnClickListener {
            //偏长
            selectedMode = 1
            updateChooseModeViews()
        }
        binding.llChooseAgainView.setOnClickListener {
            //重新生成
            selectedMode = 0
            updateChooseModeViews()
        }

        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Captured by the watcher below so that beforeTextChanged can hand the old text to
        // onTextChanged.
        var previousText = ""
        binding.etContentInputTran.addTextChangedListener(object : TextWatcher {
            // Set in onTextChanged and cleared in afterTextChanged, so the cost labels are rebuilt
            // only after an edit that counted as a change.
            var isChange = false


            //输入文本之前的状态
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                previousText = s.toString()
            }

            //输入文字中的状态，count是一次性输入字符数
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()

                // 粘贴时检测剪贴板中的内容
                if (count > 1) {
                    // An insertion of more than one character is treated as a paste, so the first
                    // clipboard item is checked for emoji as well as the inserted span.
                    val clip = clipboardManager.primaryClip
                    if (clip != null && clip.itemCount > 0) {
                        checkEmoji(this@TranChangeContentDialog, clip.getItemAt(0).coerceToText(context).toString())
                    }
                }
                val cursorPos = binding.etContentInputTran.selectionStart
                // The inserted span is taken as the count characters starting at start, as the
                // watcher reports it.
                val input = text.substring(start, start + count)
                checkEmoji(this@TranChangeContentDialog, input)
                (s as? Editable)?.let { removeNewlines(this@TranChangeContentDialog, it, binding.etContentInputTran) }
                mainTextCount = maxOf(mainMaxLength, text.length)

                binding.tvTextNumMain.text = "${text.length}/"
                if (mainTextCount != mainMaxLength) { //字符超过上限，变红
                    binding.tvTextNumMaxMain.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_red
                        )
                    )
                    binding.tvTextNumMain.setTextColor(ContextCompat.getColor(context, R.color.text_red))
                } else {
                    if (selectedMode == 0) {
                        binding.etContentInputSource.isEnabled = true
                    }

                    binding.tvTextNumMaxMain.setTextColor(ContextCompat.getColor(context, R.color.text_A0))
                    binding.tvTextNumMain.setTextColor(ContextCompat.getColor(context, R.color.text_FF))
                    // A changed text, or any mode other than 2, marks the edit as a change, and
                    // any real change also forces mode 2.
                    if (previousText != text || selectedMode != 2) {
                        isChange = true
                    }
                    if (previousText != text) selectedMode = 2
                    updateChooseModeViews()
                    resetTranViews()
                    if (binding.etContentInputSource.text.isNotEmpty() && mainTextCount == mainMaxLength) {
                        binding.llTran.isSelected = true
                    }

                    // This check sets the final button state: selected only when the text, trimmed
                    // of characters up to a space, is non-empty and within the limit, so "   "
                    // leaves it unselected.
                    if (text.isNotEmpty() && text.trim { it <= ' ' }
                            .isNotEmpty() && mainTextCount == mainMaxLength) {
                        binding.llTran.isSelected = true
                    } else {
                        binding.llTran.isSelected = false
                    }
                }
            }

            //输入文字后的状态
            override fun afterTextChanged(s: Editable?) {
                if (isChange) {
                    isChange = false
                    // Cost is 30 divided by (trimmed length / 100 + 1), floored at 1; 250
                    // characters give 30 / 3 = 10 mins, and 3000 give 30 / 31 = 0, raised to 1.
                    var num = 30 / (binding.etContentInputTran.text.toString().trim { it <= ' ' }.length / 100 + 1)
                    num = if (num <= 1) 1 else num
                    // The short label computes the same quotient inline, without the floor of 1
                    // applied to num.
                    binding.tvChooseShort.text =
                        activity.getString(R.string.cost_text) + " " + (30 / (binding.etContentInputTran.text.toString().trim { it <= ' ' }.length / 100 + 1)).toString() + "mins"
                    binding.tvChooseLong.text = activity.getString(R.string.cost_text) + " " + num.toString() + "mins"


                    binding.tvChooseAgain.text = activity.getString(R.string.cost_text) + " " + 30.toString() + "mins"
                }
                // Every edit resets the required count to 30 before the tip or points view is
                // refreshed.
                requiredNum = 30

                updateNumVisibility()
            }
        })

        val sourceClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var previousSourceText = ""
        binding.etContentInputSource.addTextChangedListener(object : TextWatcher {

            //输入文本之前的状态
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                previousSourceText = s.toString()
            }

            //输入文字中的状态，count是一次性输入字符数
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // 粘贴时检测剪贴板中的内容
                if (count > 1) {
                    val clip = sourceClipboardManager.primaryClip
                    if (clip != null && clip.itemCount > 0) {
                        checkEmoji(this@TranChangeContentDialog, clip.getItemAt(0).coerceToText(context).toString())
                    }
                }
                val cursorPos = binding.etContentInputSource.selectionStart
                // Same as the main field: the count inserted characters start at start.
                val input = text.substring(start, start + count)
                checkEmoji(this@TranChangeContentDialog, input)
                (s as? Editable)?.let { removeNewlines(this@TranChangeContentDialog, it, binding.etContentInputSource) }
                // Same counter rule as the main field, checked against the secondary limit.
                secondaryTextCount = maxOf(secondaryMaxLength, text.length)
                binding.tvTextNum.text = "${text.length}/"
                if (secondaryTextCount != secondaryMaxLength) { //字符超过上限，变红
                    binding.tvTextNumMax.setTextColor(ContextCompat.getColor(context, R.color.text_red))
                    binding.tvTextNum.setTextColor(ContextCompat.getColor(context, R.color.text_red))
                } else {
                    binding.tvTextNumMax.setTextColor(ContextCompat.getColor(context, R.color.text_A0))
                    binding.tvTextNum.setTextColor(ContextCompat.getColor(context, R.color.text_FF))
                    if (binding.etContentInputTran.text.isNotEmpty() && secondaryTextCount == secondaryMaxLength) {
                        binding.llTran.isSelected = true
                    }
                }
            }

            //输入文字后的状态
            override fun afterTextChanged(s: Editable?) {
                // Editing the secondary text away from its original value locks the main field,
                // switches to mode 0 and selects the translate button; it does nothing while mode
                // 0 is already chosen.
                if (selectedMode != 0 && s.toString() != content.secondary_text) {
                    binding.etContentInputTran.isEnabled = false
                    selectedMode = 0
                    updateChooseModeViews()
                    binding.llTran.isSelected = true
                }
            }
        })
    }

    override fun onBackPressed() {
        dismiss()
    }

    private var pending = false

    /**-------------------------------初始化默认数据-------------------------------*/
    private var requiredNum = 30 //需要调用的次数
    /**
     * Stays 0 until the quota request in show() succeeds, so the tip text is shown first.
     */
    private var availableNum: Int = 0 //可用次数

    /**
     * 根据可用次数是否足够，切换次数提示与积分视图的显示
     */
    private fun updateNumVisibility() {
        // Example: limit 50 and used 30 leave 20, which is below 30, so the tip text is shown
        // instead of the points view.
        if (requiredNum <= availableNum) {
            binding.tvTranNum.visibility = View.GONE
            binding.llPoint.visibility = View.VISIBLE
        } else {
            //显示提示文本
            binding.tvTranNum.visibility = View.VISIBLE
            binding.llPoint.visibility = View.GONE
        }
    }

    var selectedMode = 2 //2 简洁，1 偏长，0 重新生成
    /**
     * Each of the values 0, 1 and 2 highlights exactly one option; any other value highlights
     * none.
     */
    fun updateChooseModeViews() {
        binding.tvChooseShort.setGradientEnabled(selectedMode == 2)
        binding.tvChooseLong.setGradientEnabled(selectedMode == 1)
        binding.tvChooseAgain.setGradientEnabled(selectedMode == 0)
        binding.ivChooseShort.isSelected = selectedMode == 2
        binding.ivChooseLong.isSelected = selectedMode == 1
        binding.ivChooseAgain.isSelected = selectedMode == 0
    }

    /**
     * Reverses the translate click's locking, and also dims the again row and the replace button
     * and disables replacing.
     */
    private fun resetTranViews() {
        binding.llImport.setAlpha(1.0f)
        binding.llTran.setAlpha(1.0f)
        binding.llAgain.setAlpha(0.5f)
        binding.tvReplaceSure.setAlpha(0.5f)
        binding.tvHide.visibility = View.VISIBLE
        binding.ivAgainProcess.visibility = View.GONE
        binding.etContentNewTran.visibility = View.GONE
        binding.etContentInputSource.isEnabled = true
        binding.etContentInputTran.isEnabled = true
        binding.llChooseShortView.isEnabled = true
        binding.llChooseLongView.isEnabled = true
        binding.llChooseAgainView.isEnabled = true
        binding.llTran.isEnabled = true
        binding.tvReplaceSure.isEnabled = false
    }

    var taskCallback: ((String, String?) -> Unit)? = null

    override fun show() {
        super.show()
        // The quota request starts only after the dialog is on screen; onSuccess casts data to
        // QuaveNiaGenerationInfoNew.
        QuaveNiaApi.getTaskEquity(taskId, object : ResultCallback {
            override fun onSuccess(data: Any?) {
                // The remaining count is the AI translation equity left (limit - used).
                val translation = (data as QuaveNiaGenerationInfoNew).translation
                availableNum = translation.limit - translation.used
                updateNumVisibility()
            }
        }, activity)
    }

    /**
     * Copies of both fields, taken at each translate() call.
     */
    var mainText = ""
    var secondaryText = ""
    private fun translate() {
        this.mainText = binding.etContentInputTran.text.toString()
        this.secondaryText = binding.etContentInputSource.text.toString()
        // Mode 2 maps to "short", 1 to "long", and any other value to "again".
        val mode =
            if (selectedMode == 2) "short" else if (selectedMode == 1) "long" else "again"
        // The request itself (with the chosen mode and both texts) is sent by the dialog's
        // translate click handler; its result fills the new-translation field.
        Logger.d("TranChangeContentDialog", "translate mode=$mode")
        // The call passes this dialog and 0 to ChangeContentClickListener and triggers its onClick
        // with the translate row.
        ChangeContentClickListener(this, 0).onClick(binding.llTran)
    }


    /** Strips newlines typed or pasted into [text]; used by the content watchers. */
    fun removeNewlines(editable: Editable, text: EditText) = removeNewlines(this, editable, text)

    /** Shows the "no emoji" tip when [text] holds an emoji. */
    fun checkEmoji(text: String) = checkEmoji(this, text)

    companion object {

        /**
         * 检测表情符号并显示提示
         * @param dialog 当前弹窗
         * @param input 监听到的文字
         */
        private fun checkEmoji(dialog: TranChangeContentDialog, input: String) {
            // 判定是否存在emoji表情
            val emojiPattern = Pattern.compile(
                "[\\uD83C\\uDF00-\\uD83D\\uDDFF]|[\\uD83E\\uDD00-\\uD83E\\uDDFF]" +
                        "|[\\uD83D\\uDC00-\\uD83D\\uDE4F]|[\\uD83D\\uDE80-\\uD83D\\uDEFF]"
            )
            // The pattern matches surrogate pairs in the listed ranges and is compiled again on
            // every call.
            val emojiMatcher = emojiPattern.matcher(input)

            val emojiMatches = ArrayList<String>()
            // Every match is collected, but the tip is shown only once per call however many are
            // found.
            while (emojiMatcher.find()) {
                val emoji = emojiMatcher.group()
                emojiMatches.add(emoji)
            }

            // 检测包含emoji表情
            if (emojiMatches.isNotEmpty()) {
                Logger.d("表情符号", emojiMatches.joinToString(", "))

                // 执行对应的操作，如提示输入不支持
                ToastUtils.showOnMainThread(dialog.context, dialog.context.getString(R.string.key_input_tips), false)
            }
        }

        // Only "\n" is removed, so spaces and other characters stay as typed.
        private fun removeNewlines(
            context: TranChangeContentDialog,
            editable: Editable,
            text: EditText
        ) {
            // The cursor position is read before setText, because setText resets the selection.
            val selectionStart = text.selectionStart

            // 移除换行符但保留空格和%
            val rawText = editable.toString()
            val cleanedStr = rawText.replace("\n", "")
            // 检查是否有换行符被移除
            if (editable.toString() != cleanedStr) {
                ToastUtils.showOnMainThread(context.activity, context.activity.getString(R.string.vt_import_enter_tips), false)
                text.setText(cleanedStr)
                // The cursor steps back one place for the removed character, clamped to 0 and to
                // the new length; a cursor at 3 after "ab\n" lands on 2.
                val newSelection = selectionStart - 1
                text.setSelection(
                    minOf(
                        if (newSelection >= 0) newSelection else 0,
                        cleanedStr.length
                    )
                )
            }
        }
    }
}
