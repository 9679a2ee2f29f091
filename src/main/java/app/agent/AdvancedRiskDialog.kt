/*
 * Shows a confirmation dialog whose message has its warning substring colored red, and routes the
 * close, reconsider and confirm buttons to DialogClickListener with actions 0, 1 and 2.
 * setSubmitting keeps the public submitting flag in step with the enabled state of those same
 * three buttons.
 */
package app.agent

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogAgentAdvancedCreationRiskBinding

/**
 * VideoAgent 高级创作风险确认弹窗：提示文案中的警告部分以红色高亮，
 * 提交中禁用关闭、重新考虑与确认按钮。
 */
class AdvancedRiskDialog : BaseFragmentDialog<DialogAgentAdvancedCreationRiskBinding>() {

    @JvmField
    var submitting = false

    override fun initBinding(): ViewBinding {
        return DialogAgentAdvancedCreationRiskBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val text = getString(R.string.key_videoagent_advanced_risk_message)
        val highlight = getString(R.string.key_videoagent_advanced_risk_message_warning)
        // indexOf returns -1 when the warning text does not occur in the message, in which case
        // the message is shown without any coloring.
        val start = text.indexOf(highlight)
        binding.tvMessage.text = SpannableString(text).apply {
            if (start >= 0) {
                // The span covers exactly the highlight's characters: if it starts at 10 and is 6
                // long, characters 10 to 15 turn red; EXCLUSIVE_EXCLUSIVE keeps text inserted at
                // either edge uncolored.
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.space_del_red)
                    ),
                    start,
                    start + highlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    override fun initViewObservable() {
        binding.ivClose.setOnClickListener(DialogClickListener(this, 0))
        binding.tvReconsider.setOnClickListener(DialogClickListener(this, 1))
        binding.tvConfirm.setOnClickListener(DialogClickListener(this, 2))
    }

    /**
     * Touches the views directly, so it needs the binding to exist; the 0.45 alpha dims the
     * confirm button while it is disabled.
     */
    fun setSubmitting(value: Boolean) {
        submitting = value
        binding.ivClose.isEnabled = !value
        binding.tvReconsider.isEnabled = !value
        binding.tvConfirm.isEnabled = !value
        binding.tvConfirm.alpha = if (value) 0.45f else 1f
    }
}
