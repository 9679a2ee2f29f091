package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.doAfterTextChanged
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.StTitleRenameBlackBinding

/**
 * Dark rename sheet. The current title comes in argument "name" (and optional "maxLength"). A
 * confirmed, non-empty name within the limit goes to [confirmListener] and [onRename]; cancelling
 * clears the field and calls [onCancel].
 */
class TitleRenameDialog : BaseFragmentDialog<StTitleRenameBlackBinding>() {

    companion object {
        const val DEFAULT_MAX_LENGTH = 100

        @JvmStatic
        fun newInstance(args: Bundle): TitleRenameDialog = TitleRenameDialog().apply { arguments = args }
    }

    var confirmListener: ((String) -> Unit)? = null

    @JvmField
    var onRename: ((String) -> Unit)? = null

    @JvmField
    var onCancel: (() -> Unit)? = null

    var inputMethodManager: InputMethodManager? = null

    @JvmField
    val maxLength: Lazy<Int> = lazy {
        // Falls back to 100 when there are no arguments or no "maxLength".
        arguments?.getInt("maxLength", DEFAULT_MAX_LENGTH) ?: DEFAULT_MAX_LENGTH
    }

    override fun initBinding(): StTitleRenameBlackBinding = StTitleRenameBlackBinding.inflate(layoutInflater)

    override fun initView() {
        initBlurBackground(binding.blurView)
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        val name = arguments?.getString("name").orEmpty()
        binding.etNameInput.setText(name)
        // Caret at the end of the current name.
        binding.etNameInput.setSelection(name.length)
        binding.etNameInput.requestFocus()
        // Yes is enabled only while the text is not blank; whitespace alone disables it.
        binding.tvYes.isEnabled = name.isNotBlank()
        binding.etNameInput.doAfterTextChanged { binding.tvYes.isEnabled = !it.isNullOrBlank() }
        inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The keyboard opens once the sheet is laid out.
        binding.etNameInput.postDelayed({
            inputMethodManager?.showSoftInput(binding.etNameInput, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    override fun initViewObservable() {
        binding.tvYes.setOnClickListener {
            // Trimmed first, so "  a  " becomes "a" and the length limit counts the trimmed text.
            val name = binding.etNameInput.text?.toString().orEmpty().trim()
            if (name.isEmpty()) return@setOnClickListener
            // Too long: the field shows an error, the dialog stays open and no listener runs.
            if (name.length > maxLength.value) {
                binding.etNameInput.error = getString(R.string.key_input_title_hint)
                return@setOnClickListener
            }
            hideKeyboard()
            // Both listeners get the same trimmed name, confirmListener first, then the dialog
            // closes.
            confirmListener?.invoke(name)
            onRename?.invoke(name)
            dismiss()
        }
        binding.tvClean.setOnClickListener {
            hideKeyboard()
            dismiss()
            binding.etNameInput.setText("")
            // onCancel runs last, after the dialog is dismissed and the field cleared.
            onCancel?.invoke()
        }
    }

    private fun hideKeyboard() {
        inputMethodManager?.hideSoftInputFromWindow(binding.etNameInput.windowToken, 0)
    }
}
