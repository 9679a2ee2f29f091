/*
 * Sends gesture callbacks to one of several owners, picked by the integer kind. Each branch casts
 * owner to the type that kind expects and acts directly on its fields and listeners. Double taps
 * open text editors, pick subtitles or set a drag anchor. Single taps report a touched segment,
 * scrolls decide whether the parent may intercept, and flings switch screens or start a scroller.
 * Any kind that a method does not handle falls back to the SimpleOnGestureListener default, which
 * returns false. Because each cast happens inside its branch, an owner paired with the wrong kind
 * throws ClassCastException only when that gesture fires.
 */
package app.gesture

import app.adapter.SpeakerAdapter
import app.analytics.Analytics
import android.content.Intent
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.view.isVisible
import app.callbacks.RealtimeKeypointsFragment
import androidx.lifecycle.ViewModelProvider
import app.callbacks.KeypointsViewModel
import com.melvovan.reccloud.databinding.FragmentRealtimeDetailKeypointsBinding
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.CropImageView
import com.melvovan.reccloud.customview.WaveformView
import com.melvovan.reccloud.http.data.speechtext.EditInfo
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.summary.SummarySumMostActivity
import com.melvovan.reccloud.ui.page.home.summary.SummarySumMostInfoActivity
import com.melvovan.reccloud.ui.page.home.summary.SummaryYearGiftActivity
import com.melvovan.reccloud.ui.page.home.summary.YearSummaryStartActivity
import com.melvovan.reccloud.ui.widgets.CustomScrollView
import com.melvovan.reccloud.ui.widgets.RecVideoSubtitleTimeLine
import crop.TouchArea
import kotlin.math.abs
import app.observers.RealtimeSegmentAdapter
import app.speechtext.SttPolishContentFragment
import app.speechtext.SttSourceContentFragment
import app.speechtext.SummaryFragment

/**
 * Gesture listener shared by several screens; [kind] selects which behaviour applies to [owner].
 */
class GestureListener(val owner: Any, val kind: Int) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Every kind, 11 included, returns the default result here, so this listener never claims the
     * down event itself.
     */
    override fun onDown(e: MotionEvent): Boolean =
        when (kind) {
            11 -> {
                // Material BottomSheetDragHandleView internals: see GestureListenerLibraryInternals.kt
                super.onDown(e)
            }
            else -> super.onDown(e)
        }

    override fun onDoubleTap(e: MotionEvent): Boolean =
        when (kind) {
            // A double tap on a speaker item only fires the adapter's click listener, if one is
            // set, and is always consumed.
            16 -> {
                val speaker = owner as SpeakerAdapter
                speaker.clickListener?.invoke()
                true
            }
            // Kind 15 (FilePlayerActivity) is constructed by no file: see GestureListenerUnusedKinds.kt
            14 -> {
                // Reports the click, then assigns a fresh EditInfo(true, false, 0, 0) to the view
                // model's editInfo. Kinds 13 and 12 assign the same value, so all three text
                // screens start editing the same way.
                val activity = owner as SttSourceContentFragment
                Log.d(activity.TAG, "onTextDoubleClick")
                val map = hashMapOf<String, String>()
                map["clickButton"] = "doubleClick_edit"
                Analytics.uploadLogRecord("Click_TextExtractionResultPage", map)
                activity.viewModel.editInfo.value = EditInfo(true, false, 0, 0)
                true
            }
            // Same as kind 14, except the click is reported through the fragment's trackClick
            // helper rather than straight to Analytics.
            13 -> {
                val activity = owner as SttPolishContentFragment
                Log.d(activity.TAG, "onTextDoubleClick")
                SttPolishContentFragment.trackClick(activity, "doubleClick_edit")
                activity.viewModel.editInfo.value = EditInfo(true, false, 0, 0)
                true
            }
            12 -> {
                val fragment = owner as SummaryFragment
                Log.d(fragment.TAG, " onDoubleTap")
                // A non-editable summary still consumes the double tap, but nothing is reported
                // and no edit starts.
                if (fragment.isEditable) {
                    SummaryFragment.reportClick("doubleClick_edit", null)
                    fragment.getViewModel().editInfo.value = EditInfo(true, false, 0, 0)
                }
                true
            }
            11 -> {
                // Material BottomSheetDragHandleView internals: see GestureListenerLibraryInternals.kt
                super.onDoubleTap(e)
            }
            6 -> {
                val fragment = owner as RealtimeKeypointsFragment
                // The provider is keyed to the activity, so this is the KeypointsViewModel
                // instance that other users of that activity also get.
                val keypointsModel = ViewModelProvider(fragment.requireActivity())[KeypointsViewModel::class.java]
                KeypointsViewModel.reportClickButton(keypointsModel, "doubleClick_editSum")
                val edContent = (fragment.binding as FragmentRealtimeDetailKeypointsBinding).edContent
                // Turns the tap position into a character offset so the editor opens with the
                // cursor where the user tapped. If the lookup throws, the cursor goes to the end
                // of the text, or to 0 when the text is null.
                val offset = try {
                    edContent.getOffsetForPosition(e.x, e.y)
                } catch (ex: Exception) {
                    edContent.text?.length ?: 0
                }
                fragment.openEditor(cursorOffset = offset)
                true
            }
            5 -> {
                val adapter = owner as RealtimeSegmentAdapter
                // With no touched segment recorded, the tap is still consumed and nothing else
                // happens.
                val segment = adapter.touchedSegment ?: return true
                val clickedView = adapter.touchedView
                // Only a TextView gives a character index. Any other view, or a null one, gives 0,
                // and a failed lookup gives the text length.
                val index = (clickedView as? TextView)?.let { tv ->
                    try {
                        tv.getOffsetForPosition(e.x, e.y)
                    } catch (ex: Exception) {
                        tv.text?.length ?: 0
                    }
                } ?: 0
                // The formatter gets the segment, whether the translation line was the one
                // touched, and the character index.
                adapter.textFormatter?.invoke(segment, adapter.translationTouched, index)
                true
            }
            4 -> {
                val timeline = owner as RecVideoSubtitleTimeLine
                // A double tap while the timeline is scaling is consumed and ignored.
                if (timeline.scaling) return true
                // The bounds are widened to the full duration before the hit test, even when no
                // subtitle turns out to be hit.
                timeline.minStart = 0L
                timeline.maxEnd = timeline.duration
                val count = timeline.subTitleRects.size
                for (i in 0 until count) {
                    // The rects are in content coordinates, so the tap's x is shifted by scrollX.
                    // For example, a tap at x=40 with scrollX=300 tests x=340. The first matching
                    // rect wins, and its subtitle is read from drawSubtitles at the same index, so
                    // the two lists must stay index-aligned.
                    if (timeline.subTitleRects[i].contains(e.x + timeline.scrollX, e.y)) {
                        timeline.currentSelectSubtitle = timeline.drawSubtitles[i]
                        Log.d("RecVideoTimeLine", "onDoubleTap currentSelectSubtitle:" + timeline.currentSelectSubtitle)
                        // The select listener fires before the double-tap listener, and both
                        // receive the same subtitle; invalidate then redraws the selection.
                        timeline.onSubtitleSelectListener?.invoke(timeline.currentSelectSubtitle!!)
                        timeline.onSubtitleDoubleTapListener?.invoke(timeline.currentSelectSubtitle!!)
                        timeline.invalidate()
                        return true
                    }
                }
                true
            }
            0 -> {
                // Used by MultiTouchTracker: a double tap sets the anchor at the tap point and
                // switches to DRAGGING. After that, the tracker measures only vertical span around
                // this anchor.
                val tracker = owner as MultiTouchTracker
                tracker.downX = e.x
                tracker.downY = e.y
                tracker.state = MultiTouchTracker.DRAGGING
                true
            }
            else -> super.onDoubleTap(e)
        }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean =
        when (kind) {
            // Kind 15: see GestureListenerUnusedKinds.kt
            11 -> {
                // Material BottomSheetDragHandleView internals: see GestureListenerLibraryInternals.kt
                super.onSingleTapConfirmed(e)
            }
            // A confirmed single tap, meaning not the first half of a double tap, passes the
            // touched segment to selectionListener. It is consumed even when no segment was
            // touched.
            5 -> {
                val adapter = owner as RealtimeSegmentAdapter
                adapter.touchedSegment?.let { adapter.selectionListener?.invoke(it) }
                true
            }
            else -> super.onSingleTapConfirmed(e)
        }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (kind) {
            3 -> {
                val scrollView = owner as CustomScrollView
                // Keeps the scroll for this view unless, in this step, horizontal movement beats
                // vertical by at least 100 px. For example, distanceX=150 and distanceY=20 give
                // 130, so the parent may intercept and false is returned.
                return if (abs(distanceX) - abs(distanceY) >= 100f) {
                    Log.d("CustomScrollView", "onScroll: false")
                    scrollView.parent.requestDisallowInterceptTouchEvent(false)
                    false
                } else {
                    scrollView.parent.requestDisallowInterceptTouchEvent(true)
                    Log.d("CustomScrollView", "onScroll: true")
                    true
                }
            }
            else -> return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        when (kind) {
            10 -> {
                if (e1 != null) {
                    // Only flings that are more horizontal than vertical count. A rightward fling
                    // (deltaX > 0) calls moveSelection(false) and a leftward one calls
                    // moveSelection(true).
                    val deltaX = e2.x - e1.x
                    val deltaY = e2.y - e1.y
                    if (abs(deltaX) > abs(deltaY)) {
                        val activity = owner as ChooseDanceStyleActivity
                        if (deltaX > 0) {
                            activity.styleAdapter?.moveSelection(false)
                            val selectedPosition = activity.styleAdapter?.selectedPosition
                            val totalCount = activity.danceStyle?.total_count?.toInt() ?: 0
                            // The list is scrolled only when the new selection is the first or
                            // last position (total_count - 1). A missing count gives 0, so the
                            // last-position test compares against -1.
                            if (selectedPosition == 0 || selectedPosition == totalCount - 1) {
                                activity.styleAdapter?.selectedPosition?.let { position ->
                                    activity.binding.rvRecyclerView.smoothScrollToPosition(position)
                                }
                            }
                        } else {
                            activity.styleAdapter?.moveSelection(true)
                            val selectedPosition = activity.styleAdapter?.selectedPosition
                            val totalCount = activity.danceStyle?.total_count?.toInt() ?: 0
                            if (selectedPosition == 0 || selectedPosition == totalCount - 1) {
                                activity.styleAdapter?.selectedPosition?.let { position ->
                                    activity.binding.rvRecyclerView.smoothScrollToPosition(position)
                                }
                            }
                        }
                    }
                }
                // Consumed even when e1 is null or the fling was mostly vertical.
                return true
            }
            7 -> {
                if (e1 != null) {
                    val diffY = e1.y - e2.y
                    val diffX = e1.x - e2.x
                    // This is an upward swipe: it must be more vertical than horizontal, end more
                    // than 100 px above where it started, and move faster than 100 px/s
                    // vertically. For example, e1.y=900 and e2.y=700 give diffY=200.
                    if (abs(diffY) > abs(diffX) && diffY > 100 && abs(velocityY) > 100) {
                        val activity = owner as SummarySumMostActivity
                        activity.startActivity(Intent(activity, SummarySumMostInfoActivity::class.java).apply {
                            // The map is copied into a HashMap so the Intent can carry it as a
                            // Serializable extra.
                            putExtra("userInfoMap", HashMap(activity.userInfoMap))
                        })
                        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        return true
                    }
                }
                // Flings that do not match, and those without a start event, are not consumed.
                return false
            }
            8 -> {
                if (e1 != null) {
                    val diffY = e1.y - e2.y
                    val diffX = e1.x - e2.x
                    val absY = abs(diffY)
                    val absX = abs(diffX)
                    val activity = owner as SummarySumMostInfoActivity
                    // An upward swipe moves forward to the gift screen. Any other fling, downward
                    // or sideways, starts SummarySumMostActivity and finishes this screen.
                    if (absY > absX && diffY > 100 && abs(velocityY) > 100) {
                        activity.startActivity(Intent(activity, SummaryYearGiftActivity::class.java))
                        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                    } else {
                        activity.startActivity(Intent(activity, SummarySumMostActivity::class.java))
                        activity.finish()
                        activity.overridePendingTransition(R.anim.slide_out_top, R.anim.slide_out_top)
                    }
                    // Consumed whenever a start event exists, whichever way the fling went.
                    return true
                }
                return false
            }
            9 -> {
                if (e1 != null) {
                    val diffY = e1.y - e2.y
                    val diffX = e1.x - e2.x
                    // Any fling other than an upward swipe goes back.
                    if (!(abs(diffY) > abs(diffX) && diffY > 100 && abs(velocityY) > 100)) {
                        val activity = owner as SummaryYearGiftActivity
                        // A stored boolean flag picks which screen the back swipe opens.
                        if (SPUtils.getInstance("").getBoolean("actLicenseCheck", false)) {
                            activity.startActivity(Intent(activity, SummarySumMostInfoActivity::class.java))
                        } else {
                            activity.startActivity(Intent(activity, YearSummaryStartActivity::class.java))
                        }
                        activity.overridePendingTransition(R.anim.slide_out_top, R.anim.slide_out_top)
                    }
                    // Upward swipes are consumed without any navigation.
                    return true
                }
                return false
            }
            2 -> {
                // WaveformView keeps no listener (setListener ignores it), so a fling is consumed here.
                owner as WaveformView
                return true
            }
            1 -> {
                // Flings are taken when the frame is fixed, or when the touch is out of bounds or
                // inside the frame. A non-fixed frame touched in any other area does not fling,
                // and false is returned.
                val view = owner as CropImageView
                val isInside =
                    (view.touchArea == TouchArea.OUT_OF_BOUNDS || view.touchArea == TouchArea.INSIDE_FRAME) && !view.isFixedFrame
                val isFixed = view.isFixedFrame
                if (isInside || isFixed) {
                    view.isFlinging = true
                    // The scroller starts at 0,0 with velocity scaled by flingFactor and
                    // effectively unbounded limits, so its positions are motion relative to the
                    // start. For example, flingFactor 0.5 and velocityX 2000 give 1000.
                    CropImageView.getScroller(view).fling(
                        0,
                        0,
                        (view.flingFactor * velocityX).toInt(),
                        (view.flingFactor * velocityY).toInt(),
                        -Integer.MAX_VALUE,
                        Integer.MAX_VALUE,
                        -Integer.MAX_VALUE,
                        Integer.MAX_VALUE
                    )
                    return true
                }
                return false
            }
            else -> return super.onFling(e1, e2, velocityX, velocityY)
        }
    }
}
