/*
 * Carries a selection change from a media preview back to the import dialog: mode 0 updates the
 * video list, any other mode the audio list, and both then set or clear owner.selectedFile and
 * refresh the import button.
 */
package app.subtitle

import com.melvovan.reccloud.bean.LocalFileBean

class ItemSelectCallback(
    private val owner: SpeechTextMediaImportDialog,
    private val item: LocalFileBean,
    private val mode: Int
) : Function1<Boolean, Unit> {

    override fun invoke(selected: Boolean) {
        when (mode) {
            0 -> {
                owner.videoLibFragment.setVideoSelected(item, selected)
                owner.selectedFile = if (selected) item else null
                owner.updateImportButton()
            }
            else -> {
                owner.audioLibFragment.setItemSelected(item, selected)
                owner.selectedFile = if (selected) item else null
                owner.updateImportButton()
            }
        }
    }
}
