/*
 * A popup with four choices: none, source, translation, and source plus translation. Each choice
 * runs its own optional callback and closes the popup. Construction fills the labels, appending a
 * language name unless it is "None", then highlights the row at idx, attaches the listeners and
 * measures the content for placement. updateSelection can be called again to move the highlight.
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
import com.melvovan.reccloud.customview.GradientTextViewEnable
import com.melvovan.reccloud.databinding.PopVtranLangSwitchOperateBinding

/**
 * idx is read only at construction; updateSelection does not write it back.
 */
class VtranLangSwitchPopup(val context: Context, var idx: Int, tran: String, source: String) : PopupWindow(context) {

    val binding: PopVtranLangSwitchOperateBinding
    val popupHeight: Int
    val popupWidth: Int

    var onEmptyClick: (() -> Unit)? = null
    var onSourceClick: (() -> Unit)? = null
    var onTranClick: (() -> Unit)? = null
    var onSourceTranClick: (() -> Unit)? = null

    init {
        binding = PopVtranLangSwitchOperateBinding.inflate(LayoutInflater.from(context))

        // The fourth label joins three strings: the first string, a colon, then the source and
        // translation titles joined by "+".
        binding.tvSourceTran.text = "${context.getString(R.string.home_va_two_content)}:" +
                "${context.getString(R.string.ai_vt_guide_source_title)}+${context.getString(R.string.ai_vt_guide_tran_title)}"

        updateSelection(idx)

        // The comparison is exact and case-sensitive. Any other value is appended in full-width
        // parentheses; for example, "English" gives the source title followed by "（English）".
        if (source == "None") {
            binding.tvSource.text = context.getString(R.string.ai_vt_guide_source_title)
        } else{
            binding.tvSource.text = context.getString(R.string.ai_vt_guide_source_title) + "（$source）"
        }
        if (tran == "None") {
            binding.tvTran.text = context.getString(R.string.ai_vt_guide_tran_title)
        } else {
            binding.tvTran.text = context.getString(R.string.ai_vt_guide_tran_title) + "（$tran）"
        }

        binding.apply {
            tvEmpty.setOnClickListener {
                onEmptyClick?.invoke()
                dismiss()
            }

            tvSource.setOnClickListener {
                onSourceClick?.invoke()
                dismiss()
            }

            tvTran.setOnClickListener {
                onTranClick?.invoke()
                dismiss()
            }

            tvSourceTran.setOnClickListener {
                onSourceTranClick?.invoke()
                dismiss()
            }
        }

        contentView = binding.root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true

        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        popupHeight = binding.root.measuredHeight
        popupWidth = binding.root.measuredWidth
    }

    /**
     * Unlike a plain below-anchor offset, y adds a tenth of the popup height. For example, an
     * anchor at (900,200) sized 100x50 with a 400x300 popup gives x = 860 and y = 200+50+30-10 =
     * 270.
     */
    fun showBelowAnchor(anchor: ImageView) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            location[0] + anchor.width - popupWidth / 4 - 40,
            location[1] + anchor.height + popupHeight / 10 - 10
        )
    }

    /**
     * The list order sets the indexes: tvEmpty 0, tvSource 1, tvTran 2, tvSourceTran 3. A position
     * outside 0..3 clears every highlight.
     */
    fun updateSelection(position: Int) {
        listOf<GradientTextViewEnable>(
            binding.tvEmpty,
            binding.tvSource,
            binding.tvTran,
            binding.tvSourceTran
        ).forEachIndexed { index, item ->
            item.apply {
                // Only the matching row gets the gradient and the white_10 background; all other
                // rows are reset to transparent. For example, position 2 highlights tvTran.
                isGradientEnabled = index == position
                setBackgroundColor(
                    if (index == position) ContextCompat.getColor(this@VtranLangSwitchPopup.context, R.color.white_10) else
                        ContextCompat.getColor(this@VtranLangSwitchPopup.context, R.color.transparent)
                )
            }
        }
    }
}
