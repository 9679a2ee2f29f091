/*
 * Progress dialog with an animated icon and a tips line whose text comes from a delegate. Callers
 * push percentages through updateProgress, which reveals the progress row.
 */
package app.aidialog

import android.view.View
import androidx.viewbinding.ViewBinding
import app.agent.util.AgentUtils
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentMergeBlakeBinding
import account.bind.TagAction

class MergeBlakeDialog : BaseFragmentDialog<ViewBinding>() {

    /**
     * tipsText is computed through the wrapInitializer delegate when it is first read.
     */
    private val tipsText by AgentUtils.wrapInitializer { TagAction(this, 4)() as String }

    override fun initBinding(): ViewBinding {
        return DialogFragmentMergeBlakeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        with(binding as DialogFragmentMergeBlakeBinding) {
            tvTips.text = tipsText
            Glide.with(this@MergeBlakeDialog).load(R.drawable.ic_vt_process).into(ivIcon)
        }
    }

    override fun initViewObservable() {
    }

    fun updateProgress(progress: Int) {
        // Updates that arrive while the dialog is not visible are dropped rather than kept; once
        // it is visible, 42 shows as "42%".
        if (isVisible) {
            val progressText = "$progress%"
            with(binding as DialogFragmentMergeBlakeBinding) {
                llProcess.visibility = View.VISIBLE
                tvProcess.text = progressText
            }
        }
    }

}
