/*
 * Routes the clicks of MediaImportDialog through one listener class, with caseIndex picking the
 * action. Case 0 closes the dialog, and cases 1 and 2 both run the import check. Case 3 leaves the
 * preview. Case 4 and every higher index switch between the video and audio libraries, recolouring
 * the two tab labels.
 */
package app.dialogs

import android.view.View
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogSpeechTextMediaImportBinding

class ImportDialogClickListener(
    private val owner: MediaImportDialog,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> owner.dismiss()
            1 -> owner.checkAndImport()
            2 -> owner.checkAndImport()
            3 -> owner.restoreFromPreview()
            4 -> {
                // currentFragment is updated before showing, because the preview transaction later
                // hides whatever currentFragment holds.
                owner.currentFragment = owner.videoLibFragment
                owner.showLibraryFragment(owner.videoLibFragment)
                // The chosen tab is coloured green_end and the other reset to white, so only one
                // label is highlighted.
                owner.getBinding<DialogSpeechTextMediaImportBinding>().tvVideo.setTextColor(
                    ContextCompat.getColor(owner.requireContext(), R.color.green_end)
                )
                owner.getBinding<DialogSpeechTextMediaImportBinding>().tvAudio.setTextColor(
                    ContextCompat.getColor(owner.requireContext(), R.color.white)
                )
            }
            else -> {
                owner.currentFragment = owner.audioLibFragment
                owner.showLibraryFragment(owner.audioLibFragment)
                owner.getBinding<DialogSpeechTextMediaImportBinding>().tvAudio.setTextColor(
                    ContextCompat.getColor(owner.requireContext(), R.color.green_end)
                )
                owner.getBinding<DialogSpeechTextMediaImportBinding>().tvVideo.setTextColor(
                    ContextCompat.getColor(owner.requireContext(), R.color.white)
                )
            }
        }
    }
}
