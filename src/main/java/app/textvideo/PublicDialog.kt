package app.textvideo

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogCommunalBlackBinding

/**
 * Tips dialog of the text-to-video screen, built with setters and shown on its [host]'s child
 * fragment manager. The positive button runs its listener (which closes the dialog itself), the
 * negative button and the close icon only close it; an empty negative text hides that button.
 *
 * The builder is not a Fragment itself, so inside `PublicDialog(host).apply { … }` the host's own
 * getString and binding stay in reach.
 */
class PublicDialog(private val host: Fragment) {

    /**
     * One fragment per builder. The setters write its fields, and its view reads them when it is
     * built.
     */
    private val dialog = PublicDialogFragment()

    /** [showClose] shows the close icon; [center] centres the title. */
    fun setTitle(title: String, showClose: Boolean, center: Boolean) {
        dialog.title = title
        dialog.showClose = showClose
        dialog.centerTitle = center
    }

    fun setMessage(message: String) {
        dialog.message = message
    }

    fun setPositiveText(text: String) {
        dialog.positiveText = text
    }

    fun setNegativeText(text: String) {
        dialog.negativeText = text
    }

    fun setOnPositiveClickListener(listener: () -> Unit) {
        dialog.positiveListener = listener
    }

    fun setCancelable(cancelable: Boolean) {
        dialog.isCancelable = cancelable
    }

    fun dismissAllowingStateLoss() {
        // A dialog that was never shown or is already removed is skipped. The state-loss variant
        // lets the dismissal run even after the host has saved its state.
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
    }

    fun show() {
        // On the host's child fragment manager, the dialog is removed together with the host
        // fragment.
        dialog.show(host.childFragmentManager, "PublicDialog")
    }
}

/** The dialog window of [PublicDialog]. */
class PublicDialogFragment : BaseFragmentDialog<DialogCommunalBlackBinding>() {
    /**
     * An empty title, message or negative text hides that view instead of leaving a blank gap. The
     * title is centred unless set otherwise.
     */
    var title: String = ""
    var showClose = false
    var centerTitle = true
    var message: String = ""
    var positiveText: String = ""
    var negativeText: String = ""
    var positiveListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without its texts and listener: nothing sensible to show.
        if (savedInstanceState != null && positiveListener == null) dismissAllowingStateLoss()
    }

    override fun initBinding(): ViewBinding = DialogCommunalBlackBinding.inflate(layoutInflater)

    override fun initView() {
        val binding = binding as DialogCommunalBlackBinding
        binding.llClose.visibility = if (showClose) View.VISIBLE else View.GONE
        binding.tvTitleCommunal.text = title
        binding.tvTitleCommunal.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.tvTitleCommunal.gravity = if (centerTitle) Gravity.CENTER else Gravity.START
        binding.tvTipsCommunal.text = message
        binding.tvTipsCommunal.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        binding.tvConfirmCommunal.text = positiveText
        binding.tvCancelCommunal.text = negativeText
        binding.tvCancelCommunal.visibility = if (negativeText.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun initViewObservable() {
        val binding = binding as DialogCommunalBlackBinding
        binding.llClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvCancelCommunal.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvConfirmCommunal.setOnClickListener {
            val listener = positiveListener
            // Without a listener the confirm button only closes the dialog. With one, closing is
            // left to the listener.
            if (listener != null) listener() else dismissAllowingStateLoss()
        }
    }
}
