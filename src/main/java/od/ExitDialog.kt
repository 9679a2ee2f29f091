package od

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvovan.reccloud.R

/**
 * Asks before leaving a result page (the page's name comes as "from"); confirming runs the callback.
 */
class ExitDialog : DialogFragment() {
    /**
     * Held only in memory, unlike "from". A dialog the system recreates starts with no callback,
     * and confirming then only closes it.
     */
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.st_exit_tips_create)
            .setNegativeButton(R.string.txt_file_cancel, null)
            .setPositiveButton(R.string.home_st_exit_sure) { _, _ -> callback?.invoke() }
            .create()

    companion object {
        fun newInstance(from: String): ExitDialog = ExitDialog().apply {
            arguments = Bundle().apply { putString("from", from) }
        }
    }
}
