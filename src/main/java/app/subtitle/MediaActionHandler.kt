/*
 * Turns list events in the import dialog into either a plain selection update or a preview. The
 * preview modes build a MediaPreviewFragment from the item's path, type and current selection, and
 * store it in owner.previewFragment. They add it over the hidden owner.currentFragment and then
 * show the player. The preview's own selection toggle is wired back through ItemSelectCallback, so
 * the list the item came from stays in sync.
 */
package app.subtitle

import android.os.Bundle
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import app.media.MediaPreviewFragment

/**
 * Handles media item actions in SpeechTextMediaImportDialog:
 *  0, else = remember the selected file and update the import button
 *  1 = open MediaPreviewFragment for an item of the audio list
 *  2 = open MediaPreviewFragment for an item of the video list
 */
class MediaActionHandler(
    private val owner: SpeechTextMediaImportDialog,
    private val mode: Int
) : Function2<LocalFileBean, Boolean, Unit> {

    override fun invoke(item: LocalFileBean, selected: Boolean) {
        when (mode) {
            0 -> {
                owner.selectedFile = if (selected) item else null
                owner.updateImportButton()
            }
            1 -> {
                // Set before the fragment is added, marking that a preview now covers the list.
                owner.isPreviewShowing = true
                val fragment = MediaPreviewFragment().apply {
                    arguments = Bundle().apply {
                        putString("mediaPath", item.filePath)
                        putInt("mediaType", item.fileType)
                        putBoolean("isSelect", selected)
                    }
                }
                owner.previewFragment = fragment
                // Callback mode 1 falls into ItemSelectCallback's else branch, so toggling inside
                // this preview updates the audio list.
                fragment.onSelectChanged = ItemSelectCallback(owner, item, 1)
                // Adds the preview to fl_media and hides the current list in one transaction;
                // commitAllowingStateLoss does not throw if the host's state is already saved, but
                // the change can then be lost on restore.
                owner.childFragmentManager.beginTransaction()
                    .add(R.id.fl_media, owner.previewFragment)
                    .hide(owner.currentFragment)
                    .commitAllowingStateLoss()
                owner.showPlayer()
            }
            2 -> {
                owner.isPreviewShowing = true
                val fragment = MediaPreviewFragment().apply {
                    arguments = Bundle().apply {
                        putString("mediaPath", item.filePath)
                        putInt("mediaType", item.fileType)
                        putBoolean("isSelect", selected)
                    }
                }
                owner.previewFragment = fragment
                // Mode 0 routes preview toggles to the video list, the mirror of the audio case
                // above.
                fragment.onSelectChanged = ItemSelectCallback(owner, item, 0)
                owner.childFragmentManager.beginTransaction()
                    .add(R.id.fl_media, owner.previewFragment)
                    .hide(owner.currentFragment)
                    .commitAllowingStateLoss()
                owner.showPlayer()
            }
            else -> {
                owner.selectedFile = if (selected) item else null
                owner.updateImportButton()
            }
        }
    }
}
