/*
 * Handles clicks in SensitiveContentDialog according to the action code it was built with. Codes 0
 * and 1 only dismiss. Code 2 sends the confirm result to the parent fragment manager and
 * dismisses. Any other code leads either to the VIP purchase page or to the advanced-creation
 * agreement dialog.
 */
package app.agent

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.Analytics
import app.common.ActivationHelper
import app.common.VipManager
import q6.FileNameHelper
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

class SensitiveDialogClickListener(val dialog: SensitiveContentDialog, val action: Int) : View.OnClickListener {
	override fun onClick(v: View) {
		when (action) {
			0 -> dialog.dismiss()
			1 -> dialog.dismiss()
			2 -> {
				// The confirm result is sent unless arg_emit_confirm_result is explicitly false; a
				// missing argument counts as true.
				if (dialog.arguments?.getBoolean("arg_emit_confirm_result", true) == false) {
					dialog.dismiss()
					return
				}
				dialog.parentFragmentManager.setFragmentResult(
					"sensitive_content_confirm_request",
					Bundle().apply {
						putString("result_source", dialog.arguments?.getString("arg_source") ?: "chat_input")
						putString("result_input_text", dialog.arguments?.getString("arg_input_text"))
						putStringArrayList(
							"result_prohibited_words",
							dialog.arguments?.getStringArrayList("arg_prohibited_words") ?: arrayListOf<String>(),
						)
					},
				)
				dialog.dismiss()
			}
			else -> {
				val source = dialog.arguments?.getString("arg_source") ?: "chat_input"
				// Mirrors the dialog's rule for showing the advanced section, so clicks from other
				// sources do nothing.
				if (!FileNameHelper.isAiEditInputType(source)) return
				if (VipManager.isVip) {
					VipManager.vipInfoLiveData.value?.periodType == "yearly"
				}
				// Captured before dismiss so that the follow-up screen is launched from these
				// references, not through the dismissed dialog.
				val fm = dialog.parentFragmentManager
				val context = dialog.requireContext()
				dialog.dismiss()
				val isVip = VipManager.isVip
				val isYearly = VipManager.vipInfoLiveData.value?.periodType == "yearly"
				// A non-VIP user on a yearly period gets activation attribution set, an
				// Expose_VipPage event with the same values, and the purchase page.
				if (!isVip && isYearly) {
					ActivationHelper.entryPage = "Function"
					ActivationHelper.functionName = "VideoAgent"
					ActivationHelper.subFeature = "sensitive"
					ActivationHelper.triggerReason = "vip_locked"
					Analytics.logEvent(
						"Expose_VipPage",
						hashMapOf(
							"entryPage" to "Function",
							"functionName" to "VideoAgent",
							"sub_feature" to "sensitive",
							"trigger_reason" to "vip_locked",
						),
					)
					context.startActivity(Intent(context, VipPurchaseActivity::class.java))
				} else if (fm.findFragmentByTag("AdvancedCreationAgreementDialog") == null) {
					AgentAgreementDialog().show(fm, "AdvancedCreationAgreementDialog")
				}
			}
		}
	}
}
