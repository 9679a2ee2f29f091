package com.melvovan.reccloud.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that can be told where its cursor should be before its text is laid out: the position
 * is applied (and scrolled into view) once the layout exists, and again after each re-layout until
 * the user moves the cursor.
 */
class CursorAwareEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var pendingCursor = -1

    /** Told the new cursor (selection start) whenever the selection moves. */
    private var cursorPositionListener: ((Int) -> Unit)? = null

    fun setOnCursorPositionChange(listener: ((Int) -> Unit)?) {
        cursorPositionListener = listener
    }

    /** Puts the cursor at [position] (clamped to the text), now or once laid out. */
    fun setCursorPosition(position: Int) {
        pendingCursor = position
        applyPendingCursor()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyPendingCursor()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // A cursor the user placed wins over one still waiting for the layout.
        if (pendingCursor >= 0 && layout != null && selStart != pendingCursor.coerceAtMost(text?.length ?: 0)) {
            pendingCursor = -1
        }
        // Called from the super constructor too, before the field is initialised.
        cursorPositionListener?.invoke(selStart)
    }

    private fun applyPendingCursor() {
        if (pendingCursor < 0 || layout == null) return
        val pos = pendingCursor.coerceIn(0, text?.length ?: 0)
        if (selectionStart != pos || selectionEnd != pos) setSelection(pos)
        bringPointIntoView(pos)
        pendingCursor = -1
    }
}
