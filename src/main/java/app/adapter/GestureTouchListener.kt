/*
 * Touch listener that passes every event to the owner's gestureDetector, if one is set, whatever
 * the mode. It returns false, so the view's own touch handling still runs.
 */
package app.adapter

import android.view.MotionEvent
import android.view.View

class GestureTouchListener(
    val owner: SpeakerAdapter,
    val mode: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                owner.gestureDetector?.onTouchEvent(event)
                return false
            }
            1 -> {
                owner.gestureDetector?.onTouchEvent(event)
                return false
            }
            else -> {
                owner.gestureDetector?.onTouchEvent(event)
                return false
            }
        }
    }
}
