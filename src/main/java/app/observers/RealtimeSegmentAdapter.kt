/*
 * Binds realtime transcript segments into rows that show the raw text and a start-time stamp. A
 * row also shows a translated line when segmentHistory holds a segment with the same start time.
 * Every row forwards touches through SegmentTouchListener, which stores the touched segment and
 * view in this adapter's fields and passes the event to the gesture detector.
 */
package app.observers

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callbacks.ActionDispatcher
import app.callbacks.SegmentsConsumer
import app.gesture.GestureListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder

class RealtimeSegmentAdapter(
    segments: ArrayList<RealtimeTextSegments>
) : BaseRecyclerAdapter<RealtimeTextSegments>(
    R.layout.item_realtime_stt_source, segments
) {
    internal var textFormatter: ActionDispatcher? = null
    var selectionListener: SegmentsConsumer? = null
    lateinit var gestureDetector: GestureDetector
    var touchedSegment: RealtimeTextSegments? = null
    var touchedView: View? = null
    var translationTouched = false
    /**
     * Searched by startTime in convert; a match supplies the translation line for the row with
     * that start time.
     */
    var segmentHistory = ArrayList<RealtimeTextSegments>()


    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: RealtimeTextSegments) {
        helper.itemView.isClickable = true
        helper.itemView.isLongClickable = false
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val tvTrend = helper.getView<TextView>(R.id.tv_trans)
        tvContent.text = item.rawText
        item.startTime.let { start ->
            var time = start / 1000
            val hour = time / 3600
            time %= 3600
            val minute = time / 60
            time %= 60
            val second = time % 60
            with(helper) {
                setText(
                    R.id.tv_time, if (hour > 0) {
                        String.format("%02d:%02d:%02d", hour, minute, second)
                    } else {
                        String.format("%02d:%02d", minute, second)
                    }
                )

            }
        }

        tvContent.post(TextStyleTask(tvContent, 2))

        // The first match is used; no match, or a match with empty rawText, hides the translation
        // line.
        val correspondingTrans = segmentHistory.find { it.startTime == item.startTime }

        if (correspondingTrans != null && !TextUtils.isEmpty(correspondingTrans.rawText)) {
            tvTrend.visibility = View.VISIBLE
            tvTrend.text = correspondingTrans.rawText
            tvTrend.post(TextStyleTask(tvTrend, 3))
        } else {
            tvTrend.visibility = View.GONE
        }

        tvContent.post(TextStyleTask(tvContent, 4))

        // One listener is created per bind and set on the row and both text views, so a touch on
        // any of them reports this item.
        val touchHandler = SegmentTouchListener(0, this, item)
        helper.itemView.setOnTouchListener(touchHandler)
        tvContent.setOnTouchListener(touchHandler)
        tvTrend.setOnTouchListener(touchHandler)
    }

    override fun onCreateDefViewHolder(viewType: Int, parent: ViewGroup): BaseViewHolder {
        // Replaced each time a view holder is created; every row uses whichever detector this
        // field last holds.
        gestureDetector = GestureDetector(parent.context, GestureListener(this, 5))
        return super.onCreateDefViewHolder(viewType, parent)
    }

}
