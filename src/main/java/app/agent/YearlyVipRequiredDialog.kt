/*
 * Inflates the yearly-VIP prompt layout and attaches VipDialogClickListener to the cancel button
 * (action 0) and the upgrade button (action 1).
 */
package app.agent

import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogAgentAdvancedCreationYearlyVipRequiredBinding

/** VideoAgent 高级创作的年度 VIP 引导弹窗：升级按钮跳转 VipPurchaseActivity。 */
class YearlyVipRequiredDialog : BaseFragmentDialog<ViewBinding>() {

    override fun initBinding(): ViewBinding {
        return DialogAgentAdvancedCreationYearlyVipRequiredBinding.inflate(layoutInflater)
    }

    /**
     * The binding is typed as plain ViewBinding, so each access casts it to the generated class
     * that initBinding inflates.
     */
    override fun initViewObservable() {
        (binding as DialogAgentAdvancedCreationYearlyVipRequiredBinding).tvCancel
            .setOnClickListener(VipDialogClickListener(this, 0))
        (binding as DialogAgentAdvancedCreationYearlyVipRequiredBinding).tvUpgrade
            .setOnClickListener(VipDialogClickListener(this, 1))
    }
}
