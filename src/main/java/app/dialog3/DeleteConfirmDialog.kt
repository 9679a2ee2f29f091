/*
 * A dialog that inflates its layout, blurs the view behind it and hands taps on its tips row,
 * cancel view and confirm view to DialogClickListener.
 */
package app.dialog3

import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentMulDelBinding

class DeleteConfirmDialog : BaseFragmentDialog<DialogFragmentMulDelBinding>() {
    override fun initBinding(): ViewBinding {
        return DialogFragmentMulDelBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initBlurBackground(binding.blurView)
    }

    override fun initViewObservable() {
        // Each view gets its own listener with a distinct action code (0 tips, 1 cancel, 2
        // confirm), so one listener class can tell the taps apart by that code alone.
        binding.llTips.setOnClickListener(DialogClickListener(this, 0))
        binding.tvCancel.setOnClickListener(DialogClickListener(this, 1))
        binding.tvConfirm.setOnClickListener(DialogClickListener(this, 2))
    }
}
