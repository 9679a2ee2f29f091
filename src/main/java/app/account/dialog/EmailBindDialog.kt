/*
 * Shows a centered confirmation dialog whose title, prefix, body and confirm label are read from
 * companion fields when the dialog is built. onCreateDialog copies those values into instance
 * fields, and onCreateView fills the layout, keeping the layout's own text wherever a value is
 * empty. Confirm runs onConfirmCallback and then dismisses, and every dismissal ends in
 * onDismissCallback.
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
import androidx.fragment.app.DialogFragment as RealtimeKeyPointsFragment
import com.dratalor.account.main.databinding.WxaccountFragmentDialogBinding
import com.melvovan.reccloud.R

class EmailBindDialog : RealtimeKeyPointsFragment() {
    companion object {
        /**
         * Shared by all instances and kept after dismissal, so they must be set before each show.
         */
        var pendingTitle: String = ""
        var pendingPrefix: String = ""
        var pendingContent: String = ""
        var pendingConfirm: String = ""
    }

    private var title: String = ""

    private var prefix: String = ""

    private var content: String = ""

    private var cancelText: String = ""

    private var confirmText: String = ""

    private lateinit var viewBinding: WxaccountFragmentDialogBinding

    var onConfirmCallback: (() -> Unit)? = null

    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context nothing is copied, so the layout's default texts show.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        title = pendingTitle
        prefix = pendingPrefix
        content = pendingContent
        // Never taken from the companion, so tvCancel keeps its layout text.
        cancelText = ""
        confirmText = pendingConfirm
        val dialog = AppCompatDialog(requireContext(), R.style.AccountTranslucent)
        dialog.window?.attributes?.gravity = Gravity.CENTER
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WxaccountFragmentDialogBinding.inflate(inflater)
        viewBinding = binding
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            onConfirmCallback?.invoke()
            dismiss()
        }

        if (title.isNotEmpty())  {
            binding.tvTitle.text = title
        }

        // An empty prefix hides the line rather than leaving a blank gap.
        binding.tvContentPrefix.visibility = if (prefix.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvContentPrefix.text = prefix

        if (content.isNotEmpty()) {
            binding.tvContent.text = content
        }

        if (cancelText.isNotEmpty()) {
            binding.tvCancel.text = cancelText
        }

        if (confirmText.isNotEmpty()) {
            binding.tvConfirm.text = confirmText
        }

        return viewBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    /**
     * Also writes the companion so a recreated instance shows the same text; once onCreateView has
     * run, the on-screen text does not change.
     */
    fun setContent(content: String) {
        this.content = content
        pendingContent = content
    }
}
