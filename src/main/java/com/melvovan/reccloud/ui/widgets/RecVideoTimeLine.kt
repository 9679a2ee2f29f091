/*
 * Draws a horizontally scrolling video timeline: time labels and ticks, a row of cached video
 * frames, a lane of subtitle blocks, and a fixed centre line for the current time. Time maps to
 * content pixels as start + time / timeScale * dis, so the time under the centre line is scrollX /
 * dis * timeScale. onTouchEvent routes touches to a GestureDetector for scroll, fling, tap and
 * long press, or to a ScaleGestureDetector for pinch zoom. onDraw rebuilds the visible subtitles,
 * hit rectangles, neighbour bounds and handle rectangles that the gesture methods read later, and
 * edits are written back into subtitles and reported through the listener properties.
 */
package com.melvovan.reccloud.ui.widgets

import app.callback4.ClientHolder
import app.events.ShowKeyboardRunnable
import app.gesture.FrameExtractor
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Scroller
import androidx.core.graphics.toColorInt
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.SubtitleMoreVoice

/**
 * Takes its size from the measure spec in onMeasure; until then viewWidth is 0, and so are start,
 * frameStep, dis and the frame size derived from it.
 */
class RecVideoTimeLine(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr), GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Used for XML inflation; passes 0 as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /** 拖动模式  */
    private val dragMode = 1

    /** 缩放模式  */
    private val scaleMode = 2
    /**
     *  基本时间单位 以ms为单位，未缩放时每1/4个view宽度对应的时间
     */
    private val unitMs = 2000

    /** 当前execute action 默认up  */
    private var lastAction = 1

    /** 触摸模式  */
    private var touchMode = 0

    /**
     * Receives events only while touchMode is dragMode and no pinch is running; its callbacks are
     * the On* overrides below.
     */
    private val mDetector: GestureDetector

    /** 缩放  */
    private val scaleGestureDetector: ScaleGestureDetector

    /**
     * Set in onMeasure from the measure spec; start, frameStep, dis and the frame size are derived
     * from it there.
     */
    private var viewWidth = DEFAULT_VALUE
    private var viewHeight = DEFAULT_VALUE

    /**
     * 缩放比例
     */
    private var scaleFactor = 1.0f

    /**
     * 时间单位 最小时间点显示单位 以ms为单位
     */
    private var timeScale = unitMs

    /**
     * 封面帧间距
     */
    private var frameStep = viewWidth / 4

    /**
     * View offset 值
     */
    var start = viewWidth / 2

    /**
     * Video length in ms from setUp; while it is 0, onDraw draws nothing and every scroll limit
     * computed from it is 0.
     */
    private var durationMs = DEFAULT_VALUE

    /**
     * 刻度数量
     */
    var count = (durationMs / unitMs)

    /**
     * 每个时间单位对应的宽度
     */
    var dis = viewWidth / 4

    /**
     * Shared white paint for labels, ticks, the centre line, the selection bars and the handle
     * bodies.
     */
    private val timePaint = Paint()
    private val handlePaint = Paint()
    /**
     * Its colour is reset for every block in onDraw, depending on selection and on the
     * character-rate flag.
     */
    private val subtitleBgPaint = Paint()
    /**
     * Default paint used for frames and speaker pictures.
     */
    private val framePaint = Paint()
    private val speakerTextPaint = Paint()

    var drawTime = false

    /**
     * Must be in ascending start order, because onDraw stops at the first entry that starts after
     * the visible range and takes edit bounds from the neighbouring entries. Edits replace entries
     * at selectedIndex in place.
     */
    var subtitles: MutableList<SubtitleMoreVoice> = ArrayList()

    var subtitles2: MutableList<SubtitleMoreVoice> = ArrayList()

    /** 当前绘制字幕的矩形，用于检测点击  */
    var subTitleRects: MutableList<RectF> = ArrayList()

    /** 当前需绘制的subtitles  */
    var drawSubtitles: MutableList<SubtitleMoreVoice> = ArrayList()

    /** 当前选择的字幕对象  */
    var currentSelectSubtitle: SubtitleMoreVoice? = null

    /**
     * Source for the frame extractor; a non-empty value lets onMeasure create it.
     */
    private var videoUrl = ""
    /**
     * Created once both a URL and a measured frame size exist, in whichever of setUp or onMeasure
     * runs second, and released on detach.
     */
    private var frameExtractor: FrameExtractor? = null

    /**
     * Target frame size in px, set in onMeasure; 0 means the view is not measured yet and blocks
     * extractor creation in setUp.
     */
    private var frameWidth = DEFAULT_VALUE
    private var frameHeight = DEFAULT_VALUE

    /** 滑动时间轴来获取当前时间  */
    private var currentTime = DEFAULT_VALUE

    var lastX = 0f
    /**
     * Index of the selected subtitle within subtitles, set by onLongPress and on every onDraw; -1
     * until then. Edits write back at this index.
     */
    private var selectedIndex = -1

    /**
     * 是否滑动
     */
    private var scrolling = false

    /**
     * 是否缩放
     */
    private var scaling = false

    /**
     * 是否拖动字幕
     */
    private var draggingSubtitle = false

    /**
     * Characters-per-second limit. When showOverCps is on, a block whose text length divided by
     * its duration in seconds exceeds it gets the warning colours.
     */
    var cps: Int = 12
    /**
     * Lower bound in ms for the selected block's start: 0 after a tap or long press, then the
     * previous subtitle's end once onDraw has run.
     */
    private var minStartTime: Long = 0

    /**
     * Upper bound in ms for the selected block's end: durationMs, then the next subtitle's start
     * once onDraw has run.
     */
    private var maxEndTime: Long = 0

    /**
     * Hit area of the selected block's left handle in content coordinates (touch x plus scrollX),
     * rebuilt in onDraw and set to null when the selection is cleared.
     */
    private var startHandleRect: RectF? = null

    /**
     * Hit area of the right handle, kept the same way as startHandleRect.
     */
    private var endHandleRect: RectF? = null

    // 是否拖拽起点
    private var draggingStart = false

    /**
     * Last finger x in view coordinates; a block move uses the change since this point, and the
     * point is updated after each move.
     */
    var downX = 0f
    /**
     * Set in onDown when the press lands on endHandleRect; cleared on up or cancel.
     */
    private var draggingEnd = false
    /**
     * Time range of the frames drawn in the last onDraw; a loaded frame triggers a redraw only if
     * its time lies inside this range.
     */
    private var firstFrameTime = DEFAULT_VALUE
    private var lastFrameTime = DEFAULT_VALUE
    /**
     * Marks that the scroll position changed; the next onDraw reports currentTime to a listener
     * and then clears it.
     */
    private var needSeekCallback = false
    var scaleTimeLine = 0

    /**
     * 是否展示说话人
     */
    var showSpeaker: Boolean = false

    /**
     * 是否显示字符速率超限
     */
    var showOverCps: Boolean = true

    // 存放每个说话人对应的bitmap
    val speakerPictures = HashMap<String, Bitmap>()

    // 默认帧图
    private val frameDefault: Bitmap

    /**
     * Called from onDraw with currentTime while the timeline is moving.
     */
    var onTimeLineChangeListener: ((Int) -> Unit)? = null

    /**
     * Called from onDraw with currentTime once the finger is up and no fling is running.
     */
    var onTimeLineScrollOverListener: ((Int) -> Unit)? = null

    /**
     * Receives the subtitle hit by a tap or a long press.
     */
    var onSubtitleSelectListener: ((SubtitleMoreVoice) -> Unit)? = null

    /**
     * Called when a tap misses every block while a block was selected.
     */
    var onCancelSubtitleSelectListener: (() -> Unit)? = null

    /**
     * Receives a copy taken before each edit, followed by the edited subtitle itself.
     */
    var onSubtitleEditListener: ((SubtitleMoreVoice, SubtitleMoreVoice) -> Unit)? = null

    /**
     * Called on up or cancel after a handle drag or a long-press move, with the selected subtitle.
     */
    var onSubtitleDragOver: ((SubtitleMoreVoice) -> Unit)? = null

    /**
     * Drives flings; computeScroll applies its positions until it finishes.
     */
    lateinit var mScroller: Scroller
    var scaleDis = 0

    /**
     * Configures the paints, loads the placeholder frame and creates both detectors. Quick scale
     * is turned off, so a double tap followed by a drag does not zoom.
     */
    init {
        timePaint.setAntiAlias(true) //开启抗锯齿
        timePaint.setColor(Color.WHITE)
        timePaint.setTextSize(24f)
        timePaint.setStrokeWidth(4f)
        timePaint.setStyle(Paint.Style.FILL)

        subtitleBgPaint.setAntiAlias(true)
        subtitleBgPaint.setColor("#6618AD25".toColorInt())
        subtitleBgPaint.setStyle(Paint.Style.FILL)

        speakerTextPaint.setAntiAlias(true)
        speakerTextPaint.setColor(Color.WHITE)
        speakerTextPaint.setStyle(Paint.Style.FILL)
        speakerTextPaint.setTextSize(30f)

        handlePaint.setStyle(Paint.Style.FILL)
        handlePaint.setAntiAlias(true)
        handlePaint.setColor("#2D332E".toColorInt())

        mScroller = Scroller(getContext())

        frameDefault =
            BitmapFactory.decodeResource(
                resources,
                R.mipmap.ic_frame_default
            )
        scaleDis = dis
        mDetector = GestureDetector(context, this)
        scaleGestureDetector = ScaleGestureDetector(context, this)
        scaleGestureDetector.setQuickScaleEnabled(false)
    }

    /**
     * Prepares a new extractor for the current frame size and URL. Its load callback redraws only
     * for frames inside the range drawn last time, using postInvalidate, which may be called from
     * any thread.
     */
    private fun initFrameExtractor() {
        frameExtractor = FrameExtractor()
        frameExtractor?.prepare(frameWidth, frameHeight, videoUrl, false)
        frameExtractor?.onFrameLoaded = { _: String, _: Long, ms: Int ->
            if (ms >= firstFrameTime && ms <= lastFrameTime) {
                Log.d("RecVideoTimeLine", "onFrameAvailable ms:$ms")
                postInvalidate()
            }
        }
    }

    /** The extractor is released with the view; onMeasure prepares a new one if it comes back. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        frameExtractor?.release2()
        frameExtractor = null
    }

    /**
     * Damps the pinch so only 12% of each step is applied. For example, scaleFactor 1.0 with a
     * detector factor of 1.5 moves to 1.0 + 0.12 * 0.5 = 1.06; the result is then clamped to
     * 0.1..10.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scale = detector.getScaleFactor()
        scaling = true
        var newScaleFactor = scaleFactor * scale
        //放大的速度过快 需要减慢
        val scaleSpeed = 0.12f
        newScaleFactor = scaleFactor + scaleSpeed * (newScaleFactor - scaleFactor)
        //缩放比例限制在0.1到10之间
        scaleFactor = newScaleFactor.coerceIn(0.1f, 10f)
        // Width of one unzoomed unit (a quarter of the view) at this zoom; a 1080 px view at
        // scaleFactor 0.5 gives 135.
        val scaledWidth = (viewWidth / 4f * scaleFactor).toInt()
        //时间变化刻度
        val unit = (unitMs * (1 / scaleFactor)).toInt()
        // Picks the label step from the time one unit would span. For example, scaleFactor 0.5
        // gives unit 4000, which falls in the 3000..<5000 range, so timeScale becomes 3000.
        if (unit in 2000..<3000) {
            timeScale = 2000
        } else if (unit in 3000..<5000) {
            timeScale = 3000
        } else if (unit in 5000..<10000) {
            timeScale = 5000
        } else if (unit in 10000..<20000) {
            timeScale = 10000
        } else if (unit in 20000..<30000) {
            timeScale = 20000
        } else if (unit in 1000..<2000) {
            timeScale = 1000
        } else if (unit in 500..<1000) {
            timeScale = 500
        } else if (unit in 300..<500) {
            timeScale = 300
        } else if (unit in 200..<300) {
            timeScale = 200
        }
        // Pixels per timeScale step; in the example above, 135 * 3000 / 2000 = 202 with integer
        // division.
        dis = scaledWidth * timeScale / unitMs
        // Re-scrolls so the time under the centre line stays the same at the new scale.
        setScrollX((currentTime * 1f / timeScale * dis).toInt())
        invalidate()
        return true
    }

    /**
     * Remembers the time at the start of the pinch and sets scaling, which makes the gesture
     * callbacks ignore input.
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
     * Starts a handle drag when the press lands on a handle. Touch x is shifted by scrollX because
     * the handle rectangles are stored in content coordinates. The false result has no effect,
     * because onTouchEvent ignores the detector's return value.
     */
    override fun onDown(e: MotionEvent): Boolean {
        if (startHandleRect?.contains(e.getX() + getScrollX(), e.getY()) == true) {
            draggingStart = true
        }
        if (endHandleRect?.contains(e.getX() + getScrollX(), e.getY()) == true) {
            draggingEnd = true
        }
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    /**
     * Selects the block under the tap, or clears the selection when the tap hits none.
     * subTitleRects and drawSubtitles are filled together in onDraw, so index i matches in both.
     * The bounds are reset to the whole video here and narrowed to the neighbours on the next
     * draw, which also sets selectedIndex.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        Log.d("RecVideoTimeLine", "onSingleTapUp e.x:" + e.getX() + " e.y:" + e.getY())
        if (scaling) return false
        //当前选择字幕
        minStartTime = 0
        maxEndTime = durationMs.toLong()
        for (i in subTitleRects.indices) {
            val rect = subTitleRects.get(i)
            if (rect.contains(e.getX() + getScrollX(), e.getY())) {
                currentSelectSubtitle = drawSubtitles.get(i)
                onSubtitleSelectListener?.invoke(currentSelectSubtitle!!)
                invalidate()
                return true
            }
        }
        // A miss with a selection clears it and both handle rectangles, so onDown stops matching
        // them.
        if (currentSelectSubtitle != null) {
            currentSelectSubtitle = null
            startHandleRect = null
            endHandleRect = null
            invalidate()
            onCancelSubtitleSelectListener?.invoke()
            invalidate()
        }
        return true
    }

    /**
     * Hands the fling to the Scroller, bounded between 0 and the pixel width of the whole video.
     * Velocity is negated because moving the finger left advances the content; computeScroll then
     * steps the fling.
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (scaling) return false
        needSeekCallback = true
        // Scroller传进理论最大滑动距离
        val maxX:Int = (durationMs * 1f / timeScale * dis).toInt()
        mScroller.fling(getScrollX(), 0, -velocityX.toInt(), 0, 0, maxX, 0, 0)
        postInvalidate()
        return false
    }

    /**
     * distanceX is the previous x minus the current x, so a positive value means the finger moved
     * left. The handle branches edit the selected block's times; otherwise the view scrolls within
     * 0..maxX.
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (scaling) return false
        // Converts pixels to ms. With dis 270 and timeScale 2000, distanceX -27 gives distX -200,
        // so the handle moves 200 ms later.
        val distX = distanceX * 1f / dis * timeScale
        // startHandleRect only exists once onDraw has drawn a selected block, and that same pass
        // also sets selectedIndex.
        if (draggingStart) {
            val copy = currentSelectSubtitle!!.copy()
            var newStart = currentSelectSubtitle!!.start - distX
            val minDuration = 1000 //最小时间
            if (distX < 0) {
                // Moving right makes no change once the block is already at the 1000 ms minimum
                // length.
                if (currentSelectSubtitle!!.start >= currentSelectSubtitle!!.end - minDuration) return false
                //窗口右侧的部分应该是屏幕宽度的5/6处
                if (startHandleRect != null && startHandleRect!!.right >= (scrollX + viewWidth - viewWidth / 6)) {
                    // 提前1帧进行滑动
                    scrollBy(30, 0)
                    // Inside the right sixth of the screen, the view scrolls 30 px and the start
                    // moves by the finger distance plus an extra 31 px, so the handle keeps pace
                    // with the scrolled content.
                    newStart = currentSelectSubtitle!!.start - (distanceX - 31) / dis * timeScale
                }
                //不能比起点大于小于最小时间
                if (newStart >= (currentSelectSubtitle!!.end - minDuration)) newStart =
                    (currentSelectSubtitle!!.end - minDuration).toFloat()
            }
            // Moving left lets the start go down to minStartTime, the previous subtitle's end.
            if (distX >= 0) {
                //窗口左侧的部分应该是屏幕宽度的1/6处
                if (startHandleRect != null && startHandleRect!!.left <= (scrollX + viewWidth / 6)) {
                    // 提前1帧进行滑动
                    scrollBy(-30, 0)
                    newStart = currentSelectSubtitle!!.start - (distanceX + 31) / dis * timeScale
                }
                //不能小于最小值
                if (newStart < minStartTime) {
                    newStart = minStartTime.toFloat()
                }
            }
            // Truncates to whole ms. The same object is written back into subtitles, so the
            // listener's copy is the only record of the old values.
            currentSelectSubtitle!!.start = newStart.toLong()
            //字幕更新
            subtitles[selectedIndex] = currentSelectSubtitle!!
            onSubtitleEditListener?.invoke(copy, currentSelectSubtitle!!)
            invalidate()
            return false
        }

        // Mirrors the start handle: moving right is capped at maxEndTime, the next subtitle's
        // start, and moving left stops at start + 1000 ms.
        if (draggingEnd) {
            val copy = currentSelectSubtitle!!.copy()
            var newEnd = currentSelectSubtitle!!.end - distX
            val minDuration = 1000 //最小时间
            if (distX < 0) {
                //窗口右侧的部分应该是屏幕宽度的5/6处
                if (endHandleRect != null && endHandleRect!!.right >= (scrollX + viewWidth - viewWidth / 6)) {
                    // 提前1帧进行滑动
                    scrollBy(30, 0)
                    newEnd = currentSelectSubtitle!!.end - (distanceX - 31) / dis * timeScale
                }
                //不能大于最大值
                if (newEnd > maxEndTime) newEnd = maxEndTime.toFloat()
            }
            if (distX >= 0) {
                if (copy.end <= currentSelectSubtitle!!.start + minDuration) return false
                //窗口左侧的部分应该是屏幕宽度的1/6处
                if (endHandleRect != null && endHandleRect!!.left <= (scrollX + viewWidth / 6)) {
                    // 提前1帧进行滑动
                    scrollBy(-30, 0)
                    newEnd = currentSelectSubtitle!!.end - (distanceX + 31) / dis * timeScale
                }
                //不能比起点小于最小时间
                if (newEnd <= (currentSelectSubtitle!!.start + minDuration)) newEnd =
                    currentSelectSubtitle!!.start + minDuration.toFloat()
            }
            currentSelectSubtitle!!.end = newEnd.toLong()
            //字幕更新
            subtitles[selectedIndex] = currentSelectSubtitle!!
            onSubtitleEditListener?.invoke(copy, currentSelectSubtitle!!)
            invalidate()
            return false
        }
        // Scroll range in px for the whole video; for example, 60000 ms at timeScale 2000 and dis
        // 270 gives 8100.
        val maxX = (durationMs * 1f / timeScale * dis).toInt()
        // At either edge only inward movement is applied, and the last two checks clamp any
        // overshoot back into 0..maxX. Each branch sets needSeekCallback so the next draw reports
        // the new time.
        if (getScrollX() == 0 && distanceX > 0) {
            needSeekCallback = true
            scrollBy(distanceX.toInt(), 0)
        }
        if (getScrollX() == maxX && distanceX < 0) {
            needSeekCallback = true
            scrollBy(distanceX.toInt(), 0)
        }
        if (getScrollX() > 0 && getScrollX() < maxX) {
            needSeekCallback = true
            scrollBy(distanceX.toInt(), 0)
        }
        if (getScrollX() < 0) {
            needSeekCallback = true
            scrollTo(0, 0)
        }
        if (getScrollX() >= maxX) {
            needSeekCallback = true
            scrollTo(maxX, 0)
        }
        return false
    }

    /**
     * Selects the block under the finger and turns on whole-block dragging, which the ACTION_MOVE
     * branch of onTouchEvent performs. selectedIndex comes from indexOf, which returns the first
     * equal entry in subtitles.
     */
    override fun onLongPress(e: MotionEvent) {
        if (scaling) return
        //长按可拖动字幕
        minStartTime = 0
        maxEndTime = durationMs.toLong()
        for (i in subTitleRects.indices) {
            val rect = subTitleRects.get(i)
            if (rect.contains(e.getX() + getScrollX(), e.getY())) {
                draggingSubtitle = true
                currentSelectSubtitle = drawSubtitles.get(i)
                selectedIndex = subtitles.indexOf(currentSelectSubtitle)
                onSubtitleSelectListener?.invoke(currentSelectSubtitle!!)
                Log.d("RecVideoTimeLine", "currentSelectSubtitle index:$i")
                invalidate()
                break
            }
        }
    }

    /**
     * Reports true regardless of how the view is actually rendered.
     */
    override fun isHardwareAccelerated(): Boolean {
        return true
    }

    /**
     * Called during drawing. While the Scroller runs, it applies the next position and requests
     * another frame. On the first call after the fling finishes, it clears scrolling and sets
     * needSeekCallback, so onDraw reports the end of the scroll.
     */
    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            this.scrolling = true
            needSeekCallback = true
            scrollTo(mScroller.currX, mScroller.currY)
            postInvalidate()
        } else if (scrolling) { //滑动结束
            this.scrolling = false
            needSeekCallback = true
        }
    }

    /**
     * Draws, in order, the labels and ticks, the frames, the subtitle blocks, the selected block's
     * handles and the centre line, then reports the time. It also refreshes selectedIndex,
     * minStartTime, maxEndTime, drawSubtitles, subTitleRects and the handle rectangles used by the
     * touch code.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (durationMs == 0) return
        System.currentTimeMillis()
        count = durationMs / timeScale
        // Pixel length of the whole video; maxX is the content x where the timeline ends.
        val right = (durationMs * 1f / timeScale * dis).toInt()
        val maxX: Int = start + right
        // Content x of the visible left edge relative to time 0. Dividing by dis gives the first
        // visible label index; for example, scrollX 1080 with start 540 and dis 270 gives 2.
        val len: Int = getScrollX() - start

        //以当前timeScale为单位，算出可绘制的 index
        var startIndex: Int = len / dis
        if (startIndex < 0) startIndex = 0
        // One screen of labels plus one, capped at count + 1 so labels stop just past the end.
        var endIndex: Int = startIndex + viewWidth / dis + 1
        if (endIndex > count + 1) endIndex = count + 1

        //画刻度
        for (i in startIndex..endIndex) {
            // 刻度文字中心x坐标
            val textX: Int = start + dis * i
            // 求刻度x坐标
            val tickX: Int = textX - dis / 2
            // Tick marks sit halfway between labels at textX - dis / 2; there is no tick before
            // label 0.
            if (i > 0) {
                //绘制圆角矩形
                canvas.drawRoundRect(
                    tickX - 2f,
                    6f,
                    tickX + 2f,
                    24f,
                    10f,
                    10f,
                    timePaint
                )
            }
            // Builds the label text: 65500 ms gives min 1, sec 5 and msec 5 and reads 01:05.500,
            // while a whole second such as 2000 reads 00:02.
            val time = timeScale * i
            val sen: Int = (time / 1000) % 60
            val min: Int = (time / 1000) / 60
            val msec: Int = (time % 1000) / 100
            val minStr = if (min < 10) "0$min" else "" + min
            val senStr = if (sen < 10) "0$sen" else "" + sen
            val text = if (msec > 0) minStr + ":" + senStr + "." + msec * 100 else "$minStr:$senStr"
            val timeTextWidth = timePaint.measureText(text)
            // Labels whose tick would lie past the end of the video are skipped.
            if (tickX < maxX) {
                canvas.drawText(
                    text,
                    textX - timeTextWidth / 2,
                    24f,
                    timePaint
                )
            }
        }

        //画封面
        // 可见刻度的起止时间
        val visibleStartTime = timeScale * startIndex
        val visibleEndTime = timeScale * endIndex
        // 计算起始坐标，按封面间距对齐
        var x = ((1f * visibleStartTime / timeScale * dis + start).toInt() / frameStep * frameStep).toFloat()
        if (x < start) x = start.toFloat()
        // 起始坐标对应的时间
        val firstX = (x - start) * timeScale / dis
        // 计算缩放后每张封面间隔的时间
        val dstep = frameStep * timeScale / dis
        // Time of the last frame drawn; it is stored in lastFrameTime for the extractor callback.
        var lastTimeMs = 0

        // Draws at most seven frames per pass, stopping early past the end of the video.
        for (i in 0..6) {
            // 计算当前缓存图缓存时间戳，从左到右，图片缓存对照时间递增
            val timestampMs:Int = (i * dstep + firstX).toInt()
            // Rounds down to a multiple of unitMs so nearby positions share one cached frame; for
            // example, 5300 ms uses 4000.
            val timestampUs:Int = (timestampMs/unitMs)*unitMs
            lastTimeMs = timestampUs
            // 如果时间戳超过视频时间就不取了
            if(timestampUs > durationMs) break
            // 记录first时间戳
            if(i == 0) firstFrameTime = timestampUs
            // 取图
            val extractor = frameExtractor
            var bmp: Bitmap? = if (extractor != null) {
                // The cache is keyed by the time in microseconds as a string; for example, 4000 ms
                // becomes "4000000".
                val key = "${timestampUs.toLong() * 1000}"
                ((extractor.cacheHolder as ClientHolder).cache)?.get(key)
            } else null
            // A missing frame shows the placeholder and requests a load; the load callback redraws
            // when the frame's time falls in the drawn range.
            if(bmp == null) {
                bmp = frameDefault
                frameExtractor?.loadFrame(timestampUs)
            }
            val xStart = frameStep * i + x
            val destRect = RectF(
                xStart,
                100f,
                frameWidth + xStart,
                frameHeight + 100f
            )
            // A frame that runs past the end of the video is clipped at maxX.
            if (frameWidth + xStart > maxX) {
                canvas.save()
                canvas.clipRect(
                    x,
                    100f,
                    maxX.toFloat(),
                    frameHeight + 100f
                ) // 定义裁剪区域
                drawCenterCrop(bmp, canvas, destRect, framePaint)
                canvas.restore() // 恢复之前的画布状态
            } else {
                drawCenterCrop(bmp, canvas, destRect, framePaint)
            }
        }
        // 最后一张图的时间戳
        lastFrameTime = lastTimeMs

        val visibleSubtitles: MutableList<SubtitleMoreVoice> = ArrayList()
        //画字幕
        for (i in subtitles.indices) {
            // For the selected block, records its index and limits edits to the gap between its
            // neighbours: from 0 or the previous end, up to durationMs or the next start.
            val voice = subtitles.get(i)
            if (currentSelectSubtitle != null && voice == currentSelectSubtitle) {
                selectedIndex = i
                minStartTime = 0
                maxEndTime = durationMs.toLong()
                if (i > 0) {
                    minStartTime = subtitles.get(i - 1).end
                }
                if (i < subtitles.size - 1) {
                    maxEndTime = subtitles.get(i + 1).start
                }
            }
            // Skips blocks that end before the first visible label and stops at the first block
            // that starts after the last one, which relies on ascending start order.
            if (voice.end < visibleStartTime) {
                continue
            }
            if (voice.start > visibleEndTime) {
                break
            }
            visibleSubtitles.add(voice)
        }
        // drawSubtitles and subTitleRects are rebuilt together, so a tap on rect i selects
        // drawSubtitles[i].
        drawSubtitles = visibleSubtitles
        subTitleRects.clear()
        for (voice in drawSubtitles) {
            canvas.save()
            var isError = false
            if (showOverCps) {
                //字符速率判断
                val charsPerSecond = voice.text.length.toFloat() / ((voice.end - voice.start) / 1000f)
                isError = charsPerSecond > cps
            }
            // Spans the block's times on the same scale as the labels, in a band from frameHeight
            // + 120 to frameHeight + 240. The clip keeps the text inside the block.
            val left = (voice.start * 1f / timeScale * dis + start)
            val right = (start + voice.end * 1f / timeScale * dis)
            val top = 50f + frameHeight + 70
            val bottom = 50f + frameHeight + 190
            canvas.clipRect(left, top, right, bottom)
            val rectF = RectF(left, top, right, bottom)
            subTitleRects.add(rectF)
            val isSelect = voice == currentSelectSubtitle
            // The selected block gets its own colour and two handles, each 50 px wide outside a
            // block edge and overlapping it by 5 px, stored in content coordinates for onDown.
            if (isSelect) {
                //字幕面板区域
                if (isError) subtitleBgPaint.setColor("#FFCF60".toColorInt())
                else subtitleBgPaint.setColor("#0EA31B".toColorInt())
                val handleWidth = 50f
                val handleSpacing = 5f
                //左手柄
                val startRC = RectF(left - handleWidth, top, left + handleSpacing, bottom)
                startHandleRect = startRC
                //右手柄
                val endRC = RectF(right - handleSpacing, top, right + handleWidth, bottom)
                endHandleRect = endRC
            } else {
                if (isError) subtitleBgPaint.setColor("#8F7740".toColorInt())
                else subtitleBgPaint.setColor("#6618AD25".toColorInt())
            }
            canvas.drawRoundRect(rectF, 16f, 10f, subtitleBgPaint)
            // With speakers shown, the icon's bitmap is drawn if speakerPictures has it, and the
            // text moves right to leave room. A non-empty icon key missing from the map starts a
            // ShowKeyboardRunnable with it on a new thread, and this repeats on each draw while
            // the key is still absent.
            if (showSpeaker) {
                val bitmap = speakerPictures[voice.icon]
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 20f + left, 70f + frameHeight + 70, framePaint)
                } else {
                    val pic = voice.icon
                    if (pic.isNotEmpty() && !speakerPictures.containsKey(pic)) Thread(
                        ShowKeyboardRunnable(24, this, pic)
                    ).start()
                }
                val textBaseX = 80f + left
                val textBaseY = 50f + frameHeight + 120
                canvas.drawText(
                    voice.text,
                    textBaseX, textBaseY, speakerTextPaint
                )
            } else {
                canvas.drawText(
                    voice.text, 20f + left, 50f + frameHeight + 120, speakerTextPaint
                )
            }
            // Restoring drops the clip, so the selection bars and handles drawn afterwards are not
            // cut off.
            canvas.restore()
            // The selected block is framed by 5 px bars along its top and bottom edges.
            if (isSelect) {
                val topFrame = 50f + frameHeight + 70
                canvas.drawRect(left, topFrame, right, (topFrame + 5f), timePaint)
                canvas.drawRect(left, topFrame + 115, right, topFrame + 120, timePaint)
            }
        }

        // Handles are drawn only while the selected block is on screen; the rectangles themselves
        // remain from the last draw that showed it.
        if (currentSelectSubtitle != null && drawSubtitles.contains(currentSelectSubtitle!!)) {
            //路径集合 几个子路径组成一条路径
            val startPath = Path()
            //自定义圆角矩形
            val sRadii =
                floatArrayOf(10f, 10f, 0f, 0f, 0f, 0f, 10f, 10f)
            // The left handle rounds only its outer left corners and carries two short grip bars
            // around its centre.
            if (startHandleRect != null) {
                startPath.addRoundRect(startHandleRect!!, sRadii, Path.Direction.CW)
                canvas.drawPath(startPath, timePaint)
                canvas.drawRoundRect(
                    startHandleRect!!.centerX() - 12f,
                    startHandleRect!!.centerY() - 12f,
                    startHandleRect!!.centerX() - 6f,
                    startHandleRect!!.centerY() + 12f,
                    10f,
                    10f,
                    handlePaint
                )
                canvas.drawRoundRect(
                    startHandleRect!!.centerX() + 6f,
                    startHandleRect!!.centerY() - 12f,
                    startHandleRect!!.centerX() + 12f,
                    startHandleRect!!.centerY() + 12f,
                    10f,
                    10f,
                    handlePaint
                )
            }
            val endPath = Path()
            //自定义圆角矩形
            val eRadii = floatArrayOf(
                0f, 0f,
                10f, 10f,
                10f, 10f,
                0f, 0f
            )
            // The right handle rounds only its right corners and gets the same two grip bars.
            if (endHandleRect != null) {
                endPath.addRoundRect(endHandleRect!!, eRadii, Path.Direction.CW)
                canvas.drawPath(endPath, timePaint)
                canvas.drawRoundRect(
                    endHandleRect!!.centerX() - 12f,
                    endHandleRect!!.centerY() - 12f,
                    endHandleRect!!.centerX() - 6f,
                    endHandleRect!!.centerY() + 12f,
                    10f,
                    10f,
                    handlePaint
                )
                canvas.drawRoundRect(
                    endHandleRect!!.centerX() + 6f,
                    endHandleRect!!.centerY() - 12f,
                    endHandleRect!!.centerX() + 12f,
                    endHandleRect!!.centerY() + 12f,
                    10f,
                    10f,
                    handlePaint
                )
            }
        }

        //画指示线
        val cx: Float = getScrollX() + viewWidth / 2f
        // Centre line in content coordinates, because the canvas is already translated by scrollX.
        canvas.drawRoundRect(cx - 3, 40f, cx + 3, viewHeight + 0f, 10f, 10f, timePaint)
        currentTime = (getScrollX() * 1f / dis * timeScale).toInt()
        // lastAction holds the raw getAction value. After up or cancel, the report is the scroll
        // end unless a fling is still running; in every other case it is a time change.
        if (needSeekCallback) {
            when (lastAction) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                    -> {
                    //非滚动中回调滚动结束，否则回调时间变化
                    if (!scrolling) {
                        onTimeLineScrollOverListener?.invoke(currentTime)
                    } else {
                        onTimeLineChangeListener?.invoke(currentTime)
                    }
                }

                else -> {
                    onTimeLineChangeListener?.invoke(currentTime)
                }
            }
            needSeekCallback = false
        }
    }

    /**
     * Moves the timeline so t sits under the centre line by scrolling the pixel difference; for
     * example, a 4000 ms jump at timeScale 2000 and dis 270 scrolls 540 px. It does not set
     * needSeekCallback itself.
     */
    fun setCurrentTime(t: Int) {
        val time = t - this.currentTime //时间差
        currentTime = t
        val dx = (time * 1f / timeScale * dis).toInt()
        scrollBy(dx, 0)
        postInvalidate()
    }

    /**
     * Stores the source and length. The extractor is created here only if onMeasure has already
     * set a frame size; otherwise onMeasure creates it.
     */
    fun setUp(videoUrl: String, durationMs: Int) {
        this.videoUrl = videoUrl
        this.durationMs = durationMs
        if (frameExtractor == null && frameWidth != 0 && frameHeight != 0) {
            initFrameExtractor()
        }
    }

    /**
     * Keeps the caller's list by reference, so edits made through this view change that list.
     */
    fun setUpSubtitles(subtitles: MutableList<SubtitleMoreVoice>) {
        this.subtitles = subtitles
        postInvalidate()
    }

    fun setUpSubtitles2(subtitles: MutableList<SubtitleMoreVoice>) {
        this.subtitles2 = subtitles
        postInvalidate()
    }

    /**
     * Uses the spec sizes directly as the view size, whatever the spec mode. A quarter of the
     * width becomes both dis and the frame spacing, and frames are 16:9, so a 1080 px view gives
     * 270 x 151 frames. dis is reset here to the unzoomed value while timeScale keeps its current
     * value.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
        start = viewWidth / 2
        frameStep = viewWidth / 4
        dis = viewWidth / 4
        // 封面宽度同屏幕宽度1/4
        frameWidth = frameStep
        // 封面图的高度为刚才计算的宽度的9 / 16,即宽高比为16 : 9
        frameHeight = frameWidth * 9 / 16
        if (videoUrl.isNotEmpty() && frameExtractor == null) {
            initFrameExtractor()
        }
    }

    /**
     * Updates touch state, then forwards the event to one detector. DOWN stops a running fling,
     * and a second finger switches to scale mode until the next DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        lastAction = event.getAction()
        when (event.getAction() and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                touchMode = dragMode
                downX = event.getX()
                mScroller.forceFinished(true)
            }

            MotionEvent.ACTION_POINTER_DOWN /* 多点触屏*/ -> touchMode = scaleMode
            // Up or cancel requests a time report and ends any drag, reporting it through
            // onSubtitleDragOver.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                needSeekCallback = true
                postInvalidate()
                if (draggingStart || draggingEnd || draggingSubtitle) {
                    onSubtitleDragOver?.invoke(currentSelectSubtitle!!)
                }
                draggingStart = false
                draggingEnd = false
                draggingSubtitle = false
            }

            // Moves the whole long-pressed block by the finger's change since downX, converted to
            // ms; for example, 27 px left at dis 270 and timeScale 2000 moves it 200 ms earlier.
            MotionEvent.ACTION_MOVE -> if (draggingSubtitle) {
                if (selectedIndex == -1) return true
                var distX = 1f * (downX - event.getX()) / dis * timeScale
                // Inside either outer sixth of the view, the timeline scrolls 30 px and the step
                // grows by 31 px so the block keeps pace.
                if ((downX - event.getX()) > 0f && startHandleRect != null) {
                    //滑动策略 当start小于画布的1/6时 开始滑动
                    if (event.getX() <= (viewWidth / 6)) {
                        distX =
                            (31 + (downX - event.getX())) / dis * timeScale
                        if (startHandleRect!!.left < (scrollX + viewWidth / 6)) {
                            scrollBy(-30, 0)
                        }
                    }
                }
                if ((downX - event.getX()) < 0f && this.endHandleRect != null) {
                    //当end大于画布5/6的大小后
                    if (event.getX() >= viewWidth - viewWidth / 6) {
                        distX =
                            ((downX - event.getX()) - 31) / dis * timeScale
                        if (endHandleRect!!.right > (scrollX + viewWidth - viewWidth / 6)) {
                            scrollBy(30, 0)
                        }
                    }
                }
                val copy = currentSelectSubtitle!!.copy()
                // Clamps the move so the block stays between its neighbours. With start 5000, end
                // 8000 and minStartTime 4500, a distX of 800 becomes 500, giving 4500..7500.
                if (currentSelectSubtitle!!.start - distX < minStartTime) {
                    distX = (currentSelectSubtitle!!.start - minStartTime).toFloat()
                }
                if (currentSelectSubtitle!!.end - distX > maxEndTime) {
                    distX = (currentSelectSubtitle!!.end - maxEndTime).toFloat()
                }
                // Both edges shift by the same truncated amount, so the block's length is kept.
                currentSelectSubtitle!!.start = currentSelectSubtitle!!.start - distX.toLong()
                currentSelectSubtitle!!.end = currentSelectSubtitle!!.end - distX.toLong()
                //字幕更新
                subtitles[selectedIndex] = currentSelectSubtitle!!
                onSubtitleEditListener?.invoke(copy, currentSelectSubtitle!!)
                invalidate()
                downX = event.getX()
            }
        }
        // The gesture detector is skipped during a pinch, and in scale mode only the scale
        // detector sees events. Every event is consumed.
        if (touchMode == dragMode && !scaling) {
            //处理拖动逻辑
            mDetector.onTouchEvent(event)
        }
        if (touchMode == scaleMode) {
            //处理缩放逻辑
            scaleGestureDetector.onTouchEvent(event)
            return true
        }
        return true
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * Draws the bitmap scaled to fill destRect, cutting the centred excess from the longer
         * side so the aspect ratio is kept. For example, a 1000 x 1000 bitmap drawn into 270 x 151
         * (ratio about 1.79) keeps a 1000 x 559 band starting at y 220.
         */
        @JvmStatic
        fun drawCenterCrop(
            bitmap: Bitmap,
            canvas: Canvas,
            destRect: RectF,
            paint: Paint
        ) {
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            val destWidth = destRect.width()
            val destHeight = destRect.height()
            val bitmapAspectRatio = bitmapWidth / bitmapHeight.toFloat()
            val destAspectRatio = destWidth / destHeight
            val cropRect: Rect
            if (bitmapAspectRatio > destAspectRatio) {
                // 裁剪左右两侧
                val newWidth = (bitmapHeight.toFloat() * destAspectRatio).toInt()
                val xOffset = (bitmapWidth - newWidth) / 2
                cropRect = Rect(xOffset, 0, (xOffset + newWidth), bitmapHeight)
            } else {
                // 裁剪上下两侧
                val newHeight = (bitmapWidth.toFloat() / destAspectRatio).toInt()
                val yOffset = (bitmapHeight - newHeight) / 2
                cropRect = Rect(0, yOffset, bitmapWidth, (yOffset + newHeight))
            }
            canvas.drawBitmap(bitmap, cropRect, destRect, paint)
        }
    }
}
