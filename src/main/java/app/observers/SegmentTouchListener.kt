/*
 * A touch listener whose target and payload are cast according to kind: either an adapter and a
 * segment, or a window and a dialog.
 */
package app.observers

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.Window
import app.agent.AgentMaterialLibraryDialog
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments

// kind 0 forwards segment touches to the adapter's gesture detector;
// any other kind dismisses when a touch lands outside the window.
class SegmentTouchListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(w: View, event: MotionEvent): Boolean {
        return if (kind == 0) {
            (target as RealtimeSegmentAdapter).apply {
                // The segment, the view and the translation flag are stored before the event
                // reaches the detector, so they are current while it handles the event.
                touchedSegment = payload as RealtimeTextSegments
                touchedView = w
                translationTouched = w.id == R.id.tv_trans
                gestureDetector.onTouchEvent(event)
            }
            true
        } else {
            // && binds tighter than ||. An ACTION_OUTSIDE event always dismisses, while
            // ACTION_DOWN dismisses only when it lands beyond the decor view's bounds.
            if (event.action == MotionEvent.ACTION_OUTSIDE ||
                event.action == MotionEvent.ACTION_DOWN &&
                (event.x < 0 || event.y < 0 ||
                        event.x > (target as Window).decorView.width ||
                        event.y > target.decorView.height)
            ) {
                (payload as AgentMaterialLibraryDialog).hideOrDismiss()
                true
            } else {
                false
            }
        }
    }
}
