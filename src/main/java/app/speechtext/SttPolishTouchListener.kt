/*
 * Touch listener for the polish content that walks up from scrollContent's parent to the root. On
 * down and move it asks every ancestor not to intercept touches, and on up and cancel it lets them
 * intercept again, so an outer scrolling or paging container does not take over a gesture that
 * started on the content. Kind 0 also feeds every event to the owner's gesture detector before
 * checking the action. Every path returns false, so the touched view still receives and handles
 * each event itself.
 */
package app.speechtext

import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import com.melvovan.reccloud.databinding.FragmentSttPolishContentBinding

// Keeps the parents from intercepting touches while the content is pressed or dragged;
// kind 0 also feeds the fragment's gesture detector
class SttPolishTouchListener(
    val owner: SttPolishContentFragment,
    val kind: Int
) : View.OnTouchListener {
    override fun onTouch(view: View?, ev: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                // The detector sees every event, including actions the branch below ignores; the
                // !! throws if the event is null.
                owner.gestureDetector.onTouchEvent(ev!!)
                when (ev.actionMasked) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        var parent: ViewParent? = (owner.binding as FragmentSttPolishContentBinding).scrollContent.parent
                        // The loop ends once the root's parent, which is null, is reached, so
                        // every ancestor up the chain gets the request.
                        while (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            parent = parent.parent
                        }
                    }
                    // Up and cancel undo the block; without this step, parents would keep ignoring
                    // interception for later gestures too.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        var parent: ViewParent? = (owner.binding as FragmentSttPolishContentBinding).scrollContent.parent
                        while (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false)
                            parent = parent.parent
                        }
                    }
                    else -> return false
                }
                return false
            }
            else -> {
                // This kind has no gesture detector; otherwise it behaves exactly like kind 0.
                when (ev!!.actionMasked) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        var parent: ViewParent? = (owner.binding as FragmentSttPolishContentBinding).scrollContent.parent
                        while (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            parent = parent.parent
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        var parent: ViewParent? = (owner.binding as FragmentSttPolishContentBinding).scrollContent.parent
                        while (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false)
                            parent = parent.parent
                        }
                    }
                    else -> return false
                }
                return false
            }
        }
    }
}
