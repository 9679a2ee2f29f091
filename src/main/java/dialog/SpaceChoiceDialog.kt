package dialog

import android.view.View
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogCommunalBinding

/**
 * Two-button choice dialog of the space lists: the "title" and "tips" arguments are shown (a
 * missing tips text hides its line); confirm reports onConfirm() and cancel reports onCancel() to
 * the choice callback the list fragment set, then the dialog closes.
 */
class SpaceChoiceDialog : BaseFragmentDialog<DialogCommunalBinding>() {
    override fun initBinding(): ViewBinding {
        return DialogCommunalBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val b = binding as DialogCommunalBinding
        // A missing title keeps the layout's own text.
        arguments?.getString("title")?.let { b.tvTitleCommunal.text = it }
        val tips = arguments?.getString("tips")
        // An empty tips string hides the line, just as a missing one does.
        if (tips.isNullOrEmpty()) {
            b.tvTipsCommunal.visibility = View.GONE
        } else {
            b.tvTipsCommunal.text = tips
        }
    }

    override fun initViewObservable() {
        val b = binding as DialogCommunalBinding
        b.tvCancelCommunal.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still shown. With no callback
            // set, the button still closes the dialog.
            dialogChoiceCallback?.onCancel()
            dismiss()
        }
        b.tvConfirmCommunal.setOnClickListener {
            // As with cancel, the dialog closes whether or not a callback is set.
            dialogChoiceCallback?.onConfirm()
            dismiss()
        }
    }
}
