package com.melvovan.reccloud.customview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * Draggable, focusable handle marking the start or end of a trim range on a waveform. It reports
 * drags (in raw screen x) and arrow keys to its [listener]; the screen moves it.
 */
class MarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface MarkerListener {
        fun markerTouchStart(marker: MarkerView, x: Float)
        fun markerTouchMove(marker: MarkerView, x: Float)
        fun markerTouchEnd(marker: MarkerView)
        fun markerLeft(marker: MarkerView, velocity: Int)
        fun markerRight(marker: MarkerView, velocity: Int)
    }

    var listener: MarkerListener? = null
    private var keyVelocity = 0

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a listener the marker behaves as a plain image.
        val l = listener ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                requestFocus()
                // Raw screen x is used because the marker moves under the finger. View-local x
                // would shift with it.
                l.markerTouchStart(this, event.rawX)
            }
            MotionEvent.ACTION_MOVE -> l.markerTouchMove(this, event.rawX)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> l.markerTouchEnd(this)
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val l = listener ?: return super.onKeyDown(keyCode, event)
        // Holding an arrow key speeds the marker up, one step per repeat.
        keyVelocity = if (event.repeatCount == 0) 1 else minOf(keyVelocity + 1, 20)
        // Velocity goes 1, 2, 3 with each repeat and stops at 20. Keys other than left and right
        // get default handling.
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> { l.markerLeft(this, keyVelocity); true }
            KeyEvent.KEYCODE_DPAD_RIGHT -> { l.markerRight(this, keyVelocity); true }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        keyVelocity = 0
        return super.onKeyUp(keyCode, event)
    }
}
