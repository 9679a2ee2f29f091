package app.dialogs

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.common.ActivationHelper
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentBuyJustBinding
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

/**
 * "Not enough points" sheet that shows the user's current balance. The opener loads the balance
 * (permanent plus bonus points), sets [points] and then shows the dialog. Texts and tracking fields
 * come from the arguments: title, btnLeftStr, btnRightStr, entryPage, functionName, subFeature and
 * triggerReason.
 */
class PointsDialog : BaseFragmentDialog<DialogFragmentBuyJustBinding>() {

    /** Balance shown in the point row; set before show. */
    var points: Long = 0L
        set(value) {
            field = value
            // Before the view exists the value is only stored; initView shows it.
            if (view != null) binding.tvComputingNum.text = value.toString()
        }

    private fun arg(key: String): String? = arguments?.getString(key)

    override fun initBinding(): DialogFragmentBuyJustBinding =
        DialogFragmentBuyJustBinding.inflate(layoutInflater)

    override fun initView() {
        initBlurBackground(binding.blurView)
        // Each missing text argument falls back to its default string.
        binding.tvTips.text = arg("title") ?: getString(R.string.point_not_enough)
        binding.tvNo.text = arg("btnLeftStr") ?: getString(R.string.key_lv_cancle)
        binding.tvAgree.text = arg("btnRightStr") ?: getString(R.string.mine_vip_active_now)
        binding.llPointInfo.visibility = View.VISIBLE
        binding.tvComputingNum.text = points.toString()
        binding.ivClose.visibility = View.VISIBLE
    }

    override fun initViewObservable() {
        binding.ivClose.setOnClickListener {
            dismiss()
            dialogChoiceCallback?.close()
        }
        binding.tvNo.setOnClickListener {
            dismiss()
            dialogChoiceCallback?.confirm()
        }
        binding.tvAgree.setOnClickListener {
            // Unlike the other buttons, the callback runs before dismiss, and the purchase page
            // opens after.
            dialogChoiceCallback?.select(null)
            dismiss()
            openPurchasePage()
        }
    }

    /** Records where the purchase page was opened from, logs the exposure and opens it. */
    private fun openPurchasePage() {
        // Nothing opens once the dialog is no longer attached to an activity.
        val activity = activity ?: return
        // Defaults, e.g. no arguments gives entryPage "Function" and triggerReason
        // "credit_insufficient".
        val entryPage = arg("entryPage") ?: "Function"
        val functionName = arg("functionName") ?: ""
        val subFeature = arg("subFeature") ?: ""
        val triggerReason = arg("triggerReason") ?: "credit_insufficient"
        // Set before the purchase page starts, with the same values as the exposure log.
        ActivationHelper.vipEntryPage = entryPage
        ActivationHelper.vipSourceName = functionName
        ActivationHelper.vipSubFeature = subFeature
        ActivationHelper.vipTriggerReason = triggerReason
        Analytics.uploadLogRecord(
            "Expose_VipPage",
            hashMapOf(
                "entryPage" to entryPage,
                "functionName" to functionName,
                "sub_feature" to subFeature,
                "trigger_reason" to triggerReason,
            )
        )
        // The points page is the second tab of the purchase screen.
        startActivity(Intent(activity, VipPurchaseActivity::class.java).putExtra("buyVip", false))
    }
}
