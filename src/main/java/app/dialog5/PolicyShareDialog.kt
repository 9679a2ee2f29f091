package app.dialog5

import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentPolicyShareBinding

class PolicyShareDialog : BaseFragmentDialog<DialogFragmentPolicyShareBinding>() {
    override fun initBinding(): ViewBinding {
        return DialogFragmentPolicyShareBinding.inflate(layoutInflater)
    }

    override fun initViewObservable() {
        val blurView = binding.blurView
        initBlurBackground(blurView)
        // Declining finishes the host activity, not only the dialog. Agreeing records the flag
        // and closes the dialog.
        binding.tvNo.setOnClickListener { requireActivity().finish() }
        binding.tvAgree.setOnClickListener {
            PrefConst.setPolicyAgree(Preferences.getDefault())
            dismiss()
        }
    }
}
