package app.dialog2

import android.content.Intent
import android.view.View
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity
import app.analytics.Analytics
import app.common.ActivationHelper

/**
 * A click listener for various buttons in the [BuyQuotaDialog].
 * The specific behavior is determined by the `mode` integer passed to the constructor.
 *
 * @property dialog A reference to the parent [BuyQuotaDialog].
 * @property mode An integer indicating the action to be performed on click.
 *                - 0: Close the dialog.
 *                - 1: Open the main activity with tab type 2.
 *                - else: Start the [VipPurchaseActivity].
 */
class VipPromptListener(private val dialog: BuyQuotaDialog, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0->{
                // Dismiss the dialog and invoke the onClose callback.
                dialog.dismiss()
                // Dismiss first, then the callback; a null callback is skipped.
                dialog.callback?.onClose()
            }

            1->{
                // Dismiss the dialog and invoke the onNavigate callback.
                dialog.dismiss()
                dialog.callback?.onNavigate()
                // Create an intent to start the main activity.
                val intent = Intent(dialog.requireActivity(), NewMainActivity::class.java)
                // Specify the tab to open.
                intent.putExtra("tabType", 2)
                dialog.startActivity(intent)
            }
            else->{
                // Dismiss the dialog and invoke the onConfirm callback.
                dialog.dismiss()
                dialog.callback?.onConfirm()

                // Start the VipPurchaseActivity.
                val context = dialog.requireActivity()

                // Launch VIP page context
                val triggerReason = if (dialog.hasPendingInsufficiency) "quantity_limit" else "capacity_limit"
                // Empty strings become null, so they are stored as null and left out of the event
                // map.
                val entryPage = dialog.entryPage.takeIf { it.isNotEmpty() }
                val functionName = dialog.functionName.takeIf { it.isNotEmpty() }
                val subFeature = dialog.subFeature.takeIf { it.isNotEmpty() }

                // The entry details are stored before the event is logged and the purchase page
                // opens.
                ActivationHelper.vipEntryPage = entryPage
                ActivationHelper.vipSourceName = functionName
                ActivationHelper.vipSubFeature = subFeature
                ActivationHelper.vipTriggerReason = triggerReason

                // The key styles differ: entryPage and functionName are camelCase, sub_feature and
                // trigger_reason are not. trigger_reason is always present.
                val vipContext = HashMap<String, String>().apply {
                    entryPage?.let { put("entryPage", it) }
                    functionName?.let { put("functionName", it) }
                    subFeature?.let { put("sub_feature", it) }
                    put("trigger_reason", triggerReason)
                }
                Analytics.uploadLogRecord("Expose_VipPage", vipContext)

                // Launched from the activity captured before this point, after the dialog was
                // dismissed.
                context.startActivity(Intent(context, VipPurchaseActivity::class.java))
            }
        }
    }
}
