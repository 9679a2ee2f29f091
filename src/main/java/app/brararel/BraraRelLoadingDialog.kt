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
}
