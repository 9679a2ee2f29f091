/*
 * Progress dialog for a merge. Callers open it with showWithTextLength, which records the text
 * length before showing. For a positive length, initView adds a rotating waiting tip and uses a
 * Timer to schedule a DispatchTask 3 seconds later, and rotateWaitingTip cycles through
 * waitingTips. The timer is cancelled when the view or the fragment is destroyed, and
 * updateProgressText appends the current percentage to the tips text.
 */
package app.aidialog

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.agent.util.AgentUtils
import app.observers.DispatchTask
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentMergeBinding
import account.bind.TagAction
import java.util.Timer

class MergeProgressDialog : BaseFragmentDialog<ViewBinding>() {

    private val tipsText by AgentUtils.wrapInitializer { TagAction(this, 5)() as String }
    var tipTimer: Timer? = null
    var textLength: Int = 0

    val waitingTips = listOf(
        R.string.key_tts_waiting_tips1,
        R.string.key_tts_waiting_tips2,
        R.string.key_tts_waiting_tips3,
        R.string.key_tts_waiting_tips4,
        R.string.key_tts_waiting_tips5,
    )
    var tipIndex = 0

    override fun initBinding(): ViewBinding {
        return DialogFragmentMergeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        with(binding as DialogFragmentMergeBinding) {
            initBlurBackground(blurView)

            tvTips.text = tipsText
            // An empty tipsText hides the line instead of leaving a blank gap.
            tvTips.visibility = if (tipsText.isNotEmpty()) View.VISIBLE else View.GONE

            Glide.with(this@MergeProgressDialog).load(R.drawable.ic_vt_process).into(ivTitleBg)

            if (textLength > 0) {
                tvTips2.visibility = View.VISIBLE
                rotateWaitingTip()

                tipTimer = Timer()
                tipTimer?.schedule(
                    DispatchTask(this@MergeProgressDialog, 11),
                    3000L,
                )
            } else {
                tvTips2.visibility = View.GONE
            }
        }
    }

    override fun initViewObservable() {
    }

    fun updateProgressText(progress: Int) {
        // Skips the update once the view is gone, so the binding is not touched; with a progress
        // of 30 the line shows tipsText followed by "30%".
        if (isAdded && !isDetached && view != null) {
            with(binding as DialogFragmentMergeBinding) {
                tvTips.text = tipsText + progress + "%"
            }
        }
    }

    fun showWithTextLength(fragmentManager: FragmentManager, tag: String, length: Int) {
        // Arguments are written only when a Bundle is already set. initView reads the textLength
        // field, so it is that assignment that drives the waiting tips.
        arguments?.apply {
            putInt("textLength", length)
        }

        textLength = length

        show(fragmentManager, tag)
    }

    fun rotateWaitingTip() {
        if (!isAdded || isDetached || view == null) return
        val context = context ?: return
        val index = tipIndex
        val tip = waitingTips[index]

        // The first tip gets an estimate bucket from textLength: up to 3000 gives "0~1", up to
        // 5000 "1~2", up to 10000 "1~3", and anything larger "3+", so 4200 yields "1~2".
        if (tip == R.string.key_tts_waiting_tips1) {
            val estText = when {
                textLength <= 3000 -> "0~1"
                textLength <= 5000 -> "1~2"
                textLength <= 10000 -> "1~3"
                else -> "3+"
            }
            (binding as DialogFragmentMergeBinding).tvTips2.text = getString(tip, estText)
        } else {
            (binding as DialogFragmentMergeBinding).tvTips2.text =
                AgentUtils.underlineProjectsTitle(context, tip)
        }

        // The index wraps modulo the five tips, so after index 4 the next call shows index 0
        // again.
        tipIndex = (tipIndex + 1) % waitingTips.size
    }

    override fun onDestroy() {
        super.onDestroy()
        tipTimer?.cancel()
        tipTimer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tipTimer?.cancel()
        tipTimer = null
    }
}
