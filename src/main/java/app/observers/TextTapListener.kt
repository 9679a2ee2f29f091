package app.observers

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView
import app.callbacks.DoubleTapCallback

/**
 * 文本双击事件监听
 */
class TextTapListener(
    val textView: TextView,
    val owner: FunctionListAdapter,
    val holder: com.chad.library.adapter.base.viewholder.BaseViewHolder,
    val kind: Int
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * The offset is computed from the touch point. The callback receives the row's layout
     * position, that offset and a title flag, which is false for kind 0 and true for every other
     * kind. If selected is null, nothing is called.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val textOffset = getJustTextOffset(textView, e)
                val callback = owner.selected as DoubleTapCallback?
                callback?.invoke(
                    holder.layoutPosition,
                    textOffset,
                    false
                )
            }

            else -> {
                val layoutPosition = holder.layoutPosition
                val textOffset = getJustTextOffset(textView, e)
                val callback = owner.selected as DoubleTapCallback?
                callback?.invoke(
                    layoutPosition,
                    textOffset,
                    true
                )
            }
        }
        // Returning false leaves the double tap unconsumed.
        return false
    }

    /**
     * Finds the character offset under the touch. If getOffsetForPosition throws, the end of the
     * text is used instead, or 0 when the text is null.
     */
    private fun getJustTextOffset(tv: TextView, event: MotionEvent): Int {
        try {
            return tv.getOffsetForPosition(event.x, event.y)
        } catch (_: Exception) {
            return tv.text?.length ?: 0
        }
    }
}
