/*
 * A bottom-sheet tips dialog that wires its close, add and background views to
 * DismissClickListener, each with its own code, and exposes onAdd and onDismissed as caller-set
 * callbacks.
 */
package app.filepicker

import app.dance.choose.ChooseDanceStyleAction
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogDanceTipsBinding

class DanceTipsDialog : BaseBottomFragmentDialog<DialogDanceTipsBinding>() {
    @JvmField var onAdd: ChooseDanceStyleAction? = null
    var onDismissed: ChooseDanceStyleAction? = null


    /**
     * onDismissed fires before the base dismiss runs, so the callback runs while the dialog is
     * still attached.
     */
    override fun dismiss() {
        onDismissed?.invoke()
        super.dismiss()
    }

    override fun initBinding() = DialogDanceTipsBinding.inflate(layoutInflater)

    override fun initView() {

    }

    override fun initViewObservable() {
        binding.tvClose.setOnClickListener(DismissClickListener(this, 0))
        binding.tvAdd.setOnClickListener(DismissClickListener(this, 1))
        binding.view.setOnClickListener(DismissClickListener(this, 2))
    }
}
