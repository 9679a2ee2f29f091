/*
 * Shows a waiting dialog with the content argument as its text, empty when the argument is absent,
 * and a process image loaded by Glide.
 */
package app.dialog2

import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogSaveWaitingBinding

class SaveWaitingDialog: BaseFragmentDialog<DialogSaveWaitingBinding>() {

    private val content: String by lazy { arguments?.getString("content").orEmpty() }

    override fun initBinding(): DialogSaveWaitingBinding {
        return DialogSaveWaitingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tvContent.text = content
        // Glide.with(this) binds the load to this fragment's lifecycle, so the request is cleared
        // when the fragment is destroyed.
        Glide.with(this).load(R.drawable.ic_vt_process).into(binding.ivProcess)
    }

    override fun initViewObservable() {

    }
}
