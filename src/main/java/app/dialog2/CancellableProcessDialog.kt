/*
 * Shows a spinning progress image on a transparent, undimmed window that the user can cancel. A
 * cancel is reported through onCancelCallback. initView makes the dialog cancelable and starts an
 * endlessly repeating rotation, whose run is tied to the image's attach state by
 * AnimatorAttachListener.
 */
package app.dialog2

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.util.Log
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentProcessGreyBinding
import app.util.AnimatorAttachListener

/**
 * 带有“取消”处理回调的处理中弹窗
 */
class CancellableProcessDialog : BaseFragmentDialog<DialogFragmentProcessGreyBinding>() {
    
    /**
     * 取消此弹窗的回调
     */
    var onCancelCallback: (() -> Unit)? = null
    
    override fun initBinding(): DialogFragmentProcessGreyBinding {
        return DialogFragmentProcessGreyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 设置对话框可取消
        dialog!!.setCancelable(true)
        // Both the Dialog flag and the DialogFragment flag are set to true, so a back press
        // cancels and reaches onCancel below.
        isCancelable = true

        val rotation: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.ivTitleBg, "rotation", 0f, 360f).apply {
                // One full turn every 1250 ms, repeated until the animator is stopped.
                duration = 1250
                repeatCount = ObjectAnimator.INFINITE
            }
        rotation.start()
        binding.ivTitleBg.addOnAttachStateChangeListener(AnimatorAttachListener(rotation))
    }

    override fun initViewObservable() {
    }
    
    /**
     * Called on a cancel such as a back press, not on a plain dismiss(). The base handling runs
     * first, then the callback.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke()
        Log.d("DialogFragment", "返回键被按下，取消弹窗")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Clearing FLAG_DIM_BEHIND keeps the screen behind undimmed, and the transparent
            // background leaves only the layout's own content visible.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }
}
