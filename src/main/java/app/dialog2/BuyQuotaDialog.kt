/*
 * Checks the user's cloud quota before a feature runs and shows a buy prompt only when it falls
 * short; otherwise it lets the caller continue at once. Callers set callback and call
 * showIfInsufficient. That method reads VipManager's cached cloud info, asks RecCloudUtils whether
 * storage or uses are short, and stores quantity and hasPendingInsufficiency before showing the
 * dialog. initView later reads those two fields and quotaType to pick the tip text. The three
 * buttons send the outcome back through the callback.
 */
package app.dialog2

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.callback.DialogCallback2
import app.common.VipManager
import app.common.RecCloudUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentBuyBinding

class BuyQuotaDialog : BaseFragmentDialog<DialogFragmentBuyBinding>() {

    /**
     * Set by the caller on the instance, not through arguments. Every outcome is reported through
     * it, including the path in showIfInsufficient where no dialog appears.
     */
    var callback: DialogCallback2? = null
    /**
     * True when remaining uses are below the threshold for quotaType, and false when only storage
     * ran out. showIfInsufficient writes it before show(), so initView can read it.
     */
    var hasPendingInsufficiency: Boolean = false

    /**
     * Defaults to Audit_NotEnough when no type is given, which selects the looser below-zero check
     * in showIfInsufficient.
     */
    private val quotaType: String by lazy { arguments?.getString("quotaType") ?: "Audit_NotEnough" }
    /**
     * Overwritten with the account's use limit in showIfInsufficient; 5 remains only if the dialog
     * is shown by some other route.
     */
    var quantity: Long = 5
    private val entrance: String? by lazy { arguments?.getString("entrance") }
    private val tipsStringParam: String? by lazy { arguments?.getString("tipsStringParam") }
    /** Where the dialog was opened from (arguments entryPage, functionName, subFeature); "" if unset. */
    val entryPage: String by lazy { arguments?.getString("entryPage") ?: "" }
    val functionName: String by lazy { arguments?.getString("functionName") ?: "" }
    val subFeature: String by lazy { arguments?.getString("subFeature") ?: "" }
    private val tipsColorParam: Int by lazy {
        arguments?.getInt("tipsColorParam") ?: -1
    }
    private val tipsAlignParam: Int by lazy {
        arguments?.getInt("tipsAlignParam") ?: -1
    }

    override fun initBinding(): ViewBinding {
        return DialogFragmentBuyBinding.inflate(layoutInflater)
    }

    /**
     * Picks one of four tips. The four *_QuantityMax types get the short-of-uses or short-of-space
     * strings, and every other type gets the buy-more-uses or buy-more-space strings. Only the use
     * variants format quantity into the text.
     */
    override fun initView() {
        val binding = binding as DialogFragmentBuyBinding
        initBlurBackground(binding.blurView)
        if (hasPendingInsufficiency) {
            when (quotaType) {
                "BasicTextToVideo_QuantityMax",
                "AiDance_QuantityMax",
                "ProTextToVideo_QuantityMax",
                "AiTextExtraction_QuantityMax",
                    -> {
                    binding.tvTips.text =
                        requireActivity().getString(R.string.st_num_not_enough, quantity)
                }

                else -> {
                    binding.tvTips.text = requireActivity().getString(
                        R.string.space_buy_tips_num,
                        quantity
                    )
                }
            }
        } else {
            when (quotaType) {
                "BasicTextToVideo_QuantityMax",
                "AiDance_QuantityMax",
                "ProTextToVideo_QuantityMax",
                "AiTextExtraction_QuantityMax",
                    -> {
                    binding.tvTips.text =
                        requireActivity().getString(R.string.st_space_not_enough)
                }

                else -> {
                    binding.tvTips.text =
                        requireActivity().getString(com.melvovan.reccloud.R.string.space_buy_tips_cap)
                }
            }
        }
    }


    /**
     * Close and No tell the callback before dismissing; Agree dismisses first and then calls
     * onProceed.
     */
    override fun initViewObservable() {
        val binding = binding as DialogFragmentBuyBinding
        binding.ivClose.setOnClickListener {
            callback?.onClose()
            dismiss()
        }
        binding.tvNo.setOnClickListener {
            callback?.onCancel()
            dismiss()
        }
        binding.tvAgree.setOnClickListener {
            dismiss()
            callback?.onProceed()
        }
    }
    fun showIfInsufficient(activity: FragmentActivity, tag: String?) {
        // Without cached cloud info nothing can be checked, so the caller proceeds and no dialog
        // appears.
        val recCloudInfo = VipManager.userRecCloudInfoLiveData.value ?: run {
            callback?.onProceed()
            return
        }

        quantity = recCloudInfo.quota.quantity.limit

        val isAuditOrDownload = quotaType == "Audit_NotEnough" || quotaType == "Download_NotEnough"

        // Audit and download only stop below zero; other features need storage and at least one unit left
        val needToShow = if (isAuditOrDownload) {
            RecCloudUtils.remainingStorage(recCloudInfo, recCloudInfo.quota.storage.limit) < 0
                    || RecCloudUtils.remainingQuantity(recCloudInfo, recCloudInfo.quota.quantity.limit) < 0
        } else {
            RecCloudUtils.remainingStorage(recCloudInfo, recCloudInfo.quota.storage.limit) <= 0
                    || RecCloudUtils.remainingQuantity(recCloudInfo, recCloudInfo.quota.quantity.limit) < 1
        }

        // Example: for AiDance_QuantityMax with storage left and 0 uses left, 0 < 1 shows the
        // dialog with hasPendingInsufficiency true, so the tip quotes the limit. With 3 uses left
        // but storage at 0, the dialog shows with the flag false and the space tip. For
        // Audit_NotEnough, 0 uses left is not below 0, so the caller proceeds.
        if (needToShow) {
            hasPendingInsufficiency = RecCloudUtils.remainingQuantity(recCloudInfo, recCloudInfo.quota.quantity.limit) < if (isAuditOrDownload) 0 else 1
            show(activity.supportFragmentManager, tag)
        } else {
            callback?.onProceed()
        }
    }

    companion object {
        /**
         * The dialog for an AI function whose uses ([sourceNum]) or space ([sourceSpace]) ran out,
         * with the arguments VelvoRioEditMulActivity gives it for AI subtitles.
         */
        fun newInstance(sourceNum: String, sourceSpace: String) = BuyQuotaDialog().apply {
            arguments = android.os.Bundle().apply {
                putString("sourceNum", sourceNum)
                putString("sourceSpace", sourceSpace)
                putString("entryPage", "Function")
                putString("functionName", "AiSubtitle")
                putString("subFeature", "generate")
            }
        }
    }
}
