/*
 * Builds one of two transparent, focusable popups, chosen by constructor: the one-argument form
 * shows delete, share and rename rows, the two-argument form shows tvTran and tvEmpty with the row
 * at initialSelected highlighted. Each form wires its rows to the callback properties, read at tap
 * time so they can be set after construction, then measures the content once and stores the size
 * for the show methods' screen offsets. Only the binding the chosen constructor inflates is
 * initialised, so reading the other lateinit binding throws; the three-argument form inflates
 * neither and leaves the size at zero.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.PopStHistoryOperateBBinding
import com.melvovan.reccloud.databinding.PopVtranDynamicDurationSwitchOperateBinding

class HistoryOperatePopup : PopupWindow {

    /**
     * Run by delete in the one-argument layout and by tvTran in the two-argument one;
     * secondaryCallback pairs with rename and tvEmpty.
     */
    var primaryCallback: (() -> Unit)? = null
    var secondaryCallback: (() -> Unit)? = null

    /** Run by the share row of a popup whose rows are wired by the caller (CastActionClickListener type 1). */
    var shareCallback: (() -> Unit)? = null

    lateinit var binding: PopStHistoryOperateBBinding
    lateinit var vtranBinding: PopVtranDynamicDurationSwitchOperateBinding
    private lateinit var popupContext: Context

    var contentHeight: Int = 0
    var contentWidth: Int = 0

    /**
     * Layout with delete, share and rename rows. Delete fires primaryCallback, rename fires
     * secondaryCallback (as every caller sets them), and share fires shareCallback.
     */
    constructor(context: Context) : super(context) {
        binding = PopStHistoryOperateBBinding.inflate(LayoutInflater.from(context))

        with(binding) {
            llDel.setOnClickListener { primaryCallback?.invoke() }
            llShare.setOnClickListener { shareCallback?.invoke() }
            llRename.setOnClickListener { secondaryCallback?.invoke() }

            contentView = root
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Focusable lets the popup take key events such as Back; with outsideTouchable and the
            // non-null background, an outside tap dismisses it.
            isFocusable = true
            isOutsideTouchable = true

            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            contentHeight = root.measuredHeight
            contentWidth = root.measuredWidth
        }
    }

    constructor(context: Context, initialSelected: Int) : super(context) {
        // Set before highlightSelected runs, since that reads it for colours.
        popupContext = context
        vtranBinding = PopVtranDynamicDurationSwitchOperateBinding.inflate(LayoutInflater.from(context))

        with(vtranBinding) {
            highlightSelected(initialSelected)

            tvTran.setOnClickListener { primaryCallback?.invoke() }
            tvEmpty.setOnClickListener { secondaryCallback?.invoke() }

            contentView = root
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isFocusable = true
            isOutsideTouchable = true

            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            // Stored swapped for this layout; showBelowAnchor reads them in this order.
            contentHeight = root.measuredWidth
            contentWidth = root.measuredHeight
        }
    }

    constructor(context: Context, variant: Int, option: Int) : super(context)

    fun showBelowAnchor(anchor: ImageView) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // With the swapped fields, contentHeight is the popup width: anchor x 500, width 48 and
        // popup width 240 give 548 - 60 - 40 = 448.
        val xOffset = (anchor.width ) + location[0] - (contentHeight / 4) - 40
        val yOffset = anchor.height + location[1] + (contentWidth / 10) - 10
        showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, yOffset)
    }

    fun showAtView(v: View) {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val xOffset = (v.width ) + location[0] - (contentWidth / 4) - 40
        // Anchor bottom minus a tenth of the content height plus 20, so the popup starts just
        // below the anchor.
        val yOffset = v.height + location[1] - (contentHeight / 10) + 20
        showAtLocation(v, Gravity.NO_GRAVITY, xOffset, yOffset)
    }

    /**
     * Index 0 highlights tvTran and 1 tvEmpty; any other index leaves both plain on a transparent
     * background.
     */
    private fun highlightSelected(index: Int) {
        with(vtranBinding) {
            listOf(tvTran, tvEmpty).forEachIndexed { i, v ->
                v.apply {
                    setGradientEnabled(i == index)
                    setBackgroundColor(
                        if (i == index)
                            ContextCompat.getColor(popupContext, R.color.white_10)
                        else
                            ContextCompat.getColor(popupContext, R.color.transparent)
                    )
                }
            }
        }
    }
}
