/*
 * A two-button prompt whose title and button labels come from string resources. Each button only
 * forwards to the DialogChoiceCallback set on it, passing this dialog. Neither button dismisses
 * the dialog itself, so the callback decides what happens. With no callback set, a tap does
 * nothing.
 */
package app.dialog5

import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogCommunalBinding

class CommunalDialog : BaseFragmentDialog<DialogCommunalBinding>() {
    override fun initBinding(): ViewBinding {
        return DialogCommunalBinding.inflate(layoutInflater)
    }


    override fun initView() {
        binding.tvTitleCommunal.text = getString(R.string.space_share_third_tips)
        binding.tvCancelCommunal.text = getString(R.string.space_share_third_no)
        binding.tvConfirmCommunal.text = getString(R.string.space_share_third_yes)
    }

    override fun initViewObservable() {
        binding.tvCancelCommunal.setOnClickListener {
            getDialogChoiceCallback()?.let {
                it.cancel(this@CommunalDialog)
            }
        }
        binding.tvConfirmCommunal.setOnClickListener {
            getDialogChoiceCallback()?.let {
                it.confirm(this@CommunalDialog)
            }
        }
    }

}
