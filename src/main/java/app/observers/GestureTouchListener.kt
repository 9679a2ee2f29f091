/*
 * Routes touches on a view to a shared GestureDetector, and the kind number chooses what onTouch
 * returns. Kinds 0 to 2 return whatever the detector reports, so events it does not handle stay
 * unconsumed by this listener. Every other kind, negative or unlisted ones included, still feeds
 * the detector but always returns true, so each event counts as handled whatever the detector
 * decided.
 */
package app.observers

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.summary.SummarySumMostActivity
import com.melvovan.reccloud.ui.page.home.summary.SummarySumMostInfoActivity
import com.melvovan.reccloud.ui.page.home.summary.SummaryYearGiftActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

// 手势 TouchListener 统一分发（类型 0-2 返回手势识别结果，其余类型始终消费事件）
class GestureTouchListener(private val detector: GestureDetector, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when (kind) {
            // For these kinds the return value depends only on the detector, for example false for
            // an event it ignores.
            0 -> detector.onTouchEvent(event)
            1 -> detector.onTouchEvent(event)
            2 -> detector.onTouchEvent(event)
            // These kinds let the detector see the event but always consume it.
            3 -> { detector.onTouchEvent(event); true }
            4 -> { detector.onTouchEvent(event); true }
            5 -> { detector.onTouchEvent(event); true }
            6 -> { detector.onTouchEvent(event); true }
            7 -> { detector.onTouchEvent(event); true }
            else -> { detector.onTouchEvent(event); true }
        }
    }
}
