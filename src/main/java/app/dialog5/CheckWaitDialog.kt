/*
 * Shows a notice over a blurred background that is set up in initView; its only wired control,
 * tvClose, dismisses it, so the dialog does nothing beyond showing and closing.
 */
package app.dialog5

import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentCheckWaitBinding

class CheckWaitDialog : BaseFragmentDialog<DialogFragmentCheckWaitBinding>() {
    override fun initBinding(): ViewBinding {
        return DialogFragmentCheckWaitBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val blurView = binding.blurView
        initBlurBackground(blurView)
    }

    override fun initViewObservable() {
        binding.tvClose.setOnClickListener {
            dismiss()
        }
    }
}
