/*
 * Handles clicks in an agreement dialog, where mode 1 toggles the checkbox, mode 0 closes the
 * dialog and any other mode confirms. Toggling and confirming both need readToEnd, and confirming
 * also needs checked.
 */
package app.agent

import android.view.View
import app.common.VipManager

internal class ActionClickListener(
    private val dialog: AgentAgreementDialog,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {

            1 -> {

                if (!dialog.readToEnd) {
                    // 没看完不让操作
                    return
                }

                dialog.checked = !dialog.checked
                dialog.updateState()
            }

            0 -> {

                dialog.dismiss()
            }

            else -> {

                if (!dialog.readToEnd) {
                    // 没看完不让操作
                    return
                }
                if (!dialog.checked) {
                    // 没同意不让操作
                    return
                }

                // Captured before dismiss so the next dialog is shown through the same parent
                // manager once this one closes.
                val fragmentManager = dialog.parentFragmentManager

                dialog.dismiss()

                val currentInfo = VipManager.vipInfoLiveData.value
                // Only a VIP whose current plan has periodType "yearly" reaches the risk dialog. A
                // non-VIP, null vip info or any other period gets the yearly prompt instead.
                if (!(VipManager.isVip && currentInfo?.periodType == "yearly")) {
                    // The tag lookup keeps a repeated click from stacking a second copy of the
                    // dialog.
                    if (fragmentManager.findFragmentByTag("AdvancedCreationYearlyVipRequiredDialog") == null) {
                        YearlyVipRequiredDialog().show(
                            fragmentManager,
                            "AdvancedCreationYearlyVipRequiredDialog"
                        )
                    }
                    return
                }

                if (fragmentManager.findFragmentByTag("AdvancedCreationRiskDialog") == null) {
                    AdvancedRiskDialog().show(
                        fragmentManager,
                        "AdvancedCreationRiskDialog"
                    )
                }
            }

        }

    }

}
