/*
 * Shows a permission explanation over a blurred background. Its title and body come lazily from
 * TitleContentArgs at indices 0 and 1, and the cancel and yes taps go to ChoiceClickListener with
 * indices 0 and 1.
 */
package app.dialog2

import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentPermissionTipsBinding

class PermissionTipsDialog : BaseFragmentDialog<DialogFragmentPermissionTipsBinding>() {

    val title: String by lazy(TitleContentArgs(this, 0))
    val content: String by lazy(TitleContentArgs(this, 1))

    override fun initBinding(): DialogFragmentPermissionTipsBinding {
        return DialogFragmentPermissionTipsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initBlurBackground(binding.blurView)
        binding.tvTitle.text = title
        binding.tvContent.text = content
    }

    override fun initViewObservable() {
        binding.tvCancel.setOnClickListener(ChoiceClickListener(this, 0))
        binding.tvYes.setOnClickListener(ChoiceClickListener(this, 1))
    }
}
