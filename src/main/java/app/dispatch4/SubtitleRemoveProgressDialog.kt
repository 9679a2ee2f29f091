/*
 * Shows a progress dialog for subtitle removal, driven by the activity-scoped view model's
 * progress data. Upload fractions and server percentages both become a 0–100 number in the
 * progress text. While the dialog is added, a main-thread handler chain advances a step counter
 * every five seconds. Dismissing, pausing or destroying the view cancels the pending callback. An
 * optional argument shows a check-later button, which just dismisses.
 */
package app.dispatch4

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogVideoSubtitleRemoveBinding

class SubtitleRemoveProgressDialog : BaseFragmentDialog<ViewBinding>() {

    private var step = 0
    private var progress = 0
    /**
     * Read on first access; missing arguments or key leave the check-later button hidden.
     */
    private val checkLaterFlag = lazy {
        arguments?.getBoolean("arg_show_check_later") ?: false
    }
    private val viewModel: SubtitleRemoveViewModel by activityViewModels()
    private val steps = arrayOf(
        R.string.key_video_subtitle_remove_step1,
        R.string.key_video_subtitle_remove_step2,
        R.string.key_video_subtitle_remove_step3
    )

    var callback: SubtitleRemoveListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the one queued step callback so cancelPendingTask can remove it; each new post
     * overwrites it.
     */
    private var pendingTask: Runnable? = null

    override fun dismiss() {
        super.dismiss()
        cancelPendingTask()
    }

    override fun initBinding(): ViewBinding {
        return DialogVideoSubtitleRemoveBinding.inflate(layoutInflater)
    }

    override fun initView() {
        if (isAdded) {
            // Clears any earlier chain first, so a repeated initView never runs two chains at
            // once.
            cancelPendingTask()
            val task = Runnable { updateProcessingUI() }
            pendingTask = task
            mainHandler.post(task)
        }
        (binding as DialogVideoSubtitleRemoveBinding).tvProcess.text = progress.toString()
        (binding as DialogVideoSubtitleRemoveBinding).tvCheckLater.visibility = if (checkLaterFlag.value) View.VISIBLE else View.GONE

        Glide.with(requireContext())
            .load(R.drawable.ic_vt_process)
            .into((binding as DialogVideoSubtitleRemoveBinding).ivTitleBg)
    }

    override fun initViewObservable() {
        (binding as DialogVideoSubtitleRemoveBinding).tvCheckLater.setOnClickListener { dismiss() }
        viewModel.progressData.observe(this) { state ->
            // Upload progress arrives as a fraction of 1, server progress as a percentage.
            when (state) {
                is UploadingState -> setProgress((state.progress * 100).toInt())
                is Processing -> setProgress(state.progress)
                else -> Unit
            }
        }
    }

    private fun updateProcessingUI() {
        if (!isAdded) return
        // With three steps, the counter goes 0 to 1 at once and 1 to 2 five seconds later; the run
        // after that posts nothing.
        if (step < steps.size - 1) {
            if (step == 0) {
                getString(steps[step])
                step++
            } else {
                getString(steps[step])
                step++
            }
            val task = Runnable { updateProcessingUI() }
            pendingTask = task
            mainHandler.postDelayed(task, 5000L)
        }
    }

    private fun cancelPendingTask() {
        pendingTask?.let {
            mainHandler.removeCallbacks(it)
            pendingTask = null
        }
    }

    fun setProgress(progress: Int) {
        // Clamping turns an upload fraction such as 1.2 (120) into 100; without a view, the value
        // waits for initView.
        this.progress = progress.coerceIn(0, 100)
        if (view != null) {
            (binding as DialogVideoSubtitleRemoveBinding).tvProcess.text = this.progress.toString()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelPendingTask()
    }

    override fun onPause() {
        super.onPause()
        // The step counter keeps its value after the chain stops.
        cancelPendingTask()
    }
}
