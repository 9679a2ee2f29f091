package app.callbacks2

import android.view.View
import com.melvovan.reccloud.base.BaseFragmentDialog

/**
 * Choice callbacks of two SpaceFragment dialogs; [kind] selects which one.
 * 0: the quota dialog (BuyDialog) of showUpgradeDialog. The dialog itself opens the purchase page
 *    or the main screen, and handleUploadError has already taken the page out of the upload state,
 *    so its close/confirm/choice need nothing more from the page.
 * 1: the upload progress dialog (UploadDialog). Its "upload in background" button closed the
 *    dialog; while an upload is still running, the page's own upload bar takes over showing it.
 */
class ColorPickerListener(
    private val fragment: SpaceFragment,
    private val kind: Int
) : BaseFragmentDialog.DialogChoiceCallback {

    /**
     * Only kind 1 acts on a choice; kind 0 leaves the page as it is. isAdded keeps a late callback
     * from touching the binding of a detached fragment.
     */
    override fun onChoiceSelected(view: Any?) {
        if (kind == 1 && fragment.uploadInProgress && fragment.isAdded) {
            fragment.binding.llUpload.visibility = View.VISIBLE
        }
    }
}
