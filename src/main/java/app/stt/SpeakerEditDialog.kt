/*
 * Lets the user rename a transcript speaker in a bottom sheet. The current name comes from the
 * fragment arguments and prefills the field, and the keyboard opens shortly after. The finish
 * button hands the new name and the apply-to-all choice to `onConfirm`, then closes. A tap outside
 * the content panel hides the keyboard and closes without confirming. The character counter turns
 * red at 20 characters and shows a warning toast.
 */
package app.stt

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import app.analytics.Analytics
import app.dialogs.ContentTextWatcher
import app.observers.CustomDialog
import app.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogSttEditSpeakerBinding

class SpeakerEditDialog : BaseBottomFragmentDialog<DialogSttEditSpeakerBinding>() {

    /**
     * Read lazily, on first use after the fragment has its arguments. It is null when no name was
     * passed.
     */
    private val speakerName: String? by lazy {
        arguments?.getString("arg_speaker_name")
    }
    /**
     * Starts true and only flips on llChoose taps (SpeakerEditClickListener kind 0, which also
     * redraws the tick).
     */
    var applyToAll = true

    /**
     * Receives the typed name and `applyToAll`. It must be set by the caller before the finish
     * tap, or the rename is silently dropped.
     */
    var onConfirm: ((String, Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses `CustomDialog` with kind 5 in place of the default dialog for this fragment.
        return CustomDialog(requireContext(), theme, 5)
    }

    override fun initBinding(): DialogSttEditSpeakerBinding {
        return DialogSttEditSpeakerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.etName.setText(speakerName)
        binding.tvTips.text = getString(R.string.key_apply_to_all, speakerName)
        binding.etName.requestFocus()
        // The keyboard request is posted on the input with a 200 ms delay, so it runs after
        // `initView` has finished setting up the field.
        binding.etName.postDelayed({
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etName, 0)
        }, 200)
        val hashMap = HashMap<String, String>()
        hashMap["clickButton"] = "click_rename_speaker"
        Analytics.uploadLogRecord("Click_TextExtractionResultPage", hashMap)
        // The counter starts from the prefilled name. A missing name counts as 0 characters.
        updateCount(speakerName ?: "")
    }

    override fun initViewObservable() {
        binding.llChoose.setOnClickListener(SpeakerEditClickListener(this, 0))
        // On ACTION_DOWN, the root checks the panel's on-screen rectangle in raw coordinates.
        // Returning false lets the touch continue to normal handling.
        binding.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val rect = Rect()
                binding.llShow.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    // 点击了边框外部，隐藏键盘
                    val imm =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.etName.windowToken, 0)
                    dismiss()
                }
            }
            false
        }

        binding.tvFinish.setOnClickListener(SpeakerEditClickListener(this, 1))
        binding.etName.addTextChangedListener(ContentTextWatcher(this, 12))
        binding.ivClear.setOnClickListener(SpeakerEditClickListener(this, 2))
    }

    /** The finish button (SpeakerEditClickListener kind 1). */
    fun confirmName() {
        val name = binding.etName.text.toString()
        // An empty name closes the sheet without calling `onConfirm`. A name made only of spaces
        // is not empty and is passed on.
        if (name.isEmpty()) {
            dismiss()
            return
        }
        // The cast throws if the fragment has no activity at this point.
        KeyboardUtils.hideSoftInput(activity as Activity)

        val hashMap = HashMap<String, String>()
        hashMap["clickButton"] = "rename_speaker"
        Analytics.uploadLogRecord("Click_TextExtractionResultPage", hashMap)
        onConfirm?.invoke(name, applyToAll)
        dismiss()
    }

    fun updateCount(content: String) {

        binding.tvCount.setText(content.length.toString())
        // Example: 19 characters stay white, while 20 or more turn red. At 20 or more, a toast is
        // shown on every call.
        if (content.length < 20) {
            binding.tvCount.setTextColor(requireActivity().getColor(R.color.white))
        } else {
            binding.tvCount.setTextColor(requireActivity().getColor(R.color.text_red))
            ToastUtils.showOnMainThread(
                requireActivity(), getString(R.string.home_ts_content_tips),
                false
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every kind of dismissal, including the outside tap and `confirmName`.
        KeyboardUtils.hideSoftInput(binding.etName)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onResume() {
        Log.d("STTEditSpeakerDialog", "onResume: ")

        super.onResume()
    }
}
