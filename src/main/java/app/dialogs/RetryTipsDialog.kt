/*
 * Inflates the retry-tips layout and gives each of its three controls a ConfirmDialogClickListener
 * holding this dialog and its own action code: 0 for cancel, 1 for confirm and 2 for the close
 * icon.
 */
package app.dialogs

import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogStSummaryRetryTipsBinding

class RetryTipsDialog : BaseFragmentDialog<DialogStSummaryRetryTipsBinding>() {
    override fun initBinding(): ViewBinding {
        return DialogStSummaryRetryTipsBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initViewObservable() {
        binding.tvCancel.setOnClickListener(ConfirmDialogClickListener( this, 0))
        binding.tvConfirm.setOnClickListener(ConfirmDialogClickListener( this,1))
        binding.ivClse.setOnClickListener(ConfirmDialogClickListener( this, 2))
    }


}
