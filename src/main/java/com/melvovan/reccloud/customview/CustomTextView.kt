/*
 * Draws one line of text centred in the view, inside a rectangle that outlines the view's bounds.
 * The text, colour and size come from the customText styleable attributes when the view is
 * constructed. Both constructors set up the one shared Paint, which onDraw uses for both the
 * outline and the text, and which onMeasure uses to size the view for wrap_content. Touch events
 * are only logged and then passed on to the base View.
 */
package com.melvovan.reccloud.customview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.melvovan.reccloud.R

class CustomTextView  : View {
    private var text = ""
    private val paint = Paint()
    /**
     * Reused by onMeasure so that getTextBounds does not allocate a new Rect on each measure pass.
     */
    private val textBounds = Rect()  // 用于存储文字的边界矩形

    constructor(context: Context, attributeSet: AttributeSet)  : super(context, attributeSet, 0) {
        // 从属性中获取文字和文字颜色
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.customText)
        // Styleable indices 0, 1 and 2 are read as colour, size and text; if the text attribute is
        // missing, the default string is used.
        text = typedArray.getText(2)?.toString() ?: "默认文本"
        val textColor: Int = typedArray.getColor(
            0, context.getColor(
                R.color.green_end  //文字的默认颜色
            )
        )

        // getDimensionPixelSize returns pixels, and the fallback 12 is raw pixels with no density
        // scaling.
        val textSize: Int = typedArray.getDimensionPixelSize(
            1,
            12 //文字的默认大小
        )
        // The TypedArray may be recycled only after every attribute read above.
        typedArray.recycle()

        // 初始化Paint，用来设置文字的颜色和抗锯齿效果
        paint.setAntiAlias(true)  // 抗锯齿，使文字更加平滑
        paint.setTextSize(textSize.toFloat())
        paint.setColor(textColor)
    }

    /**
     * Reads the same attributes as the two-argument constructor. It also sets strokeWidth to the
     * text size, which is the width onDraw's outline uses when this constructor built the view.
     */
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {

        val typedArray: TypedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.customText)
        text = typedArray.getText(2)?.toString() ?: "默认文本"
        val textColor: Int = typedArray.getColor(
            0, context.getColor(
                R.color.green_end  //文字的默认颜色
            )
        )

        val textSize: Int = typedArray.getDimensionPixelSize(
            1,
            12 //文字的默认大小
        )
        typedArray.recycle()

        paint.apply {
            isAntiAlias = true // 抗锯齿，使文字更加平滑
            color = textColor
            strokeWidth = textSize.toFloat()
            style = Paint.Style.FILL
            setTextSize(textSize.toFloat())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //Centered text
        //生成矩形
        val textStyle = paint.style
        // The shared paint switches to STROKE only for the outline and is restored afterwards, so
        // the text is drawn in the style the constructor set.
        paint.style = Paint.Style.STROKE
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint) // View 的矩形边界
        paint.style = textStyle

        // 计算文字的中心点
        val centerX =  width.toFloat() / 2
        val centerY = height.toFloat()/2
        // ascent is negative, so (descent + ascent)/2 is the distance from the baseline to the
        // glyph midpoint. For example, ascent -30 and descent 8 at centerY 50 give a baseline of
        // 50 + 11 = 61.
        val baseline =  centerY - (paint.descent() + paint.ascent()) / 2 //文字垂直居中

        val textWidth = paint.measureText(text)




        // The text starts half its measured width to the left of centre, so it is centred
        // horizontally.
        canvas.drawText(text, centerX - textWidth / 2, baseline, paint)

    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时的逻辑
                Log.d("miratest", "按下")


            }
            MotionEvent.ACTION_MOVE -> {
                // 移动时的逻辑
                Log.d("miratest", "移动")
            }
            MotionEvent.ACTION_UP -> {
                // 抬起时的逻辑
                Log.d("miratest", "抬起")
            }
        }
        // Each branch only logs. The return value comes from the base View and depends on whether
        // the view is clickable, which decides whether later MOVE and UP events reach it.
        return super.onTouchEvent(event)  // 确保事件继续传递
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super sets a provisional size, which setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 重写onMeasure方法来计算文字所需的宽高，并设置测量结果
        val specMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // 测量文字的宽度和高度
        val paint = paint
        if (specMode == MeasureSpec.AT_MOST) {  // 只有在测量模式为AT_MOST时，才需要计算文字的实际宽高

            // For a wrap_content width, the text width plus horizontal padding is used: 100px of
            // text with 8px padding on each side measures 116. EXACTLY and UNSPECIFIED keep the
            // spec size.
            paint.getTextBounds(text, 0, text.length, textBounds)  // 获取文字的边界
            val textWidth = textBounds.width()  // 文字的实际宽度
            val width = textWidth + paddingLeft + paddingRight
            widthSize = width  // 设置文字的宽度为实际所需宽度
        }
        //当布局参数为wrap_content时，已指定heightMeasureSpec大小为AT_MOST
        //因为默认情况下，自定义View没处理warp_content情况，它和match_parent产生的效果是一样，宽/高都等于父规定的最大尺寸
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            val fontMetrics = paint.fontMetrics //度量值，Y轴相关
            // bottom minus top covers the font's full extent, not just this string's glyphs, so
            // the height does not change with the characters shown.
            var textHeight = (fontMetrics.bottom - fontMetrics.top).toInt()
            val height = textHeight + paddingTop + paddingBottom
            heightSize = height
        }
        setMeasuredDimension(widthSize, heightSize)
    }

}
