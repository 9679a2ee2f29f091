/*
 * A confirmation dialog whose title, tips, button labels, highlight and point count all come from
 * its arguments Bundle, which newInstance fills. initView reads the lazily parsed arguments to set
 * visibility, text, typeface and colours, and colours the first occurrence of the highlight text.
 * initViewObservable wires the close control and both buttons.
 */
package app.subtitle

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogVtModifyVoiceBinding

class ModifyVoiceDialog : BaseFragmentDialog<DialogVtModifyVoiceBinding>() {

    /**
     * Bundle.getBoolean and getInt return false and 0 for a missing key, so these fallbacks apply
     * only when arguments is null. newInstance puts neither showClose nor title_Bold, so that
     * dialog hides llClose and uses a normal title typeface.
     */
    private val showClose by lazy { arguments?.getBoolean("showClose") ?: true }
    private val title by lazy { arguments?.getString("title") ?: "" }
    private val tips by lazy { arguments?.getString("tips") ?: "" }
    private val cancelText by lazy { arguments?.getString("cancelText") ?: "" }
    private val confirmText by lazy { arguments?.getString("confirmText") ?: "" }
    private val highlightText by lazy { arguments?.getString("highlightText") ?: "" }
    private val highlightColor by lazy {
        arguments?.getInt("highlightColor") ?: Color.WHITE
    }
    private val highlightTips by lazy {
        arguments?.getBoolean("highlightTips") ?: false
    }
    private val title_Bold by lazy {
        arguments?.getBoolean("title_Bold") ?: false
    }
    private val tipsColor by lazy {
        arguments?.getInt("tipsColor") ?: Color.WHITE
    }
    private val pointCount by lazy {
        arguments?.getInt("pointCount") ?: 0
    }

    override fun initBinding() = DialogVtModifyVoiceBinding.inflate(layoutInflater)

    override fun initView() {
        binding.apply {
            llClose.visibility = if (showClose) View.VISIBLE else View.GONE
            tvTitleCommunal.text = title
            // Typeface.create keeps the current family and switches only between bold and normal.
            tvTitleCommunal.typeface = Typeface.create(tvTitleCommunal.typeface, if (title_Bold) Typeface.BOLD else Typeface.NORMAL)

            tvTipsCommunal.visibility = if (tips.isNotEmpty()) View.VISIBLE else View.GONE
            tvTipsCommunal.text = tips

            tvCancelCommunal.text = cancelText
            tvConfirmCommunal.text = confirmText

            // A value of -1 turns the highlight off. With highlightTips true the tips text gets
            // the span, otherwise the title does. This block first sets the tips colour to
            // black_mine.
            if (highlightColor != -1 && highlightText.isNotEmpty()) {
                tvTipsCommunal.setTextColor(
                    ContextCompat.getColor(
                        Utils.getApp(),
                        R.color.black_mine
                    )
                )
                var targetTextView: TextView = tvTipsCommunal
                if (!highlightTips) {
                    targetTextView = tvTitleCommunal
                }
                // 将目标文本中第一次出现的高亮文字着色
                val content = targetTextView.text.toString()
                val spannableString = SpannableString(content)
                // Only the first match is coloured. Example: tips "Uses 20 points" with
                // highlightText "20" colours characters 5 up to 7, end exclusive. With no match,
                // the text is set back unchanged.
                val start = content.indexOf(highlightText)
                if (start != -1) {
                    spannableString.setSpan(
                        ForegroundColorSpan(highlightColor),
                        start,
                        start + highlightText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                targetTextView.text = spannableString
            }
            // Any other value overrides the colour set above, since this runs after the highlight
            // block. The span's colour still applies within its range.
            if (tipsColor != -1) {
                tvTipsCommunal.setTextColor(tipsColor)
            }
            tvPoint.text = pointCount.toString()
        }
    }

    override fun initViewObservable() {
        binding.apply {
            llClose.setOnClickListener {
                dismiss()
            }
            // Cancel and confirm also tell the dialogChoiceCallback (onCancel / onConfirm(view)).
            tvCancelCommunal.setOnClickListener(DialogButtonClickListener(this@ModifyVoiceDialog, 1))
            // The confirm listener is on the llSure container, not on tvConfirmCommunal.
            llSure.setOnClickListener(DialogButtonClickListener(this@ModifyVoiceDialog, 2))
        }
    }

    companion object {
        /**
         * A points confirmation: [tips] with [highlightText] coloured in [highlightColor], an
         * optional [title], the button labels and the point count shown beside the confirm button.
         * [highlightEndColor] is the end of the highlight's gradient in the design; the dialog
         * draws the highlight in the single [highlightColor].
         */
        @JvmStatic
        fun newInstance(
            tips: String,
            highlightColor: Int,
            highlightEndColor: Int?,
            title: String?,
            cancelText: String,
            pointCount: Int,
            confirmText: String,
            highlightText: String,
        ): ModifyVoiceDialog = ModifyVoiceDialog().apply {
            // The Bundle exists before the dialog is shown, so the lazy fields read these values
            // on first access in initView. A null title is stored as an empty string.
            arguments = android.os.Bundle().apply {
                putString("title", title ?: "")
                putString("tips", tips)
                putString("cancelText", cancelText)
                putString("confirmText", confirmText)
                putString("highlightText", highlightText)
                putInt("highlightColor", highlightColor)
                putBoolean("highlightTips", true)
                // -1 keeps the tips colour the highlight block sets.
                putInt("tipsColor", -1)
                putInt("pointCount", pointCount)
            }
        }
    }
}
