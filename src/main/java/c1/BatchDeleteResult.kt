package c1

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.pelnemex.mvvmframework.databinding.MvvmLoadingDialogBinding

/**
 * BaseActivity's loading dialog over MvvmLoadingDialogBinding: tvContent carries the progress
 * text, and cancelListener is told when the dialog is cancelled.
 */
class BatchDeleteResult(context: Context, themeResId: Int) : DialogController(context, themeResId) {
    /**
     * Null until the owner assigns it. Both progress setters below do nothing while it is null.
     */
    var binding: MvvmLoadingDialogBinding? = null

    var cancelListener: DialogInterface.OnCancelListener? = null
        set(value) {
            field = value
            // Registering on the dialog as well keeps the field and the dialog's listener the
            // same. Setting null clears both.
            setOnCancelListener(value)
        }

    override fun setProgress(progress: String) {
        binding?.tvContent?.text = progress
    }

    override fun setProgressVisible(visible: Boolean) {
        binding?.tvContent?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
