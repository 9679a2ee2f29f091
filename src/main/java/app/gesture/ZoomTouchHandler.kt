/*
 * Turns the touch events of a ZoomImageView into drag, zoom and release calls on the host. With
 * more than one pointer, each move reports the gesture detector's centroid and how far it shifted
 * since the last move. With one pointer, the finger must first pass the touch slop and be accepted
 * by onScrollEdge before each move's delta is forwarded. On up, the fling velocity (or zero below
 * the minimum) goes to the host's payload, and cancel sends zero. The per-gesture state is reset
 * on ACTION_DOWN and carried from event to event, so events must arrive in stream order.
 */
package app.gesture

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration

import app.database.DispatchCallback
import dispatch.CallbackDispatcher
import app.logging.ZoomOffset
import tracking.TrackInfoBuilder

import com.github.panpf.zoomimage.ZoomImageView

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

class ZoomTouchHandler(
    val view: ZoomImageView,
    val onScrollEdge: DispatchLambda2,
    val host: DispatchCallback,
) {
    /**
     * Distance in pixels that a single finger must travel from downPoint before a drag starts.
     */
    val touchSlop: Float
    /**
     * Compared with velocities from computeCurrentVelocity(1000), which are in pixels per second,
     * so both sides use the same unit.
     */
    val minFlingVelocity: Float

    /**
     * Obtained on each down and given the down, drag-move and up events; recycled and nulled on up
     * or cancel.
     */
    var velocityTracker: VelocityTracker? = null
    /**
     * Stays null until the first single-pointer move, which records it as the point the slop
     * distance is measured from.
     */
    var downPoint: ZoomOffset? = null
    var lastPoint: ZoomOffset? = null
    /**
     * Becomes non-null only once a move has been forwarded to the host; up and cancel notify the
     * host only when it is set, so a plain tap sends no release call.
     */
    var lastMovePoint: ZoomOffset? = null
    var scale: Float? = null

    var activePointerId = MotionEvent.INVALID_POINTER_ID
    var activePointerIndex = 0
    var pointerCount = 0

    var isDragging = false
    /**
     * Set to false when onScrollEdge rejects the drag direction; moves are forwarded only while
     * both this and isDragging are true.
     */
    var canHandle = true

    /**
     * Receives every event in every branch, and its centroid drives the multi-pointer moves.
     */
    val gestureDetector: MultiTouchTracker = MultiTouchTracker(
        view.context,
        CallbackDispatcher(
            EventCallback(this, 0),
            1
        )
    )

    init {
        val configuration = ViewConfiguration.get(view.context)
        touchSlop = configuration.scaledTouchSlop.toFloat()
        minFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
    }

    fun onTouchEvent(event: MotionEvent) {
        pointerCount = event.pointerCount
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the parent from taking the gesture; a single-pointer drag that
                // onScrollEdge rejects gives it back below.
                view.parent.requestDisallowInterceptTouchEvent(true)
                canHandle = true
                isDragging = false
                activePointerId = event.getPointerId(0)

                velocityTracker = VelocityTracker.obtain().apply { addMovement(event) }

                downPoint = null
                lastMovePoint = null
                scale = null
                gestureDetector.handleTouch(event)
            }

            MotionEvent.ACTION_MOVE -> {
                gestureDetector.handleTouch(event)
                if (pointerCount > 1) {
                    // Falls back to 1f when no scale is set, and scale is cleared on each down.
                    val currentScale = scale ?: 1f
                    val centroid = TrackInfoBuilder.pack(
                        gestureDetector.centroidX,
                        gestureDetector.centroidY
                    )
                    // Shift of the centroid since the previous multi-pointer move, e.g. (110,50)
                    // after (100,50) gives (10,0); on the first such move it is ZERO, so the view
                    // does not jump.
                    val moveOffset = lastMovePoint?.let { previous ->
                        ZoomOffset.subtract(centroid, previous.packedXy)
                    } ?: ZoomOffset.ZERO
                    val count = pointerCount
                    (host.target as GestureComponents).dragEnabled = true
                    (host.arg as DispatchLambda4).invoke(
                        currentScale,
                        ZoomOffset(centroid),
                        ZoomOffset(moveOffset),
                        count
                    )
                    lastMovePoint = ZoomOffset(centroid)
                } else {
                    // findPointerIndex returns -1 when the tracked id is not in the event; the
                    // reading then falls back to the event's default x.
                    val x = try {
                        event.getX(activePointerIndex)
                    } catch (error: Exception) {
                        event.x
                    }
                    val y = try {
                        event.getY(activePointerIndex)
                    } catch (error: Exception) {
                        event.y
                    }
                    val current = TrackInfoBuilder.pack(x, y)
                    val down = downPoint
                    val last = lastPoint
                    // The first single-pointer move only records the start point and forwards
                    // nothing.
                    if (down == null || last == null) {
                        downPoint = ZoomOffset(current)
                    } else {
                        if (!isDragging) {
                            val distance = ZoomOffset.subtract(current, down.packedXy)
                            val dx = ZoomOffset.xOf(distance)
                            val dy = ZoomOffset.yOf(distance)
                            // Straight-line distance from the down point, e.g. dx=6 and dy=8 give
                            // 10, so the drag starts when touchSlop is at most 10.
                            isDragging = sqrt((dx * dx).toDouble() + dy * dy) >= touchSlop
                            if (isDragging) {
                                // The larger axis decides which edge query is made, with direction
                                // -1 for a finger moving toward positive values; dx=6 and dy=8
                                // call onScrollEdge(false, -1).
                                canHandle = if (abs(dx) > abs(dy)) {
                                    dx != 0f && onScrollEdge(true, if (dx > 0f) -1 else 1)
                                } else {
                                    dy != 0f && onScrollEdge(false, if (dy > 0f) -1 else 1)
                                }
                                // On rejection the parent may intercept again, and with isDragging
                                // back to false the slop and edge checks run again on the next
                                // move.
                                if (pointerCount == 1 && !canHandle) {
                                    view.parent.requestDisallowInterceptTouchEvent(false)
                                    isDragging = false
                                }
                            }
                        }
                        if (isDragging && canHandle) {
                            // Measured from the previous move, not from the down point, so each
                            // call carries only the movement made since the last event.
                            val delta = ZoomOffset.subtract(current, last.packedXy)
                            val count = pointerCount
                            (host.target as GestureComponents).dragEnabled = true
                            (host.arg as DispatchLambda4).invoke(
                                1f,
                                ZoomOffset(current),
                                ZoomOffset(delta),
                                count
                            )
                            lastMovePoint = ZoomOffset(current)
                            velocityTracker?.addMovement(event)
                        }
                    }
                    // Updated on every single-pointer move, even before dragging starts, so the
                    // first forwarded delta does not include the slop distance.
                    lastPoint = ZoomOffset(current)
                }
            }

            MotionEvent.ACTION_UP -> {
                gestureDetector.handleTouch(event)
                activePointerId = MotionEvent.INVALID_POINTER_ID

                // Stays ZERO unless a drag was active and the faster axis reaches
                // minFlingVelocity; (300,-1200) px/s gives 1200, which counts as a fling when the
                // minimum is 150.
                val velocity = velocityTracker?.let { tracker ->
                    val dragged = isDragging
                    (if (dragged) {
                        tracker.addMovement(event)
                        tracker.computeCurrentVelocity(1000)
                        val packed = TrackInfoBuilder.pack(tracker.xVelocity, tracker.yVelocity)
                        val maxVelocity = max(
                            abs(ZoomOffset.xOf(packed)),
                            abs(ZoomOffset.yOf(packed))
                        )
                        if (maxVelocity >= minFlingVelocity) ZoomOffset(packed) else null
                    } else {
                        null
                    })?.packedXy ?: ZoomOffset.ZERO
                } ?: ZoomOffset.ZERO

                velocityTracker?.recycle()
                velocityTracker = null

                if (lastMovePoint != null) {
                    (host.payload as GestureTouchListener).invoke(ZoomOffset(velocity))
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                gestureDetector.handleTouch(event)
                activePointerId = MotionEvent.INVALID_POINTER_ID

                velocityTracker?.recycle()
                velocityTracker = null

                if (lastMovePoint != null) {
                    (host.payload as GestureTouchListener).invoke(ZoomOffset(ZoomOffset.ZERO))
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                gestureDetector.handleTouch(event)
                // Index of the lifted pointer, taken from the action's pointer-index bits.
                val removedIndex =
                    (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                if (event.getPointerId(removedIndex) == activePointerId) {
                    // When the active pointer is the one lifted, the next pointer takes over:
                    // index 0, or index 1 if index 0 was lifted.
                    val replacement = if (removedIndex != 0) 0 else 1
                    activePointerId = event.getPointerId(replacement)
                }
                // The next single-pointer delta starts from where the remaining pointer is now.
                val activeIndex = event.findPointerIndex(activePointerId)
                lastPoint = ZoomOffset(TrackInfoBuilder.pack(event.getX(activeIndex), event.getY(activeIndex)))
            }

            else -> {
                gestureDetector.handleTouch(event)
            }
        }

        // Recomputed after every event so the next move reads the active pointer's own
        // coordinates; with no active pointer, pointer id 0 is looked up instead.
        activePointerIndex =
            event.findPointerIndex(if (activePointerId != MotionEvent.INVALID_POINTER_ID) activePointerId else 0)
    }
}
