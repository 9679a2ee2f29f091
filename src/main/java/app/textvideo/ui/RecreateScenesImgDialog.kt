/*
 * Bottom-sheet dialog that lets the user rewrite a scene's prompt and regenerate its picture.
 * initView reads the scene and price from the arguments and shows the existing image, a
 * sensitive-prompt error, or a retry for a failed scene. It then wires the prompt field and four
 * buttons to indexed click handlers. initViewObservable routes five view-model streams to
 * RecreateSceneCallback by index, and onStart refreshes the user's points. showError, restoreUi
 * and setButtonsDisabled share the rule that a prompt containing '*' locks the action buttons.
 * cancelPoll drops any pending poll when the view goes away.
 */
package app.textvideo.ui

import android.view.Gravity
import android.view.WindowManager
import app.analytics.Analytics
import app.subtitle.DispatchTextWatcher
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogRecreateScenesImgBinding
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import app.util.KeyboardHelper
import app.textvideo.AiTextVideoViewModel
import app.textvideo.CallbackDispatcher as DialogCallback
import app.observers.ObserverAdapter
import app.upload.FileTaskUtils
import app.dialog.DialogFactory
import java.io.Serializable

class RecreateScenesImgDialog : BaseBottomFragmentDialog<ViewBinding>() {
    /**
     * Null when the "videoScene" argument is missing or is not a VideoSceneItem; every
     * scene-dependent step in initView is then skipped.
     */
    var sceneItem: VideoSceneItem? = null
    /**
     * Negative values mark failures and -16 a sensitive prompt; it falls back to 1 when there is
     * no scene.
     */
    var sceneState: Int = 0
    /**
     * Pending runnable posted on mainHandler; cancelPoll removes it and clears the field.
     */
    var pollTask: Runnable? = null
    var imageUrl: String? = null
    var resultCallback: Function1<*, *>? = null
    /** Told the updated scene item once the user keeps the new picture (RecreateSceneCallback 0). */
    var promptWatcher: ((Any?) -> Any?)? = null
    /** Prohibited words of the last rejected prompt (RecreateSceneCallback masks them). */
    var sceneList: List<String>? = null
    /**
     * Points charged per regeneration. initView overwrites it, and Bundle.getInt gives 0 for a
     * missing key, so 30 survives only when there are no arguments at all.
     */
    var price: Int = 30
    val viewModel: AiTextVideoViewModel by viewModels()
    /**
     * Stays empty without a scene, and trackClick logs nothing while it is empty.
     */
    var taskId: String = ""
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val pollDelayMillis: Long = 2000L
    var initialPrompt: String = ""
    var statusText: String = ""
    var errorText: String = ""
    /** The user's bonus plus permanent points (-1 until loaded), filled by FileTaskUtils.requestWithActivity. */
    var lastGenTime: Long = -1L
    /**
     * The counter turns red once the prompt reaches this length.
     */
    val maxPromptLength: Int = 1000

    override fun initBinding(): ViewBinding {
        return DialogRecreateScenesImgBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val maxPromptLength: Int = this.maxPromptLength
        val arguments: Bundle? = getArguments()
        val serializable: Serializable? = arguments?.getSerializable("videoScene")
        // The safe cast turns an unexpected argument type into null instead of throwing.
        sceneItem = serializable as? VideoSceneItem

        sceneItem?.let { scene ->
            taskId = scene.task_id
            // With an empty URL the layout's default visibilities for image, loading and error
            // stay as they are.
            if (scene.image_url.length > 0) {
                (binding as DialogRecreateScenesImgBinding).ivImg.visibility = View.VISIBLE
                (binding as DialogRecreateScenesImgBinding).llLoading.visibility = View.GONE
                (binding as DialogRecreateScenesImgBinding).llError.visibility = View.GONE
                Glide.with(requireContext()).load(scene.image_url).into((binding as DialogRecreateScenesImgBinding).ivImg)
            }
            (binding as DialogRecreateScenesImgBinding).llMerge.visibility = View.VISIBLE
            (binding as DialogRecreateScenesImgBinding).llChange.visibility = View.GONE
        }

        Glide.with(this).load(R.drawable.ic_vt_process).into((binding as DialogRecreateScenesImgBinding).ivLoading)
        val prompt: String = sceneItem?.prompt ?: ""
        (binding as DialogRecreateScenesImgBinding).etPrompt.setText(prompt)

        // Counted after setText, so the counter reflects the preloaded prompt.
        val length: Int = (binding as DialogRecreateScenesImgBinding).etPrompt.text.toString().length
        // The counter view is looked up by id and may be absent; any exception while updating it
        // is ignored.
        try {
            val tvTextNum: TextView? = (binding as DialogRecreateScenesImgBinding).root.findViewById<TextView>(R.id.tv_text_num)
            if (tvTextNum != null) {
                tvTextNum.text = length.toString() + "/" + maxPromptLength
                // For example, 1000 characters gives "1000/1000" in red, while 999 stays in the
                // dimmed white.
                if (length >= maxPromptLength) {
                    tvTextNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_red))
                } else {
                    tvTextNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_60))
                }
            }
        } catch (e: Exception) {
        }

        val arguments2: Bundle? = getArguments()
        price = if (arguments2 != null) arguments2.getInt("price") else 30

        // With no scene this gives 1, which is not negative, so the dialog behaves as for a normal
        // scene.
        sceneState = sceneItem?.state ?: 1
        // Negative states are failures; -16 marks a prompt flagged as sensitive.
        val needsReplace: Boolean = sceneState < 0 && sceneState != -16
        // For example, state -3 hides the points row and triggers an automatic retry below; state
        // -16 keeps the row and shows the sensitive error instead.
        if (needsReplace) {
            (binding as DialogRecreateScenesImgBinding).llPoint.visibility = View.GONE
        } else {
            (binding as DialogRecreateScenesImgBinding).tvNumber.text = price.toString()
        }
        (binding as DialogRecreateScenesImgBinding).tvReNumber.text = price.toString()

        if (sceneState == -16) {
            showError(true)
            (binding as DialogRecreateScenesImgBinding).llPoint.visibility = View.VISIBLE
            (binding as DialogRecreateScenesImgBinding).tvNumber.text = price.toString()
        } else if (needsReplace) {
            // Failed scene: retry the image generation with the current prompt
            val promptText: String = (binding as DialogRecreateScenesImgBinding).etPrompt.text.toString().trim()
            // A blank prompt after trimming starts no retry, so the failed scene just stays as it
            // is.
            if (promptText.length > 0) {
                sceneItem?.let { scene ->
                    AiTextVideoViewModel.generateTextToImage(viewModel, scene.task_id, promptText)
                }
            }
        }

        (binding as DialogRecreateScenesImgBinding).etPrompt.setOnTouchListener { v, event ->
            // Let the prompt field scroll inside the bottom sheet
            v.parent.requestDisallowInterceptTouchEvent(true)
            // When the finger lifts, the bottom sheet may intercept touches again.
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the touch to the EditText itself for cursor placement and
            // scrolling.
            false
        }
        (binding as DialogRecreateScenesImgBinding).etPrompt.onFocusChangeListener = EmptyFocusListener()
        (binding as DialogRecreateScenesImgBinding).etPrompt.addTextChangedListener(DispatchTextWatcher(this, 19))
        (binding as DialogRecreateScenesImgBinding).llMerge.setOnClickListener(GenerateDialogClickListener(this, 0))
        (binding as DialogRecreateScenesImgBinding).llRetry.setOnClickListener(GenerateDialogClickListener(this, 1))
        (binding as DialogRecreateScenesImgBinding).tvConfirm.setOnClickListener(GenerateDialogClickListener(this, 2))
        (binding as DialogRecreateScenesImgBinding).ivClose.setOnClickListener(GenerateDialogClickListener(this, 3))
    }

    override fun initViewObservable() {
        // Each observer is routed by index to one handler, so the indices must match the cases
        // RecreateSceneCallback handles.
        viewModel.imageResult.observe(this, ObserverAdapter(8, RecreateSceneCallback(this, 2)))
        viewModel.imageState.observe(this, ObserverAdapter(8, RecreateSceneCallback(this, 3)))
        viewModel.taskStatus.observe(this, ObserverAdapter(8, RecreateSceneCallback(this, 4)))
        viewModel.replaceResult.observe(this, ObserverAdapter(8, RecreateSceneCallback(this, 0)))
        viewModel.replaceState.observe(this, ObserverAdapter(8, RecreateSceneCallback(this, 1)))
    }

    /**
     * Logs the pressed button together with the task id; LinkedHashMap keeps the two keys in
     * insertion order.
     */
    fun trackClick(pageName: String) {
        if (taskId.length == 0) return
        val map = LinkedHashMap<String, String>()
        map["clickButton"] = pageName
        map["task_id"] = taskId
        Analytics.logEvent("Expose_EditScenes", map)
    }

    fun showNotEnoughCredit() {
        // Shown through the child fragment manager, so it is tied to this dialog.
        DialogFactory.createProDialog(null, null, null, 0, true, "Function", "TextToVideo", "replaceScenes", "credit_insufficient", 28).show(getChildFragmentManager(), "ProTextToVideo_NotEnough")
    }

    /**
     * Re-enables the prompt and the change button first, then lets the '*' check lock both buttons
     * again. For example, a prompt of "a ** cat" leaves them at half alpha.
     */
    fun restoreUi() {
        (binding as DialogRecreateScenesImgBinding).etPrompt.isEnabled = true
        (binding as DialogRecreateScenesImgBinding).llChange.alpha = 1.0f
        (binding as DialogRecreateScenesImgBinding).llChange.isEnabled = true
        setButtonsDisabled((binding as DialogRecreateScenesImgBinding).etPrompt.text.toString().contains('*'))
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy while requireActivity still succeeds.
        KeyboardHelper.unregister(requireActivity())
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The handler outlives the view, so a poll left queued would run against a destroyed
        // binding.
        cancelPoll()
    }

    override fun onStart() {
        super.onStart()
        getDialog()?.let { dialog ->
            dialog.getWindow()?.let { window ->
                window.setLayout(-1, -1)
                window.setGravity(Gravity.BOTTOM)
                // Resizing lets the keyboard shrink the window rather than cover the prompt field.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }

        // Runs on each start, so the points are refreshed whenever the dialog comes back into
        // view; the result arrives through DialogCallback index 7.
        FileTaskUtils.requestWithActivity(DialogCallback(this, 7), requireActivity(), this)
    }

    /**
     * Swaps the image area for the error panel and shows merge instead of change. isSensitive
     * selects the sensitive-text message or the generic failure message.
     */
    fun showError(isSensitive: Boolean) {
        (binding as DialogRecreateScenesImgBinding).llLoading.visibility = View.GONE
        (binding as DialogRecreateScenesImgBinding).llError.visibility = View.VISIBLE
        (binding as DialogRecreateScenesImgBinding).ivImg.visibility = View.GONE
        (binding as DialogRecreateScenesImgBinding).llMerge.visibility = View.VISIBLE
        (binding as DialogRecreateScenesImgBinding).llChange.visibility = View.GONE
        (binding as DialogRecreateScenesImgBinding).tvError.text = if (isSensitive) getString(R.string.key_text_sensitive) else getString(R.string.home_tv_history_fail)
        // Only the sensitive state brings the points row back with the price.
        if (sceneState == -16) {
            (binding as DialogRecreateScenesImgBinding).llPoint.visibility = View.VISIBLE
            (binding as DialogRecreateScenesImgBinding).tvNumber.text = price.toString()
        }
        // Returns the input to an editable state after the failure.
        restoreUi()
    }

    /**
     * Safe to call repeatedly; after the first call the field is null and nothing happens.
     */
    fun cancelPoll() {
        val runnable = pollTask
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable)
            pollTask = null
        }
    }

    /**
     * Dimmed buttons are also disabled, so they ignore clicks rather than just looking inactive.
     */
    fun setButtonsDisabled(disabled: Boolean) {
        if (disabled) {
            (binding as DialogRecreateScenesImgBinding).llMerge.alpha = 0.5f
            (binding as DialogRecreateScenesImgBinding).llMerge.isEnabled = false
            (binding as DialogRecreateScenesImgBinding).llChange.alpha = 0.5f
            (binding as DialogRecreateScenesImgBinding).llChange.isEnabled = false
        } else {
            (binding as DialogRecreateScenesImgBinding).llMerge.alpha = 1.0f
            (binding as DialogRecreateScenesImgBinding).llMerge.isEnabled = true
            (binding as DialogRecreateScenesImgBinding).llChange.alpha = 1.0f
            (binding as DialogRecreateScenesImgBinding).llChange.isEnabled = true
        }
    }
}
