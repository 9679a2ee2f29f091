/*
 * Click handler for AdsDialog: type 0 calls ActivationHelper.jumpVipPageFromBuy with fixed labels
 * before dismissing, and every other type only dismisses.
 */
package app.dialog2

import android.view.View
import app.common.ActivationHelper

class HomeAdsClickListener(
    val dialog: AdsDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                ActivationHelper.jumpVipPageFromBuy(dialog.requireActivity(), "Home", "sales_pop")
                dialog.dismiss()
            }

            1 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
