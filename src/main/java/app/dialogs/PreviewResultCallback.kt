/*
 * Carries a selection change made in the media preview back to MediaImportDialog, keeping the
 * preview, the library list and the import button in step. Case 0 marks the file in the audio
 * library and every other case in the video library. Both then set or clear the dialog's
 * selectedFile and refresh the buttons.
 */
package app.dialogs

import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.DialogSpeechTextMediaImportBinding

class PreviewResultCallback(
    private val owner: MediaImportDialog,
    private val bean: LocalFileBean,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val isSelected = p1 as Boolean
        when (caseIndex) {
            0 -> {
                // The library item is marked first so its check state matches the preview when the
                // library is shown again.
                owner.audioLibFragment.setItemSelected(bean, isSelected)
                // A false value clears the selection even if another file was held.
                owner.selectedFile = if (isSelected) bean else null
                owner.getBinding<DialogSpeechTextMediaImportBinding>().tvImport.isEnabled = owner.selectedFile != null
                owner.updateButtons()
            }
            else -> {
                owner.videoLibFragment.setVideoSelected(bean, isSelected)
                owner.selectedFile = if (isSelected) bean else null
                owner.getBinding<DialogSpeechTextMediaImportBinding>().tvImport.isEnabled = owner.selectedFile != null
                owner.updateButtons()
            }
        }
        return Unit
    }
}
