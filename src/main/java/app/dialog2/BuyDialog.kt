/*
 * Shows an upgrade prompt when a storage limit is hit. The limit kind, the count and the purchase
 * context come lazily from the fragment arguments. initView picks the tip text by limit kind.
 * initViewObservable wires close, cancel and agree. Each button dismisses first and then notifies
 * dialogChoiceCallback, and agree also opens VipPurchaseActivity with the same context.
 */
package app.dialog2

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentBuyBinding
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

class BuyDialog : BaseFragmentDialog<DialogFragmentBuyBinding>() {
    /**
     * Lazy, so the arguments are read once, on first access from initView or a click, after they
     * have been attached.
     */
    private val isQuantityLimit: Boolean by lazy {
        arguments?.getBoolean("isQuantityLimit", false) ?: false
    }
    private val spaceNum: Long by lazy {
        arguments?.getLong("spaceNum", 0L) ?: 0L
    }
    val entryPage: String? by lazy {
        arguments?.getString("entryPage")
    }

    val functionName: String? by lazy {
        arguments?.getString("functionName")
    }

    val subFeature: String? by lazy {
        arguments?.getString("subFeature")
    }
    private val cancelText: String by lazy {
        arguments?.getString("cancelText") ?: ""
    }

    override fun initView() {
        initBlurBackground(binding.blurView)
        // An empty cancelText keeps the layout's own label and also changes what the cancel button
        // does below.
        if (cancelText.isNotEmpty()) {
            binding.tvNo.text = cancelText
        }
        if (isQuantityLimit) {
            // spaceNum is formatted into the quantity-limit string. The storage-limit string takes
            // no number.
            binding.tvTips.text = requireActivity().getString(R.string.ai_fun_space_num_tips, spaceNum)
        } else {
            binding.tvTips.text = requireActivity().getString(R.string.ai_fun_space_storage_tips)
        }
    }

    override fun initViewObservable() {
        binding.ivClose.setOnClickListener {
            dismiss()
            dialogChoiceCallback?.close()
        }
        binding.tvNo.setOnClickListener {
            dismiss()
            // Only with the default label does cancel navigate. A custom cancelText just dismisses
            // and reports onConfirm.
            if (cancelText.isEmpty()) {
                val intent = Intent(requireActivity(), NewMainActivity::class.java)
                intent.putExtra("tabType", 2)
                startActivity(intent)
            }
            // onConfirm is reported for the cancel button in both branches, after any navigation
            // has been started.
            dialogChoiceCallback?.onConfirm()
        }
        binding.tvAgree.setOnClickListener {
            dismiss()
            dialogChoiceCallback?.onChoice(null)
            // Uses the same flag that chose the tip text, so the purchase screen gets
            // "quantity_limit" exactly when the count tip was shown.
            val triggerReason = if (isQuantityLimit) {
                "quantity_limit"
            } else {
                "capacity_limit"
            }
            VipPurchaseActivity.start(
                requireActivity(),
                entryPage = entryPage,
                functionName = functionName,
                subFeature = subFeature,
                triggerReason = triggerReason
            )
        }
    }

    override fun initBinding(): ViewBinding {
        return DialogFragmentBuyBinding.inflate(layoutInflater)
    }
}
