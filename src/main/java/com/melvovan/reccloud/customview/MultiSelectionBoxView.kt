package com.melvovan.reccloud.customview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.BoxType
import app.ui.SelectionChangedListener

/**
 * Overlay on the video player where the user marks the areas to erase: up to [maxBoxCount]
 * subtitle or watermark boxes that can be moved and resized. The view is sized to the shown video
 * area (resetContainer / applyContainerSize / setContentSize), so box bounds are in the player
 * view's coordinates.
 */
class MultiSelectionBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val container = MultiSelectionBoxContainer(context)
    private var boundsListener: SelectionChangedListener? = null

    /** Told the bounds of all boxes whenever they change. */
    var onSelectionChangedListener: ((List<RectF>) -> Any?)? = null
        /**
         * The JvmName keeps this generated setter apart from the explicit
         * setOnSelectionChangedListener function, which has the same JVM signature.
         */
        @JvmName("assignOnSelectionChangedListener") set

    /** Called when a box is asked for while [maxBoxCount] boxes are already there. */
    var onMaxCountReachedListener: (() -> Any?)? = null
        /**
         * Renamed so it does not clash with the explicit setOnMaxCountReachedListener.
         */
        @JvmName("assignOnMaxCountReachedListener") set

    var maxBoxCount: Int
        get() = container.maxBoxCount
        set(value) {
            container.maxBoxCount = value
        }

    val boxCount: Int
        /**
         * Renamed so it does not clash with getBoxCount().
         */
        @JvmName("boxCountValue") get() = container.boxCount

    /** Index of the selected box, -1 when none; setting it selects that box. */
    var selectedIndex: Int
        /**
         * Renamed so it does not clash with setSelectedIndex and the generated getter name.
         */
        @JvmName("selectedIndexValue") get() = container.selectedIndex
        @JvmName("selectIndex") set(value) = container.selectIndex(value)

    /** Each box's bounds with its type, in the order the boxes were added. */
    val allSelectionBoundsWithTypes: List<Pair<RectF, BoxType>>
        /**
         * Renamed so it does not clash with getAllSelectionBoundsWithTypes().
         */
        @JvmName("allSelectionBoundsWithTypesValue") get() = container.getAllSelectionBoundsWithTypes()

    init {
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Both listeners hear each change. The list listener gets all bounds; the bounds listener
        // gets only the selected box.
        container.anySelectionChangedListener = { bounds ->
            onSelectionChangedListener?.invoke(bounds)
            notifySelectedBounds()
        }
    }

    fun setOnSelectionChangedListener(listener: (List<RectF>) -> Any?) {
        onSelectionChangedListener = listener
    }

    /** Listener told the selected box's left, top, right and bottom. */
    fun setOnSelectionChangedListener(listener: SelectionChangedListener) {
        boundsListener = listener
    }

    fun setOnMaxCountReachedListener(listener: () -> Any?) {
        onMaxCountReachedListener = listener
    }

    fun getBoxCount(): Int = container.boxCount

    fun setSelectedIndex(index: Int) = container.selectIndex(index)

    fun getAllSelectionBoundsWithTypes(): List<Pair<RectF, BoxType>> = container.getAllSelectionBoundsWithTypes()

    fun isBoxLimitReached(): Boolean = container.isBoxLimitReached()

    /** Adds a wide box over the usual subtitle line (lower part of the video). */
    fun addSubtitleBox(): Boolean = addBox(BoxType.SUBTITLE)

    /** Adds a smaller box in the top right corner, where logos usually sit. */
    fun addWatermarkBox(): Boolean = addBox(BoxType.WATERMARK)

    /** Adds and selects a subtitle box when there is none yet. */
    fun addDefaultBox() {
        if (container.boxCount > 0) return
        // addBox leaves the selection alone, so the new box, which is last in the list, is
        // selected here.
        if (addBox(BoxType.SUBTITLE)) container.selectIndex(container.boxCount - 1)
    }

    /** Removes every box and sizes the view to [width] by [height]. */
    fun resetContainer(width: Int, height: Int) {
        container.removeAllBoxes()
        resizeTo(width, height)
    }

    /** Sizes the view to [width] by [height], scaling the existing boxes with it. */
    fun applyContainerSize(width: Int, height: Int) {
        // Zero or negative sizes are ignored, so a view not yet laid out keeps its boxes.
        if (width <= 0 || height <= 0) return
        val oldW = currentWidth()
        val oldH = currentHeight()
        // Scaling needs a known old size. Going from 1080×608 to 540×304 scales the boxes by 0.5
        // both ways.
        if (oldW > 0 && oldH > 0 && (oldW != width || oldH != height)) {
            container.scaleBoxes(width.toFloat() / oldW, height.toFloat() / oldH)
        }
        resizeTo(width, height)
    }

    fun setContentSize(width: Int, height: Int) = applyContainerSize(width, height)

    private fun addBox(type: BoxType): Boolean {
        if (container.isBoxLimitReached()) {
            onMaxCountReachedListener?.invoke()
            return false
        }
        val w = currentWidth().toFloat()
        val h = currentHeight().toFloat()
        // No box is added before the view has a size, and the max-count listener is not called
        // then.
        if (w <= 0f || h <= 0f) return false
        // Each further box of a type is nudged down-left so it does not hide the previous one.
        val step = container.getAllSelectionBoundsWithTypes().count { it.second == type } * 0.04f
        // On a 1000×500 view the second subtitle box is (100, 355, 900, 420) and the first
        // watermark box is (640, 20, 940, 80).
        val bounds = if (type == BoxType.SUBTITLE) {
            RectF(w * 0.1f, h * (0.75f - step), w * 0.9f, h * (0.88f - step))
        } else {
            RectF(w * (0.64f - step), h * (0.04f + step), w * (0.94f - step), h * (0.16f + step))
        }
        return container.addBox(type, bounds)
    }

    private fun notifySelectedBounds() {
        val listener = boundsListener ?: return
        // Nothing is sent while no box is selected, including after removeAllBoxes.
        val r = container.selectedBounds() ?: return
        listener.onSelectionChanged(r.left, r.top, r.right, r.bottom)
    }

    /**
     * The size from resizeTo is preferred because the laid-out width lags until the next layout.
     * MATCH_PARENT and WRAP_CONTENT are negative and fall back to width.
     */
    private fun currentWidth(): Int = layoutParams?.width?.takeIf { it > 0 } ?: width

    private fun currentHeight(): Int = layoutParams?.height?.takeIf { it > 0 } ?: height

    private fun resizeTo(width: Int, height: Int) {
        val lp = layoutParams ?: LayoutParams(width, height)
        // Returns early only when params already exist at this size. Otherwise assigning
        // layoutParams requests a new layout.
        if (lp.width == width && lp.height == height && layoutParams != null) return
        lp.width = width
        lp.height = height
        layoutParams = lp
    }

    companion object {
        @JvmStatic
        fun applyContainerSize(view: MultiSelectionBoxView, width: Int, height: Int) =
            view.applyContainerSize(width, height)
    }
}
