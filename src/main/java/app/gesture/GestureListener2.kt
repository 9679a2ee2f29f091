/*
 * Forwards GestureDetector callbacks to the given handlers, enabling scaling just before a double
 * tap is handled. onDown returns true so the detector keeps receiving the rest of each touch
 * sequence.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent

class GestureListener2(
    val singleTapHandler: TapGestureHandler,
    val longPressHandler: TapGestureHandler,
    val components: GestureComponents,
    val doubleTapHandler: EventCallback
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(event: MotionEvent): Boolean {
        this.components.scaleEnabled = true
        this.doubleTapHandler.invoke(event)
        return true
    }

    override fun onDown(event: MotionEvent): Boolean = true

    override fun onLongPress(event: MotionEvent) {
        this.longPressHandler.invoke(event)
    }

    /**
     * The handler's result is cast to Boolean and decides whether the single tap counts as
     * consumed.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean =
        this.singleTapHandler.invoke(event) as Boolean
}
