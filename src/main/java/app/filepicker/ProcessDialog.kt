/*
 * A blurred progress dialog with an endlessly spinning title image and a change button wired to
 * BackClickListener; callers toggle that button through setChangeVisible.
 */
package app.filepicker

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentProcessBinding
import ralmevex.BackClickListener
import app.textvideo.MultiCallback
import app.util.AnimatorAttachListener

class ProcessDialog : BaseFragmentDialog<DialogFragmentProcessBinding>() {
    var progressState: MultiCallback? = null

    override fun initBinding() = DialogFragmentProcessBinding.inflate(layoutInflater)

    override fun initView() {
        initBlurBackground(binding.blurView)
        //startAnit
        val animator = ObjectAnimator.ofFloat(binding.ivTitleBg, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
        }
        animator.start()
        binding.ivTitleBg.addOnAttachStateChangeListener(AnimatorAttachListener(animator))
    }

    override fun initViewObservable() {
        binding.tvChange.setOnClickListener(BackClickListener(this, 23))
    }



    fun setChangeVisible(visible: Boolean) {
        binding.tvChange.let {
            // INVISIBLE keeps the button's layout space while it is hidden, so the surrounding
            // views do not shift.
            it.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }
}
