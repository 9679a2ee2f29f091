/*
 * Asks for a single line of text, opens the keyboard on the input, and passes the entered text to
 * an ErrorCallback when Yes is tapped. initView sets up the dialog and the keyboard;
 * initViewObservable sets up the two buttons.
 */
package app.dialog2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding
import app.mine.ErrorCallback
import com.blankj.utilcode.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.StTitleRenameBinding

class RenameDialog : BaseFragmentDialog<StTitleRenameBinding>() {

    var listener: ErrorCallback? = null
    lateinit var inputMethodManager: InputMethodManager

    override fun initBinding(): ViewBinding {
        return StTitleRenameBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val binding = binding as StTitleRenameBinding
        initBlurBackground(binding.blurView)
        // Both the dialog and the fragment are made cancelable, so back presses and taps outside
        // close it without calling listener.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        isCancelable = true
        binding.tvTitle.text = getString(R.string.key_account_code_title)
        binding.etNameInput.hint = getString(R.string.key_account_code_title_hint)
        inputMethodManager =
            requireActivity().getSystemService( Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The keyboard request is posted 200 ms after focus; inputMethodManager is assigned just
        // above, so the lateinit is set by the time the post runs.
        binding.etNameInput.selectAll()
        binding.etNameInput.requestFocus()
        binding.etNameInput.postDelayed({
            inputMethodManager.showSoftInput(binding.etNameInput, InputMethodManager.SHOW_IMPLICIT)
        }, 200)

    }

    override fun initViewObservable() {
        val binding = binding as StTitleRenameBinding
        binding.tvYes.setOnClickListener {
            val text = binding.etNameInput.text.toString()
            // Only an empty string is refused, with a toast, and the dialog stays open; text of
            // spaces alone still goes to the listener.
            if (text.isEmpty()) {
                ToastUtils.showShort(com.melvovan.reccloud.R.string.key_input_title_hint)
                return@setOnClickListener
            }
            listener?.errCallBack(text)
            dismiss()
        }
        binding.tvClean.setOnClickListener {
            dismiss()
        }
    }


}
