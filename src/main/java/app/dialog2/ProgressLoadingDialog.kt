/*
 * Shows a loading dialog with a message, a 0–100 progress number, an optional check-later button
 * and rotating prompt texts. Values set through the setters before the view exists take priority,
 * and initView fills only the unset ones from the fragment arguments before starting the prompt
 * task. That task is posted on a main-thread handler and tracked in promptTask. Because it is
 * tracked, dismiss, onPause and onDestroyView can remove it, and onResume can post it again.
 */
package app.dialog2

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.math.MathUtils
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogCommonProgressLoadingBinding
import app.dispatch3.DispatchRunnable
import app.welvimex.QuaveRioAction
import app.callback.StringUtils2
import ralmevex.BackClickListener

/**
 * A loading dialog that can show progress and prompt texts.
 */
class ProgressLoadingDialog : BaseFragmentDialog<DialogCommonProgressLoadingBinding>() {
    @JvmField
    var loadingText: String? = ""
    var promptTexts: List<String?>? = emptyList<String?>()
    var progress: Int = 0
        private set
    /**
     * Set by setProgress so that initView does not replace the value with the argument.
     */
    var progressSet: Boolean = false
        private set
    /**
     * Null means not set yet, and initView then resolves it.
     */
    var showCheckLater: Boolean? = null
    var dismissCallback: QuaveRioAction? = null

    /**
     * The handler uses the main looper, so the prompt task runs on the UI thread and may touch
     * views.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    var promptTask: DispatchRunnable? = null
    var promptIndex: Int = 0


    override fun dismiss() {
        cancelPromptTask()
        super.dismiss()
    }

    override fun initBinding(): DialogCommonProgressLoadingBinding {
        return DialogCommonProgressLoadingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        if (StringUtils2.isNullOrEmpty(this.loadingText)) {
            this.loadingText = arguments?.getString(ARG_LOADING_TEXT) ?: ""
        }
        if (this.promptTexts!!.isEmpty()) {
            this.promptTexts = arguments?.getStringArrayList(ARG_PROMPT_TEXTS) ?: emptyList<String?>()
        }
        if (!this.progressSet) {
            // A missing key reads as 0, and values outside 0..100 are clamped; for example, 130
            // becomes 100.
            progress = arguments?.let { MathUtils.clamp(it.getInt(ARG_PROGRESS), 0, 100) } ?: 0
        }
        if (this.showCheckLater == null) {
            // If arguments exist but lack the key, getBoolean gives false and the button is
            // hidden. With no arguments at all, the value defaults to true.
            arguments?.let {
                this.showCheckLater = it.getBoolean(ARG_SHOW_CHECK_LATER)
            } ?: run {
                this.showCheckLater = true
            }
        }

        binding.tvLoading.text = if (!StringUtils2.isNullOrEmpty(this.loadingText)) this.loadingText else this.getString(
            R.string.key_video_subtitle_removing
        )
        binding.tvProgress.text = this.progress.toString()
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.tvCheckLater.visibility =
            if (this.showCheckLater == false) View.INVISIBLE else View.VISIBLE

        Glide.with(this.requireContext())
            .load(R.drawable.ic_vt_process)
            .into(binding.ivLoading)

        this.showNextPrompt()
    }

    override fun initViewObservable() {

        binding.tvCheckLater.setOnClickListener(BackClickListener(this, 17))
    }

    fun setLoadingText(text: String?) {
        this.loadingText = text
        // The binding is used only while the view exists. Earlier calls just store the text for
        // initView.
        if (view != null) {
            binding.tvLoading.text = this.loadingText
        }
    }

    fun setProgress(progress: Int) {
        // For example, -5 is stored as 0 and 250 as 100.
        this.progress = MathUtils.clamp(progress, 0, 100)
        this.progressSet = true
        if (view != null) {
            binding.tvProgress.text = this.progress.toString()
        }
    }



    fun showNextPrompt() {
        // Cancelling first keeps at most one prompt task pending, even when both initView and
        // onResume call this.
        cancelPromptTask()
        if (promptTexts!!.isEmpty()) {
            binding.tvPrompt.visibility = View.GONE
            return
        }


        binding.tvPrompt.visibility = View.VISIBLE
        val task = DispatchRunnable(this, 27)

        promptTask = task
        handler.post(task)
    }


    fun cancelPromptTask() {
        promptTask?.let { handler.removeCallbacks(it) }
        promptTask = null
    }

    override fun onDestroyView() {
        cancelPromptTask()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        cancelPromptTask()
    }

    override fun onResume() {
        super.onResume()
        if (view != null) {
            showNextPrompt()
        }
    }


    companion object {
        private const val ARG_LOADING_TEXT: String = "arg_loading_text"
        private const val ARG_PROMPT_TEXTS: String = "arg_prompt_texts"
        private const val ARG_PROGRESS: String = "arg_progress"
        private const val ARG_SHOW_CHECK_LATER: String = "arg_show_check_later"
    }
}
