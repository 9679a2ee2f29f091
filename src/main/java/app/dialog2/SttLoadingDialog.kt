package app.dialog2

import android.view.View
import app.quavenia.ui.ResultTask
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogSttLoadingBinding
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import ralmevex.ActionDispatcher2
import ralmevex.BackClickListener

/**
 * Upload progress sheet of the speech-to-text template page. The text comes from argument
 * "tipsText" (default: the merging text). Closing it dismisses the sheet and then runs [callback];
 * "view in history" opens the history list and closes the template page.
 */
class SttLoadingDialog : BaseFragmentDialog<DialogSttLoadingBinding>() {

    val tipsText: Lazy<Any?> = lazy(ActionDispatcher2(this, 24))

    var callback: (() -> Unit)? = null

    /** The same callback under the name the close listener uses. */
    var loadingCallback: (() -> Unit)?
        get() = callback
        set(value) {
            callback = value
        }

    /**
     * -1 means no update yet, and the progress row stays hidden until the first one.
     */
    private var progress = -1

    override fun initBinding(): DialogSttLoadingBinding = DialogSttLoadingBinding.inflate(layoutInflater)

    override fun initView() {
        // Back does not close the sheet; only the close icon and "view in history" do.
        isCancelable = false
        binding.tvTips.text = tipsText.value as String
        Glide.with(this).load(R.drawable.ic_vt_process).into(binding.ivIcon)
        showProgress()
    }

    override fun initViewObservable() {
        binding.ivClose.setOnClickListener(BackClickListener(this, 19))
        binding.tvHistory.setOnClickListener {
            // Only on the template page; anywhere else the tap does nothing.
            val page = activity as? STChooseTemplatePageActivity ?: return@setOnClickListener
            // Allows state loss, so a tap after the state is saved does not throw.
            dismissAllowingStateLoss()
            ResultTask(5, this, page).invoke()
        }
    }

    /** Percentage 0–100; updates before the view exists are kept and shown when it is built. */
    fun updateProgress(percent: Int) {
        // Clamped, e.g. 130 shows 100% and -5 shows 0%. After any update the row stays visible.
        progress = percent.coerceIn(0, 100)
        // Without a view the value is only stored; initView shows it.
        if (view != null) showProgress()
    }

    private fun showProgress() {
        binding.llProcess.visibility = if (progress >= 0) View.VISIBLE else View.GONE
        if (progress >= 0) binding.tvProcess.text = "$progress%"
    }
}
