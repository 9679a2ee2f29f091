package app.export

import android.net.Uri
import app.exportfile.SttExportFragment
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.R

/**
 * Result of a server-side file export; [kind] says which screen waits for it:
 * 2 SttExportFragment's Word export (SttExportViewModel.exportSrtFile) — the saved file is shared,
 * a failure closes the loading dialog with a toast.
 */
class ExportResultCallback(private val target: Any?, private val kind: Int) : ResultCallback {

    override fun onSuccess(data: Any?) {
        when (kind) {
            2 -> {
                val fragment = target as SttExportFragment
                // A detached fragment gets nothing. data must be a Uri, or the cast throws.
                if (!fragment.isAdded) return
                fragment.shareFile(data as Uri, MIMEConstants.WORD)
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            2 -> {
                val fragment = target as SttExportFragment
                // The dialog is hidden before the isAdded check, so it closes even after
                // detachment. Only the toast needs the fragment attached.
                fragment.hideLoadingDialog()
                if (!fragment.isAdded) return
                ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.tts_share_failed), false)
            }
        }
    }
}
