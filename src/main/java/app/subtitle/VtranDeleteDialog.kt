package app.subtitle

import androidx.viewbinding.ViewBinding

import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogCommunalVtranDelBinding

/**
 * Caption delete confirmation. Confirm, cancel and close dismiss the dialog and tell the choice
 * callback; confirm passes the "don't ask again" tick (llCheck) to onConfirm.
 */
class VtranDeleteDialog : BaseFragmentDialog<DialogCommunalVtranDelBinding>() {
    override fun initBinding(): ViewBinding {
        return DialogCommunalVtranDelBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initBlurBackground(binding.blurView)
    }

    override fun initViewObservable() {
        binding.llTipsAgain.setOnClickListener {
            // Tapping the tips row flips the selection flag on llCheck, so repeated taps alternate
            // between checked and unchecked.
            binding.llCheck.isSelected = !binding.llCheck.isSelected
        }
        binding.llClose.setOnClickListener {
            dismiss()
            dialogChoiceCallback?.close()
        }
        //取消
        binding.tvCancelCommunal.setOnClickListener {
            dismiss()
            dialogChoiceCallback?.onCancel()
        }
        //确认
        binding.tvConfirmCommunal.setOnClickListener {
            dismiss()
            // The callback gets the "don't ask again" tick.
            dialogChoiceCallback?.onConfirm(binding.llCheck.isSelected)
        }
    }
}
