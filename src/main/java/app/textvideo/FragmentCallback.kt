/*
 * Routes both dialogs' answers to the page; only the clear dialog's one-argument confirm changes
 * anything.
 */
package app.textvideo

import app.listener.DialogCallback
import com.melvovan.reccloud.base.BaseFragmentDialog

/**
 * Dialog answers of the pro text-to-video page ([fragment]):
 * - the "clear the text" confirm dialog: confirming empties the editor;
 * - the points-check dialog (AiTaskRequest.helper): closing it changes nothing on the page.
 */
class FragmentCallback(@JvmField val fragment: TextVideoCreateFragment) :
    DialogCallback, BaseFragmentDialog.DialogChoiceCallback {

    /** Confirm button of the clear dialog (it reports the clicked view). */
    override fun onConfirm(result: Any?) {
        // An answer that arrives after the fragment was removed is dropped before binding is
        // touched.
        if (!fragment.isAdded) return
        fragment.binding.edContent.setText("")
    }

    override fun onConfirm() {}

    override fun onCancel() {}
}
