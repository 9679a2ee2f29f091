/*
 * Lets layout attributes fix the pixel size of each compound drawable. initAttributes reads up to
 * eight dimensions from AttrIds.styleAttrs into the width and height fields. It then gives each
 * present relative drawable (start, top, end, bottom) bounds from its pair and reinstalls all
 * four. It runs from the constructors after the superclass has loaded the drawables from the same
 * attribute set, and later changes to the fields have no effect unless it is called again.
 */
package com.pelnemex.account.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ui.attrs.AttrIds

class TextViewPlus : AppCompatTextView {
    /**
     * Each size field stays -1 when its attribute is absent, meaning the drawable keeps its
     * current bounds.
     */
    @JvmField
    var drawableStartWidth: Int = -1
    @JvmField
    var drawableStartHeight: Int = -1
    @JvmField
    var drawableEndWidth: Int = -1
    @JvmField
    var drawableEndHeight: Int = -1
    @JvmField
    var drawableTopWidth: Int = -1
    @JvmField
    var drawableTopHeight: Int = -1
    @JvmField
    var drawableBottomWidth: Int = -1
    @JvmField
    var drawableBottomHeight: Int = -1

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initAttributes(context, set, 0)
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        initAttributes(context, set, defStyleAttr)
    }

    fun initAttributes(context: Context, set: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(
            set,
            AttrIds.styleAttrs,
            defStyleAttr,
            0
        )
        val indexCount = a.indexCount
        for (attrPos in 0 until indexCount) {
            // getIndex yields only attributes actually set, so absent sizes are skipped and stay
            // -1; the position in AttrIds.styleAttrs picks the field below.
            val index = a.getIndex(attrPos)
            if (index == 0) {
                drawableBottomHeight = a.getDimensionPixelSize(
                    index,
                    -1
                )
            } else if (index == 1) {
                drawableBottomWidth = a.getDimensionPixelSize(
                    index,
                    -1
                )
            } else if (index == 2) {
                drawableStartHeight = a.getDimensionPixelSize(
                    index,
                    -1
                )
            } else if (index == 3) {
                drawableStartWidth = a.getDimensionPixelSize(
                    index,
                    -1
                )
            } else if (index == 4) {
                drawableEndHeight = a.getDimensionPixelSize(
                    index,
                    -1
                )
            } else if (index == 5) {
                drawableEndWidth = a.getDimensionPixelSize(
                    index,
                    -1
                )
            } else if (index == 6) {
                drawableTopHeight = a.getDimensionPixelSize(
                    index,
                    -1
                )
            } else if (index == 7) {
                drawableTopWidth = a.getDimensionPixelSize(
                    index,
                    -1
                )
            }
        }
        a.recycle()
        // Relative order is start, top, end, bottom, matching the cases of the when below.
        val drawables = compoundDrawablesRelative
        val count = drawables.size
        for (side in 0 until count) {
            var newWidth: Int
            var newHeight: Int
            val drawable = drawables[side]
            if (drawable != null) {
                when (side) {
                    0 -> {
                        newWidth = drawableStartWidth
                        newHeight = drawableStartHeight
                    }
                    1 -> {
                        newWidth = drawableTopWidth
                        newHeight = drawableTopHeight
                    }
                    2 -> {
                        newWidth = drawableEndWidth
                        newHeight = drawableEndHeight
                    }
                    3 -> {
                        newWidth = drawableBottomWidth
                        newHeight = drawableBottomHeight
                    }
                    else -> {
                        newHeight = -1
                        newWidth = newHeight
                    }
                }
                // Both sizes are needed; e.g. start width 24 and height 24 give bounds (0, 0, 24,
                // 24), while a width alone leaves the bounds unchanged.
                if (!(newWidth == -1 || newHeight == -1)) {
                    drawable.setBounds(0, 0, newWidth, newHeight)
                }
            }
        }
        // The drawables are passed back as read, so the new bounds stay; the WithIntrinsicBounds
        // setters would reset them to intrinsic size.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }
}
