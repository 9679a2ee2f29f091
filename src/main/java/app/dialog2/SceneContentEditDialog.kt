package app.dialog2

import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogSceneContentEditBinding
import app.agent.util.AgentUtils
import app.history.UiTaskRunnable
import app.subtitle.KeyboardVisibilityListener
import app.textspeech.ContentTextWatcher
import kotlin.jvm.internal.Ref

/**
 * A dialog fragment for editing the scene content text.
 */
class SceneContentEditDialog : BaseBottomFragmentDialog<DialogSceneContentEditBinding>() {
    /**
     * Receives the input text on dismiss() unless confirmed is true.
     */
    var onTextSubmitted: ((String) -> Unit)? = null
    // When true, dismiss() does not pass the text to onTextSubmitted.
    var confirmed = false
    /**
     * Only a default; initView always replaces it.
     */
    var maxTextLength: Long = 1000L
    var oldText: String = ""
    var isKeyboardShown = false
    var previousText = ""
    var inputMethodManager: InputMethodManager? = null
    var autoFocusDone: Boolean = false
    /**
     * True while generated text is being written into the editor: the watcher then neither cuts the
     * text at [maxTextLength] nor updates the counters. Nothing in the dialog generates text yet.
     */
    var isGenerating: Boolean = false
    val initialContent = AgentUtils.wrapInitializer(SceneContentEditInitializer(this, 0))
    val language = AgentUtils.wrapInitializer(SceneContentEditInitializer(this, 1))
    val hideCount = AgentUtils.wrapInitializer(SceneContentEditInitializer(this, 2))


    /**
     * Called when the dialog is being dismissed.
     */
    override fun dismiss() {
        // The dialog is dismissed first, and the text is read from the binding afterwards.
        super.dismiss()
        if (!confirmed && onTextSubmitted != null) {
            onTextSubmitted!!.invoke(binding.etContentInput.getText().toString())
        }
    }

    /**
     * Initializes the view binding for the dialog.
     */
    override fun initBinding(): DialogSceneContentEditBinding {
        return DialogSceneContentEditBinding.inflate(layoutInflater)
    }

    /**
     * Initializes the views of the dialog.
     */

    override fun initView() {
        setCancelable(true)
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener(
            KeyboardVisibilityListener(
                binding.root,
                this,
                5
            )
        )
        inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The initializer's value must be a String, or this cast throws.
        binding.etContentInput.setText(initialContent.value as String)
        binding.etContentInput.requestFocus()
        binding.etContentInput.postDelayed(UiTaskRunnable(this, 9), 200)
        // Set max text length based on count visibility and language
        if (isCountHidden) {
            // With the count hidden there is effectively no length limit.
            this.maxTextLength = Long.MAX_VALUE
            // Hides tvTextNum's whole parent. Nothing is hidden if the parent is not a View.
            val viewGroup = binding.tvTextNum.getParent()
            val view = if (viewGroup is View) viewGroup else null
            if (view != null) {
                view.visibility = View.GONE
            }
        } else {
            // Exact matches only: "zh", "ja" and "tw" get 50, and any other code, such as "zh-CN",
            // gets 200.
            if ((language.value as String).equals("zh") || (language.value as String).equals("ja") || (language.value as String).equals(
                    "tw"
                )
            ) {
                this.maxTextLength = 50
            } else {
                this.maxTextLength = 200
            }
        }
        if (!isCountHidden) {
            binding.tvTextNumMax.setText(this.maxTextLength.toString())
            // The count and the maximum sit in separate views. For example, a 12-character initial
            // text with a 50 limit shows "12/" and "50".
            binding.tvTextNum.setText((initialContent.value as String).length.toString() + "/") // Format text number UI
        }


        // Highlight asterisks in the input text
        val contentCharSequence: CharSequence = binding.etContentInput.getText()
        val spannableString = SpannableString(contentCharSequence)

        val length = contentCharSequence.length
        for (i in 0..<length) {
            if (contentCharSequence.get(i) == '*') {
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            binding.etContentInput.getContext(),
                            R.color.space_del_red
                        )
                    ),
                    i, i + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.etContentInput.setText(spannableString)
    }


    /**
     * Sets up view observables for handling user interactions.
     */
    override fun initViewObservable() {
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A mutable holder shared with the watcher, so it can track the previous text across
        // callbacks, starting from "".
        val oldText = Ref.ObjectRef<String?>()
        oldText.element = ""

        binding.etContentInput.addTextChangedListener(
            ContentTextWatcher(
                oldText,
                this,
                clipboard,
                2
            )
        )


        // Mode 0 submits and mode 1 closes without submitting.
        binding.tvYes.setOnClickListener(DialogButtonListener(this, 0))
        binding.tvClose.setOnClickListener(DialogButtonListener(this, 1))
    }


    /**
     * Checks if the count UI should be hidden.
     * @return True if the count UI should be hidden, false otherwise.
     */
    val isCountHidden: Boolean
        get() = hideCount.value as Boolean
}
