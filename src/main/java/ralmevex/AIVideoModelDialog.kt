package ralmevex

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.callbacks.TranslationTaskHandler
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.PopupAiVideoModelSelectBinding

/**
 * Model chooser of the AI video screen, on the same layout as the composer's model popup: the
 * mini model ("seedance_20_mini") and the full model ("seedance_20"). A tap selects the model,
 * passes it to [onSelect] and closes the dialog.
 */
class AIVideoModelDialog : BaseFragmentDialog<PopupAiVideoModelSelectBinding>() {

    /** Receives the chosen model id; set by the opener before the dialog is shown. */
    var onSelect: ((String) -> Unit)? = null

    /**
     * This stays empty until initView reads the arguments. An empty value matches neither model,
     * so no option shows as selected.
     */
    private var selectedModel: String = ""

    override fun initBinding(): ViewBinding = PopupAiVideoModelSelectBinding.inflate(layoutInflater)

    override fun initView() {
        // A missing argument matches neither model, so the dialog opens with nothing selected.
        selectedModel = arguments?.getString(ARG_MODEL).orEmpty()
        refreshSelection()
        binding.layoutSeedance.setOnClickListener { choose(MODEL_MINI) }
        binding.layoutSeedance20.setOnClickListener { choose(MODEL_FULL) }
    }

    private fun choose(model: String) {
        selectedModel = model
        refreshSelection()
        // onSelect is not kept in the arguments, so after the dialog is recreated it is null. The
        // choice is then not passed on, but the dialog still closes.
        onSelect?.invoke(model)
        dismiss()
    }

    /** Exactly one option shows as selected when the model matches one; none otherwise. */
    private fun refreshSelection() {
        TranslationTaskHandler.updateModelOption(
            selected = selectedModel == MODEL_MINI,
            v = binding.layoutSeedance,
            tv = binding.tvSeedanceTitle,
            ivChecked = binding.ivSeedanceChecked
        )
        TranslationTaskHandler.updateModelOption(
            selected = selectedModel == MODEL_FULL,
            v = binding.layoutSeedance20,
            tv = binding.tvSeedance20Title,
            ivChecked = binding.ivSeedance20Checked
        )
    }

    companion object {
        private const val ARG_MODEL = "arg_model"
        const val MODEL_MINI = "seedance_20_mini"
        const val MODEL_FULL = "seedance_20"

        /**
         * The model goes into the arguments so the shown selection survives recreation.
         */
        fun newInstance(model: String): AIVideoModelDialog = AIVideoModelDialog().apply {
            arguments = Bundle().apply { putString(ARG_MODEL, model) }
        }
    }
}
