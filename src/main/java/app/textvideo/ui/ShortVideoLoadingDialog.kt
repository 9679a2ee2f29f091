/*
 * Shows a waiting dialog for a text-to-short-video task. It rotates four tips every 3 seconds,
 * runs simulated progress up to 80%, and asks the view model to query the task once by taskId.
 * Query results come back through the randomResult and sceneResult observers, wrapped in
 * CreateTaskCallback with types 0 and 1. Those callbacks read and change this dialog's public
 * flags and jobs. Every job runs in lifecycleScope and is cancelled in onDestroyView. taskId must
 * be set before initView for the first query to be sent.
 */
package app.textvideo.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.api.StateErrorHandler
import app.gesture.DispatchLambda2
import app.textvideo.AiTextVideoViewModel
import app.textvideo.FunctionObserver
import app.api.TaskListener
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogTextShortVideoLoadingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Loading dialog for text-to-short-video: rotates tips, shows simulated progress and queries the task by id
class ShortVideoLoadingDialog : BaseFragmentDialog<DialogTextShortVideoLoadingBinding>() {
    private val viewModel by activityViewModels<AiTextVideoViewModel>()
    var taskListener: TaskListener? = null
    var taskService: StateErrorHandler? = null
    var uploadService: DispatchLambda2? = null
    /**
     * An empty id means submitTask never sends a query.
     */
    var taskId: String = ""
    /** Runs when the user leaves with the wait button; the task goes on on the server. */
    var onBackHome: (() -> Unit)? = null
    /**
     * Index into tipResIds, wrapped modulo its size.
     */
    private var tipIndex = 0
    var tipJob: Job? = null
    var pollJob: Job? = null
    private var stepJob: Job? = null
    private var progress: Int = 0
    /**
     * Set once simulated progress reaches 80; initView resets it.
     */
    private var taskStarted = false
    /**
     * Guards submitTask so queryTaskJob runs at most once until the flag is cleared.
     */
    private var taskSubmitted = false

    /** Whether the task query was submitted; cleared by CreateTaskCallback so the next poll queries again. */
    var isCreateTaskSubmitted: Boolean
        get() = taskSubmitted
        set(value) { taskSubmitted = value }

    /** Whether the simulated step progress reached 80, after which the server progress is shown. */
    val isStepFlowStarted: Boolean get() = taskStarted
    private val tipResIds = intArrayOf(
        R.string.key_text_short_video_tips1,
        R.string.key_text_short_video_tips2,
        R.string.key_text_short_video_tips3,
        R.string.key_text_short_video_tips4
    )

    override fun initBinding(): ViewBinding =
        DialogTextShortVideoLoadingBinding.inflate(layoutInflater)

    /**
     * Cancels all three jobs so none of them touches binding after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tipJob?.cancel()
        tipJob = null
        cancelPollJob()
        cancelStepJob()
    }

    fun updateTipText() {
        // Skips getString and binding access while the fragment is not attached.
        if (isAdded && !isDetached) {
            val text = getString(tipResIds[tipIndex])
            binding.tvTips.text = text
        }
    }

    fun cancelStepJob() {
        stepJob?.cancel()
        stepJob = null
    }

    fun setProgress(value: Int) {
        // Clamps before storing, so 120 becomes 100 and -5 becomes 0. The value is stored even
        // when the view update is skipped.
        progress = value.coerceIn(0, 100)
        if (!isAdded || isDetached) return
        binding.tvProcess.text = "$progress%"
        binding.llProcess.setVisibility(View.VISIBLE)
    }

    override fun initView() {
        Glide.with(this)
            .load(R.drawable.ic_vt_process)
            .into(binding.ivIcon)
        setProgress(0)
        tipJob?.cancel()
        tipJob = null
        tipIndex = 0
        updateTipText()
        // Rotates the tips every 3 seconds
        tipJob = lifecycleScope.launch {
            if (!isAdded || isDetached) return@launch
            delay(3000)
            while (true) {
                if (isAdded && !isDetached) {
                    // Cycles 0, 1, 2, 3, 0, ... through the four tips.
                    tipIndex = (tipIndex + 1) % tipResIds.size
                    updateTipText()
                }
                if (!isAdded || isDetached) break
                delay(3000)
            }
        }

        // Cancels any earlier step job so reopening the dialog never runs two at once.
        cancelStepJob()
        progress = 0
        taskStarted = false
        // Simulated progress: +10 every 2 seconds up to 80
        stepJob = lifecycleScope.launch {
            if (!isAdded || isDetached || progress >= 80) return@launch
            delay(2000)
            while (isAdded && !isDetached && progress < 80) {
                // Starting from 0, after the first 2-second wait progress goes 10, 20, ..., 80,
                // reaching 80 about 16 seconds in.
                progress += 10
                // Keeps the cap at 80 when progress was set to a value that is not a multiple of
                // 10; for example, 75 becomes 85 and is clamped to 80.
                if (progress > 80) progress = 80
                setProgress(progress)
                if (progress >= 80) {
                    taskStarted = true
                }
                if (!isAdded || isDetached || progress >= 80) break
                delay(2000)
            }
        }

        if (taskId.isNotEmpty() && taskId.isNotEmpty()) {
            // Clears any pending poll before sending a fresh query.
            cancelPollJob()
            submitTask()
        }
    }

    fun cancelPollJob() {
        pollJob?.cancel()
        pollJob = null
    }

    fun submitTask() {
        if (taskId.isEmpty() || !isAdded || isDetached || taskSubmitted) return
        // Set before the call, so a second call made during the query returns early.
        taskSubmitted = true
        viewModel.queryTaskJob(taskId)
    }

    override fun initViewObservable() {
        binding.tvWait.setOnClickListener {
            // Dismisses first, then runs onBackHome.
            dismiss()
            onBackHome?.invoke()
        }
        // Both observers are bound to this dialog's lifecycle. Type 0 handles randomResult and
        // type 1 handles sceneResult.
        viewModel.randomResult.observe(this, FunctionObserver(12, CreateTaskCallback(this, 0)))
        viewModel.sceneResult.observe(this, FunctionObserver(12, CreateTaskCallback(this, 1)))
    }
}
