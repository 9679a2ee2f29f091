/*
 * Shows a two-button confirm dialog. Each setting is read lazily through ConfirmDialogArgs by a
 * position index, and initView pushes the settings into the bound views. The optional highlight
 * step recolors the first match of highlightText inside the tips or the title. It rebuilds that
 * view's text from what was just assigned, so it must run after the plain texts are set. The close
 * icon, cancel and confirm buttons all get a DismissClickListener2, told apart only by the index
 * passed in.
 */
package app.dialog2

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.Utils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogCommunalBinding

class CommunalDialog2 : BaseFragmentDialog<DialogCommunalBinding>() {

    /**
     * Each property is computed on first access only and then cached. The cast throws
     * ClassCastException if the value at that index has another type.
     */
    val showClose: Boolean by lazy { ConfirmDialogArgs(this, 0).invoke() as Boolean }
    val title: String by lazy { ConfirmDialogArgs(this, 1).invoke() as String }
    val tips: String by lazy { ConfirmDialogArgs(this, 2).invoke() as String }

    val cancelText: String by lazy { ConfirmDialogArgs(this, 3).invoke() as String }
    val confirmText: String by lazy { ConfirmDialogArgs(this, 4).invoke() as String }
    val highlightText: String by lazy { ConfirmDialogArgs(this, 5).invoke() as String }
    /**
     * A value of -1 turns highlighting off in initView.
     */
    val highlightColor: Int by lazy { ConfirmDialogArgs(this, 6).invoke() as Int }
    val highlightTips: Boolean by lazy { ConfirmDialogArgs(this, 7).invoke() as Boolean }
    val titleBold: Boolean by lazy { ConfirmDialogArgs(this, 8).invoke() as Boolean }


    override fun initBinding(): DialogCommunalBinding {
        return DialogCommunalBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.llClose.isVisible = showClose
        binding.tvTitleCommunal.text = title
        // Typeface.create keeps the current family and switches only the style, so titleBold false
        // also clears any bold that the layout set.
        binding.tvTitleCommunal.typeface =
            Typeface.create(binding.tvTitleCommunal.typeface, if (titleBold) Typeface.BOLD else Typeface.NORMAL)
        binding.tvTipsCommunal.isVisible = tips.isNotEmpty()
        binding.tvTipsCommunal.text = tips
        binding.tvCancelCommunal.text = cancelText
        binding.tvConfirmCommunal.text = confirmText

        // Highlighting needs both a color other than -1 and a non-empty keyword. Otherwise both
        // texts stay plain strings.
        if (highlightColor != -1 && highlightText.isNotEmpty()) {
            // The tips color is reset to black_mine whenever highlighting runs, even when the
            // title is the view that gets the span.
            binding.tvTipsCommunal.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.black_mine))
            // highlightTips true picks the tips view; false picks the title.
            val tvTips: TextView = if (highlightTips) {
                binding.tvTipsCommunal
            } else {
                binding.tvTitleCommunal
            }
            // 给第一次出现的关键字着色
            val text = tvTips.text.toString()
            val spannable = SpannableString(text)
            // Example: the text "Delete 3 files" with keyword "3" gives start 7, so only the
            // character from 7 up to 8 is colored.
            val start = text.indexOf(highlightText)
            if (start != -1) {
                // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the match from
                // taking the color.
                spannable.setSpan(
                    ForegroundColorSpan(highlightColor),
                    start,
                    start + highlightText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // When the keyword is absent, the view still gets a SpannableString without a span, so
            // the shown text is unchanged.
            tvTips.text = spannable
        }
    }

    override fun initViewObservable() {
        binding.llClose.setOnClickListener(DismissClickListener2(this, 2))
        binding.tvCancelCommunal.setOnClickListener(DismissClickListener2(this, 0))
        binding.tvConfirmCommunal.setOnClickListener(DismissClickListener2(this, 1))
    }

    companion object {
        /** The dialog with its close icon shown or not, a title, tips (none when null) and its two buttons. */
        fun newInstance(closeShow: Boolean, title: String, tips: String?, cancelText: String, confirmText: String) =
            CommunalDialog2().apply {
                arguments = android.os.Bundle().apply {
                    putBoolean("closeShow", closeShow)
                    putString("title", title)
                    // A null tips value is stored as an empty string, so this key never holds
                    // null.
                    putString("tips", tips ?: "")
                    putString("btnLeftStr", cancelText)
                    putString("btnRightStr", confirmText)
                }
            }
    }
}
