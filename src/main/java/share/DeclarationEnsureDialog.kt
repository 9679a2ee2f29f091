package share

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentToastCheckBinding

/**
 * Result of a shared file's content review, over a blurred backdrop. The "isPass" argument picks
 * the passed or the not-passed notice; a tap anywhere closes it.
 */
class DeclarationEnsureDialog : BaseFragmentDialog<DialogFragmentToastCheckBinding>() {

    override fun initBinding(): ViewBinding {
        return DialogFragmentToastCheckBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initBlurBackground(binding.blurView)
        val passed = arguments?.getBoolean("isPass", false) ?: false
        binding.tvIcon.isSelected = passed
        binding.tvTips.setText(if (passed) R.string.share_check_passed else R.string.share_check_fail)
    }

    override fun initViewObservable() {
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, "declaration")
    }
}
