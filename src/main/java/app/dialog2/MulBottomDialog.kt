package app.dialog2

import android.view.WindowManager
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogMulBottomBinding
import ralmevex.BackClickListener

/**
 * Bottom bar shown while a list is in multi-select mode. It does not dim or block the list behind
 * it, so items can still be ticked. Its delete action runs [dismissListener] and [callback]; the
 * owner decides when the bar goes away.
 */
class MulBottomDialog : BaseBottomFragmentDialog<DialogMulBottomBinding>() {

    var dismissListener: (() -> Any?)? = null

    var callback: (() -> Any?)? = null

    /**
     * Zero alpha and the cleared dim flag below keep the list behind fully visible.
     */
    override val dialogBackgroundAlpha: Float
        get() = 0f

    override fun initBinding(): DialogMulBottomBinding = DialogMulBottomBinding.inflate(layoutInflater)

    override fun initView() {
        // Back and outside taps do not close the bar; only the owner dismisses it.
        isCancelable = false
        dialog?.window?.apply {
            // Touches outside the bar's window go to the list behind, so items can still be
            // ticked.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun initViewObservable() {
        binding.llDel.setOnClickListener {
            BackClickListener(this, 18).onClick(it)
            callback?.invoke()
        }
    }
}
