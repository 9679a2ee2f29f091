/*
 * Confirmation dialog for merging several items again: it blurs its background and hands cancel
 * and confirm clicks to DialogChoiceClickListener with indices 0 and 1.
 */
package app.aidialog

import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.HomeTsMulMergeAgainTipsBinding

class MulMergeAgainTipsDialog : BaseFragmentDialog<HomeTsMulMergeAgainTipsBinding>() {

    override fun initBinding(): ViewBinding {
        return HomeTsMulMergeAgainTipsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        with(binding as HomeTsMulMergeAgainTipsBinding) {
            initBlurBackground(blurView)
        }
    }

    override fun initViewObservable() {
        with(binding as HomeTsMulMergeAgainTipsBinding) {
            tvCancel.setOnClickListener(DialogChoiceClickListener(this@MulMergeAgainTipsDialog, 0))
            tvConfirm.setOnClickListener(DialogChoiceClickListener(this@MulMergeAgainTipsDialog, 1))
        }
    }
}
