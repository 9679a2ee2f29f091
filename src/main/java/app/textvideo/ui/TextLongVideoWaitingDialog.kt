/*
 * A non-cancellable waiting dialog for long text-to-video generation. initView wires the four step
 * rows, starts a simulated progress coroutine at 20% and a tip rotation, then submits the prompt
 * through AiTextVideoViewModel if one was set before the view was built. Results arrive through
 * the view model's deleteResult and deleteState LiveData. A finished or failed task, or any error
 * state, stops the jobs and dismisses the dialog, while other states leave it open. A prompt set
 * after initView is sent only by calling submitPrompt directly.
 */
package app.textvideo.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.error.CommonUtils
import app.textvideo.AiTextVideoViewModel
import app.textvideo.TaskHandler
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogTextLongVideoWaitingBinding
import com.melvovan.reccloud.http.data.textvideo.ResponseTVCreateTaskJob
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 长视频生成等待弹窗
 * - 提交 prompt 并等待任务结果
 * - 进度条与步骤动画
 * - 每 3s 轮换提示语
 * - 不可取消
 */
class TextLongVideoWaitingDialog : BaseFragmentDialog<DialogTextLongVideoWaitingBinding>() {

    var prompt: String = ""
    /**
     * On a successful task taskHandler runs before resultCallback, and errorCallback runs only for
     * a negative task state; any of them may be null and is then skipped.
     */
    var taskHandler: TaskHandler? = null
    var resultCallback: ((ResponseTVCreateTaskJob) -> Unit)? = null
    var errorCallback: ((Int, String) -> Unit)? = null

    override fun initBinding(): DialogTextLongVideoWaitingBinding {
        return DialogTextLongVideoWaitingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 初始化进度
        binding.seekBar.max = 100
        binding.seekBar.progress = 0
        binding.tvProgress.text = "0%"

        // 绑定 views
        stepLayouts[0] = binding.llStep1
        stepLayouts[1] = binding.llStep2
        stepLayouts[2] = binding.llStep3
        stepLayouts[3] = binding.llStep4
        stepIcons[0] = binding.ivStep1
        stepIcons[1] = binding.ivStep2
        stepIcons[2] = binding.ivStep3
        stepIcons[3] = binding.ivStep4
        stepLabels[0] = binding.tvStep1
        stepLabels[1] = binding.tvStep2
        stepLabels[2] = binding.tvStep3
        stepLabels[3] = binding.tvStep4

        // 设置初始状态：当前为第一步
        updateStepViews(1)

        // 启动进度与步骤推进
        startProgressSimulation()

        // 启动 3s 切换提示语
        startTipRotation()

        // 如已传入 prompt，则提交任务
        if (prompt.isNotEmpty()) {
            cancelPoll()
            submitPrompt()
        }
    }

    override fun initViewObservable() {
        // 禁止返回键退出
        isCancelable = false

        viewModel.deleteResult.observe(this) { task ->
            if (task is ResponseTVCreateTaskJob) {
                val progressCurrent = task.progress

                // The server progress replaces whatever the simulation last set, clamped to
                // 0..100, so the bar can also move backwards.
                setProgress(progressCurrent)

                // 1 and any negative state end the dialog; 0 and other states keep it open and waiting.
                when (task.state) {
                    1 -> {
                        // 成功
                        cancelPoll()
                        cancelProgressJob()
                        taskHandler?.invoke(task)
                        resultCallback?.invoke(task)
                        dismiss()
                    }
                    in Int.MIN_VALUE..-1 -> {
                        // 失败
                        cancelPoll()
                        cancelProgressJob()
                        val msg = getString(R.string.key_common_error_tips)
                        // errorCallback gets the raw negative state with CommonUtils' message for
                        // it, while the user sees only the generic error toast.
                        errorCallback?.invoke(task.state, CommonUtils.getErrorMessage(task.state))
                        ToastUtils.showOnMainThread(requireContext(), msg, false)
                        dismiss()
                    }
                    0 -> {
                        // 处理中
                    }
                    else -> {
                        // 其他状态：不立即失败
                    }
                }
            }
        }
        viewModel.deleteState.observe(this) { state ->
            when (state) {
                is State.Loading -> {
                    // loading 忽略
                }
                is State.Error -> {
                    // 19105 closes the dialog silently; other errors close it with a toast, and no
                    // callback is invoked for either case.
                    if (state.status == 19105) {
                        // 点数不足，停止轮询
                        cancelPoll()
                        cancelProgressJob()
                        dismiss()
                        return@observe
                    }
                    // 其他错误：提示并关闭
                    cancelPoll()
                    cancelProgressJob()
                    ToastUtils.showOnMainThread(requireContext(), getString(R.string.key_common_error_tips), false)
                    dismiss()
                }
                else -> {}
            }
        }

        // 禁止点击关闭
        binding.tvWait.setOnClickListener { /* 禁止关闭 */ }
    }


    private var pollJob: Job? = null
    var tipsJob: Job? = null
    private var progressJob: Job? = null
    private val viewModel: AiTextVideoViewModel by viewModels()
    /**
     * Set once by submitPrompt and never reset in this class, so each dialog instance sends at
     * most one request.
     */
    private var submitted = false
    /**
     * The setter is renamed on the JVM so it does not clash with the setStep(Int) function below.
     */
    @set:JvmName("assignStep") internal var step: Int = 1
    /**
     * Tips cycle through these four strings in order, and tipIndex always stays within this array.
     */
    private val tipResIds = intArrayOf(
        R.string.key_record_saved_exit_tips1,
        R.string.key_record_saved_exit_tips2,
        R.string.key_record_saved_exit_tips3,
        R.string.key_record_saved_exit_tips4
    )
    private var tipIndex = 0
    /**
     * Entry i holds step i+1 and stays null until initView fills it; a null entry is skipped by
     * updateStepViews.
     */
    private val stepLayouts = arrayOfNulls<View>(4)
    private val stepIcons = arrayOfNulls<ImageView>(4)
    private val stepLabels = arrayOfNulls<TextView>(4)

    /**
     * Returns quietly on an empty prompt, when the fragment is not added or is detached, or after
     * a first submission, so only the first qualifying call reaches viewModel.deleteTask.
     */
    fun submitPrompt() {
        // 防止重复提交
        if (prompt.isEmpty()) return
        if (!isAdded || isDetached) return
        if (submitted) return
        submitted = true
        viewModel.deleteTask(prompt)
    }

    fun cancelPoll() {
        pollJob?.cancel()
        pollJob = null
    }

    private fun cancelProgressJob() {
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * Clamps before showing the value; for example 120 shows 100% and -5 shows 0%.
     */
    private fun setProgress(value: Int) {
        val safe = value.coerceIn(0, 100)
        binding.seekBar.progress = safe
        binding.tvProgress.text = "${safe}%"
    }

    /**
     * All three jobs are cancelled once the view is destroyed, so their loops stop writing to the
     * binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelPoll()
        tipsJob?.cancel()
        tipsJob = null
        cancelProgressJob()
    }

    /**
     * Maps step 1 to 20%, step 2 to 40%, steps 3 and 4 to 60%, and anything else to 0%.
     */
    internal fun setStep(index: Int) {
        val progress = when (index) {
            1 -> 20
            2 -> 40
            3, 4 -> 60
            else -> 0
        }
        setProgress(progress)
    }

    /**
     * Steps up to and including currentStep get the active icon, and later ones the disabled icon.
     * Alpha falls with distance from currentStep: with currentStep 2, steps 1 and 3 get 0.5 and
     * step 4 gets 0.3. Only a currentStep outside 1..4 puts a step four or more away and reaches
     * the else branch; with currentStep 5, step 1 is completed and gets full opacity.
     */
    internal fun updateStepViews(currentStep: Int) {
        if (!isAdded || isDetached) return
        for (i in 0 until 4) {
            val stepIndex = i + 1
            val isCurrent = stepIndex == currentStep
            val isCompleted = stepIndex < currentStep

            // 图标切换
            stepIcons[i]?.setImageResource(if (isCurrent || isCompleted) {
                R.mipmap.ic_text_video_step
            } else {
                R.mipmap.ic_step_disable
            })

            // 透明度：当前=1，正负1=0.5，正负2=0.3，正负3=0.2，其余已完成=1、未完成=0.3
            val alpha = when {
                isCurrent -> 1f
                stepIndex == currentStep - 1 || stepIndex == currentStep + 1 -> 0.5f
                stepIndex == currentStep - 2 || stepIndex == currentStep + 2 -> 0.3f
                stepIndex == currentStep - 3 || stepIndex == currentStep + 3 -> 0.2f
                else -> {
                    if (isCompleted) {
                        1f
                    } else {
                        0.3f
                    }
                }
            }

            stepLayouts[i]?.alpha = alpha
        }
    }

    /**
     * Any earlier simulation is cancelled first, so repeated calls never leave two progress
     * coroutines running; the bar shows 20% before the coroutine is launched.
     */
    private fun startProgressSimulation() {
        cancelProgressJob()
        step = 1 // 直接从第一步开始
        updateStepViews(step)
        var targetProgress = 20
        setProgress(targetProgress) // 立即设置初始进度为 20%
        progressJob = lifecycleScope.launch { statusPollCoroutine(this@TextLongVideoWaitingDialog) }
    }

    /**
     * The first tip is shown at once, then every 3 s tipIndex advances modulo the array size, from
     * 3 back to 0. The loop ends once the fragment is no longer added or is detached.
     */
    private fun startTipRotation() {
        tipsJob?.cancel()
        tipsJob = null
        tipIndex = 0
        showTip()
        // 每 3s 切换一次
        tipsJob = lifecycleScope.launch {
            while (isAdded && !isDetached) {
                delay(3000)
                if (!isAdded || isDetached) break
                tipIndex = (tipIndex + 1) % tipResIds.size
                showTip()
            }
        }
    }

    private fun showTip() {
        if (!isAdded || isDetached) return
        binding.tvTips.setText(tipResIds[tipIndex])
    }
}
