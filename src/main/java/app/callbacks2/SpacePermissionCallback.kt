/*
 * Handles request and permission results for a SpaceFragment through both ResultCallback and
 * ClickCallback. A success refreshes FileManager's windows, while errors, a denial and a cancelled
 * dialog each show a toast. A granted permission opens the add-file dialog, which is kept on the
 * fragment and reused on later grants.
 */
package app.callbacks2

import app.subtitle.LambdaDispatcher
import android.os.Bundle
import callback.ClickCallback
import callback.ResultCallback
import com.melvovan.reccloud.R
import app.player.SpaceAddFileDialog
import app.filemanager.FileManager
import app.util.ToastUtils

class SpacePermissionCallback(private val fragment: SpaceFragment) : ResultCallback, ClickCallback {

    override fun onSuccess(data: Any?) {
        FileManager.refreshFxWindows()
    }

    override fun onError(actionCode: Int, errorMsgResId: Int, errorMsg: String?) {
        ToastUtils.showErrorCode(fragment.requireActivity(), actionCode, errorMsgResId)
    }

    override fun onPermissionDenied() {
        ToastUtils.showOnMainThread(
            fragment.requireActivity(),
            fragment.requireActivity().getString(R.string.permiss_confuse_again_video_audio),
            false
        )
    }

    /** The permission tips dialog was cancelled (callback.ClickCallback's "no"). */
    override fun dismiss() {
        ToastUtils.showOnMainThread(
            fragment.requireActivity(), fragment.getString(R.string.question_no), false
        )
    }

    /** Permission granted: the add-file dialog opens. */
    override fun onPermissionGranted() {
        // The dialog is created only once, with empty arguments, and the same instance is reused
        // on later grants.
        if (fragment.loadingDialog == null) {
            val args = Bundle()
            val loadingDialog = SpaceAddFileDialog()
            loadingDialog.arguments = args
            fragment.loadingDialog = loadingDialog
        }

        // The dialog's second argument is true only when the fragment's selectedType is 2.
        fragment.loadingDialog?.showDialog(fragment.requireActivity().supportFragmentManager, fragment.selectedType == 2)
        // onConfirm is set again on each show, so the dialog always reports to a fresh
        // LambdaDispatcher for this fragment.
        fragment.loadingDialog?.onConfirm = LambdaDispatcher(fragment, 17)
        // The running totals are reset to 0 each time the dialog opens.
        fragment.totalDuration = 0
        fragment.totalSize = 0
    }
}
