/*
 * Fragment dialog whose layout reports a failed upload. initView hides the tip line and fills the
 * title and confirm button from string resources, and initViewObservable wires both buttons.
 */
package app.dialog

import android.view.View
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogCommunalBinding

/**
 * 通用弹窗
 * */
class CommunalDialog : BaseFragmentDialog<DialogCommunalBinding>() {
    override fun initBinding(): ViewBinding {
        return DialogCommunalBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tvTipsCommunal.visibility = View.GONE
        binding.tvTitleCommunal.text = getString(R.string.space_upload_false)
        binding.tvConfirmCommunal.text = getString(R.string.space_upload_false_try)
    }

    override fun initViewObservable() {
        binding.tvCancelCommunal.setOnClickListener {
            dismiss()
        }

        // Confirm does no more than cancel here: both buttons only dismiss the dialog.
        binding.tvConfirmCommunal.setOnClickListener {
            dismiss()
        }
    }
}
