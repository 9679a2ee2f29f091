/*
 * A general confirm dialog whose title, tip, button labels and optional coloured highlight all
 * come from its arguments, and whose close, cancel and confirm taps go to the host activity.
 * initView fills the views from the lazily read arguments. The highlight step must follow the text
 * assignments because it re-reads the chosen view's text. The nested OnClickListener is the
 * contract an activity implements to hear the taps.
 */
package app.dialog2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogCommunalBlackBinding

class CommunalDialog : BaseFragmentDialog<DialogCommunalBlackBinding>() {

    /**
     * These fallbacks apply only when there are no arguments at all; in that case -1 for
     * highlightColor means no highlight.
     */
    private val showClose: Boolean by lazy { arguments?.getBoolean("showClose") ?: true }
    private val title: String by lazy { arguments?.getString("title") ?: "" }
    private val tips: String by lazy { arguments?.getString("tips") ?: "" }
    private val cancelText: String by lazy { arguments?.getString("cancelText") ?: "" }
    private val confirmText: String by lazy { arguments?.getString("confirmText") ?: "" }
    private val highlightText: String by lazy { arguments?.getString("highlightText") ?: "" }
    private val highlightColor: Int by lazy { arguments?.getInt("highlightColor") ?: -1 }
    private val highlightTips: Boolean by lazy { arguments?.getBoolean("highlightTips") ?: false }

    override fun initBinding(): ViewBinding {
        return DialogCommunalBlackBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val binding = binding as DialogCommunalBlackBinding
        initBlurBackground(binding.blurView)
        binding.llClose.isVisible = showClose
        binding.tvTitleCommunal.text = title
        // An empty tip hides its line rather than leaving a blank gap.
        binding.tvTipsCommunal.isVisible = tips.isNotEmpty()
        binding.tvTipsCommunal.text = tips
        binding.tvCancelCommunal.text = cancelText
        binding.tvConfirmCommunal.text = confirmText
        // The highlight runs only with a colour other than -1 and non-empty highlightText. It also
        // turns the tip text to black_mine, whichever view gets the span.
        if (highlightColor != -1) {
            if (highlightText.isNotEmpty()) {
                binding.tvTipsCommunal.setTextColor(
                    ContextCompat.getColor(
                        com.blankj.utilcode.util.Utils.getApp(),
                        R.color.black_mine
                    )
                )

                val (textView, text) = if (highlightTips) {
                    binding.tvTipsCommunal to highlightText
                } else {
                    binding.tvTitleCommunal to highlightText
                }

                val parentText: String = textView.text.toString()
                val spannableString: SpannableString = SpannableString(parentText)
                // Only the first occurrence is coloured. Example: title "Delete 3 files?" with
                // highlightText "3 files" gives start 7 and end 14. If the text is absent, the
                // view keeps its plain text.
                val startIndex: Int = parentText.indexOf(text)
                if (startIndex != -1) {
                    val endIndex: Int = startIndex + text.length
                    spannableString.setSpan(
                        ForegroundColorSpan(highlightColor),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textView.text = spannableString
            }
        }

    }

    override fun initViewObservable() {
        val binding = binding as DialogCommunalBlackBinding
        // Each button dismisses first and then calls the activity, if the activity implements
        // OnClickListener; with any other host the tap only closes the dialog.
        binding.llClose.setOnClickListener {
            dismiss()
            (activity as? OnClickListener?)?.onCloseClick()
        }
        binding.tvCancelCommunal.setOnClickListener {
            dismiss()
            (activity as? OnClickListener?)?.onCancelClick()
        }
        binding.tvConfirmCommunal.setOnClickListener {
            dismiss()
            (activity as? OnClickListener?)?.onConfirmClick()
        }

    }

    /**
     * Implemented by the host activity, not registered on the dialog; the dialog finds it by
     * casting activity.
     */
    interface OnClickListener {
        fun onConfirmClick()
        fun onCancelClick()
        fun onCloseClick()
    }
}
