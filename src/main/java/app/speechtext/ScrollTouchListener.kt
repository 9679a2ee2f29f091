/*
 * Touch listener that stops every ancestor of the fragment's scrollContent view from intercepting
 * a gesture while it runs, so the inner content gets the drag instead of an outer scrolling
 * container. Mode 0 also feeds each event to the fragment's gesture detector, and any other mode
 * only manages interception. Both modes return false, so the touched view still handles the event
 * itself.
 */
package app.speechtext

import android.view.MotionEvent
import android.view.View
import com.melvovan.reccloud.databinding.FragmentSttSourceContentBinding

class ScrollTouchListener(val fragment: SttSourceContentFragment, val mode: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (mode) {
            0 -> {
                // The detector sees the event before interception is changed, and its result does
                // not affect the return value.
                fragment.gestureDetector?.onTouchEvent(event!!)
                when (event!!.actionMasked) {
                    // The walk starts at scrollContent's parent, not at v's parent, so it covers
                    // that view's ancestors whichever view this listener is attached to. Each MOVE
                    // sets the flag again for the whole chain.
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        // 禁止父布局拦截触摸事件
                        var parent = (fragment.binding as FragmentSttSourceContentBinding).scrollContent.parent
                        while (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            parent = parent.parent
                        }
                    }

                    // UP and CANCEL give interception back, so the next gesture starts with the
                    // parents free to take it.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // 允许父布局拦截触摸事件
                        var parent = (fragment.binding as FragmentSttSourceContentBinding).scrollContent.parent
                        while (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false)
                            parent = parent.parent
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false
            }

            else -> {
                // Same interception handling as mode 0, without the gesture detector.
                when (event!!.actionMasked) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        // 禁止父布局拦截触摸事件
                        var parent = (fragment.binding as FragmentSttSourceContentBinding).scrollContent.parent
                        while (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            parent = parent.parent
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // 允许父布局拦截触摸事件
                        var parent = (fragment.binding as FragmentSttSourceContentBinding).scrollContent.parent
                        while (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false)
                            parent = parent.parent
                        }
                    }
                }
                return false
            }
        }

    }
}
