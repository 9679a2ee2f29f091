/*
 * An EditText whose delete keys remove whole ReferenceSpan ranges rather than single characters.
 * onKeyDown sends DEL and FORWARD_DEL to deleteSpanAtCursor and falls back to the default key
 * handling only when that returns false. Input method connections are wrapped in
 * PromptInputConnection, which gets this view. deleteSpanAtCursor is public and takes its delete
 * lengths as arguments.
 */
package com.melvovan.reccloud.ui.page.aivideo

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import ralmevex.PromptInputConnection
import ralmevex.ReferenceSpan
import kotlin.math.max
import kotlin.math.min

class AIMisaRoEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val base = super.onCreateInputConnection(outAttrs) ?: return null
        return PromptInputConnection(base, this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val handled = when (keyCode) {
            KeyEvent.KEYCODE_DEL -> deleteSpanAtCursor(beforeLength = 1, afterLength = 0)
            KeyEvent.KEYCODE_FORWARD_DEL -> deleteSpanAtCursor(beforeLength = 0, afterLength = 1)
            else -> false
        }
        // A span deletion consumes the key; default handling runs only when no span was removed.
        return handled || super.onKeyDown(keyCode, event)
    }

    fun deleteSpanAtCursor(beforeLength: Int, afterLength: Int): Boolean {
        val editable = text ?: return false
        val selectionStart = selectionStart
        val selectionEnd = selectionEnd
        if (selectionStart < 0 || selectionEnd < 0) return false

        val start: Int
        val end: Int
        if (selectionStart != selectionEnd) {
            start = min(selectionStart, selectionEnd)
            end = max(selectionStart, selectionEnd)
        } else {
            // With a collapsed cursor the range grows by the requested lengths, clamped to the
            // text. For example, cursor 5 with beforeLength 1 gives 4..5.
            start = (selectionStart - beforeLength).coerceAtLeast(0)
            end = (selectionEnd + afterLength).coerceAtMost(editable.length)
        }
        // A backspace at offset 0 or a forward delete at the end gives an empty range, so there is
        // nothing to delete.
        if (start == end) return false

        val spans = editable.getSpans(start, end, ReferenceSpan::class.java)
        // Backspace just after a span and its trailing space: if no span overlaps and the
        // character before the cursor is whitespace, it looks one character further back. For
        // example, span 0..4, a space at 4 and the cursor at 5 give start 4, and getSpans(3, 4)
        // finds the span.
        val rangeSpans = if (spans.isEmpty() && selectionStart == selectionEnd && beforeLength > 0 && afterLength == 0 && start > 0) {
            val selected = editable.subSequence(start, end).toString()
            if (selected.all { char -> char.isWhitespace() }) {
                val previousStart = start - 1
                editable.getSpans(previousStart, start, ReferenceSpan::class.java)
            } else {
                spans
            }
        } else {
            spans
        }
        if (rangeSpans.isEmpty()) return false
        var removeStart = start
        var removeEnd = end
        // Widens the range to the union of itself and every span found, so partly covered spans
        // are removed whole.
        rangeSpans.forEach { span ->
            removeStart = min(removeStart, editable.getSpanStart(span))
            removeEnd = max(removeEnd, editable.getSpanEnd(span))
        }
        // Also removes one whitespace character right after the region. For example, span 0..4
        // followed by a space deletes 0..5.
        if (removeEnd < editable.length && editable[removeEnd].isWhitespace()) {
            removeEnd += 1
        }
        editable.delete(removeStart, removeEnd)
        return true
    }
}
