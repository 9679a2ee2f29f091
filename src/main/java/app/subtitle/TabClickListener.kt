/*
 * A single listener class serves several views of the import dialog, and the mode given at
 * construction chooses the action. The tab modes set currentFragment before showing it, since
 * MediaActionHandler hides currentFragment when a preview opens. They also color the chosen tab
 * green_end and the other white.
 */
package app.subtitle

import android.view.View
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogSpeechTextMediaImportBinding

/**
 * Handles tab click actions in SpeechTextMediaImportDialog:
 *  0 = close dialog, then run uploadTask if set
 *  1, 2 = confirm media import
 *  3 = back from preview
 *  4 = show video lib fragment
 *  else = show audio lib fragment
 */
class TabClickListener(
    private val owner: SpeechTextMediaImportDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The dialog is dismissed first; uploadTask runs afterwards, and only when it is
                // set.
                owner.dismiss()
                owner.uploadTask?.invoke()
            }
            1, 2 -> {
                owner.confirmImport()
            }
            3 -> {
                owner.backFromPreview()
            }
            4 -> {
                // Setting this first means a later preview hides the video list rather than the
                // fragment shown before.
                owner.currentFragment = owner.videoLibFragment
                owner.showLibFragment(owner.videoLibFragment)
                owner.binding.tvVideo.setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.green_end))
                owner.binding.tvAudio.setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.white))
            }
            else -> {
                owner.currentFragment = owner.audioLibFragment
                owner.showLibFragment(owner.audioLibFragment)
                owner.binding.tvAudio.setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.green_end))
                owner.binding.tvVideo.setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.white))
            }
        }
    }
}
