/*
 * Builds a permission prompt on the shared two-button dialog layout. initBinding inflates the
 * view. initView shows the close row and fills the title, tips and button texts from string
 * resources. initViewObservable then wires the three controls to ButtonClickListener instances
 * that are told apart only by their index.
 */
package app.dialog2

import androidx.core.view.isVisible
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogRequestFloatingPmsBinding

/**
 * Asks for the "display over other apps" permission before the recording page is minimised to a
 * floating window. Close only dismisses, cancel reports onCancel and confirm onConfirm(view)
 * (ButtonClickListener 0, 1 and 2).
 */
class RequestFloatingPmsDialog : BaseFragmentDialog<DialogRequestFloatingPmsBinding>() {

    override fun initBinding(): DialogRequestFloatingPmsBinding =
        DialogRequestFloatingPmsBinding.inflate(layoutInflater)

    override fun initView() {
        binding.llClose.isVisible = true
        binding.tvTitleCommunal.text = getString(R.string.floating_pms_title)
        binding.tvTipsCommunal.text = getString(R.string.floating_pms_tips)
        binding.tvCancelCommunal.text = getString(R.string.key_lv_cancle)
        binding.tvConfirmCommunal.text = getString(R.string.key_lv_sure)
    }

    override fun initViewObservable() {
        // One listener per control; the index passed with this dialog is all ButtonClickListener
        // gets to choose the action.
        binding.llClose.setOnClickListener(ButtonClickListener(this, 0))
        binding.tvCancelCommunal.setOnClickListener(ButtonClickListener(this, 1))
        binding.tvConfirmCommunal.setOnClickListener(ButtonClickListener(this, 2))
    }
}
