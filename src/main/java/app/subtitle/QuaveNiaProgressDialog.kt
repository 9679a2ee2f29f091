/*
 * Progress dialog for a video translation task that can be updated before its view exists. Each
 * setter stores its value in a field and only touches views once the fragment is added, and
 * onResume replays the stored texts and flags onto the views. A rotating tip runs as an
 * ActionRunnable posted to a main-thread Handler. It is started from initView and setShowGoBottom,
 * and stopped on pause, view destruction, dismissal and failure, with at most one task held in
 * tipsRotationTask.
 */
package app.subtitle

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogQuaveNiaBinding
import app.dispatch.ActionRunnable
import app.quavenia.ui.VideoTranslateCallback

/**
 * 视频翻译进度框
 **/
class QuaveNiaProgressDialog : BaseFragmentDialog<DialogQuaveNiaBinding>() {

    var onSuccessCallback: VideoTranslateCallback? = null
    var onFailCallback: VideoTranslateCallback? = null
    var onCancelCallback: VideoTranslateCallback? = null
    var onDismissCallback: VideoTranslateCallback? = null

    /**
     * The posted rotation task, or null when rotation is stopped. Start and stop both go through
     * this field, so the task can later be removed from the handler.
     */
    var tipsRotationTask: ActionRunnable? = null
    var tipIndex = 0
    var isReplace = false
    var videoDuration = 0L
    var hasSubtitle = false
    var tipsMainText: String? = null
    var processText: String? = null

    /** The progress percentage text, as the task check (QuaveNiaCallback kind 5) sets it. */
    var process: String?
        get() = processText
        set(value) {
            processText = value
        }
    var falseTipsText: String? = null
    var processFailed: Boolean? = null
    var showGoBottom: Boolean? = null // 是否显示“去底部”按钮

    // 等待页面提示文案列表
    val waitingTipsResIds = arrayOf(
        R.string.key_vt_waiting_tips1,
        R.string.key_vt_waiting_tips2,
        R.string.key_vt_waiting_tips3,
        R.string.key_vt_waiting_tips4,
        R.string.key_vt_waiting_tips5
    )
    // 提示文案自动切换
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Stops rotation after dismissing, so no tip task stays queued on the main handler.
     */
    override fun dismiss() {
        super.dismiss()
        stopTipsRotation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopTipsRotation()
    }

    /**
     * Pausing stops rotation. onResume does not restart it directly, only through setShowGoBottom
     * when showGoBottom has been set.
     */
    override fun onPause() {
        super.onPause()
        stopTipsRotation()
    }

    /**
     * Replays only the values that have been set, so null fields keep the layout's own text and
     * visibility. processFailed is applied before showGoBottom.
     */
    override fun onResume() {
        super.onResume()
        tipsMainText?.let {
            binding.tvTipsMain.text = it
        }
        processText?.let {
            binding.tvProcess.text = it
        }
        falseTipsText?.let {
            binding.tvFalseTips.text = it
        }
        processFailed?.let {
            setProcessFailed(it)
        }
        showGoBottom?.let {
            setShowGoBottom(it)
        }
    }

    override fun initBinding(): DialogQuaveNiaBinding {
        return DialogQuaveNiaBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Missing arguments fall back to a duration of 0 and no subtitle.
        videoDuration = arguments?.getLong("videoDuration", 0L) ?: 0L
        hasSubtitle = (arguments?.getBoolean("hasSubtitle", false) ?: false)
        // 初始化等待页面提示文案
        startTipsRotation()

        // Exactly one of the replace and try rows is visible, decided by isReplace, which
        // setReplaceMode may have set before the view existed.
        binding.llReplace.visibility = if (isReplace) View.VISIBLE else View.GONE
        binding.llTry.visibility = if (isReplace) View.GONE else View.VISIBLE

        binding.tvGoBottom.paintFlags =
            binding.tvGoBottom.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        Glide.with(requireContext())
            .load(R.drawable.ic_vt_process)
            .into(binding.ivTitleBg)
    }

    override fun initViewObservable() {
        binding.ivBack.setOnClickListener(NetworkRetryClickListener(this, 0))

        binding.tvGoBottom.setOnClickListener(NetworkRetryClickListener(this, 1))
        binding.tvCheckLater.setOnClickListener(NetworkRetryClickListener(this, 2))
        binding.tvMerge.setOnClickListener(NetworkRetryClickListener(this, 3))
        binding.tvReplace.setOnClickListener(NetworkRetryClickListener(this, 4))
    }

    fun setReplaceMode(replace: Boolean) {
        isReplace = replace
        if (isAdded) {
            binding.llReplace.visibility = if (replace) View.VISIBLE else View.GONE
            binding.llTry.visibility = if (replace) View.GONE else View.VISIBLE
        }
    }

    /**
     * A failed state swaps the progress panel for the failure panel and halts tip rotation.
     * Passing false swaps back but does not restart rotation.
     */
    fun setProcessFailed(failed: Boolean) {
        processFailed = failed
        if (!isAdded) {
            return
        }
        if (failed) {
            // 失败时停止轮播
            stopTipsRotation()
        }
        binding.rlProcess.visibility = if (failed) View.GONE else View.VISIBLE
        binding.rlFalse.visibility = if (failed) View.VISIBLE else View.GONE
    }

    /**
     * Rotation is stopped and restarted around the visibility change, so the tip cycle begins
     * again from a fresh post.
     */
    fun setShowGoBottom(show: Boolean) {
        showGoBottom = show
        if (!isAdded) {
            return
        }
        stopTipsRotation()
        binding.tvGoBottom.visibility = if (show) View.VISIBLE else View.GONE
        startTipsRotation()
    }

    /**
     * Does nothing until the fragment is added. Any earlier task is removed first, so repeated
     * calls leave a single posted task, and post runs it on a later main-thread turn rather than
     * inline.
     */
    fun startTipsRotation() {
        if (!isAdded) {
            return
        }
        stopTipsRotation()
        tipsRotationTask = ActionRunnable(this, 3)
        mainHandler.post(tipsRotationTask!!)
    }

    /**
     * With no task held this does nothing, so each lifecycle hook can call it regardless of the
     * current state.
     */
    fun stopTipsRotation() {
        tipsRotationTask?.let {
            mainHandler.removeCallbacks(it)
            tipsRotationTask = null
        }
    }
}
