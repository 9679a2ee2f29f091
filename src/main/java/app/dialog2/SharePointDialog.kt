/*
 * Shows how many points a share needs and, based on the enoughFlag argument, which button label
 * and tip texts apply. All view setup happens in initViewObservable, which also wires the three
 * buttons to ShareDialogClickListener with codes 0, 1 and 2. That listener reads callback and
 * isEnough back from this dialog.
 */
package app.dialog2

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.database.CallbackDispatcher
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentBuySharePointBinding

class SharePointDialog : BaseFragmentDialog<DialogFragmentBuySharePointBinding>() {

    var callback: CallbackDispatcher? = null
    private val sourcePage: String? by lazy { arguments?.getString("sourcePage") }
    /**
     * Falls back to 0 and false when no arguments are given.
     */
    private val points: Long by lazy { arguments?.getLong("points") ?: 0 }
    private val enoughFlag: Boolean by lazy { arguments?.getBoolean("enoughFlag", false) ?: false }

    override fun initBinding(): ViewBinding {
        return DialogFragmentBuySharePointBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val binding = binding as DialogFragmentBuySharePointBinding
        initBlurBackground(binding.blurView)
    }


    override fun initViewObservable() {
        val binding = binding as DialogFragmentBuySharePointBinding
        binding.tvTipsTwo.isVisible = true
        // Example: points 30 appends 30 right after the label string, with an asterisk in front.
        binding.tvTipsTwo.text = "*" + getString(R.string.home_ts_num) + points
        binding.tvAgree.text =
            getString(if (isEnough()) R.string.key_confirm_agreement_and_activate_normal else R.string.share_check_go)
        // tvNotEnoughPoint shows only when the flag is true, and tvTipsOne only when it is false;
        // tvTipsOne still gets its text and colour in both cases.
        binding.tvNotEnoughPoint.isVisible = isEnough()
        binding.tvNotEnoughPoint.text = getString(R.string.share_computing_tips_content)
        binding.tvTipsOne.isVisible = !isEnough()
        binding.tvTipsOne.text =
            if (isEnough()) getString(R.string.share_computing_tips_content) else getString(R.string.share_computing_tips)
        binding.tvTipsOne.setTextColor(requireActivity().getColor(if (isEnough()) R.color.green_end else R.color.home_text_grey_content))

        binding.ivClose.setOnClickListener(ShareDialogClickListener(this, 0))
        binding.tvNo.setOnClickListener(ShareDialogClickListener(this, 1))
        binding.tvAgree.setOnClickListener(ShareDialogClickListener(this, 2))
    }

    /**
     * Read by ShareDialogClickListener to choose between onBuy with the purchase page and
     * startAudit.
     */
    fun isEnough(): Boolean {
        return enoughFlag
    }

}
