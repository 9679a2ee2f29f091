package app.brararel

import androidx.fragment.app.activityViewModels
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogBraraRelLoadingBinding

/**
 * 图生视频Loading
 */
class BraraRelLoadingDialog : BaseFragmentDialog<DialogBraraRelLoadingBinding>() {
    /**
     * Shared with the host activity, so progress comes from the same model that runs the
     * generation.
     */
    private val viewModel by activityViewModels<ImageToVideoViewModel>()

    override fun initBinding(): DialogBraraRelLoadingBinding =
        DialogBraraRelLoadingBinding.inflate(layoutInflater)

    override fun initView() {
        // The dialog cannot be dismissed by the user; it stays until the host dismisses it.
        isCancelable = false
        Glide.with(this)
            .load(R.drawable.ic_vt_process)
            .into(binding.ivIcon)
    }

    override fun initViewObservable() {
        // Progress is only logged here; the view does not show it.
        viewModel.progress.observe(this) { progress ->
            Logger.d("BraraRelLoadingDialog", "progress: $progress")
        }
    }

    /** Shows the step text; an empty text hides the line. Ignored before the view exists. */
    fun setTaskState(state: String?) {
        if (view == null) return
        binding.tvTips.text = state ?: ""
        binding.tvTips.visibility = if (state.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    /** Shows the progress as a whole percentage. Ignored before the view exists. */
    fun setProgress(progress: Float?) {
        if (view == null || progress == null) return
        binding.tvProcess.text = "${progress.toInt().coerceIn(0, 100)}%"
    }
}
