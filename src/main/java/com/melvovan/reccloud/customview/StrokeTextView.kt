package com.melvovan.reccloud.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.melvovan.reccloud.R

/**
 * Draws each glyph twice: this view paints the fill, then the internal outlineView paints the same
 * text with a stroke paint on top.
 */
class StrokeTextView : AppCompatTextView {
    /**
     * Enable/disable stroke
     */
    private var strokeEnabled: Boolean

    /**
     * The color of the stroke
     */
    private var strokeColor = 0

    /**
     * The width of the stroke
     */
    private var strokeWidth = 0f

    /**
     * TextView used for stroke text
     */
    private val outlineView: TextView?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)

        val textColor = textColors.defaultColor
        strokeColor = a.getColor(
            1,
            textColor
        )
        strokeColor = a.getColor(
            0,
            0xFFFFFF
        )
        strokeWidth = a.getFloat(3, 0f)
        // Built from the same attrs and style so its font, size and padding match. It is never
        // added to a parent, so this view measures, lays it out and draws it.
        outlineView = TextView(context, attrs, defStyle)

        // If the stroke width is more than zero then enable stroke
        strokeEnabled = strokeWidth > 0
        a.recycle()

        applyStrokeStyle()
    }

    /**
     * Sets up the stroke TextView with its stroke properties
     */
    private fun applyStrokeStyle() {
        // Gravity is copied only when this runs; text is also kept in step by onTextChanged.
        val outlineViewPaint = outlineView?.paint
        outlineViewPaint?.strokeWidth = strokeWidth
        outlineViewPaint?.style = Paint.Style.STROKE
        outlineView?.setTextColor(strokeColor)
        outlineView?.gravity = gravity
        outlineView?.text = text

    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        outlineView?.text = text
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (strokeEnabled) {
            // Drawn after super so the outline lies over the filled glyphs.
            outlineView?.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Uses this view's own bounds so both texts line up.
        outlineView?.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        postInvalidate()
        // Uses the same specs so the outline wraps lines the same way as the fill.
        outlineView?.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        outlineView?.layoutParams = params
    }


    override fun setTextSize(unit: Int, size: Float) {
        // Mirrored so the outline glyphs keep the fill's size.
        super.setTextSize(unit, size)
        outlineView?.setTextSize(unit, size)
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        outlineView?.setTypeface(tf)

        invalidate()
    }

    override fun setTypeface(tf: Typeface?, style: Int) {
        super.setTypeface(tf, style)
        outlineView?.setTypeface(tf, style)

        invalidate()
    }

    /**
     * Set the color of the stroke
     *
     * @param strokeColor int color for the stroke
     */
    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        applyStrokeStyle()
        invalidate()
    }

    /**
     * Set the width of the stroke
     *
     * @param strokeWidth float width for the stroke
     */
    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        strokeEnabled = strokeWidth > 0
        applyStrokeStyle()
        invalidate()
    }
}
