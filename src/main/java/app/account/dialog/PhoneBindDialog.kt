/*
 * Shows a centered binding notice with a close icon and two buttons, or, when bindFailed is set, a
 * failure variant with only one acknowledge button. onCreateDialog takes the content and the
 * failure flag from companion fields and clears the other texts, then onCreateView fills the
 * layout. Close and the know button both run onCancel, the how button runs onConfirm, and each
 * dismissal then invokes onDismissListener.
 */
package app.account.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import account.HostBindSupplier
import androidx.fragment.app.DialogFragment as RealtimeKeyPointsFragment
import com.dratalor.account.main.databinding.WxaccountFragmentDialogBindBinding
import com.melvovan.reccloud.R

class PhoneBindDialog : RealtimeKeyPointsFragment() {
    companion object {
        /**
         * Read by each dialog as it is built, so callers set these before showing it.
         */
        var pendingBindFailed: Boolean = false
        var pendingContent: String = ""
    }

    var bindFailed: Boolean = false
    private var title: String = ""
    var content: String = ""
    private var knowText: String = ""
    private var howText: String = ""

    private lateinit var viewBinding: WxaccountFragmentDialogBindBinding

    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Any?)? = null
    var onDismissListener: HostBindSupplier? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        bindFailed = pendingBindFailed
        title = ""
        // Anything assigned to content before this point is replaced by pendingContent.
        content = pendingContent
        knowText = ""
        howText = ""
        val dialog = AppCompatDialog(requireContext(), R.style.AccountTranslucent)
        dialog.window?.attributes?.gravity = Gravity.CENTER
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WxaccountFragmentDialogBindBinding.inflate(inflater)
        viewBinding = binding
        binding.ivClose.setOnClickListener {
            // The value onCancel returns is ignored.
            onCancel?.invoke()
            dismiss()
        }
        binding.tvKnow.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        binding.tvHow.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }

        if (title.isNotEmpty()) {
            binding.tvTitle.text = title
        }

        if (content.isNotEmpty()) {
            binding.tvContent.text = content
        }

        if (knowText.isNotEmpty()) {
            binding.tvKnow.text = knowText
        }

        if (howText.isNotEmpty()) {
            binding.tvHow.text = howText
        }

        // Applied after the custom texts, so in failure mode the title and know label always come
        // from the string resources. With close and how hidden, the only exit runs onCancel.
        if (bindFailed) {
            binding.tvTitle.text = getString(R.string.account_bind_fail)
            binding.ivClose.visibility = View.GONE
            binding.tvHow.visibility = View.GONE
            binding.tvKnow.text = getString(R.string.account_center_confirm)
        }

        return viewBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }
}
