/*
 * Routes the add-file dialog's button clicks by kind code: 0 and 1 switch to the video or audio
 * list, 2 and 3 pause the player and confirm, 4 dismisses, and any other code leaves the player
 * page.
 */
package app.player

import android.view.View

class SpaceAddClickListener(private val dialog: SpaceAddFileDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Tapping the tab that is already active does nothing, so the shared selection is
                // cleared only on a real switch.
                if (dialog.fileType != 0) {
                    dialog.fileType = 0
                    dialog.binding.viewPager.setCurrentItem(dialog.fileType, false)
                    dialog.viewModel.reset()
                }
            }

            1 -> {
                if (dialog.fileType != 1) {
                    dialog.fileType = 1
                    dialog.binding.viewPager.setCurrentItem(dialog.fileType, false)
                    dialog.viewModel.reset()
                }
            }

            2 -> {
                dialog.spaceAddFilePlayFragment.pausePlayback()
                if (dialog.chosenFiles.isNotEmpty()) {
                    // The flag is true when the video list is active; nothing is reported if no
                    // file is chosen, but the dialog still closes.
                    dialog.onConfirm?.invoke(
                        dialog.chosenFiles,
                        dialog.fileType == 0
                    )
                }
                dialog.dismiss()
            }
            3 -> {
                dialog.spaceAddFilePlayFragment.pausePlayback()
                if (dialog.chosenFiles.isNotEmpty()) {
                    dialog.onConfirm?.invoke(
                        dialog.chosenFiles,
                        dialog.fileType == 0
                    )
                }
                dialog.dismiss()
            }
            4 ->{
                dialog.dismiss()
            }
            else -> {
                dialog.spaceAddFilePlayFragment.isSeeking = true
                // fileType is 0 or 1, so this leaves player page 2 for whichever list was open.
                dialog.binding.viewPager.setCurrentItem(dialog.fileType, false)
            }
        }
    }
}
