package subtitledialog

import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogQuaveNiaComBinding

/**
 * Progress page of an AI subtitle generation task. [tipsText] is the main tip; [isGenerating]
 * shows the progress block (otherwise the failure block with its retry button). Back calls
 * [onClose], "check later" calls [onCancel] and retry calls [onRetry]; the host dismisses it.
 */
class CreateTaskDialog : BaseFragmentDialog<DialogQuaveNiaComBinding>() {

    var onRetry: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null

    /**
     * Before the view exists only the field is kept; initView applies it later.
     */
    var tipsText: String = ""
        set(value) {
            field = value
            if (isAdded && view != null) binding.tvTipsMain.text = value
        }

    /**
     * Same rule as tipsText: without a view only the field changes, and showState runs from
     * initView.
     */
    var isGenerating: Boolean = true
        set(value) {
            field = value
            if (isAdded && view != null) showState()
        }

    override fun initBinding(): DialogQuaveNiaComBinding {
        return DialogQuaveNiaComBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Back and outside taps never dismiss it; only the three callbacks lead out, and the host
        // dismisses.
        isCancelable = false
        binding.tvTipsMain.text = tipsText
        Glide.with(requireContext()).load(R.drawable.ic_vt_process).into(binding.ivTitleBg)
        binding.tvWaitingTips.text = getString(R.string.vs_edit_create_tips_two)
        showState()
    }

    override fun initViewObservable() {
        binding.ivBack.setOnClickListener { onClose?.invoke() }
        binding.tvCheckLater.setOnClickListener { onCancel?.invoke() }
        binding.tvReplace.setOnClickListener {
            // The progress block is shown before onRetry runs, so the failure block is gone even
            // if the retry reports back at once.
            isGenerating = true
            onRetry?.invoke()
        }
    }

    /** Shows the progress block while generating, else the failure block. */
    private fun showState() {
        binding.rlProcess.visibility = if (isGenerating) View.VISIBLE else View.GONE
        binding.rlFalse.visibility = if (isGenerating) View.GONE else View.VISIBLE
        binding.llProcess.isVisible = isGenerating
    }

    /** Shows the task progress text (for example "35%"). */
    fun updateProgress(progress: String) {
        // Unlike tipsText, progress given before the view exists is dropped, not kept.
        if (!isAdded || view == null) return
        binding.llProcess.isVisible = true
        binding.tvProcess.text = progress
    }
}
