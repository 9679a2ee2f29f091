/*
 * Click handler for AiTaskRequest whose case index picks the button. 0 reports onClose, then
 * dismisses. 1 dismisses, then reports onDismiss. Any other index reports onPurchase, dismisses
 * and opens VipPurchaseActivity with the dialog's entry page, function, sub-feature and trigger
 * reason.
 */
package app.dialog2

import android.view.View
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

class PurchaseDialogClickListener(
    private val dialog: AiTaskRequest,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                dialog.callback?.onClose()
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
                dialog.callback?.onDismiss()
            }
            else -> {
                dialog.callback?.onPurchase()
                dialog.dismiss()
                VipPurchaseActivity.start(
                    dialog.requireActivity(),
                    entryPage = dialog.entryPage,
                    functionName = dialog.functionName,
                    subFeature = dialog.subFeature,
                    triggerReason = dialog.triggerReason,
                )
            }
        }
    }
}
