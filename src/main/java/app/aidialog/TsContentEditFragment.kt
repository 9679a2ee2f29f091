/*
 * Lets the user edit a text passage with a character cap, red marking of each '*' and an
 * insert-pause hint popup. initView fills the input from defaultContent, computes the maximum
 * count and posts two InsertPauseRunnable tasks 200 ms out: code 1 opens the keyboard and code 2
 * shows the popup the first time. initViewObservable attaches KeyPointTextWatcher and sends close,
 * insert-pause, popup and confirm clicks to TtsContentEditClickListener codes 0 to 3.
 * showInsertPause schedules a code 0 task on mainHandler to hide the popup after 3 s. textStore
 * and both key fields are shared with those two classes.
 */
package app.aidialog

import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.keypoints.KeyPointTextWatcher
import app.subtitle.KeyboardVisibilityListener
import app.textspeech.EditSaveAction
import app.textspeech.MoreEditAction
import app.util.PrefsStore
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogTsContentEditBinding
import kotlin.jvm.internal.Ref

class TsContentEditFragment : BaseBottomFragmentDialog<DialogTsContentEditBinding>() {
    val defaultContent by argument("")
    /**
     * Total length allowance; together with usedLength it sets how many characters this edit may
     * hold.
     */
    private val maxLength by argument(0L)
    val usedLength by argument(0L)
    private val lengthLimit by argument(0)
    private val isFirstKeyboardShow by argument(false)
    private val isPasteEnabled by argument(true)
    private val isSpaceDeleteEnabled by argument(false)

    var onConfirmListener: EditSaveAction? = null
    var onCloseListener: MoreEditAction? = null
    private var hasFirstKeyboard = false
    var isKeyboardShown = false
    var previousText = ""

    var inputMethodManager: InputMethodManager? = null

    /**
     * Pending auto-hide task, kept so a later show or hide can cancel it before it fires.
     */
    private var insertPauseHideTask: InsertPauseRunnable? = null
    private var isTextProcessing = false
    /**
     * Text last handled by contentChange. It starts empty, so the first call with any text
     * recolours it.
     */
    private var contentText: String = ""

    /**
     * Overwritten in initView: 2000 for the overseas distribution, 1000 otherwise.
     */
    private var textLimit = 1000L
    var maxTextNum = 1000L
    val textStore = PrefsStore.instance
    val insertPauseKey = "first_keyboard_show_insert_pause"
    val insertPauseDateKey = "last_insert_pause_date"
    private val mainHandler = Handler(Looper.getMainLooper())


    override fun initBinding(): DialogTsContentEditBinding {
        return DialogTsContentEditBinding.inflate(layoutInflater)
    }

    override fun initView() {
        hasFirstKeyboard = isFirstKeyboardShow
        val maxLengthLong = maxLength.toLong()
        val keyboardVisibilityListener = KeyboardVisibilityListener(binding.root, this, 6)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)

        inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.etContentInput.setText(defaultContent)
        binding.etContentInput.requestFocus()
        binding.etContentInput.postDelayed(InsertPauseRunnable(this, 1), 200)
        // Length budget: the allowance minus what is used elsewhere, plus the default text's own
        // length because that text is being replaced. For example, maxLength 5000, usedLength 4500
        // and a 200-character default give 700, and maxTextNum is then min(700, 1000) = 700.
        val usableLength = maxLengthLong - usedLength + defaultContent.length

        textLimit = if (AppConfig.distribution().isOverseas) 2000L else 1000L
        maxTextNum = Math.min(usableLength, textLimit.toLong())


        binding.tvTextNumMax.text = "" + maxTextNum

        binding.tvTextNum.text = defaultContent.length.toString() + "/"

        // Highlight each '*' in red
        val content = binding.etContentInput.text
        // Spans are built on a copy of the text just set and written back, replacing the plain
        // text; the cursor is then moved to the end.
        val spannableString = SpannableString(content)
        for (i in content.indices) {
            if (content[i] == '*') {
                val span = ForegroundColorSpan(
                    ContextCompat.getColor(
                        binding.etContentInput.context, R.color.space_del_red
                    )
                )
                spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding.etContentInput.setText(spannableString)
        binding.etContentInput.text?.let { editable ->
            binding.etContentInput.setSelection(editable.length)
        }
        binding.etContentInput.text?.let { editable ->
            binding.etContentInput.setSelection(editable.length)
        }

        binding.popInsertPause.visibility = View.GONE
        // Posted after the keyboard task with the same delay. The popup starts hidden here, so
        // showInsertPause does not return early.
        binding.etContentInput.postDelayed(InsertPauseRunnable(this, 2), 200)
    }

    override fun initViewObservable() {
        val clipboardManager =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val lastText = Ref.ObjectRef<String>()
        lastText.element = ""
        val changing = Ref.BooleanRef()
        binding.etContentInput.addTextChangedListener(
            KeyPointTextWatcher(lastText, changing, this, clipboardManager, 1)
        )

        binding.tvYes.setOnClickListener(TtsContentEditClickListener(this, 3))

        binding.tvClose.setOnClickListener(TtsContentEditClickListener(this, 0))

        binding.llInsertPause.setOnClickListener(TtsContentEditClickListener(this, 1))
        binding.popInsertPause.setOnClickListener(TtsContentEditClickListener(this, 2))
    }

    fun showInsertPause() {
        val task = insertPauseHideTask
        // An already visible popup keeps its running hide timer. Otherwise any earlier timer is
        // cancelled before a new 3000 ms one is posted.
        if (binding.popInsertPause.visibility == View.VISIBLE) {
            return
        }
        if (task != null) {
            mainHandler.removeCallbacks(task)
        }
        binding.popInsertPause.visibility = View.VISIBLE
        insertPauseHideTask = InsertPauseRunnable(this, 0)
        mainHandler.postDelayed(insertPauseHideTask!!, 3000)
    }

    /**
     * Cancels any pending hide task and hides the popup; it also works when nothing is pending.
     * onDestroyView calls it so no hide task runs after the view is gone.
     */
    fun hideInsertPause() {
        if (insertPauseHideTask != null) {
            mainHandler.removeCallbacks(insertPauseHideTask!!)
            insertPauseHideTask = null
        }
        binding.popInsertPause.visibility = View.GONE
    }


    /**
     * Called when the keyboard closes: every '*' of the edited text is marked red again, as
     * initView does for the text the editor opens with. Spans are set on the Editable, so the
     * text watcher does not fire; unchanged text is left alone.
     */
    fun contentChange() {
        val editable = binding.etContentInput.text ?: return
        val current = editable.toString()
        if (current == contentText) return
        contentText = current
        editable.getSpans(0, editable.length, ForegroundColorSpan::class.java).forEach { editable.removeSpan(it) }
        val color = ContextCompat.getColor(binding.etContentInput.context, R.color.space_del_red)
        for (i in current.indices) {
            if (current[i] == '*') {
                editable.setSpan(ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideInsertPause()
    }
}
