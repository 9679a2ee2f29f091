/*
 * Fragment dialog on the upload layout. initView blurs the background through blurView and spins
 * the title icon without end, and the background-upload button is routed to ClickRouter with code
 * 8.
 */
package app.dialog

import android.animation.ObjectAnimator
import androidx.viewbinding.ViewBinding
import app.download.ClickRouter
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentUploadBinding
import app.util.AnimatorAttachListener

class UploadDialog : BaseFragmentDialog<DialogFragmentUploadBinding>() {
    override fun initBinding(): ViewBinding {
        return DialogFragmentUploadBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initBlurBackground(binding.blurView)
        // Same spin as TaskStatusDialog mode 0: 0 to 360 degrees in 1000 ms, repeated infinitely.
        val animator = ObjectAnimator.ofFloat(binding.ivTitleBg, "rotation", 0f, 360f)
        animator.duration = 1000
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.start()
        binding.ivTitleBg.addOnAttachStateChangeListener(AnimatorAttachListener(animator))
    }

    override fun initViewObservable() {
        binding.tvBgUpload.setOnClickListener(
            ClickRouter(this, 8)
        )
    }
}
