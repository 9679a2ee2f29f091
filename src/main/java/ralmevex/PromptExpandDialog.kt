/*
 * Full-screen bottom dialog for editing a long prompt: it loads the initial text and the reference
 * image lists from its arguments, marks "@image" mentions with ReferenceSpan, colors runs of '*'
 * red, and enables the send button only for non-blank text. updatingText is raised around
 * programmatic edits, and insertReferenceSpans returns early while it is set, so the span pass
 * does not re-enter on its own changes. Text changes, collapse and send are handed to helper
 * listeners wired in initViewObservable, and any open popup is dismissed when the view is
 * destroyed.
 */
package ralmevex

import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import agent.CallbackRefAdapter
import app.events.StringBuilderUtils
import app.subtitle.DispatchTextWatcher
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogAiMisaRoExpandBinding
import ui.main.UiTaskRunnable

class PromptExpandDialog : BaseBottomFragmentDialog<DialogAiMisaRoExpandBinding>() {

    var promptCallback: CallbackRefAdapter? = null
    var callback: AIVideoActivityHandler? = null
    /** Told the prompt text after every edit (set by the opener to follow the text live). */
    var onPromptChanged: ((String) -> Unit)? = null
    var updatingText = false
    var popupWindow: PopupHolder? = null
    var selectedIndex: Int = -1
    /**
     * Only the spans added by highlightAsterisks are kept here, so the next pass removes exactly
     * those and leaves ReferenceSpan and other spans alone.
     */
    val colorSpans: MutableList<ForegroundColorSpan> = ArrayList()

    override fun initBinding(): DialogAiMisaRoExpandBinding = DialogAiMisaRoExpandBinding.inflate(layoutInflater)

    override fun initView() {
        // A missing argument or bundle yields an empty prompt.
        val initialPrompt = arguments?.getString(ARG_INITIAL_PROMPT).orEmpty()
        updatingText = true
        // The finally lowers the flag even if setText throws; otherwise every later
        // insertReferenceSpans call would return early.
        try {
            binding.etPrompt.setText(initialPrompt)
            binding.etPrompt.setSelection(binding.etPrompt.text?.length ?: 0)
        } finally {
            updatingText = false
        }
        // Highlighting runs after insertion so it scans the text including any spaces just added.
        insertReferenceSpans()
        highlightAsterisks()
        binding.etPrompt.isVerticalScrollBarEnabled = true
        binding.etPrompt.isScrollbarFadingEnabled = true
        binding.etPrompt.setHorizontallyScrolling(false)
        updateSendButton()
        binding.etPrompt.requestFocus()
        binding.etPrompt.postDelayed(UiTaskRunnable(this, 24), 160)
    }

    override fun initViewObservable() {
        binding.etPrompt.addTextChangedListener(
            DispatchTextWatcher(this, 18)
        )
        binding.ivCollapse.setOnClickListener(PromptExpandClickListener(this, 0))
        binding.layoutSend.setOnClickListener(PromptExpandClickListener(this, 1))
    }

    fun updateSendButton() {
        val text = binding.etPrompt.text?.toString()
        // Null text counts as empty, and whitespace-only text also disables sending.
        val hasText = text?.isBlank() == false
        binding.layoutSend.isEnabled = hasText
        binding.layoutSend.alpha = if (hasText) 1f else 0.45f
    }

    // Colors every run of '*' characters red.
    fun highlightAsterisks() {
        val text = binding.etPrompt.text ?: return
        for (span in colorSpans) text.removeSpan(span)
        colorSpans.clear()
        val redColor = ContextCompat.getColor(requireContext(), R.color.red)
        // spanStart is -1 outside a run and the run's first index inside one; for "a**b*" the loop
        // adds [1,3) at 'b' and the tail check adds [4,5).
        var spanStart = -1
        val len = text.length
        for (i in 0 until len) {
            if (text[i] == '*' && spanStart < 0) {
                spanStart = i
            } else if (text[i] != '*' && spanStart >= 0) {
                val span = ForegroundColorSpan(redColor)
                colorSpans.add(span)
                text.setSpan(span, spanStart, i, 33)
                spanStart = -1
            }
        }
        if (spanStart >= 0) {
            val span = ForegroundColorSpan(redColor)
            colorSpans.add(span)
            text.setSpan(span, spanStart, text.length, 33)
        }
    }

    // Marks "@<image label>" mentions with a reference span, followed by a space.
    fun insertReferenceSpans() {
        // Guard against re-entry while this method or initView is editing the text.
        if (updatingText) return
        val paths = getReferencePaths()
        if (paths.isEmpty()) return
        val editable = binding.etPrompt.text ?: return
        // The cursor is tracked so spaces inserted before it shift it right by one each.
        var cursor = binding.etPrompt.selectionStart
        updatingText = true
        try {
            for ((index, key) in getReferenceKeys().withIndex()) {
                // Labels are 1-based: key index 0 matches mentions numbered 1.
                val label = index + 1
                // The ordered set drops duplicates when the resource label equals a fixed spelling
                // and tries the resource label first.
                val labels = linkedSetOf(
                    getImageIndexLabel(index).trimEnd(),
                    "图片$label",
                    "圖片$label",
                    "Image$label"
                )
                for (token in labels.map { "@$it" }) {
                    var searchStart = 0
                    while (searchStart < editable.length) {
                        val tokenStart = editable.indexOf(token, searchStart)
                        if (tokenStart < 0) break
                        var tokenEnd = tokenStart + token.length
                        // A following digit means a longer label, such as "@Image1" inside
                        // "@Image12", so that match is skipped.
                        if (tokenEnd < editable.length && Character.isDigit(editable[tokenEnd])) {
                            searchStart = tokenEnd
                            continue
                        }
                        val existingSpan = editable.getSpans(tokenStart, tokenEnd, ReferenceSpan::class.java)
                            .firstOrNull { editable.getSpanStart(it) <= tokenStart && editable.getSpanEnd(it) >= tokenEnd }
                        // A mention already fully covered by a span is jumped over, so repeated
                        // passes add no second span or space.
                        if (existingSpan != null) {
                            searchStart = editable.getSpanEnd(existingSpan)
                            continue
                        }
                        // Exactly one space must follow the mention; a cursor at or after the
                        // insertion point moves with the text.
                        if (tokenEnd >= editable.length || editable[tokenEnd] != ' ') {
                            editable.insert(tokenEnd, " ")
                            if (cursor >= tokenEnd) cursor++
                        }
                        // The span covers the token plus its trailing space.
                        tokenEnd++
                        editable.setSpan(ReferenceSpan(key, resources.displayMetrics.density), tokenStart, tokenEnd, 33)
                        searchStart = tokenEnd
                    }
                }
            }
            // selectionStart is -1 without a selection, which leaves the selection untouched;
            // otherwise the cursor is clamped to the new length.
            if (cursor >= 0) binding.etPrompt.setSelection(cursor.coerceIn(0, editable.length))
        } finally {
            updatingText = false
        }
    }

    fun getReferenceKeys(): List<String> {
        val keys = arguments?.getStringArrayList(ARG_REFERENCE_IMAGE_KEYS).orEmpty()
        // Keys are used only when their count matches the paths; otherwise the paths serve as
        // keys, so every index lines up with a path.
        return if (keys.size == getReferencePaths().size) keys else getReferencePaths()
    }

    fun getReferencePaths(): List<String> =
        arguments?.getStringArrayList(ARG_REFERENCE_IMAGE_PATHS).orEmpty()

    /**
     * The index is 0-based and the string argument is 1-based, so index 0 formats with 1.
     */
    fun getImageIndexLabel(index: Int): String =
        getString(R.string.key_ai_video_image_index, index + 1)

    override fun onDestroyView() {
        // The popup is dismissed here so it does not outlive the dialog's view.
        popupWindow?.popup?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setSoftInputMode(21)
            setLayout(-1, -1)
            attributes = attributes.apply {
                width = -1
                height = -1
            }
        }
    }

    companion object {
        const val ARG_INITIAL_PROMPT = "arg_initial_prompt"
        const val ARG_REFERENCE_IMAGE_PATHS = "arg_reference_image_paths"
        const val ARG_REFERENCE_IMAGE_KEYS = "arg_reference_image_keys"
    }
}
