/*
 * Offers two upload choices and two dismiss areas in a bottom dialog, each wired to
 * ActionClickListener with its own code from 0 to 3, and back press dismisses it. uploadListener
 * can be set directly or through setOnUploadListener.
 */
package app.aidialog

import android.content.Context
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.DialogUploadRecFileBinding

class UploadRecFileDialog(context: Context) : BaseBottomDialog<DialogUploadRecFileBinding>(context) {

    var uploadListener: UploadRecFileListener? = null

    fun setOnUploadListener(listener: UploadRecFileListener?) {
        uploadListener = listener
    }

    override fun initBinding(): DialogUploadRecFileBinding {
        return DialogUploadRecFileBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initViewObservable() {
        binding.vTop.setOnClickListener(ActionClickListener(this, 0))
        binding.vBottom.setOnClickListener(ActionClickListener(this, 1))
        binding.llUploadLocal.setOnClickListener(ActionClickListener(this, 2))
        binding.llUploadRec.setOnClickListener(ActionClickListener(this, 3))
    }

    override fun onBackPressed() {
        dismiss()
    }

}
