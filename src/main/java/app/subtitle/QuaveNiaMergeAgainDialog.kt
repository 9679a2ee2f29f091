/*
 * Dialog that shows the process drawable as its title background and, when the back text is
 * tapped, runs an optional callback and then closes.
 */
package app.subtitle

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogQuaveNiaMergeAgainBinding

class QuaveNiaMergeAgainDialog : BaseFragmentDialog<DialogQuaveNiaMergeAgainBinding>() {

    override fun initBinding(): ViewBinding {
        return DialogQuaveNiaMergeAgainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        Glide.with(requireContext()).load(R.drawable.ic_vt_process).into(binding.ivTitleBg)
    }

    var callback: (() -> Unit)? = null

    override fun initViewObservable() {
        binding.tvBack.setOnClickListener {
            // The callback, if set, runs before the dialog is dismissed.
            callback?.invoke()
            dismiss()
        }
    }
}
