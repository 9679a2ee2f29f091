/*
 * Handles buttons of NotEnoughCreditsDialog. Mode 0 only dismisses. Any other mode dismisses,
 * records in ActivationHelper where the purchase was triggered from, logs Expose_VipPage and opens
 * VipPurchaseActivity.
 */
package app.aidialog

import app.analytics.Analytics
import android.content.Intent
import android.view.View
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity
import app.common.ActivationHelper
import java.util.HashMap

class VipPurchaseClickListener(
    val dialog: NotEnoughCreditsDialog,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> dialog.dismiss()
            else -> {
                dialog.dismiss()
                val act = dialog.requireActivity()
                // Empty entry page, function name and sub-feature strings become null, so they are
                // cleared in ActivationHelper and left out of the event map.
                val epc = dialog.entryPage.value.takeIf { it.isNotEmpty() }
                val fn = dialog.functionName.value.takeIf { it.isNotEmpty() }
                var sf: String? = null
                if (dialog.subFeature.value.isNotEmpty()) {
                    sf = dialog.subFeature.value
                }
                // This local mode shadows the constructor's mode and holds the trigger reason. The
                // trigger reason is passed on without the empty-string check, and only a null
                // leaves trigger_reason out of the map.
                val mode = dialog.triggerReason.value

                ActivationHelper.entryPage = epc
                ActivationHelper.functionName = fn
                ActivationHelper.subFeature = sf
                ActivationHelper.triggerReason = mode

                val map = HashMap<String, String>()
                epc?.let { map["entryPage"] = it }
                fn?.let { map["functionName"] = it }
                sf?.let { map["sub_feature"] = it }
                mode?.let { map["trigger_reason"] = it }
                Analytics.logEvent("Expose_VipPage", map)
                act.startActivity(Intent(act, VipPurchaseActivity::class.java))
            }
        }
    }
}
