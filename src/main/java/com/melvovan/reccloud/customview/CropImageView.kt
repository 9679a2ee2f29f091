/*
 * Keeps two pieces of state in step: drawMatrix, which places the bitmap on screen, and cropRect,
 * the frame. A touch either changes the matrix (drag, pinch, or fling through the OverScroller) or
 * resizes the frame from a corner. On release, settleImage animates the image back over the frame,
 * and a delayed task then re-centres the frame. baseMatrix snapshots drawMatrix at each touch
 * start and each animation end, and every matrix change goes through onMatrixChanged, which
 * redraws the soft backdrop before invalidating.
 */
package com.melvovan.reccloud.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import app.download.EditRunnable
import app.gesture.GestureListener
import app.ui.AnimatorUpdateDispatcher
import app.ui.BitmapCanvas
import app.ui.CropAnimatorListener
import app.ui.CropImageAnimator
import app.ui.CropLayoutListener
import crop.CropRatio
import crop.TouchArea
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Shows a bitmap under a crop frame of a chosen aspect ratio. The image is dragged, flung and
 * pinched under the frame (it always ends up covering it); unless the frame is fixed, its corners
 * resize it, and a second after the last change the frame is re-centred at the largest size that
 * fits (EditRunnable 11). [f] returns the part of the bitmap inside the frame.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The frame on screen; animations move it in place. */
    @JvmField
    val cropRect = RectF()

    /** The frame as CropRectAnimator moves it (the same rect as [cropRect]). */
    val currentRect: RectF get() = cropRect

    /** Frame before / after the last re-centring. */
    val startRect = RectF()
    val endRect = RectF()

    /** Image matrix drawn now, and the one the running gesture or animation started from. */
    val drawMatrix = Matrix()
    val baseMatrix = Matrix()

    /** The same matrix as [drawMatrix], under the name CropRectAnimator uses. */
    val displayMatrix: Matrix get() = drawMatrix

    /** Scratch rect for mapping the bitmap bounds. */
    val bitmapRect = RectF()

    /**
     * Set only by applyBitmap. While it is null, touches are refused and onDraw stops after the
     * checkerboard.
     */
    var imageBitmap: Bitmap? = null
        private set
    /**
     * Holds the bitmap from setBitmap until layout gives the view a size; applyBitmap clears it.
     */
    var pendingBitmap: Bitmap? = null

    /** Checkerboard shown behind images with transparency (built on the first layout). */
    var transparentBackground: Bitmap? = null
    /**
     * The checkerboard is drawn only while this is true and its bitmap is not recycled.
     */
    var showTransparentBackground = false

    /** 1/16-size copy of the image, drawn enlarged as a soft backdrop outside the frame. */
    var downscaledBitmap: Bitmap? = null
    /**
     * Must draw into downscaledBitmap: refreshDisplay paints through this canvas but sizes the
     * backdrop from that bitmap's dimensions.
     */
    var downscaledCanvas: BitmapCanvas? = null

    /** Distance of the largest frame from the view edges, in px. */
    var padding: Int = (20 * resources.displayMetrics.density).roundToInt()

    /** When true the frame never changes size; touches only move the image. */
    var isFixedFrame = false
    var notifyMatrixChange = true
    /**
     * While true, a release leaves settling to computeScroll, which clears the flag once the
     * scroller stops.
     */
    var isFlinging = false
    var flingFactor = 0.6f
    /**
     * Chosen on ACTION_DOWN by hitTest; it decides whether moves resize the frame or pan the
     * image.
     */
    var touchArea: TouchArea = TouchArea.OUT_OF_BOUNDS
        private set

    /**
     * While true, touches are refused and the corner handles are hidden.
     */
    @JvmField
    var animating = false

    @JvmField
    var animationFinished = true

    /** Re-centres the frame; posted one second after the frame or image stops changing. */
    @JvmField
    val delayedTask = EditRunnable(this, 11)

    /** The frame re-centring animation; once it ends its matrix becomes the base. */
    var animator: ValueAnimator? = null
        set(value) {
            // Every assigned animator gets its own end listener. Cancelling an animator also fires
            // onAnimationEnd, so a cancelled re-centring still commits the frame and matrix
            // wherever it stopped.
            field = value
            value?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    baseMatrix.set(drawMatrix)
                    endRect.set(cropRect)
                    animating = false
                    animationFinished = true
                    invalidate()
                }
            })
        }

    /** Runs flings started by GestureListener kind 1 (through getScroller). */
    private val scroller = OverScroller(context)
    /**
     * Scroller position already applied to drawMatrix; computeScroll translates by the difference
     * from it.
     */
    private var flingLastX = 0
    private var flingLastY = 0
    private val gestureDetector by lazy { GestureDetector(context, GestureListener(this, 1)) }
    /**
     * Scales around the fingers' focus point on top of the current matrix with no limits;
     * settleImage restores coverage afterwards.
     */
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (imageBitmap == null) return false
            drawMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            onMatrixChanged()
            invalidate()
            return true
        }
    })

    private var cropRatio = CropRatio.ORIGIN
    private var ratioWidth = 0
    private var ratioHeight = 0
    /**
     * Last pointer position, used for per-move deltas. It is updated on every move, even during a
     * pinch, so a drag after a pinch does not jump.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Half the side of the square that hit-tests a corner (48 dp across); the drawn handle arms
     * are three quarters of this.
     */
    private val handleSize = 24 * resources.displayMetrics.density
    /**
     * Smallest frame width a corner drag leaves, unless less room remains inside the padding.
     */
    private val minFrame = 64 * resources.displayMetrics.density
    private val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val backdropPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = 110 }
    private val maskPaint = Paint().apply { color = 0x99000000.toInt() }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 1.5f * resources.displayMetrics.density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f * resources.displayMetrics.density
    }
    private val maskPath = Path()
    private val backdropMatrix = Matrix()

    init {
        viewTreeObserver.addOnGlobalLayoutListener(CropLayoutListener(this, 0))
    }

    /**
     * Shows [bitmap] with a frame of [ratio] ([width] by [height] gives the ORIGIN ratio). Before
     * the first layout the bitmap waits in [pendingBitmap] and is applied once the view has a size.
     */
    fun setBitmap(bitmap: Bitmap, width: Int, height: Int, ratio: CropRatio) {
        cropRatio = ratio
        ratioWidth = width
        ratioHeight = height
        // Before layout, largestFrame would work from a zero-size view (its available size clamped
        // to 1 px), so the bitmap waits for layout.
        if (this.width == 0 || this.height == 0) {
            pendingBitmap = bitmap
            viewTreeObserver.addOnGlobalLayoutListener(CropLayoutListener(this, 1))
        } else {
            applyBitmap(bitmap)
        }
    }

    /**
     * Installs the bitmap: stops any fling and pending re-centring, sets the largest centred frame
     * for the stored ratio, then scales the image to cover that frame. The frame must be set first
     * because fitImageToFrame reads cropRect. baseMatrix then takes the fitted matrix, so the next
     * gesture starts from it.
     */
    fun applyBitmap(bitmap: Bitmap) {
        pendingBitmap = null
        cancelMotion()
        imageBitmap = bitmap
        cropRect.set(largestFrame(cropRatio.ratio(ratioWidth, ratioHeight)))
        startRect.set(cropRect)
        endRect.set(cropRect)
        fitImageToFrame(bitmap)
        baseMatrix.set(drawMatrix)
        onMatrixChanged()
        invalidate()
    }

    /** Redraws the downscaled backdrop from the current image matrix. */
    fun refreshDisplay() {
        val canvas = downscaledCanvas
        val small = downscaledBitmap
        val bitmap = imageBitmap
        if (canvas != null && small != null && width > 0 && height > 0) {
            // Cleared first, so transparent parts of the image do not keep the previous backdrop.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            if (bitmap != null && !bitmap.isRecycled) {
                backdropMatrix.set(drawMatrix)
                // The small bitmap mirrors the whole view: a 1080x1920 view with a 67x120 backdrop
                // scales the matrix by about 0.062 on both axes.
                backdropMatrix.postScale(small.width.toFloat() / width, small.height.toFloat() / height)
                canvas.drawBitmap(bitmap, backdropMatrix, imagePaint)
            }
        }
        invalidate()
    }

    /**
     * Single hook for every matrix change; it keeps the backdrop in step with the image.
     */
    fun onMatrixChanged() {
        refreshDisplay()
    }

    /** The image under the frame, in the bitmap's own pixels; null without an image. */
    fun cropToFrame(): Bitmap? {
        val bitmap = imageBitmap ?: return null
        if (bitmap.isRecycled || cropRect.isEmpty) return null
        val inverse = Matrix()
        // A matrix with zero scale cannot be inverted, and then there is no crop.
        if (!drawMatrix.invert(inverse)) return null
        val r = RectF(cropRect)
        // Maps the frame back into bitmap pixels. With scale 0.54 and translation (0, 690), a
        // frame at (60, 690)-(1020, 1230) becomes about (111, 0)-(1889, 1000).
        inverse.mapRect(r)
        // Clamping keeps the rect inside the bitmap and at least 1 px wide and high, as
        // createBitmap requires.
        val left = r.left.roundToInt().coerceIn(0, bitmap.width - 1)
        val top = r.top.roundToInt().coerceIn(0, bitmap.height - 1)
        val right = r.right.roundToInt().coerceIn(left + 1, bitmap.width)
        val bottom = r.bottom.roundToInt().coerceIn(top + 1, bitmap.height)
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bg = transparentBackground
        if (showTransparentBackground && bg != null && !bg.isRecycled) canvas.drawBitmap(bg, 0f, 0f, null)
        val bitmap = imageBitmap ?: return
        if (bitmap.isRecycled) return
        val small = downscaledBitmap
        // The backdrop is scaled back up to fill the view, under the sharp image.
        if (small != null) {
            canvas.save()
            canvas.scale(width.toFloat() / small.width, height.toFloat() / small.height)
            canvas.drawBitmap(small, 0f, 0f, backdropPaint)
            canvas.restore()
        }
        canvas.drawBitmap(bitmap, drawMatrix, imagePaint)
        maskPath.reset()
        // EVEN_ODD filling with the view rect and the frame rect covers only the area outside the
        // frame, so the mask darkens the surroundings and leaves the frame clear.
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        maskPath.addRect(cropRect, Path.Direction.CW)
        canvas.drawPath(maskPath, maskPaint)
        canvas.drawRect(cropRect, framePaint)
        // Handles are hidden for a fixed frame, which cannot be resized, and while the frame
        // animates.
        if (!isFixedFrame && !animating) drawHandles(canvas)
    }

    /**
     * Draws an L at each corner, with its arms running along the frame edges.
     */
    private fun drawHandles(canvas: Canvas) {
        val l = cropRect.left
        val t = cropRect.top
        val r = cropRect.right
        val b = cropRect.bottom
        val s = handleSize * 0.75f
        canvas.drawLine(l, t, l + s, t, handlePaint); canvas.drawLine(l, t, l, t + s, handlePaint)
        canvas.drawLine(r, t, r - s, t, handlePaint); canvas.drawLine(r, t, r, t + s, handlePaint)
        canvas.drawLine(l, b, l + s, b, handlePaint); canvas.drawLine(l, b, l, b - s, handlePaint)
        canvas.drawLine(r, b, r - s, b, handlePaint); canvas.drawLine(r, b, r, b - s, handlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are refused with no image or during the re-centring animation; returning false
        // on ACTION_DOWN also gives up the rest of that gesture.
        if (imageBitmap == null || animating) return false
        // Both detectors see every event first: scaleDetector pinches the matrix, and
        // gestureDetector can start a fling.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops a fling and cancels a pending re-centring; baseMatrix then
                // takes the matrix as it stands.
                cancelMotion()
                lastX = event.x
                lastY = event.y
                touchArea = hitTest(event.x, event.y)
                baseMatrix.set(drawMatrix)
                // Keeps scrolling parents from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            // A second finger turns a corner drag into an image gesture, so the frame never
            // resizes during a pinch.
            MotionEvent.ACTION_POINTER_DOWN -> touchArea = TouchArea.INSIDE_FRAME

            MotionEvent.ACTION_POINTER_UP -> {
                // Continues from the finger that stays down, so the next move's delta does not
                // jump.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                // During a pinch only lastX and lastY follow, because scaleDetector has already
                // moved the image.
                if (scaleDetector.isInProgress || event.pointerCount > 1) return true
                // A corner resize uses the absolute finger position, while panning uses the delta.
                if (touchArea.isCorner && !isFixedFrame) {
                    resizeFrame(event.x, event.y)
                } else {
                    drawMatrix.postTranslate(dx, dy)
                    onMatrixChanged()
                }
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                baseMatrix.set(drawMatrix)
                if (!isFlinging) settleImage()
            }
        }
        return true
    }

    override fun computeScroll() {
        super.computeScroll()
        if (!isFlinging) return
        if (scroller.computeScrollOffset()) {
            // Applies only the scroller's movement since the last frame; the tracked position is
            // 0,0 after cancelMotion.
            drawMatrix.postTranslate((scroller.currX - flingLastX).toFloat(), (scroller.currY - flingLastY).toFloat())
            flingLastX = scroller.currX
            flingLastY = scroller.currY
            // A fling stops as soon as it would uncover the frame; settleImage then pulls it back.
            if (imageBounds().let { it.left > cropRect.left || it.top > cropRect.top || it.right < cropRect.right || it.bottom < cropRect.bottom }) {
                scroller.forceFinished(true)
            }
            onMatrixChanged()
            postInvalidateOnAnimation()
        } else {
            // The fling has ended: the flag is cleared first, then the image is pulled back over
            // the frame.
            isFlinging = false
            baseMatrix.set(drawMatrix)
            settleImage()
        }
    }

    /**
     * Stops the fling, the pending re-centring and the frame animation, so nothing keeps moving a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        cancelMotion()
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Stops everything that would move the image or frame later: the posted re-centring and any
     * fling in progress. It also resets the fling tracking to 0,0.
     */
    private fun cancelMotion() {
        removeCallbacks(delayedTask)
        if (!scroller.isFinished) scroller.forceFinished(true)
        isFlinging = false
        flingLastX = 0
        flingLastY = 0
    }

    /**
     * Corners are tested only for a movable frame, in a fixed order, so on a tiny frame whose
     * corner zones overlap, left-top wins. With handleSize at 72 px, a touch 50 px right of and 30
     * px below the top-left corner is LEFT_TOP.
     */
    private fun hitTest(x: Float, y: Float): TouchArea {
        if (!isFixedFrame) {
            fun near(cx: Float, cy: Float) = abs(x - cx) <= handleSize && abs(y - cy) <= handleSize
            when {
                near(cropRect.left, cropRect.top) -> return TouchArea.LEFT_TOP
                near(cropRect.right, cropRect.top) -> return TouchArea.RIGHT_TOP
                near(cropRect.left, cropRect.bottom) -> return TouchArea.LEFT_BOTTOM
                near(cropRect.right, cropRect.bottom) -> return TouchArea.RIGHT_BOTTOM
            }
        }
        return if (cropRect.contains(x, y)) TouchArea.INSIDE_FRAME else TouchArea.OUT_OF_BOUNDS
    }

    /** Moves the touched corner; the opposite corner stays put and the frame keeps its ratio. */
    private fun resizeFrame(x: Float, y: Float) {
        val ratio = cropRect.width() / cropRect.height()
        val anchorX = if (touchArea == TouchArea.LEFT_TOP || touchArea == TouchArea.LEFT_BOTTOM) cropRect.right else cropRect.left
        val anchorY = if (touchArea == TouchArea.LEFT_TOP || touchArea == TouchArea.RIGHT_TOP) cropRect.bottom else cropRect.top
        // left and up tell on which side of the anchor the frame extends.
        val left = anchorX == cropRect.right
        val up = anchorY == cropRect.bottom
        val maxW = if (left) anchorX - padding else width - padding - anchorX
        val maxH = if (up) anchorY - padding else height - padding - anchorY
        // The finger's farther axis drives the size. With ratio 1, the anchor at (100, 200) and a
        // touch at (600, 550), w = max(500, 350) = 500, giving (100, 200)-(600, 700).
        var w = max(abs(x - anchorX), abs(y - anchorY) * ratio)
        w = min(w, min(maxW, maxH * ratio))
        // The minimum is itself capped by the room left, so near an edge the frame can end up
        // narrower than minFrame rather than cross the padding.
        w = max(w, min(minFrame, min(maxW, maxH * ratio)))
        val h = w / ratio
        cropRect.set(
            if (left) anchorX - w else anchorX,
            if (up) anchorY - h else anchorY,
            if (left) anchorX else anchorX + w,
            if (up) anchorY else anchorY + h
        )
    }

    /** Current on-screen bounds of the image. */
    private fun imageBounds(): RectF {
        // Gives an empty rect when there is no image.
        val bitmap = imageBitmap ?: return RectF()
        val r = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        drawMatrix.mapRect(r)
        return r
    }

    /**
     * Brings the image back over the whole frame: zoomed (CropImageAnimator) when it is smaller
     * than the frame, otherwise shifted (AnimatorUpdateDispatcher 0). Either way the frame is
     * re-centred a second after the image settles.
     */
    private fun settleImage() {
        val bitmap = imageBitmap ?: return
        val img = imageBounds()
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 250L
        anim.interpolator = DecelerateInterpolator()
        // If the image is smaller than the frame on either axis, it needs zooming rather than a
        // shift.
        if (img.width() < cropRect.width() || img.height() < cropRect.height()) {
            // For a 900x500 image under a 960x540 frame, the target is max(1.067, 1.08) = 1.08,
            // enough to cover both sides.
            val target = max(cropRect.width() / img.width(), cropRect.height() / img.height())
            // The on-screen scale is taken from the mapped width, which assumes drawMatrix holds
            // no rotation.
            val scale = img.width() / bitmap.width
            anim.addUpdateListener(
                CropImageAnimator(this, scale, target, cropRect.centerX() - img.centerX(), cropRect.centerY() - img.centerY(), bitmap)
            )
        } else {
            // If the image's left edge is at 120 and the frame's at 60, then dx = -60, moving the
            // image left until the edges meet.
            val dx = when {
                img.left > cropRect.left -> cropRect.left - img.left
                img.right < cropRect.right -> cropRect.right - img.right
                else -> 0f
            }
            val dy = when {
                img.top > cropRect.top -> cropRect.top - img.top
                img.bottom < cropRect.bottom -> cropRect.bottom - img.bottom
                else -> 0f
            }
            // The image already covers the frame, so nothing is animated; re-centring is scheduled
            // only for a movable frame that is off its largest centred position.
            if (dx == 0f && dy == 0f) {
                if (!isFixedFrame && !isFrameCentred()) postDelayed(delayedTask, 1000L)
                return
            }
            anim.addUpdateListener(AnimatorUpdateDispatcher(0, Pair(dx, dy), this))
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                baseMatrix.set(drawMatrix)
            }
        })
        // Fixed frames never re-centre, so they get no CropAnimatorListener.
        if (!isFixedFrame) anim.addListener(CropAnimatorListener(this, 1))
        anim.start()
    }

    /**
     * Each edge is compared with a 1 px tolerance, so float drift after animations still counts as
     * centred.
     */
    private fun isFrameCentred(): Boolean {
        val best = largestFrame(cropRect.width() / cropRect.height())
        return abs(best.left - cropRect.left) < 1f && abs(best.top - cropRect.top) < 1f &&
            abs(best.right - cropRect.right) < 1f && abs(best.bottom - cropRect.bottom) < 1f
    }

    /** The largest frame of [ratio] (width over height) that fits inside the padding, centred. */
    private fun largestFrame(ratio: Float): RectF {
        // Clamped to 1 px, so a view smaller than its padding still yields a frame. A 1080x1920
        // view with 60 px padding leaves 960x1800. A 16:9 ratio (1.78) is wider than 0.53, so the
        // frame is 960x540 at (60, 690)-(1020, 1230).
        val availW = (width - 2 * padding).coerceAtLeast(1).toFloat()
        val availH = (height - 2 * padding).coerceAtLeast(1).toFloat()
        val w: Float
        val h: Float
        if (ratio > availW / availH) {
            w = availW
            h = w / ratio
        } else {
            h = availH
            w = h * ratio
        }
        val cx = width / 2f
        val cy = height / 2f
        return RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2)
    }

    /** Scales the image to cover the frame and centres it on the frame. */
    private fun fitImageToFrame(bitmap: Bitmap) {
        // max makes the image cover the frame. A 2000x1000 bitmap under a 960x540 frame gets
        // max(0.48, 0.54) = 0.54, which is 1080x540, overhanging by 60 px on the left and right.
        val scale = max(cropRect.width() / bitmap.width, cropRect.height() / bitmap.height)
        drawMatrix.reset()
        drawMatrix.postScale(scale, scale)
        // Puts the scaled image's centre on the frame's centre.
        drawMatrix.postTranslate(
            cropRect.centerX() - bitmap.width * scale / 2f,
            cropRect.centerY() - bitmap.height * scale / 2f
        )
    }

    companion object {
        /**
         * Switches [view]'s frame to [ratio] ([width] by [height] for ORIGIN), animating the frame
         * and refitting the image (AnimatorUpdateDispatcher 1). Before an image is shown only the
         * ratio is stored.
         */
        @JvmStatic
        fun setCropRatio(view: CropImageView, ratio: CropRatio, width: Int, height: Int) {
            view.cropRatio = ratio
            view.ratioWidth = width
            view.ratioHeight = height
            // Without an image or a view size, the stored ratio is applied by the next
            // applyBitmap.
            if (view.imageBitmap == null || view.width == 0 || view.height == 0) return
            view.cancelMotion()
            // Stopping motion and the re-centring first keeps two animations from moving the frame
            // at the same time.
            view.animator?.cancel()
            val target = view.largestFrame(ratio.ratio(width, height))
            val anim = ValueAnimator.ofFloat(0f, 1f)
            anim.duration = 300L
            anim.addUpdateListener(AnimatorUpdateDispatcher(view, target))
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Snaps exactly to the target and makes it the new start and end, so the next
                    // re-centring starts from the new frame.
                    view.cropRect.set(target)
                    view.startRect.set(target)
                    view.endRect.set(target)
                    view.baseMatrix.set(view.drawMatrix)
                    view.onMatrixChanged()
                }
            })
            anim.start()
        }

        @JvmStatic
        fun getScroller(view: CropImageView): OverScroller = view.scroller
    }
}
