/*
 * Shows a full-screen bottom dialog for editing and regenerating one video scene. It reads a
 * VideoSceneItem, a price and a state from its arguments, and previews the scene's video in an
 * ExoPlayer or its image with Glide beside an editable prompt. Clicks go to
 * VideoDialogClickListener instances told apart by an integer. Five view-model LiveData streams
 * are observed through RecreateScenesCallback. showError and playVideo both call refreshControls,
 * which sets whether the merge and change buttons are enabled from the prompt text. The player is
 * created in initView and released in onDestroyView, and points are requested on every onStart.
 */
package app.textvideo.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.Analytics
import app.dialog.DialogFactory
import app.dispatch3.DispatchRunnable
import app.subtitle.DispatchTextWatcher
import app.textvideo.AiTextVideoViewModel
import app.textvideo.FunctionObserver
import app.textvideo.ListenerAdapter
import app.upload.FileTaskUtils
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogRecreateScenesVideoBinding
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem

class RecreateScenesDialog : BaseBottomFragmentDialog<DialogRecreateScenesVideoBinding>() {
    /**
     * Scene being edited, cast from the "videoScene" argument; stays null when that argument is
     * missing or of another type, and every scene-dependent step below is then skipped.
     */
    var videoScene: VideoSceneItem? = null
    // The prohibited words of the last failed regeneration, masked in the prompt.
    var scenes: List<String> = ArrayList()

    /**
     * Created in initView, then stopped, released and nulled in onDestroyView; refreshControls
     * shows the play button when this is null.
     */
    var player: ExoPlayer? = null
    /**
     * -16 shows the error view with the point row, and any other negative value hides the point
     * row and may start a regeneration.
     */
    var state: Int = 0
    var price: Int = 30
    /** The user's bonus plus permanent points, filled by FileTaskUtils.requestWithActivity. */
    var totalPoints: Long = 0L
    var callback: ((Any?) -> Any?)? = null
    /**
     * Copied from the scene's task_id; stays empty without a scene, so trackButtonClick then logs
     * nothing.
     */
    var taskId = ""

    var lastTime = 0L

    // 视图模型实例
    val viewModel: AiTextVideoViewModel by viewModels({ requireActivity() })
    /**
     * Runnable on the main-thread handler; cancelPendingTask removes it, and onDestroyView calls
     * that.
     */
    var pendingTask: DispatchRunnable? = null
    var pendingTaskId: String? = null
    val handler = Handler(Looper.getMainLooper())
    val delayMillis: Long = 2000

    var draftPrompt = ""
    var draftText = ""
    var draftSource = ""

    val maxPromptLength = 1000

    override fun initBinding(): DialogRecreateScenesVideoBinding {
        return DialogRecreateScenesVideoBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // 获取数据
        val list = arguments?.getSerializable("videoScene")
        // as? yields null instead of throwing when the argument holds another type.
        videoScene = list as? VideoSceneItem
        videoScene?.let {
            taskId = it.task_id
        }

        // 初始化 ExoPlayer
        player = ExoPlayer.Builder(requireContext()).build()
        binding.styledPlayerView.player = player
        player?.addListener(RecreatePlayerListener(this))

        // A video URL takes priority over an image URL; with neither, the preview views are left
        // untouched.
        videoScene?.let {
            if (it.video_url.isNotEmpty()){
                playVideo(it.video_url)
            } else if (it.image_url.isNotEmpty()) {
                binding.styledPlayerView.isVisible = false
                binding.ivVideoCover.isVisible = true
                binding.llLoading.isVisible = false
                binding.llError.isVisible = false
                // 加载视频封面
                Glide.with(requireContext())
                    .load(it.image_url)
                    .into(binding.ivVideoCover)
            }
            binding.llMerge.isVisible = true
            binding.llChange.isVisible = false
        }

        // 初始化加载动画
        Glide.with(this)
            .load(R.drawable.ic_vt_process)
            .into(binding.ivLoading)

        // 初始化文案
        binding.etPrompt.setText(videoScene?.prompt ?: "")
        val text = binding.etPrompt.text.toString()
        binding.tvTextNum.text = "${text.length}/${maxPromptLength}"
        // Example: a prompt of 1000 characters shows "1000/1000" in red, while 999 characters keep
        // the white_60 colour.
        if (text.length >= maxPromptLength) {
            binding.tvTextNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_red))
        } else {
            binding.tvTextNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_60))
        }

        // 积分
        price = arguments?.getInt("price") ?: 30
        // 状态
        state = arguments?.getInt("state", 0) ?: 0
        // -16 is kept out of the failed case: state -3 hides the point row and regenerates, while
        // -16 keeps the price and goes to showError(true) below.
        val failed = state < 0 && state != -16
        if (failed) {
            binding.llPoint.isVisible = false
        } else {
            binding.tvNumber.text = price.toString()
        }
        binding.tvReNumber.text = price.toString()
        if (state == -16) {
            showError(true)
            binding.llPoint.isVisible = true
            binding.tvNumber.text = price.toString()
        } else if (failed) {
            val prompt = binding.etPrompt.text.toString().trim()
            // A blank or whitespace-only prompt starts no regeneration.
            if (prompt.isNotEmpty()) {
                videoScene?.let {
                    AiTextVideoViewModel.regenerateTextToVideo(viewModel, it.task_id, prompt)
                }
            }
        }

        // 触摸输入框时阻止父布局拦截事件
        binding.etPrompt.setOnTouchListener { v, event ->
            when (event.action) {
                // Stops the parent from claiming drags while the finger is on the prompt, so the
                // text field can scroll inside the dialog.
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> v.parent?.requestDisallowInterceptTouchEvent(true)

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> v.parent?.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the event to the EditText, so cursor placement and scrolling
            // still work.
            false
        }
        binding.etPrompt.onFocusChangeListener = EmptyFocusListener()
        val watcher = DispatchTextWatcher(this, 20)
        binding.etPrompt.addTextChangedListener(watcher)

        // All controls share VideoDialogClickListener; the integer selects which action it runs.
        binding.llMerge.setOnClickListener(VideoDialogClickListener(this, 3))
        binding.llRetry.setOnClickListener(VideoDialogClickListener(this, 4))
        binding.tvConfirm.setOnClickListener(VideoDialogClickListener(this, 5))

        binding.ivClose.setOnClickListener(VideoDialogClickListener(this, 0))
        binding.tvPlay.setOnClickListener(VideoDialogClickListener(this, 1))
        binding.styledPlayerView.setOnClickListener(VideoDialogClickListener(this, 2))
    }

    override fun initViewObservable() {
        // Each stream uses this dialog as lifecycle owner and goes to RecreateScenesCallback under
        // its own index from 0 to 4.
        viewModel.videoResult.observe(this, FunctionObserver(9, RecreateScenesCallback(this, 0)))
        viewModel.videoState.observe(this, FunctionObserver(9, RecreateScenesCallback(this, 1)))

        viewModel.voiceResult.observe(this, FunctionObserver(9, RecreateScenesCallback(this, 2)))

        viewModel.replaceResult.observe(this, FunctionObserver(9, RecreateScenesCallback(this, 3)))

        viewModel.replaceState.observe(this, FunctionObserver(9, RecreateScenesCallback(this, 4)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pending runnable is removed before the player is torn down.
        cancelPendingTask()

        player?.let {
            // Nulling after release lets refreshControls and later calls skip the released
            // instance.
            it.stop()
            it.release()
            player = null
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // 让弹窗占满全屏并贴底
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)

            // 弹出键盘时调整布局，避免遮挡弹窗
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Runs on every start, so the points total is requested again each time the dialog returns
        // to the foreground.
        FileTaskUtils.requestWithActivity(
            ListenerAdapter(this, 7), requireActivity(), this
        )
    }

    /**
     * input true picks the sensitive-text message and false the generic failure message.
     */
    fun showError(input: Boolean) {
        binding.llLoading.isVisible = false
        binding.llError.isVisible = true
        binding.styledPlayerView.isVisible = false
        binding.ivVideoCover.isVisible = false
        binding.llMerge.isVisible = true
        binding.llChange.isVisible = false
        // Only state -16 brings the point row back, with the current price.
        if (state == -16) {
            binding.llPoint.isVisible = true
            binding.tvNumber.text = price.toString()
        }
        binding.tvError.text = getString(if (input) R.string.key_text_sensitive else R.string.home_tv_history_fail)
        refreshControls()
    }

    @SuppressLint("SetTextI18n")
    fun playVideo(url: String) {
        binding.styledPlayerView.isVisible = true
        binding.ivVideoCover.isVisible = false
        binding.llLoading.isVisible = false
        binding.llError.isVisible = false
        binding.llMerge.isVisible = true
        binding.llChange.isVisible = false

        refreshControls()
        player?.let {
            val mediaItem = MediaItem.fromUri(url)
            it.setMediaItem(mediaItem)
            it.prepare()
            // 不自动播放
            it.playWhenReady = false
        }
    }

    /**
     * Order matters: the prompt and change row are re-enabled first, then setActionsEnabled may
     * disable both rows again. Example: the prompt "buy ** now" contains '*', so the merge and
     * change rows drop to alpha 0.5 and stop taking clicks.
     */
    fun refreshControls() {
        binding.etPrompt.isEnabled = true
        binding.llChange.alpha = 1.0f
        binding.llChange.isEnabled = true

        val text = binding.etPrompt.text.toString()
        // 是否包含星号
        setActionsEnabled(text.contains('*'))

        // The play button is changed only while the player view is visible.
        if (binding.styledPlayerView.isVisible) {
            val player0 = player ?: run {
                binding.tvPlay.isVisible = true
                return
            }
            val flag = player0.isPlaying
            if (flag) {
                binding.tvPlay.isVisible = false
            } else {
                binding.tvPlay.isVisible = true
            }
        }
    }

    fun cancelPendingTask() {
        pendingTask?.let {
            // Removes the runnable only if it has not yet run; pendingTaskId is left as it is.
            handler.removeCallbacks(it)
            pendingTask = null
        }
    }

    // input 为 true 时禁用操作按钮
    fun setActionsEnabled(input: Boolean) {
        if (input) {
            binding.llMerge.alpha = 0.5f
            binding.llMerge.isEnabled = false
            binding.llChange.alpha = 0.5f
            binding.llChange.isEnabled = false
        } else {
            binding.llMerge.alpha = 1.0f
            binding.llMerge.isEnabled = true
            binding.llChange.alpha = 1.0f
            binding.llChange.isEnabled = true
        }
    }

    fun trackButtonClick(button: String) {
        if (taskId.isEmpty()) return
        // The linked map keeps clickButton before task_id in the logged parameters.
        val params = linkedMapOf("clickButton" to button)
        params["task_id"] = taskId
        Analytics.logEvent("Expose_EditScenes", params)
    }

    /** 积分不足 */
    fun showInsufficientCreditDialog() {
        // Shown through childFragmentManager under a fixed tag, so it belongs to this dialog.
        DialogFactory.createProDialog(
            null, null, null, 0L, true, "Function", "TextToVideo", "replaceScenes",
            "credit_insufficient", 28
        ).show(childFragmentManager, "ProTextToVideo_NotEnough")
    }
}
