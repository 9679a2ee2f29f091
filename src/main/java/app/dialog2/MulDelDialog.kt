/*
 * Confirms a multi-item delete with a toggle. The toggle starts from its layout state and is not
 * saved. Confirm dismisses first and then hands the toggle state to onChoice.
 */
package app.dialog2

import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentMulDelBinding

class MulDelDialog : BaseFragmentDialog<DialogFragmentMulDelBinding>() {
    override fun initView() {}

    override fun initViewObservable() {
        binding.run {
            llTips.setOnClickListener {
                tvChoose.isSelected = !tvChoose.isSelected
            }
            tvCancel.setOnClickListener { dismiss() }
            tvConfirm.setOnClickListener {
                dismiss()
                dialogChoiceCallback?.onChoice(binding.tvChoose.isSelected)
            }
        }
    }

    override fun initBinding(): ViewBinding {
        return DialogFragmentMulDelBinding.inflate(layoutInflater)
    }
}
