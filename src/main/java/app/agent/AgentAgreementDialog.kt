/*
 * Gates the agreement dialog's confirm button on two flags that start false. readToEnd is set once
 * the agreement scroll view can no longer scroll down, and it is never cleared here. checked can
 * flip only while readToEnd is true. Every flag change is followed by updateState, which repaints
 * the check row, the icon, the hint text and the submit button from both flags. initView resets
 * checked but leaves readToEnd as it is.
 */
package app.agent

import androidx.core.view.doOnLayout
import app.download.DelegatingListener as ScrollChangeListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogAgentAdvancedCreationAgreementBinding

/**
 * AI Video 高级模式协议对话框。
 *
 * 状态机：
 * - [readToEnd] 阅读到底部后置 true，"勾选框" 才可点击
 * - [checked] 用户主动勾选，与 [readToEnd] 同时 true 才放开"我已阅读并同意"按钮
 */
class AgentAgreementDialog : BaseFragmentDialog<DialogAgentAdvancedCreationAgreementBinding>() {
    var readToEnd = false
    var checked = false

    override fun initBinding(): DialogAgentAdvancedCreationAgreementBinding =
        DialogAgentAdvancedCreationAgreementBinding.inflate(layoutInflater)

    override fun initView() {
        checked = false
        updateState()
        // The scroll range is only known after layout, so the check waits until then; an agreement
        // short enough to fit without scrolling counts as read at once.
        binding.scrollAgreement.doOnLayout {
            checkReadToEnd()
        }
    }

    override fun initViewObservable() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.scrollAgreement.setOnScrollChangeListener(ScrollChangeListener(this, 27))
        binding.layoutAgreementCheck.setOnClickListener {
            // Guards the toggle in code as well as through the disabled state that updateState
            // sets.
            if (!readToEnd) return@setOnClickListener
            checked = !checked
            updateState()
        }
        binding.tvSubmit.setOnClickListener(ActionClickListener(this, 2))
    }

    fun checkReadToEnd() {
        // Once reached, the end stays reached, so scrolling back up does not lock the row again.
        if (readToEnd) return
        val sv = binding.scrollAgreement
        // A false result for direction 1 means no content is left below the visible part.
        if (!sv.canScrollVertically(1)) {
            readToEnd = true
            updateState()
        }
    }

    fun updateState() {
        // 勾选框可见区
        binding.layoutAgreementCheck.isEnabled = readToEnd
        binding.layoutAgreementCheck.alpha = if (readToEnd) 1f else 0.45f

        // 勾选项视觉
        binding.ivAgreementCheck.setImageResource(
            if (checked) R.mipmap.ic_mic_open_w else R.mipmap.ic_mic_close
        )
        // The hint text follows only readToEnd; the icon shows whether the box is checked.
        binding.tvAgreementCheck.text = if (readToEnd) {
            getString(R.string.key_videoagent_advanced_agreement_checked)
        } else {
            getString(R.string.key_videoagent_advanced_agreement_read_first)
        }

        // 已阅读并同意按钮
        val confirmEnabled = readToEnd && checked
        // Both flags must be true, so unchecking after reading disables the button again.
        binding.tvSubmit.isEnabled = confirmEnabled
        binding.tvSubmit.alpha = if (confirmEnabled) 1f else 0.45f
    }
}
