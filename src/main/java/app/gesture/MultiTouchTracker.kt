/*
 * Measures how far touch pointers spread on each event and, once that spread has moved past a
 * slop, reports each move to the dispatcher's callback. handleTouch is the only entry point. It
 * first feeds the event to an inner GestureDetector, whose kind-0 GestureListener turns a double
 * tap into an anchor plus DRAGGING state. It then handles the resets for down, up and cancel,
 * computes a center and span, and updates baseDistance, currentDistance and lastDistance. With no
 * anchor, the span measures how far all pointers sit from their average point. With an anchor
 * (DRAGGING or CUSTOM), it is twice the mean vertical offset from that anchor. Pressing the stylus
 * primary button enters CUSTOM, and releasing it ends tracking.
 */
package app.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.hypot
import logging.CallbackDispatcher

/**
 * Tracks the span between pointers, or a vertical span around an anchor point in DRAGGING or
 * CUSTOM state. It reports each move through listener.callback, a (MultiTouchTracker) -> Any? function such as EventCallback, while active.
 */
class MultiTouchTracker(context: Context, listener: CallbackDispatcher) {
    val listener = listener
    /**
     * One of IDLE, DRAGGING or CUSTOM. Any nonzero value means downX and downY serve as the
     * anchor.
     */
    var state = IDLE
    var lastDistance = 0f
    /**
     * Span recorded at the last pointer change or reset; activation is measured against it.
     */
    var baseDistance = 0f
    val baseSlop: Int
    /**
     * Twice the platform's scaled touch slop, for example 32 px when the scaled slop is 16.
     * baseSlop starts at the same value.
     */
    val touchSlop: Int
    var gestureDetector: GestureDetector? = null
    var centroidX = 0f
    var centroidY = 0f
    var currentDistance = 0f
    var downX = 0f
    var downY = 0f
    /**
     * True when the current pointer is above the anchor; it is only updated while anchored.
     */
    var pointerAbove = false
    /**
     * Whether moves are currently passed to the callback.
     */
    var active: Boolean = false
    var useGestureDetector: Boolean = false
    var usesPointerApi = false

    /**
     * A target SDK above 18 gets the inner detector, so double-tap anchoring exists only there. A
     * target above 22 also enables stylus-button CUSTOM mode.
     */
    init {
        touchSlop = 2 * ViewConfiguration.get(context).scaledTouchSlop
        baseSlop = touchSlop
        val targetSdkVersion = context.applicationInfo.targetSdkVersion
        if (targetSdkVersion > 18) {
            useGestureDetector = true
            gestureDetector = gestureDetector ?: run {
                val gestureListener = GestureListener(this, 0)
                GestureDetector(context, gestureListener, null)
            }
        }
        if (targetSdkVersion > 22) {
            usesPointerApi = true
        }
    }


    fun isTracking(): Boolean = state != 0

    fun handleTouch(event: MotionEvent) {
        var isReset = true
        val maskedAction = event.actionMasked
        if (useGestureDetector) {
            // The detector sees the event first, so a double tap sets the anchor before this
            // event's span is computed.
            gestureDetector!!.onTouchEvent(event)
        }
        val pointerCount = event.pointerCount
        val isStylusButton = (event.buttonState and MotionEvent.BUTTON_STYLUS_PRIMARY) != 0
        val isCustomMode = state == CUSTOM
        // CUSTOM ends as soon as the stylus button is no longer held, just as an up or cancel
        // would end it.
        val isCanceled = maskedAction == MotionEvent.ACTION_UP ||
                maskedAction == MotionEvent.ACTION_CANCEL ||
                (isCustomMode && !isStylusButton)

        // On down or end, an active gesture resets. An inactive one resets only when it ends while
        // anchored. Ending events stop here, so no span is computed for them.
        if (maskedAction == MotionEvent.ACTION_DOWN || isCanceled) {
            if (active) {
                reset()
            } else if (isTracking() && isCanceled) {
                reset()
            }
            if (isCanceled) {
                return
            }
        }

        if (!active) {
            // Pressing the stylus button with no anchor makes the press point the anchor, with a
            // zero base span.
            if (usesPointerApi && !isTracking() && !isCanceled && isStylusButton) {
                downX = event.x
                downY = event.y
                state = CUSTOM
                baseDistance = 0f
            }
        }

        // Actions 0, 5 and 6 are DOWN, POINTER_DOWN and POINTER_UP. Each re-baselines the span so
        // that a change in pointer count does not read as a jump.
        val pointerAdded = maskedAction == 0 || maskedAction == 6 ||
                maskedAction == 5 || (isCustomMode && !isStylusButton)
        val isGesture = maskedAction == 6
        // On POINTER_UP, the lifting pointer is left out of both sums and the count. For example,
        // with three pointers and one lifting, the average is over two.
        val skippedIndex = if (isGesture) event.actionIndex else -1
        val divisor = if (isGesture) pointerCount - 1 else pointerCount

        val count = divisor.toFloat()
        var cx: Float
        var cy: Float
        if (isTracking()) {
            cy = downY
            cx = downX
            pointerAbove = event.y < cy
        } else {
            var sx = 0f
            var sy = 0f
            for (i in 0 until pointerCount) {
                if (skippedIndex != i) {
                    sx += event.getX(i)
                    sy += event.getY(i)
                }
            }
            cy = sy / count
            cx = sx / count
        }

        var dx = 0f
        var dy = 0f
        for (i in 0 until pointerCount) {
            if (skippedIndex != i) {
                dx += abs(event.getX(i) - cx)
                dy += abs(event.getY(i) - cy)
            }
        }

        // The span is twice the mean absolute offset on each axis. For example, pointers at x=100
        // and x=300 give center 200, dx=200 and spanX=200.
        val spanY = 2.0f * (dy / count)
        val spanX = 2.0f * (dx / count)
        // While anchored, only the vertical span counts.
        val distance = if (!isTracking()) hypot(spanX, spanY) else spanY

        val wasActive = active

        centroidX = cx
        centroidY = cy

        // Without an anchor, an active gesture drops out when the span falls below baseSlop or
        // pointers change, and it restarts from the current span.
        if (!isTracking() && active && (distance < baseSlop || pointerAdded)) {
            active = false
            baseDistance = distance
        }

        if (pointerAdded) {
            baseDistance = distance
            currentDistance = baseDistance
            lastDistance = currentDistance
        }

        val slop = if (!isTracking()) baseSlop else touchSlop

        if (!active) {
            val delta = distance - baseDistance
            // Activates once the span is at least the slop and either the gesture was active
            // before this event or the span has moved more than touchSlop from base. For example,
            // touchSlop 32, base 100 and span 140 give delta 40, which is more than 32.
            if (slop <= distance && (wasActive || touchSlop < abs(delta))) {
                active = true
                currentDistance = distance
                lastDistance = currentDistance
            }
        }

        // Only MOVE events report. lastDistance still holds the previous move's span during the
        // callback and is updated only after it.
        if (maskedAction == MotionEvent.ACTION_MOVE) {
            currentDistance = distance
            if (active) {
                (listener.callback as (Any?) -> Any?).invoke(this)
                isReset = true
            }
            if (isReset) {
                lastDistance = currentDistance
            }
        }
    }


    /**
     * Leaves the distances and the anchor as they are; the next pointer change or activation
     * overwrites them.
     */
    private fun reset() {
        active = false
        baseDistance = 0f
        state = IDLE
    }

    companion object {
        const val IDLE = 0
        const val DRAGGING = 1
        const val CUSTOM = 2
    }
}
