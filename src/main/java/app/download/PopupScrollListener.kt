/*
 * On every view-tree scroll, shows the tooltip pointer that faces the anchor, based on which side
 * of the anchor the popup currently sits. The work is skipped while SafeCallGuard reports the
 * owner class as crashing, and any throwable goes back to that guard.
 */
package app.download

import android.view.View
import android.view.ViewTreeObserver
import crashguard.SafeCallGuard

class PopupScrollListener(val owner: ActivityMethodReference) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        if (!SafeCallGuard.isCrashing(ActivityMethodReference::class.java)) {
            try {
                // Nothing happens once the anchor reference has been cleared.
                if (owner.anchorRef.get() != null) {
                    val popup = owner.popupWindow
                    if (popup != null && popup.isShowing) {
                        // A popup above its anchor points down, so only the bottom pointer is
                        // visible.
                        if (popup.isAboveAnchor) {
                            owner.tooltipView?.run {
                                topPointer.visibility = View.INVISIBLE
                                bottomPointer.visibility = View.VISIBLE
                            }
                        } else {
                            owner.tooltipView?.run {
                                topPointer.visibility = View.VISIBLE
                                bottomPointer.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // The throwable is passed to the guard and is not rethrown here.
                SafeCallGuard.handleThrowable(e, ActivityMethodReference::class.java)
            }
        }
    }
}
