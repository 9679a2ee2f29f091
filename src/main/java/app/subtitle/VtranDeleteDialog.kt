package app.subtitle

import androidx.viewbinding.ViewBinding

import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogCommunalVtranDelBinding

/**
 * Confirm, cancel and close all just dismiss; the llCheck selection toggled by the tips row is
 * kept only in the view state.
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
        }
        //取消
        binding.tvCancelCommunal.setOnClickListener {
            dismiss()
        }
        //确认
        binding.tvConfirmCommunal.setOnClickListener {
            dismiss()
        }
    }
}
