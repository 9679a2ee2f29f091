/*
 * A progress dialog for a running video translation, configured through public fields (tipText,
 * processVisible, showCheckLater, startTime, estimateEnabled) before initView reads them. When
 * showCheckLater is set, it shows the first rotating tip at once and schedules a DispatchTask on a
 * Timer 3000 ms later; otherwise it shows one fixed tip. showNextTip steps through six strings,
 * and the first is formatted with a time range worked out from startTime. onDestroy cancels the
 * timer.
 */
package app.dialog4

import androidx.core.view.isVisible
import app.observers.DispatchTask
import app.utils2.CollectionUtils
import app.velvorio.callback.SubtitlesActionTask
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogQuaveNiaComBinding
import java.util.Timer

/**
 * 文件名：VideoTranslateProgressDialog
 * 功能概述：视频翻译过程弹窗
 */
class VideoTranslateProgressDialog : BaseFragmentDialog<DialogQuaveNiaComBinding>(){

    var pollTask: SubtitlesActionTask? = null
    var retryTask: SubtitlesActionTask? = null
    var timeoutTask: SubtitlesActionTask? = null
    var tipsTimer: Timer? = null
    private var tipIndex = 0
    var startTime: Long = 0L
    var estimateEnabled = false
    var tipText: String = ""
    var processVisible: Boolean = true
    var showCheckLater: Boolean = true

    /**
     * Six tips; tipIndex wraps back to 0 after the last one.
     */
    private val tipResIds = CollectionUtils.listOf(
        R.string.key_subtitle_waiting_tips1,
        R.string.key_subtitle_waiting_tips2,
        R.string.key_subtitle_waiting_tips3,
        R.string.key_subtitle_waiting_tips4,
        R.string.key_subtitle_waiting_tips5,
        R.string.key_subtitle_waiting_tips6
    )
    override fun initBinding(): DialogQuaveNiaComBinding {
        return DialogQuaveNiaComBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tvTipsMain.text = tipText
        binding.llProcess.isVisible = processVisible
        Glide.with(requireContext()).load(R.drawable.ic_vt_process).into(binding.ivTitleBg)
        binding.tvWaitingTips.isVisible = true
        binding.tvCheckLater.isVisible = showCheckLater
        if (showCheckLater) {
            tipsTimer = Timer()
            showNextTip()
            // Timer.schedule with a single delay runs the task once, 3000 ms later, on the timer's
            // own thread.
            tipsTimer?.schedule(DispatchTask(this,13), 3000)
        } else {
            binding.tvWaitingTips.text = getString(R.string.vs_edit_create_tips_two)
        }
    }

    override fun initViewObservable() {
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()

        }

        binding.tvReplace.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvCheckLater.setOnClickListener {
            // 检查稍后
            dismissAllowingStateLoss()
        }

    }

    /**
     * Makes llProcess visible even if processVisible hid it in initView.
     */
    fun showProcess(process : String){
        binding.llProcess.isVisible = true
        binding.tvProcess.text = process
    }

    fun showNextTip() {
        val resId = tipResIds[tipIndex]
        val text = when (resId) {
            R.string.key_subtitle_waiting_tips1 -> {
                // startTime is read as milliseconds and turned into whole minutes; e.g. 1,800,000
                // gives 30, which falls in "1~3".
                val elapsedMin = startTime / 60000
                var range = when {
                    elapsedMin < 10 -> "0~1"
                    elapsedMin <= 30 -> "1~3"
                    elapsedMin <= 60 -> "2~5"
                    elapsedMin <= 90 -> "3~5"
                    elapsedMin <= 150 -> "3~8"
                    else -> "5+"
                }
                // Multiplies both bounds by 3, so "1~3" becomes "3~9" and "5+" becomes "15+".
                if (estimateEnabled) {
                    val parts = range.split("~")
                    range = if (parts.size == 2) {
                        "${parts[0].toInt() * 3}~${parts[1].toInt() * 3}"
                    } else if (range.contains("+")) {
                        "${range.replace("+", "").toInt() * 3}+"
                    } else {
                        range
                    }
                }
                // The range fills the placeholder of the first tip string.
                getString(resId, range)
            }

            else -> getString(resId)
        }
        binding.tvWaitingTips.text = text
        // Moves to the next tip; after index 5 it goes back to 0.
        tipIndex = (tipIndex + 1) % tipResIds.size
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops any pending task from running after the dialog is destroyed.
        tipsTimer?.cancel()
        tipsTimer = null
    }
}
