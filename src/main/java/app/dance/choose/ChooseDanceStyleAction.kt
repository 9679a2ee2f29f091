/*
 * Handles one step on the dance-style screen, chosen by mode. Mode 1 always shows the media import
 * dialog. Modes 0 and 2 only make the choose-photo row clickable again. Any other mode shows
 * either a one-time prompt dialog or the import dialog.
 */
package app.dance.choose

import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import app.common.SettingManager

class ChooseDanceStyleAction(
    private val activity: ChooseDanceStyleActivity,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        val self = activity
        when (mode) {
            0 -> Unit
            1 -> {
                self.aiPhotoMediaImportDialog.show(self.supportFragmentManager, "AiDance_NotEnough")
                return
            }

            2 -> Unit
            else -> {
                // On the first dance the prompt is shown once, and the flag is cleared both in
                // storage and in memory, so later calls reach the import dialog. If the prompt is
                // null or already added, nothing is shown and the flag stays set.
                if (SettingManager.firstDance) {
                    val dialog = self.dancePromptDialog
                    if (dialog != null && !dialog.isAdded) {
                        self.dancePromptDialog?.show(self.supportFragmentManager, "AiDance_NotEnough")
                        SettingManager.settingsStore.putBoolean("first_info", "isFirstDanceKey", false)
                        SettingManager.firstDance = false
                        return
                    }
                    return
                }

                // The isAdded check keeps a second tap from showing a dialog that is already
                // attached.
                if (!self.aiPhotoMediaImportDialog.isAdded) {
                    self.aiPhotoMediaImportDialog.show(self.supportFragmentManager, "AiDance_NotEnough")
                    return
                }
                return
            }
        }
        // Only modes 0 and 2 reach this line, because every other branch returns first.
        self.binding.llChoosePhoto.isClickable = true
    }
}
