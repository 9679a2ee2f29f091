package app.dialog2

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentToastNewBinding

class DownloadFailDialog : BaseFragmentDialog<DialogFragmentToastNewBinding>(){

    /**
     * Null when no "tips" argument was passed, in which case the layout's own text is kept.
     */
    private val tips: String? by lazy { arguments?.getString("tips") }

    override fun initBinding(): DialogFragmentToastNewBinding {
        return DialogFragmentToastNewBinding.inflate(layoutInflater)
    }

    override fun initView() {
        tips?.let {
            binding.tvTips.text = it
        }
    }

    override fun initViewObservable() {

    }

    fun showAutoDismiss(manager: FragmentManager) {
        this.show(manager, "downfail")
        // The dismiss runs three seconds after show on the main looper, also after the host's
        // state is saved; the isAdded check skips it if the dialog was already dismissed or its
        // host is gone.
        Handler(Looper.getMainLooper()).postDelayed({
            if (this.isAdded) {
                this.dismissAllowingStateLoss()
            }
        }, 3000)
    }
}
