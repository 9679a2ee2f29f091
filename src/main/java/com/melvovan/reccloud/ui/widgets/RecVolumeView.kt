/*
 * Draws a volume level as a row of rounded vertical bars. Bars whose index is below the rounded
 * volume get a green gradient, and the rest get a translucent white fill. The width is split into
 * equal slots that alternate between bar and gap, and each bar spans the full height.
 */
package com.melvovan.reccloud.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class RecVolumeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Compared against each bar index; setVolume rounds its float argument, so 2.5 becomes 3 and
     * lights bars 0 to 2.
     */
    private var volume = 0
    private val barCount = 10
    private val activePaint = Paint()
    private val inactivePaint = Paint()

    init {
        activePaint.isAntiAlias = true
        inactivePaint.isAntiAlias = true
        inactivePaint.color = Color.parseColor("#1AFFFFFF") // Translucent white for inactive bars
        inactivePaint.style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

       // Each slot is width / 19 with barCount 10, and bar i starts 2 × i slots in, so on a 190 px
       // view bar 1 covers x 20 to 30. A corner radius of half the bar width rounds both ends
       // fully.
       val width = width * 1f / (barCount * 2 - 1) // Bars and the gaps between them share the width equally
        for (i in 0..barCount) {
            val left = 0f + i * width * 2
            val top = 0f
            val right = left + width
            val bottom = height.toFloat()

            val rect = RectF(left, top, right, bottom)
            if (volume > i) {
                // Each lit bar gets its own gradient spanning only its width, so every lit bar
                // shows the full colour range.
                val gradient = LinearGradient(
                    left,
                    0f,
                    right,
                    0f,
                    Color.parseColor("#D6FB72"),
                    Color.parseColor("#76F9B1"),
                    Shader.TileMode.CLAMP
                )
                activePaint.setShader(gradient)
                canvas.drawRoundRect(rect, width/2f, width/2f, activePaint)
            } else {
                canvas.drawRoundRect(rect, width/2f, width/2f, inactivePaint)
            }
        }
    }

    fun setVolume(volume: Float) {
        this.volume = Math.round(volume)
        invalidate()

    }
}
