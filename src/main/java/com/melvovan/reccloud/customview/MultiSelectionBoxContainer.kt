package com.melvovan.reccloud.customview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.ui.BoxType
import kotlin.math.roundToInt

/**
 * Holds the selection boxes, each a DraggableSelectionBox child in child mode placed by its
 * margins. One box at a time is selected (drawn with handles and on top); a tap on another box
 * selects it. Bounds are in this container's coordinates.
 */
class MultiSelectionBoxContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * List order is the order of addition and defines the indices. bringToFront reorders only the
     * child views, not this list.
     */
    private val boxes = mutableListOf<DraggableSelectionBox>()
    /**
     * Holds the type per box; it is cleared together with the list.
     */
    private val types = HashMap<DraggableSelectionBox, BoxType>()

    /** Told the bounds of all boxes whenever a box is added, removed, moved, resized or selected. */
    var anySelectionChangedListener: ((List<RectF>) -> Any?)? = null

    /** Told the index of the newly selected box. */
    var onSelectedIndexChanged: ((Int) -> Unit)? = null

    var maxBoxCount = 5

    val boxCount: Int
        get() = boxes.size

    var selectedIndex: Int = -1
        private set

    fun isBoxLimitReached(): Boolean = boxes.size >= maxBoxCount

    /** Adds a box at [bounds]; false when the limit is reached. The new box is not selected. */
    fun addBox(type: BoxType, bounds: RectF): Boolean {
        if (isBoxLimitReached()) return false
        val box = DraggableSelectionBox(context)
        box.setChildMode(true)
        box.setBoxSelected(false)
        box.setOnRequestSelectListener { selectBox(box) }
        // A drag or resize re-places the box from its reported bounds, then tells the listener.
        box.setOnBoundsChangedInParentListener { l, t, r, b ->
            updateBoxBounds(box, l, t, r, b)
            anySelectionChangedListener?.invoke(getAllSelectionBounds())
        }
        boxes.add(box)
        types[box] = type
        addView(box, layoutFor(bounds))
        anySelectionChangedListener?.invoke(getAllSelectionBounds())
        return true
    }

    fun selectBox(box: DraggableSelectionBox) {
        val index = boxes.indexOf(box)
        if (index < 0) return
        // Every box is set, so exactly one shows as selected.
        for (b in boxes) b.setBoxSelected(b === box)
        box.bringToFront()
        selectedIndex = index
        onSelectedIndexChanged?.invoke(index)
        anySelectionChangedListener?.invoke(getAllSelectionBounds())
    }

    fun selectIndex(index: Int) {
        boxes.getOrNull(index)?.let { selectBox(it) }
    }

    /**
     * Returns null when nothing is selected (-1) or the index is out of range.
     */
    fun selectedBounds(): RectF? = boxes.getOrNull(selectedIndex)?.getSelectionBounds()

    /** Places [box] at the given bounds (container coordinates). */
    fun updateBoxBounds(box: DraggableSelectionBox, left: Float, top: Float, right: Float, bottom: Float) {
        box.layoutParams = layoutFor(RectF(left, top, right, bottom))
    }

    fun getAllSelectionBounds(): List<RectF> = boxes.map { boundsOf(it) }

    /**
     * A box with no stored type is reported as SUBTITLE.
     */
    fun getAllSelectionBoundsWithTypes(): List<Pair<RectF, BoxType>> =
        boxes.map { Pair(boundsOf(it), types[it] ?: BoxType.SUBTITLE) }

    fun removeAllBoxes() {
        for (b in boxes) removeView(b)
        boxes.clear()
        types.clear()
        selectedIndex = -1
        anySelectionChangedListener?.invoke(emptyList())
    }

    /** Scales every box by the given factors (the content area changed size). */
    fun scaleBoxes(sx: Float, sy: Float) {
        // Listeners are not told here. For example, sx = sy = 2 turns (10, 20, 110, 60) into (20,
        // 40, 220, 120).
        for (b in boxes) {
            val r = boundsOf(b)
            updateBoxBounds(b, r.left * sx, r.top * sy, r.right * sx, r.bottom * sy)
        }
    }

    /** The box's placed bounds, from its layout params so they hold before the next layout too. */
    private fun boundsOf(box: DraggableSelectionBox): RectF {
        // Margins and sizes are rounded, so these can differ by up to 1 px from the bounds passed
        // in.
        val lp = box.layoutParams as LayoutParams
        return RectF(
            lp.leftMargin.toFloat(), lp.topMargin.toFloat(),
            (lp.leftMargin + lp.width).toFloat(), (lp.topMargin + lp.height).toFloat()
        )
    }

    private fun layoutFor(bounds: RectF): LayoutParams {
        // Each size is at least 1, so a zero or negative size never becomes MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2). (10.4, 20.6, 110.7, 60.2) gives 100 by 40 at margins 10, 21.
        val lp = LayoutParams(
            bounds.width().roundToInt().coerceAtLeast(1),
            bounds.height().roundToInt().coerceAtLeast(1)
        )
        lp.gravity = Gravity.TOP or Gravity.START
        lp.leftMargin = bounds.left.roundToInt()
        lp.topMargin = bounds.top.roundToInt()
        return lp
    }
}
