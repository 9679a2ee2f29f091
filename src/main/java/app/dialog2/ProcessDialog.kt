/*
 * Shows a progress image spinning once every 1250 ms without end, on a transparent window with no
 * dim behind it. The animator starts in initView and is handed to AnimatorAttachListener on the
 * same view, which ties it to that view's attach state. Unlike CancellableProcessDialog, it leaves
 * the cancelable flags as the base sets them and reports no cancel.
 */
package app.dialog2

import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentProcessGreyBinding
import app.util.AnimatorAttachListener

class ProcessDialog : BaseFragmentDialog<DialogFragmentProcessGreyBinding>() {

    override fun initBinding(): DialogFragmentProcessGreyBinding {
        return DialogFragmentProcessGreyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val rotation: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.ivTitleBg, "rotation", 0f, 360f).apply {
                duration = 1250
                repeatCount = ObjectAnimator.INFINITE
            }
        rotation.start()
        binding.ivTitleBg.addOnAttachStateChangeListener(AnimatorAttachListener(rotation))
    }

    override fun initViewObservable() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Without FLAG_DIM_BEHIND, the content behind the spinner stays at full brightness.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }

}
