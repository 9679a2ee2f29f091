/*
 * Warning dialog for sensitive content, configured entirely from its arguments. initView decides
 * which optional sections are visible. initViewObservable gives the close, cancel, confirm and
 * advanced-creation views SensitiveDialogClickListener instances with action codes 0 to 3.
 */
package app.agent

import android.view.View
import androidx.viewbinding.ViewBinding
import app.common.VipManager
import q6.FileNameHelper
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogAgentSensitiveContentBinding

class SensitiveContentDialog : BaseFragmentDialog<ViewBinding>() {
	private val contentBinding: DialogAgentSensitiveContentBinding
		get() = binding as DialogAgentSensitiveContentBinding

	override fun initBinding(): ViewBinding = DialogAgentSensitiveContentBinding.inflate(layoutInflater)

	override fun initView() {
		// Non-VIP users whose VIP info has a yearly period see the non-VIP wording in the advanced
		// section.
		val showAdvancedSection = !VipManager.isVip && VipManager.vipInfoLiveData.value?.periodType == "yearly"
		// Count and limit stay null unless their keys are present, so the account tip needs both
		// arguments.
		val triggerCount = arguments?.takeIf { it.containsKey("arg_trigger_count") }?.getInt("arg_trigger_count")
		val triggerLimit = arguments?.takeIf { it.containsKey("arg_trigger_limit") }?.getInt("arg_trigger_limit")
		// A missing source defaults to chat_input, the same default the click listener uses.
		val source = arguments?.getString("arg_source") ?: "chat_input"
		// The replacement line is hidden only when arg_show_replacement is explicitly false.
		contentBinding.tvReplacement.visibility = if (arguments?.getBoolean("arg_show_replacement", true) != false) View.VISIBLE else View.GONE
		// The advanced section appears only for sources accepted by isAiEditInputType.
		contentBinding.layoutAdvancedCreation.visibility = if (FileNameHelper.isAiEditInputType(source)) View.VISIBLE else View.GONE
		// Shown when exactly one trigger remains, e.g. count 2 and limit 3 give 3 - 2 = 1.
		contentBinding.tvAccountTips.visibility = if (triggerCount != null && triggerLimit != null && triggerLimit.toLong() - triggerCount == 1L) View.VISIBLE else View.GONE
		if (showAdvancedSection) {
			contentBinding.tvAdvancedDesc.setText(R.string.key_videoagent_sensitive_dialog_non_vip_desc)
			contentBinding.tvAdvancedAction.setText(R.string.key_videoagent_sensitive_dialog_non_vip_action)
		}
	}

	override fun initViewObservable() {
		contentBinding.ivClose.setOnClickListener(SensitiveDialogClickListener(this, 0))
		contentBinding.tvCancel.setOnClickListener(SensitiveDialogClickListener(this, 1))
		contentBinding.tvConfirm.setOnClickListener(SensitiveDialogClickListener(this, 2))
		contentBinding.layoutAdvancedCreation.setOnClickListener(SensitiveDialogClickListener(this, 3))
	}
}
