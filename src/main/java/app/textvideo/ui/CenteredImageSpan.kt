/*
 * Draws an image span moved so that it sits vertically centred on the text line around baseline y.
 * The formula depends on alignMode: 0 uses the drawable's height, and any other value uses its
 * bounds.bottom.
 */
package app.textvideo.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable, private val alignMode: Int) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getDrawable()
        canvas.save()

        // 获取文字行的度量信息 (ascent/descent)
        val fm = paint.fontMetricsInt
        // y 是基线位置 (baseline)。descent 通常是正数，ascent 是负数。

        if (alignMode == 0) {
            // 图片中心对准基线上 (ascent + descent) / 2 的位置
            val transY = (fm.ascent + fm.descent) / 2 + y - drawable.bounds.height() / 2
            // Example: ascent -20, descent 6, baseline 100 and height 16 give -7 + 100 - 8 = 85,
            // so the image spans 85–101 around the line centre 93.
            canvas.translate(x, transY.toFloat())
        } else {
            // 按 bounds.bottom 的一半对准文字行的中线
            val transY = (fm.descent + y + y + fm.ascent) / 2 - drawable.bounds.bottom / 2
            // Halving bounds.bottom rather than height places a drawable whose bounds.top is not
            // zero differently from mode 0.
            canvas.translate(x, transY.toFloat())
        }

        drawable.draw(canvas)
        canvas.restore()
    }
}
