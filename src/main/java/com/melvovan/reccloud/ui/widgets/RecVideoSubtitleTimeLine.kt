/*
 * Custom view that draws a scrolling media timeline under a fixed centre playhead. It shows tick
 * labels, a strip of video frames and a band of caption blocks, and lets the user scroll, fling,
 * pinch-zoom, and select, move or resize captions. Time and pixels convert everywhere with one
 * formula: x = start + timeMs / msPerTick * dis, where start is half the view width, so scrollX 0
 * puts time 0 under the playhead. onDraw rebuilds the visible captions, their rects, the handle
 * rects and the neighbour bounds, and the touch callbacks hit-test and clamp against what the last
 * draw left. Edits change caption objects in place and are reported with a before-copy, and scroll
 * changes are reported from onDraw.
 */
package com.melvovan.reccloud.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Scroller

import app.gesture.FrameExtractor
import app.gesture.GestureListener
import app.ui.langchoose.SpeakerPictureTarget

import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.CaptionsMul

/**
 * Serves as its own listener for both gesture detectors, so onDown, onScroll, onFling,
 * onLongPress, onSingleTapUp and the scale callbacks are all driven from onTouchEvent.
 */
class RecVideoSubtitleTimeLine(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr), GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Values for touchMode: scrollMode sends events to mDetector, scaleMode to
     * scaleGestureDetector, and any other value (as set by resetState) sends them to neither.
     */
    private val scrollMode = 1
    private val scaleMode = 2
    /**
     * Milliseconds per tick at scale 1. onScale divides by it to rescale dis, and onDraw floors
     * frame times to multiples of it.
     */
    private val timeScaleBase = 2000
    var duration: Long = 0
    var drawTime: Boolean = false
    var currentSelectSubtitle: CaptionsMul? = null
    /**
     * Handle hit areas in content coordinates, so scrollX must be added to touch x before testing.
     * onDraw rebuilds them while the selected caption is drawn, and clearSelection nulls them.
     */
    private var leftHandleRect: RectF? = null
    private var rightHandleRect: RectF? = null
    /**
     * Limits for moving or resizing the selected caption. onDraw sets them to the previous
     * caption's end and the next caption's start, and falls back to 0 and duration at the ends of
     * the list.
     */
    var minStart: Long = 0
    var maxEnd: Long = 0
    /**
     * True from scale begin to scale end. While it is set, scroll, fling, long-press and tap
     * handling return early and the double-tap detector gets no events.
     */
    var scaling = false

    /**
     * Set in onDown when the touch lands on the left handle. Cleared with the other drag flags on
     * ACTION_UP or ACTION_CANCEL.
     */
    private var draggingStart = false

    /**
     * Marks that scrollX may have moved. onDraw reports currentTime to one of the scroll listeners
     * and then clears this flag.
     */
    private var scrollChanged: Boolean = false
    private var draggingEnd = false
    /**
     * Set by a long press on a caption. ACTION_MOVE then shifts that whole caption instead of
     * scrolling.
     */
    private var selectedDragging = false

    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * Last raw MotionEvent action. onDraw reads it to tell a scroll with the finger down from one
     * after release.
     */
    private var action: Int = MotionEvent.ACTION_UP

    private var touchMode: Int = 0

    private var frameLoader: FrameExtractor? = null

    /**
     * Time in ms under the playhead. onDraw recomputes it from scrollX, and setCurrentTime,
     * onScale and refresh scroll to match it.
     */
    private var currentTime = 0

    var showSpeaker: Boolean = false

    /**
     * Position of the selected caption in subtitles, used to write drag edits back. Set by a long
     * press or by onDraw finding the selection, and -1 before either happens.
     */
    private var selectedIndex = -1

    var localFile = false

    private var firstFrameTime = 0
    private var lastFrameTime = 0

    /**
     * Upper edge of the caption band is timeLineContentTop + frameHeight, and the band is
     * subtitleHeight tall.
     */
    var timeLineContentTop = 120f

    var subtitleHeight = 140f

    /**
     * Characters-per-second limit. A caption whose main text exceeds it is drawn in the over
     * colours while showOverCps is true.
     */
    var cps = 12
    var lastX: Float = 0f
    var showOverCps: Boolean = true

    lateinit var mScroller: Scroller

    var downX = 0f
    var multiSubtitles: Boolean = false
    private var scrolling = false

    private lateinit var frameDefault: Bitmap


    /**
     * Cumulative zoom factor, kept within 0.1..10 by onScale.
     */
    private var scale = 1f
    var scaleDis = 0
    /**
     * Milliseconds between neighbouring tick labels. It is paired with dis, the pixels between
     * them, in every time/pixel conversion.
     */
    private var msPerTick = 2000 //ms
    var scaleTimeLine = 0
    var onTimeLineChangeListener: ((Int) -> Unit)? = null
    var onTimeLineScrollOverListener: ((Int) -> Unit)? = null
    var onSubtitleSelectListener: ((CaptionsMul) -> Unit)? = null
    var onCancelSubtitleSelectListener: (() -> Unit)? = null
    var onSubtitleEditListener: ((CaptionsMul, CaptionsMul) -> Unit)? = null
    var onSubtitleDragOver: ((CaptionsMul) -> Unit)? = null
    var onSubtitleDoubleTapListener: ((CaptionsMul) -> Unit)? = null


    /**
     * Speaker icons keyed by icon URL. onDraw draws the entry for a caption's icon when the map
     * has one.
     */
    val speakerPictures = HashMap<String, Bitmap>()
    private val tickPaint = Paint()
    private val handlePaint = Paint()
    private val rectPaint = Paint()
    private val framePaint = Paint()
    private val textPaint = Paint()


    /**
     * These three initialisers run while viewWidth and duration are still 0. onMeasure sets
     * frameStep and start, and onDraw recomputes count.
     */
    private var frameStep = viewWidth / 4   //frameStep px per step
    var start = viewWidth / 2
    var count = (duration / msPerTick).toInt()

    private lateinit var mDetector: GestureDetector
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var doubleTapDetector: GestureDetector


    /**
     * Pixels between neighbouring tick labels. onMeasure sets it to a quarter of the view width,
     * and onScale rescales it.
     */
    var dis = frameStep

    var subtitles =
        mutableListOf<CaptionsMul>()
    /**
     * Parallel to drawSubtitles: rect i was drawn for drawSubtitles[i], so tap and long-press hit
     * tests index one list by the other.
     */
    var subTitleRects = mutableListOf<RectF>()
    var drawSubtitles =
        mutableListOf<CaptionsMul>()

    private var videoUrl: String = ""


    /**
     * Quick scale is switched off, so a double tap followed by a drag is not treated as zoom.
     * Double taps go to a separate detector.
     */
    init {
        tickPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            textSize = 24f
            strokeWidth = 4f
            style = Paint.Style.FILL

        }
        rectPaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#6618AD25")
            style = Paint.Style.FILL

        }
        textPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.FILL
            textSize = 30f
        }
        handlePaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.parseColor("#2D332E")
        }
        mScroller = Scroller(context)
        frameDefault = BitmapFactory.decodeResource(resources, R.mipmap.ic_frame_default)
        scaleDis = dis
        mDetector = GestureDetector(context, this)
        scaleGestureDetector = ScaleGestureDetector(context, this)
        scaleGestureDetector.isQuickScaleEnabled = false
        doubleTapDetector = GestureDetector(context, GestureListener(this, 4))
    }

    /**
     * Called as part of drawing. While the Scroller runs, it moves scrollX and asks for another
     * frame. When it stops, one final pass clears scrolling and sets scrollChanged, so onDraw then
     * reports the settled time to the scroll-over listener.
     */
    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrolling = true
            scrollChanged = true
            scrollTo(mScroller.currX, mScroller.currY)
            postInvalidate()
        } else if (scrolling) {
            scrollChanged = true
            scrolling = false
            invalidate()
        }
    }

    /**
     * Nulling the handle rects stops onDown from starting a handle drag on the old selection. No
     * listener is called here.
     */
    fun clearSelection() {
        currentSelectSubtitle = null
        leftHandleRect = null
        rightHandleRect = null
        invalidate()
    }


    /**
     * Synchronised on the view. Duration 0 makes onDraw return at once, and the empty URL keeps
     * onMeasure from building a new loader.
     */
    fun release2() {
        synchronized(this) {
            frameLoader?.release2()
            videoUrl = ""
            duration = 0
            frameLoader = null
        }
    }

    /**
     * true loads ic_frame_default and false loads ic_frame_default_audio. The result fills frame
     * cells whose bitmap the loader does not yet have.
     */
    fun loadDefaultFrame(audio: Boolean) {
        frameDefault = if (audio) {
            BitmapFactory.decodeResource(resources, R.mipmap.ic_frame_default)
        } else {
            BitmapFactory.decodeResource(resources, R.mipmap.ic_frame_default_audio)
        }
    }

    /**
     * Any previous loader is released first. The new loader is built here only if onMeasure has
     * already sized the frames; otherwise onMeasure builds it once it sees the non-empty URL.
     */
    fun setUpVideo(time: Long, videoUrl: String, localFile: Boolean) {
        release2()
        this.videoUrl = videoUrl
        duration = time
        this.localFile = localFile
        Log.d("RecVideoTimeLine", "setUp time:$duration")
        if (frameLoader == null && frameWidth != 0 && frameHeight != 0) {
            initFrameLoader()
        }
        postInvalidate()
    }

    /**
     * The loader's callback sets scrolling and posts a redraw when the scroller is idle or a
     * scroll is running. This makes the next draw ask the loader for frames again, and
     * computeScroll's idle branch then marks the scroll as changed.
     */
    private fun initFrameLoader() {
        val loader = FrameExtractor()
        frameLoader = loader
        loader.prepare(frameWidth, frameHeight, videoUrl, localFile)
        frameLoader?.listener = Handler.Callback {
            if (mScroller.isFinished or scrolling) {
                scrolling = true
                postInvalidate()
            }
            true
        }
    }


    /**
     * The handle rects are in content coordinates, so scrollX is added to the touch x. Only one of
     * the two flags can be set, because the handles lie at opposite ends of a caption at least
     * 1000 ms long.
     */
    override fun onDown(e: MotionEvent): Boolean {
        leftHandleRect?.let {
            if (it.contains(e.x + scrollX, e.y)) {
                draggingStart = true
            }
        }
        rightHandleRect?.let {
            if (it.contains(e.x + scrollX, e.y)) {
                draggingEnd = true
            }
        }
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }


    /**
     * Draws, in order, the tick marks and labels, the frame strip, the caption blocks, the
     * selection handles and the playhead. It then reports currentTime if scrollChanged is set.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (duration == 0L) return
        System.currentTimeMillis()

        count = (duration / msPerTick).toInt()
        /**draw ticks*/
        var maxX = (1f * duration / msPerTick * dis).toInt() + start
        // First tick at or left of the view's left edge, clamped to 0. endTick adds one screen of
        // ticks plus one and is capped at count + 1.
        var startTick = (scrollX - start) / dis
        startTick = if (startTick >= 0) startTick else 0
        var endTick = (startTick + viewWidth / dis + 1)
        endTick = if (endTick < count + 1) endTick else count + 1
        val paint = tickPaint
        for (tick in startTick..endTick) {
            // Marks sit halfway between labels, and labels are centred on start + tick * dis. Tick
            // 0 gets no mark.
            var x = start + tick * dis - dis / 2//recenter
            if (tick > 0) {
                canvas.drawRoundRect(
                    (x - 2).toFloat(),
                    6f,
                    (x + 2).toFloat(),
                    24f,
                    10f,
                    10f,
                    paint
                )
            }
            // Time code
            val timeMs = tick * msPerTick
            // Example: tick 3 at msPerTick 500 is 1500 ms, so totalSeconds is 1 and ms is 5, which
            // gives "00:01.500". Tick 7 at 2000 ms per tick gives "00:14".
            val totalSeconds = timeMs / 1000
            val ms = (timeMs % 1000 / 100)

            var minute = ""
            var seconds = ""
            if (totalSeconds / 60 < 10) {
                minute = "0${totalSeconds / 60}"
            } else {
                minute = (totalSeconds / 60).toString()
            }
            if (totalSeconds % 60 < 10) {
                seconds = "0${totalSeconds % 60}"
            } else {
                seconds = (totalSeconds % 60).toString()
            }

            val timeCode = if (ms > 0) {
                "$minute:$seconds.${ms * 100}"
            } else {
                "$minute:$seconds"
            }

            val lenght = paint.measureText(timeCode)
            // Labels are drawn only before the end of the timeline.
            if (x < maxX) {
                canvas.drawText(timeCode, start + tick * dis - lenght / 2, 24f, paint)
            }
        }


        /**draw frames*/
        val framePaint = framePaint

        //first X, aligned to the frame step
        var frameStartX =
            ((1.0f * (startTick * msPerTick) / msPerTick * dis + start).toInt() / frameStep * frameStep).toFloat()
        // The first visible tick's x, rounded down to a multiple of frameStep, but never left of
        // start, which is where time 0 lies.
        if (frameStartX < start) {
            frameStartX = start.toFloat()
        }
        // offsetX is the time at frameStartX, and stepTIme is the milliseconds one frame cell
        // covers. At the default dis = frameStep = 270 and msPerTick 2000, each cell spans 2000
        // ms.
        val offsetX = (frameStartX - start) * msPerTick / dis
        val stepTIme = frameStep * msPerTick / dis
        var time = 0
        var bitmap: Bitmap?
        for (i in 0..6) {
            val timeInt = (i * stepTIme + offsetX).toInt()
            // Floors the cell time to the 2000 ms grid, for example 4700 becomes 4000, so nearby
            // positions ask for the same frame.
            time = timeInt / timeScaleBase * timeScaleBase
            val timeUS = (time).toLong()
            if (timeUS > duration) {
                break
            }
            if (i == 0) {
                firstFrameTime = time
            }
            // Cached frames are looked up by the time in ms times 1000, written as a string. On a
            // miss, the placeholder is drawn and the loader is asked for that time in ms.
            bitmap = frameLoader?.getBitmap((1000 * timeUS).toString())
            if (bitmap == null) {
                bitmap = frameDefault
                frameLoader?.requestFrame(timeUS.toInt())
            }
            val frameX = frameStep * i + frameStartX
            val rectF =
                RectF(frameX, 100f, frameWidth + frameX, frameHeight + 100f)
            // A cell that reaches past the end of the timeline is clipped at maxX, and restore
            // removes the clip before the next cell.
            val isMiddleCell = frameWidth + frameX > maxX
            if (isMiddleCell) {
                //clip the part past the end of the timeline
                canvas.save()
                canvas.clipRect(
                    frameStartX,
                    100f,
                    maxX.toFloat(),
                    frameHeight + 100f
                )
            }
            drawBitmapCentered(bitmap, canvas, rectF, framePaint)
            if (isMiddleCell) {
                canvas.restore()
            }
        }
        lastFrameTime = time


        /**draw subtitle*/
        val rectTop = timeLineContentTop + subtitleHeight + frameHeight
        // rectBottom is the band's upper y and rectTop its lower y. With the defaults and
        // frameHeight 151, the band spans y 271 to 411.
        val rectBottom = timeLineContentTop + frameHeight
        var drawStart = startTick * msPerTick.toLong()
        var drawEnd = endTick * msPerTick.toLong()
        val visibleSubtitles = ArrayList<CaptionsMul>()
        // Relies on subtitles being sorted by start: the loop stops at the first caption that
        // starts after drawEnd. On the way, it refreshes selectedIndex and the neighbour bounds of
        // the selection.
        for (i in subtitles.indices) {
            val captionsMul = subtitles[i]
            if (currentSelectSubtitle != null && captionsMul == currentSelectSubtitle) {
                selectedIndex = i
                minStart = 0
                maxEnd = duration
                if (i > 0) {
                    minStart = subtitles[i - 1].end
                }
                if (i < subtitles.size - 1) {
                    maxEnd = subtitles[i + 1].start
                }
            }
            if (captionsMul.end >= drawStart) {
                if (captionsMul.start > drawEnd) {
                    break
                }
                visibleSubtitles.add(captionsMul)
            }
        }
        drawSubtitles = visibleSubtitles
        subTitleRects.clear()

        for (captionsMul in drawSubtitles) {
            canvas.save()
            // Characters per second of the main text. Example: 30 characters over 2000 ms is 15,
            // which is over a cps of 12.
            var over = showOverCps && (captionsMul.main_text.length / ((captionsMul.end - captionsMul.start) / 1000f)) > cps
            // Example: a caption at 5000 ms with msPerTick 2000, dis 270 and start 540 begins at x
            // = 540 + 5000 / 2000 * 270 = 1215.
            val startX = start + 1f * captionsMul.start / msPerTick * dis
            val endX = start + 1f * captionsMul.end / msPerTick * dis
            val rect = RectF(startX, rectBottom, endX, rectTop)
            // Text is clipped to its block, and the clip is removed at restore before the
            // selection border is drawn.
            canvas.clipRect(rect)
            subTitleRects.add(rect)
            val paint = rectPaint
            var selected = false
            // The selected caption gets brighter colours and 55 px wide handle rects that extend
            // 50 px outside each edge and 5 px inside.
            if (currentSelectSubtitle != null && captionsMul == currentSelectSubtitle) {
                selected = true
                if(over){
                    paint.color = Color.parseColor("#FFCF60")
                }else{
                    paint.color = Color.parseColor("#0EA31B")
                }
                // 高亮选中状态（调整起止边界）
                leftHandleRect = RectF(startX - 50, rectBottom, startX + 5, rectTop)
                rightHandleRect = RectF(endX - 5, rectBottom, endX + 50, rectTop)
            } else {
                if(over){
                    paint.color = Color.parseColor("#8F7740")
                }else{
                    paint.color = Color.parseColor("#6618AD25")
                }
            }
            canvas.drawRoundRect(rect, 16f, 10f, paint)
            var text = ""
            //speaker pictures
            if (showSpeaker) {
                // Without a cached icon, a Glide load is requested whenever speakerPictures has no
                // entry for the icon URL.
                val picture = speakerPictures[captionsMul.icon]
                if (picture != null) {
                    canvas.drawBitmap(picture, startX + 20, rectBottom + 20f, framePaint)
                } else {
                    if (captionsMul.icon.isNotEmpty() && !speakerPictures.containsKey(captionsMul.icon)) {
                        Glide.with(context)
                            .asBitmap()
                            .load(captionsMul.icon)
                            .circleCrop()
                            .into(SpeakerPictureTarget(this, captionsMul.icon))
                    }
                }
                text = captionsMul.main_text
                // The text starts 80 px into the block to leave room for the icon, and the second
                // line sits 55 px lower.
                canvas.drawText(text, startX + 60 + 20, rectBottom + 55f, textPaint)
                if (multiSubtitles) {
                    text = captionsMul.secondary_text ?: ""
                    canvas.drawText(text, startX + 60 + 20, rectBottom + 110f, textPaint)
                }
            } else {
                text = captionsMul.main_text
                // Without speaker icons, the text starts 24 px into the block.
                canvas.drawText(text, startX + 20 + 4, rectBottom + 55f, textPaint)
                if (multiSubtitles) {
                    text = captionsMul.secondary_text ?: ""
                    canvas.drawText(text, startX + 20 + 4, rectBottom + 110f, textPaint)
                }
            }
            canvas.restore()

            if (selected) {
                // White bars along the upper and lower edges of the selected block, drawn after
                // the clip is removed so they are not cut.
                canvas.drawRect(startX, rectBottom, endX, rectBottom + 5f, tickPaint)
                canvas.drawRect(startX, rectTop - 5f, endX, rectTop, tickPaint)
            }

        }

        //draw drag handle
        if (currentSelectSubtitle != null && drawSubtitles.contains(currentSelectSubtitle)) {

            // Handles are drawn only while the selected caption is in the visible list. radii
            // rounds the left handle's outer left corners, and two 6 px bars at 6 to 12 px either
            // side of its centre form the grip.
            val path = Path()
            val radii = floatArrayOf(10.0f, 10.0f, 0.0f, 0.0f, 0.0f, 0.0f, 10.0f, 10.0f)
            val leftRect = leftHandleRect
            val handlePaint = handlePaint
            if(leftRect != null){
                path.addRoundRect(leftRect, radii, Path.Direction.CW)
                canvas.drawPath(path, tickPaint);
                canvas.drawRoundRect(
                    leftRect.centerX() - 12f, leftRect.centerY() - 12f,
                    leftRect.centerX() - 6f,
                    leftRect.centerY() + 12f,  10f, 10f, handlePaint

                )
                canvas.drawRoundRect(
                    leftRect.centerX() + 6f, leftRect.centerY() - 12f,
                    leftRect.centerX() + 12f,
                    leftRect.centerY() + 12f,  10f, 10f, handlePaint

                )
            }

            // 右侧圆角（拖动终点），左侧直角
            val path1 = Path()
            val radii1 = floatArrayOf(0f, 0f, 10f, 10f, 10f, 10f, 0f, 0f) // 右上角、右下角
            val rightRect = rightHandleRect
            if(rightRect != null){
                // Mirrors the left handle, rounding the right handle's outer right corners.
                path1.addRoundRect(rightRect, radii1, Path.Direction.CW)
                canvas.drawPath(path1, tickPaint);
                canvas.drawRoundRect(
                    rightRect.centerX() - 12f, rightRect.centerY() - 12f,
                    rightRect.centerX() - 6f,
                    rightRect.centerY() + 12f,  10f, 10f, handlePaint

                )
                canvas.drawRoundRect(
                    rightRect.centerX() + 6f, rightRect.centerY() - 12f,
                    rightRect.centerX() + 12f,
                    rightRect.centerY() + 12f,  10f, 10f, handlePaint

                )
            }
        }

        //draw time line
        canvas.drawRoundRect(
            scrollX / 1.0f + viewWidth / 2f - 3f,
            40f,
            scrollX / 1.0f + viewWidth / 2f + 3f,
            viewHeight.toFloat(),
            10f,
            10f,
            tickPaint
        )

        //call listener
        currentTime = (scrollX * 1f / dis * msPerTick).toInt()
        // currentTime was just computed from scrollX; because start offsets the content by half
        // the view, it is the playhead time. Example: scrollX 270 with dis 270 and msPerTick 2000
        // gives 2000 ms. After release, a running fling reports to the change listener and the
        // settled position to the scroll-over listener.
        if (scrollChanged) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (scrolling) {
                    onTimeLineChangeListener?.invoke(currentTime)
                } else {
                    onTimeLineScrollOverListener?.invoke(currentTime)
                }
            } else {
                onTimeLineChangeListener?.invoke(currentTime)
            }
            scrollChanged = false
        }
    }

    /**
     * The fling range is 0 to the content width in px, the same range onScroll clamps to. Velocity
     * is negated because scrollX grows as the content moves left.
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (scaling) return false
        scrollChanged = true
        val width = 1.0f * duration / msPerTick * dis
        mScroller.fling(scrollX, 0, -velocityX.toInt(), 0, 0, width.toInt(), 0, 0)
        postInvalidate()
        return false
    }


    /**
     * Hit-tests the rects from the last draw. A hit selects the caption and sets selectedDragging,
     * so later ACTION_MOVE events shift it. minStart and maxEnd fall back to 0 and duration until
     * the next draw narrows them to the neighbours.
     */
    override fun onLongPress(e: MotionEvent) {
        if (scaling) return
        minStart = 0
        maxEnd = duration
        for (i in subTitleRects.indices) {
            if (subTitleRects[i].contains(e.x + scrollX, e.y)) {
                selectedDragging = true
                currentSelectSubtitle = drawSubtitles[i]
                selectedIndex = subtitles.indexOf(currentSelectSubtitle)
                onSubtitleSelectListener?.invoke(currentSelectSubtitle!!)
                Log.d("RecVideoTimeLine", "currentSelectSubtitle index:$i")
                invalidate()
                return
            }
        }
    }


    /**
     * Example: width 1080 gives start 540, frameStep = dis = 270, and frame cells 270 by 151 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)

        start = viewWidth / 2
        frameStep = viewWidth / 4
        dis = viewWidth / 4

        frameWidth = frameStep
        frameHeight = frameWidth * 9 / 16
        if (videoUrl.isNotEmpty() && frameLoader == null) {
            initFrameLoader()
        }
    }


    /**
     * Eases the scale 12% of the way toward the new value. Example: scale 1 with factor 1.5
     * becomes 1.06.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleFactor = detector.scaleFactor
        scaling = true
        val oldScale = scale
        scale = oldScale * scaleFactor
        scale = oldScale + (scale - oldScale) * 0.12f

        scale = scale.coerceIn(0.1f, 10.0f)

        dis = ((viewWidth / 4f) * scale).toInt()
        // Target ms per tick, snapped below to a fixed step. If no range matches, msPerTick keeps
        // its previous value.
        val value = (1 / scale * timeScaleBase).toInt()
        if (2000 <= value && value < 3000) {
            msPerTick = 2000
        } else if (3000 <= value && value < 5000) {
            msPerTick = 3000
        } else if (5000 <= value && value < 10000) {
            msPerTick = 5000
        } else if (10000 <= value && value < 20000) {
            msPerTick = 10000
        } else if (20000 <= value && value < 30000) {
            msPerTick = 20000
        } else if (1000 <= value && value < 2000) {
            msPerTick = 1000
        } else if (500 <= value && value < 1000) {
            msPerTick = 500
        } else if (300 <= value && value < 500) {
            msPerTick = 300
        } else if (200 <= value && value < 300) {
            msPerTick = 200
        }
        // Rescales dis so pixels per millisecond stay at the zoomed width per 2000 ms. Example:
        // width 1080 and scale 0.5 give dis 135, value 4000 and msPerTick 3000, so dis = 3000 *
        // 135 / 2000 = 202.
        dis = msPerTick * dis / timeScaleBase

        // Scrolls so that the time under the playhead stays the same after zooming.
        scrollX = (currentTime * 1f / msPerTick * dis).toInt()
        invalidate()
        return true
    }

    /**
     * Sets scaling before the first onScale, which blocks scroll handling for the rest of the
     * gesture.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        scaleTimeLine = currentTime
        scaling = true
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        scaling = false
    }

    /**
     * distanceX is positive when the finger moves left. It converts to ms as distanceX / dis *
     * msPerTick, so 27 px at dis 270 and msPerTick 2000 is 200 ms.
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (scaling) return false
        val dis = 1.0f * dis
        val timePerDis = 1.0f * msPerTick

        //getTime
        var time = distanceX / dis * timePerDis
        // Left handle: a finger moving right (time < 0) moves start later, up to end - 1000, and
        // does nothing once the caption is already 1000 ms long.
        if (draggingStart) {
            var copy = currentSelectSubtitle!!.copy()
            var timeChange = (currentSelectSubtitle!!.start - time).toFloat()
            if (time < 0) {
                if (copy.start >= currentSelectSubtitle!!.end - 1000L) {
                    return false
                }
                // If the handle is inside the right sixth of the view, the view scrolls 30 px, and
                // the step is recomputed with 31 px more so the edge keeps pace.
                if (leftHandleRect != null && leftHandleRect!!.right >= scrollX + viewWidth - viewWidth / 6) {
                    scrollBy(30, 0)
                    time = (distanceX - 31) / dis * timePerDis
                }
                // 拖动左侧，调整 start，不能越过 end
                timeChange = (currentSelectSubtitle!!.start - time).toFloat()
                if (timeChange >= currentSelectSubtitle!!.end - 1000L) {
                    timeChange = (currentSelectSubtitle!!.end - 1000L).toFloat()
                }
            }
            // A finger moving left moves start earlier, but never before minStart, the previous
            // caption's end. Near the left sixth the view scrolls back 30 px.
            if (time >= 0) {
                if (leftHandleRect != null && leftHandleRect!!.left <= scrollX + viewWidth / 6) {
                    scrollBy(-30, 0)
                    time = (distanceX + 31) / dis * timePerDis
                }
                timeChange = (currentSelectSubtitle!!.start - time).toFloat()
                if (timeChange < minStart) {
                    timeChange = minStart.toFloat()
                }
            }
            // Writes the mutated caption back at selectedIndex, then reports the pre-drag copy and
            // the new state.
            currentSelectSubtitle!!.start = timeChange.toLong()
            subtitles[selectedIndex] = currentSelectSubtitle!!
            onSubtitleEditListener?.invoke(copy, currentSelectSubtitle!!)
            invalidate()
        } else if (draggingEnd) {
            var copy = currentSelectSubtitle!!.copy()
            var timeChange = (currentSelectSubtitle!!.end - time).toFloat()
            if (time < 0) {
                if (rightHandleRect != null && rightHandleRect!!.right >= scrollX + viewWidth - viewWidth / 6) {
                    scrollBy(30, 0)
                    time = (distanceX - 31) / dis * timePerDis
                }
                timeChange = (currentSelectSubtitle!!.end - time).toFloat()
                if (timeChange > maxEnd) {
                    timeChange = maxEnd.toFloat()
                }
            }
            if (time >= 0) {
                if (copy.end <= currentSelectSubtitle!!.start + 1000L) {
                    return false
                }
                if (rightHandleRect != null && rightHandleRect!!.left <= scrollX + viewWidth / 6) {
                    scrollBy(-30, 0)
                    time = (distanceX + 31) / dis * timePerDis
                }
                timeChange = (currentSelectSubtitle!!.end - time).toFloat()
                if (timeChange <= currentSelectSubtitle!!.start + 1000L) {
                    timeChange = currentSelectSubtitle!!.start + 1000f
                }
            }
            currentSelectSubtitle!!.end = timeChange.toLong()
            subtitles[selectedIndex] = currentSelectSubtitle!!
            onSubtitleEditListener?.invoke(copy, currentSelectSubtitle!!)
            invalidate()
        } else {
            // Plain scrolling keeps scrollX within 0 and the content width without start, that is,
            // between time 0 and duration under the playhead.
            scrollChanged = true
            val maxX = (1.0f * duration / msPerTick * dis).toInt()
            if (scrollX == 0 && distanceX > 0) {
                scrollBy(distanceX.toInt(), 0)
            }
            if (scrollX == maxX && distanceX < 0) {
                scrollBy(distanceX.toInt(), 0)
            }
            if (scrollX > 0 && scrollX < maxX) {
                scrollBy(distanceX.toInt(), 0)
            }
            if (scrollX < 0) {
                scrollTo(0, 0)
            }
            if (scrollX >= maxX) {
                scrollTo(maxX, 0)
            }
        }
        return false
    }

    /**
     * A tap on a drawn caption selects it. A tap elsewhere clears any selection and calls the
     * cancel listener. selectedIndex is left for the next onDraw to set.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        Log.d("RecVideoTimeLine", "onSingleTapUp e.x:${e.x} e.y:${e.y}")
        if (scaling) return false
        minStart = 0
        maxEnd = duration
        for (i in subTitleRects.indices) {
            if (subTitleRects[i].contains(e.x + scrollX, e.y)) {
                currentSelectSubtitle = drawSubtitles[i]
                onSubtitleSelectListener?.invoke(currentSelectSubtitle!!)
                invalidate()
                return true
            }
        }
        if (currentSelectSubtitle != null) {
            clearSelection()
            onCancelSubtitleSelectListener?.invoke()
            invalidate()
        }
        return true
    }


    /**
     * Handles whole-caption moves itself and passes the same event to the detectors below. It
     * always returns true, so the view keeps receiving the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        action = event.action
        when (action and MotionEvent.ACTION_MASK) {
            // Each new gesture starts in scroll mode and stops any fling in progress.
            MotionEvent.ACTION_DOWN -> {
                touchMode = scrollMode
                downX = event.x
                mScroller.forceFinished(true)
            }

            MotionEvent.ACTION_MOVE -> {
                if (selectedDragging) {
                    // move the selected subtitle as a whole
                    if (selectedIndex == -1) return true

                    // Incremental shift in ms since the last move: positive when the finger moves
                    // left, which makes the caption earlier. Example: 27 px left at dis 270 and
                    // msPerTick 2000 is 200 ms.
                    var speed = 1.0f * (downX - event.x) / dis * msPerTick
                    //左侧
                    if (downX - event.x > 0) {
                        // With the finger in the left sixth, the step grows by 31 px, and the view
                        // scrolls 30 px left while the left handle is still inside that sixth.
                        if (leftHandleRect != null && event.x <= viewWidth / 6) {
                            speed = 1.0f * (downX - event.x + 31) / dis * msPerTick
                            if (leftHandleRect!!.left < scrollX + viewWidth / 6) {
                                scrollBy(-30, 0)
                            }

                        }
                    }

                    if (downX - event.x < 0) {
                        //右侧
                        if (rightHandleRect != null && event.x >= viewWidth - viewWidth / 6) {
                            speed = 1.0f * (downX - event.x - 31) / dis * msPerTick
                            if (rightHandleRect!!.right > scrollX + viewWidth - viewWidth / 6) {
                                scrollBy(30, 0)
                            }
                        }
                    }
                    val copy = currentSelectSubtitle!!.copy()
                    // Clamps the shift so start stays at or after minStart and end at or before
                    // maxEnd, which keeps the caption's length.
                    if (currentSelectSubtitle!!.start - speed < minStart) {
                        speed = (currentSelectSubtitle!!.start - minStart).toFloat()
                    }
                    if (currentSelectSubtitle!!.end - speed > maxEnd) {
                        speed = (currentSelectSubtitle!!.end - maxEnd).toFloat()
                    }

                    currentSelectSubtitle!!.start -= speed.toLong()
                    currentSelectSubtitle!!.end -= speed.toLong()
                    subtitles[selectedIndex] = currentSelectSubtitle!!
                    onSubtitleEditListener?.invoke(copy, currentSelectSubtitle!!)
                    invalidate()
                    // Resetting downX makes each move measure only its own finger delta.
                    downX = event.x
                }
            }

            // On release, a finished drag is reported with the edited caption. Otherwise, if no
            // fling is running, the current time goes to the scroll-over listener.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                invalidate()
                if (draggingStart || draggingEnd || selectedDragging) {
                    onSubtitleDragOver?.invoke(currentSelectSubtitle!!)
                } else {
                    if (!scrolling) {
                        onTimeLineScrollOverListener?.invoke(currentTime)
                    }
                }
                draggingStart = false
                draggingEnd = false
                selectedDragging = false
            }

            // A second finger switches to scale mode until the next ACTION_DOWN.
            MotionEvent.ACTION_POINTER_DOWN -> {
                touchMode = scaleMode
            }
        }
        // Events go to the double-tap detector, then to the gesture detector in scroll mode, or to
        // the scale detector in scale mode.
        if (!scaling) {
            doubleTapDetector.onTouchEvent(event)
        }
        if (touchMode == scrollMode && !scaling) {
            mDetector.onTouchEvent(event)
        }
        if (touchMode == scaleMode) {
            scaleGestureDetector.onTouchEvent(event)
            return true
        }
        return true
    }

    /**
     * Scrolls by the time difference in pixels. Example: going from 0 to 3000 ms at msPerTick 2000
     * and dis 270 scrolls 405 px.
     */
    fun setCurrentTime(time: Int) {
        var disTime = time - currentTime
        currentTime = time
        scrollBy((disTime * 1f / msPerTick * dis).toInt(), 0)
        postInvalidate()
    }


    /**
     * Centre-crops the bitmap to the aspect of dst. Example: a 200x200 bitmap into a 270x151 rect
     * uses an aspect of 1.79, so the crop is 200 wide, 111 tall, and starts 44 px down.
     */
    private fun drawBitmapCentered(bitmap: Bitmap, canvas: Canvas, dst: RectF, paint: Paint) {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val rectWidth = dst.width()
        val rectHeight = dst.height()

        // 计算 Bitmap 和 RectF 的宽高比
        val bitmapAspectRatio = bitmapWidth.toFloat() / bitmapHeight
        val rectAspectRatio = rectWidth / rectHeight

        val srcRect = if (bitmapAspectRatio > rectAspectRatio) {
            // Bitmap 更宽，以高度为基准裁剪宽度
            val targetWidth = (bitmapHeight * rectAspectRatio).toInt()
            val xOffset = (bitmapWidth - targetWidth) / 2
            Rect(xOffset, 0, xOffset + targetWidth, bitmapHeight)
        } else {
            // Bitmap 更高，以宽度为基准裁剪高度
            val targetHeight = (bitmapWidth / rectAspectRatio).toInt()
            val yOffset = (bitmapHeight - targetHeight) / 2
            Rect(0, yOffset, bitmapWidth, yOffset + targetHeight)
        }

        // 绘制裁剪后的部分到目标 RectF
        canvas.drawBitmap(bitmap, srcRect, dst, paint)
    }

    override fun isHardwareAccelerated(): Boolean {
        return true
    }

    // Function forms of the listener setters for Kotlin callers; they accept lambdas and the
    // screens' dispatcher objects (whose invoke returns a value). JVM names avoid the property setters.
    @JvmName("listenTimeLineChange")
    fun setOnTimeLineChangeListener(l: (Int) -> Any?) { onTimeLineChangeListener = { l(it) } }
    @JvmName("listenTimeLineScrollOver")
    fun setOnTimeLineScrollOverListener(l: (Int) -> Any?) { onTimeLineScrollOverListener = { l(it) } }
    @JvmName("listenSubtitleSelect")
    fun setOnSubtitleSelectListener(l: (CaptionsMul) -> Any?) { onSubtitleSelectListener = { l(it) } }
    /** [l] gets the caption as it was before the drag, then the caption after it. */
    @JvmName("listenSubtitleEdit")
    fun setOnSubtitleEditListener(l: (CaptionsMul, CaptionsMul) -> Any?) { onSubtitleEditListener = { old, new -> l(old, new) } }
    @JvmName("listenCancelSubtitleSelect")
    fun setOnCancelSubtitleSelectListener(l: () -> Any?) { onCancelSubtitleSelectListener = { l() } }
    @JvmName("listenSubtitleDragOver")
    fun setOnSubtitleDragOver(l: (CaptionsMul) -> Any?) { onSubtitleDragOver = { l(it) } }
    @JvmName("listenSubtitleDoubleTap")
    fun setOnSubtitleDoubleTapListener(l: (CaptionsMul) -> Any?) { onSubtitleDoubleTapListener = { l(it) } }

    /** The captions on the track; a selection missing from the new list is dropped. */
    var subtitleList: MutableList<CaptionsMul>
        get() = subtitles
        set(value) {
            // Replacing the list does not reset selectedIndex; onDraw finds the selection's
            // position in the new list.
            subtitles = value
            if (currentSelectSubtitle != null && currentSelectSubtitle !in value) clearSelection()
            invalidate()
        }

    /** Bilingual captions draw their secondary text on a second line. */
    var isBilingual: Boolean
        get() = multiSubtitles
        set(value) { multiSubtitles = value; invalidate() }

    /** Subtitle mode draws the caption texts only, without speaker pictures. */
    var subtitleMode: Boolean
        get() = !showSpeaker
        set(value) { showSpeaker = !value; invalidate() }

    /** The highlighted caption; null clears the highlight and its drag handles. */
    var currentCaption: CaptionsMul?
        get() = currentSelectSubtitle
        set(value) { if (value == null) clearSelection() else setSelectedSubtitle(value) }

    /**
     * selectedIndex, the neighbour bounds and the handle rects are filled in by the next onDraw,
     * provided the caption is in subtitles and visible.
     */
    fun setSelectedSubtitle(caption: CaptionsMul) { currentSelectSubtitle = caption; invalidate() }

    fun clearSelectedSubtitle() = clearSelection()

    /**
     * var cps already has a JVM setter called setCps, so this function gets another JVM name; the
     * same applies to the two below.
     */
    @JvmName("applyCps")
    fun setCps(value: Int) { cps = value; invalidate() }

    @JvmName("applyShowOverCps")
    fun setShowOverCps(show: Boolean) { showOverCps = show; invalidate() }

    @JvmName("applyShowSpeaker")
    fun setShowSpeaker(show: Boolean) { showSpeaker = show; invalidate() }

    /** Audio files show the audio placeholder in the frame strip, videos the video one. */
    fun setVideoMode(isAudio: Boolean) { loadDefaultFrame(!isAudio); invalidate() }

    fun loadVideo(time: Long, videoUrl: String, localFile: Boolean) = setUpVideo(time, videoUrl, localFile)

    fun release() = release2()

    /** Goes back to the current time and redraws, e.g. after the track was hidden and shown again. */
    fun refresh() {
        // Recomputes scrollX from currentTime with the current msPerTick and dis, so the playhead
        // returns to the same time.
        scrollTo((currentTime * 1f / msPerTick * dis).toInt(), 0)
        requestLayout()
        invalidate()
    }

    /** Stops a fling or drag in progress and drops the selection, telling the cancel listener. */
    fun resetState() {
        // touchMode 0 is neither mode, so no detector gets events until the next ACTION_DOWN sets
        // scroll mode.
        mScroller.forceFinished(true)
        scrolling = false
        scaling = false
        draggingStart = false
        draggingEnd = false
        selectedDragging = false
        touchMode = 0
        if (currentSelectSubtitle != null) {
            clearSelection()
            onCancelSubtitleSelectListener?.invoke()
        }
    }
}
