/*
 * Confirms a delete. It can show a tip row whose check mark is stored under the "delCloudFile"
 * preference. The confirm button passes the mark's current state to onChoice, then dismisses.
 */
package app.dialog2

import android.view.View
import androidx.viewbinding.ViewBinding
import com.pelnemex.common.SpUtils
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogCommunalDelAiBBinding

class DelAiDialog : BaseFragmentDialog<DialogCommunalDelAiBBinding>() {
    val tipText: String by lazy {
        arguments?.getString("tips") ?: ""
    }

    override fun initView() {
        // With no tips argument the whole row is hidden and the stored preference is not read into
        // the check mark.
        if (tipText.isEmpty()) {
            binding.llTips.visibility = View.GONE
            return
        } else {

            binding.run {
                tvTipsGrey.text = tipText
                tvChoose.isSelected = SpUtils.getBoolean(requireContext(), "delCloudFile", false)
            }
        }

    }

    override fun initViewObservable() {
        binding.run {
            llTips.setOnClickListener {
                    (!binding.tvChoose.isSelected).apply {
                        binding.tvChoose.isSelected = this
                        SpUtils.putBoolean(requireContext(), "delCloudFile", this)
                }
            }
            llClose.setOnClickListener { dismiss() }
            tvCancelCommunal.setOnClickListener { dismiss() }
            tvConfirmCommunal.setOnClickListener {
                // The callback runs before dismiss, while the fragment is still attached.
                dialogChoiceCallback?.onChoice(binding.tvChoose.isSelected)
                dismiss()
            }
        }
    }

    override fun initBinding(): ViewBinding {
        return DialogCommunalDelAiBBinding.inflate(layoutInflater)
    }
}
