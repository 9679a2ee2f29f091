/*
 * Receives callbacks from the media libraries of MediaImportDialog as a (file, selected) pair,
 * with caseIndex picking the reaction. Cases 0 and above 2 open a MediaPreviewFragment over the
 * current library. That fragment's selection changes are routed through PreviewResultCallback, to
 * the video library for case 0 and to the audio library otherwise. Cases 1 and 2 only record the
 * selection and refresh the import button.
 */
package app.dialogs

import android.os.Bundle
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.DialogSpeechTextMediaImportBinding
import app.media.MediaPreviewFragment

class ImportLibCallback(
    private val owner: MediaImportDialog,
    private val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Both casts throw ClassCastException unless the caller passes a LocalFileBean and a
        // Boolean.
        val bean = p1 as LocalFileBean
        val isSelected = p2 as Boolean
        when (caseIndex) {
            0 -> {
                // The flag is set before the preview is attached, marking that the preview is
                // showing.
                owner.isPreviewShowing = true
                val path = bean.filePath
                val type = bean.fileType
                owner.previewFragment = MediaPreviewFragment().apply {
                    arguments = Bundle().apply {
                        putString("mediaPath", path)
                        putInt("mediaType", type)
                        putBoolean("isSelect", isSelected)
                    }
                    // Selection changes made inside the preview are sent to PreviewResultCallback
                    // case 1, which updates the video library and the dialog's selection.
                    onSelectChanged = { PreviewResultCallback(owner, bean, 1).invoke(it) }
                }
                // The library fragment is only hidden, not removed, so it keeps its state under
                // the preview. commitAllowingStateLoss lets this commit run even after the host
                // state is saved.
                owner.childFragmentManager.beginTransaction()
                    .add(R.id.fl_media, owner.previewFragment!!)
                    .hide(owner.currentFragment)
                    .commitAllowingStateLoss()
                owner.showPreview()
            }
            1 -> {
                // Deselecting clears the selection whichever file was held, and import is enabled
                // only while a file is selected.
                owner.selectedFile = if (isSelected) bean else null
                owner.getBinding<DialogSpeechTextMediaImportBinding>().tvImport.isEnabled = owner.selectedFile != null
                owner.updateButtons()
            }
            2 -> {
                owner.selectedFile = if (isSelected) bean else null
                owner.getBinding<DialogSpeechTextMediaImportBinding>().tvImport.isEnabled = owner.selectedFile != null
                owner.updateButtons()
            }
            else -> {
                owner.isPreviewShowing = true
                val path = bean.filePath
                val type = bean.fileType
                owner.previewFragment = MediaPreviewFragment().apply {
                    arguments = Bundle().apply {
                        putString("mediaPath", path)
                        putInt("mediaType", type)
                        putBoolean("isSelect", isSelected)
                    }
                    // This path uses case 0, which updates the audio library instead.
                    onSelectChanged = { PreviewResultCallback(owner, bean, 0).invoke(it) }
                }
                owner.childFragmentManager.beginTransaction()
                    .add(R.id.fl_media, owner.previewFragment!!)
                    .hide(owner.currentFragment)
                    .commitAllowingStateLoss()
                owner.showPreview()
            }
        }
        return Unit
    }
}
