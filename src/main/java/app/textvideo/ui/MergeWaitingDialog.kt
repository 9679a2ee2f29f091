/*
 * Shows a non-cancellable progress dialog for the task in taskId. initView wires up four step
 * rows, sets step 1 at 20% and starts a rotating tip. If taskId is set, it then calls startMerge,
 * which asks viewModel.deleteTask to run for that task. Results come back through the two LiveData
 * observers in initViewObservable, and callers move the dialog on through setStep,
 * setProgressPercent and updateStepIndicators. onDestroyView cancels all three jobs.
 */
package app.textvideo.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.textvideo.AiTextVideoViewModel
import app.textvideo.FunctionObserver
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogTextLongVideoMergeWaitingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ralmevex.BackClickListener

class MergeWaitingDialog : BaseFragmentDialog<DialogTextLongVideoMergeWaitingBinding>() {
    private val viewModel: AiTextVideoViewModel by viewModels()
    /**
     * Must be assigned before the view is created. While it is empty, initView returns before
     * startMerge, and startMerge returns without sending a request.
     */
    var taskId: String = ""
    var currentStep = 1
    var pollJob: Job? = null
    var loadJob: Job? = null
    var progressJob: Job? = null
    /**
     * startMerge sets this flag and returns early while it is true, so repeated calls do not send
     * another deleteTask.
     */
    var isRequesting = false
    // Tip 轮播索引
    private var tipIndex = 0
    private val tipResIds = intArrayOf(
        R.string.key_record_saved_exit_tips1,
        R.string.key_record_saved_exit_tips2,
        R.string.key_record_saved_exit_tips3,
        R.string.key_record_saved_exit_tips4
    )
    var onCloseListener: (() -> Unit)? = null
    var onCancelListener: ((Any?) -> Unit)? = null
    var onStepChangeListener: ((Any?, Any?, Any?) -> Any)? = null

    override fun initBinding(): DialogTextLongVideoMergeWaitingBinding {
        return DialogTextLongVideoMergeWaitingBinding.inflate(layoutInflater)
    }

    /**
     * The view arrays are filled before updateStepIndicators runs, because entries that are still
     * null would be skipped silently by its safe calls.
     */
    override fun initView() {
        binding.seekBar.max = 100
        binding.seekBar.progress = 0
        binding.tvProgress.text = "0%"
        stepViews[0] = binding.llStep1
        stepViews[1] = binding.llStep2
        stepViews[2] = binding.llStep3
        stepViews[3] = binding.llStep4
        stepIcons[0] = binding.ivStep1
        stepIcons[1] = binding.ivStep2
        stepIcons[2] = binding.ivStep3
        stepIcons[3] = binding.ivStep4
        stepLabels[0] = binding.tvStep1
        stepLabels[1] = binding.tvStep2
        stepLabels[2] = binding.tvStep3
        stepLabels[3] = binding.tvStep4
        updateStepIndicators(1)
        cancelProgressJob()
        currentStep = 1
        updateStepIndicators(1)
        setProgressPercent(20)
        // 启动 Tip 轮播
        loadJob?.cancel()
        loadJob = null
        tipIndex = 0
        updateTipText()
        // Runs in the dialog's lifecycleScope. Every 3000 ms the index advances and wraps, going
        // from 3 back to 0 with four tips, until onDestroyView cancels the job.
        loadJob = lifecycleScope.launch {
            while (isActive) {
                delay(3000L)
                tipIndex = (tipIndex + 1) % tipResIds.size
                updateTipText()
            }
        }
        if (taskId.isEmpty()) {
            return
        }
        cancelPollJob()
        startMerge()
    }

    override fun initViewObservable() {
        isCancelable = false
        binding.tvWait.setOnClickListener(BackClickListener(this, 5))
        // Both streams use the same handler type, and the second argument, 0 or 1, is the only
        // thing that tells the two instances apart.
        viewModel.deleteResult.observe(this, FunctionObserver(0, SceneResultHandler(this, 0)))
        viewModel.deleteState.observe(this, FunctionObserver(0, SceneResultHandler(this, 1)))
    }

    fun startMerge() {
        if (taskId.isEmpty() || !isAdded || isDetached) return
        if (isRequesting) return
        isRequesting = true
        viewModel.deleteTask(taskId)
    }

    fun cancelPollJob() {
        pollJob?.cancel()
        pollJob = null
    }

    fun cancelProgressJob() {
        progressJob?.cancel()
        progressJob = null
    }

    fun setProgressPercent(percent: Int) {
        // Out-of-range input is clamped, so 120 shows 100% and -5 shows 0%.
        val p = percent.coerceIn(0, 100)
        binding.seekBar.progress = p
        binding.tvProgress.text = "$p%"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelPollJob()
        loadJob?.cancel()
        loadJob = null
        cancelProgressJob()
    }

    fun setStep(step: Int) {
        // Steps 3 and 4 both map to 60, and any value other than 1 to 4 resets the bar to 0.
        val targetProgress = when (step) {
            1 -> 20
            2 -> 40
            3,
            4,
            -> 60

            else -> 0
        }
        setProgressPercent(targetProgress)
    }

    private val stepViews = arrayOfNulls<View>(4)
    private val stepIcons = arrayOfNulls<ImageView>(4)
    /**
     * This array is public so outside code can rewrite a step's label. Index i belongs to step i +
     * 1.
     */
    val stepLabels = arrayOfNulls<TextView>(4)
    fun updateStepIndicators(activeStep: Int) {
        if (!isAdded || isDetached) return

        for (i in 0 until 4) {
            val stepNum = i + 1
            val isCompleted = stepNum < activeStep
            val isCurrent = stepNum == activeStep

            stepIcons[i]?.setImageResource(
                if (isCompleted || isCurrent) {
                    R.mipmap.ic_text_video_step
                } else {
                    R.mipmap.ic_step_disable
                }
            )

            // Alpha fades with distance from the active step: with activeStep 2, steps 1 to 4 get
            // 0.8, 1.0, 0.8 and 0.6. The else branch only applies when the distance is more than
            // three, as with activeStep 6 for steps 1 and 2, which count as completed and keep
            // 1.0.
            val alpha = when (stepNum) {
                activeStep -> {
                    1.0f
                }

                activeStep - 1, activeStep + 1 -> {
                    0.8f
                }

                activeStep - 2, activeStep + 2 -> {
                    0.6f
                }

                activeStep - 3, activeStep + 3 -> {
                    0.4f
                }

                else -> {
                    if (isCompleted) 1.0f else 0.4f
                }
            }
            stepViews[i]?.alpha = alpha
        }
    }

    private fun updateTipText() {
        // Tip ticks can arrive after the fragment detaches, and getString needs an attached
        // fragment, so the update is skipped in that case.
        if(isAdded && !isDetached) {
            binding.tvTips.text = getString(tipResIds[tipIndex])
        }
    }

}
