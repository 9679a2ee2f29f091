/*
 * Centre dialog that shows one of two layouts chosen by uploadState. A value of 0 inflates the
 * import layout and loads an image into its title. Any other value inflates the upload layout,
 * spins its title icon and shows a progress text. initView casts binding to whichever type
 * initBinding inflated, so both methods must branch on uploadState the same way.
 */
package app.subtitle

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseCenterDialog
import com.melvovan.reccloud.databinding.DialogFragmentUploadBinding
import com.melvovan.reccloud.databinding.DialogQuaveNiaImportBinding

/**
 * A null context throws NullPointerException here, when the base class is built.
 */
class MultiModeDialog(context: Context?, private val uploadState: Int) :
    BaseCenterDialog<ViewBinding>(context!!) {

    override fun initBinding(): ViewBinding {
        when (uploadState) {
            0 -> {
                return DialogQuaveNiaImportBinding.inflate(layoutInflater)
            }

            else -> {
                return DialogFragmentUploadBinding.inflate(layoutInflater)
            }
        }

    }

    override fun initView() {
        when (uploadState) {
            0 -> {
                Glide.with(context).load(R.drawable.ic_vt_process)
                    .into((binding as DialogQuaveNiaImportBinding).ivTitleBg)
            }

            else -> {
                val titleIcon = (binding as DialogFragmentUploadBinding).ivTitleBg

                // One full turn every 1000 ms, repeated with no end for as long as the dialog is
                // shown.
                val rotationAnimator = ObjectAnimator.ofFloat(titleIcon, "rotation", 0f, 360f)
                rotationAnimator.duration = 1000
                rotationAnimator.repeatCount = ValueAnimator.INFINITE
                rotationAnimator.start()
                (binding as DialogFragmentUploadBinding).tvTips.text =
                    context.getString(R.string.space_down_ing)
                (binding as DialogFragmentUploadBinding).tvBgUpload.visibility = View.GONE
            }
        }


    }


    /**
     * Both states add no listeners.
     */
    override fun initViewObservable() {
        when (uploadState) {
            0 -> {}

            else -> {}
        }
    }
}
