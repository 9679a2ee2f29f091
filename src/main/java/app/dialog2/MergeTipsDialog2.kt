/*
 * Shows a loading dialog with a tip text and an animated process icon. Callers push a percentage
 * through setProgress, which reveals the progress row on its first call.
 */
package app.dialog2

import android.view.View
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogCommonLoadingBinding
import app.agent.util.AgentUtils
import ralmevex.ActionDispatcher2

class MergeTipsDialog2 : BaseFragmentDialog<DialogCommonLoadingBinding>() {
    val tipsText = AgentUtils.wrapInitializer(ActionDispatcher2(this, 20))


    override fun initBinding(): DialogCommonLoadingBinding {
        return DialogCommonLoadingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tvTips.setText(tipsText.value as String)
        Glide.with(this)
            .load(R.drawable.ic_vt_process)
            .into(binding.ivIcon)
    }

    override fun initViewObservable() {

    }



    fun setProgress(percentage: Int) {
        // Calls made while the fragment is not added are ignored, so the binding is not touched.
        // The value is not clamped: 42 is shown as "42%".
        if (!isAdded) return
        if (binding.llProcess.visibility != View.VISIBLE) {
            binding.llProcess.visibility = View.VISIBLE
        }
        binding.tvProcess.setText(percentage.toString() + "%")
    }
}
