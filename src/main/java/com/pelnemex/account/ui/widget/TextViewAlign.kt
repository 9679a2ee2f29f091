/*
 * Draws plain-string text justified, so each line spans the content width, by placing characters
 * one at a time with an even gap. onDraw walks the platform layout's lines and hands each one
 * except the last to drawJustifiedLine, then draws the last line left-aligned; a single-line text
 * is justified too. The flag comes from the first entry of AttrIds.singleAttr or from the setter.
 * When it is off, or the text is not a plain String (for example a Spanned), normal TextView
 * drawing runs.
 */
package com.pelnemex.account.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ui.attrs.AttrIds

class TextViewAlign : AppCompatTextView {
    /**
     * Read in onDraw on each draw; the setter does not itself request a redraw.
     */
    @JvmField
    var justifyEnabled = false


    fun setTextJustifyAlign(justifyEnabled: Boolean) {
        this.justifyEnabled = justifyEnabled
    }

    constructor(context: Context) : super(context) {
        context.obtainStyledAttributes(null, AttrIds.singleAttr, 0, 0).run {
            justifyEnabled = getBoolean(0, false)
            recycle()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        context.obtainStyledAttributes(attributeSet, AttrIds.singleAttr, 0, 0).run {
            justifyEnabled = getBoolean(0, false)
            recycle()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        context.obtainStyledAttributes(attributeSet, AttrIds.singleAttr, 0, 0).run {
            justifyEnabled = getBoolean(0, false)
            recycle()
        }
    }

    /**
     * "每一行文本左右两端对齐"绘制方法,适用于"每一行"
     * @param canvas
     * @param line
     * @param top
     * @param lineWidth
     */
    fun drawJustifiedLine(canvas: Canvas, line: String, top: Float, lineWidth: Float) {
        if (line.length==0) return
        var x = this.paddingLeft.toFloat()
        // A line ending in a newline closes a paragraph and is not stretched.
        val end = line[line.length - 1] == '\n'
        if (end || line.length == 1) {
            /** 如果最后的字符是换行符或只有一个字符,则按照正常的居左绘制方式处理 */
            canvas.drawText(line, x, top, this.paint)
            return
        }
        /**
         * 获取平均的字符间距
         */
        val charGap =
            (this.measuredWidth - lineWidth - this.paddingLeft - this.paddingRight) / (line.length - 1)

        /** 逐个字符绘制 */
        for (i in 0 until line.length) {
            /** 逐个字符绘制 */
            val s = line[i].toString()
            // Each character is measured alone, so x advances by its own width plus the shared
            // gap.
            val charWidth = Layout.getDesiredWidth(s, this.paint)
            canvas.drawText(s, x, top, this.paint)
            x += charWidth + charGap
        }
    }

    /**
     * 对textview进行改造,采用演讲稿或者诗歌的"两端对齐"的方式排版
     */
    override fun onDraw(canvas: Canvas) {
        if (text is String && this.justifyEnabled) {
            this.paint.color = this.currentTextColor
            val lineCount = this.layout.lineCount
            for (i in 0 until lineCount) {
                val lineBaseline = this.layout.getLineBaseline(i)
                // The baseline is relative to the layout, so top padding is added to get the
                // canvas y.
                val lineTop = (lineBaseline + this.paddingTop)
                val lineStart = this.layout.getLineStart(i)
                val lineEnd = this.layout.getLineEnd(i)
                /**
                 * 按照比例计算每个字符宽度实现的"每一行文本左右两端对齐"的绘制方法,适用于"每一行"
                 */
                if (this.layout.lineCount == 1) {
                    drawJustifiedLine(
                        canvas, text.subSequence(lineStart, lineEnd).toString(),
                        lineTop.toFloat(),
                        Layout.getDesiredWidth(this.text, lineStart, lineEnd, this.paint)
                    )
                    continue
                }
                if (i == this.layout.lineCount - 1) {
                    /**
                     * 最后一行需要使用左对齐
                     */
                    canvas.drawText(
                        text.subSequence(lineStart, text.length).toString(),
                        this.paddingLeft.toFloat(),
                        lineTop.toFloat(),
                        this.paint
                    )
                    // Returning here ends the loop, and this last line's text runs to the end of
                    // the whole string.
                    return
                }
                drawJustifiedLine(
                    canvas,
                    text.subSequence(lineStart, lineEnd).toString(), lineTop.toFloat(),
                    Layout.getDesiredWidth(this.text, lineStart, lineEnd, this.paint)
                )
            }
        } else {
            super.onDraw(canvas)
        }
    }
}
