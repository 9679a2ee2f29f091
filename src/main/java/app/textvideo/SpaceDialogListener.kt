package app.textvideo

import app.callback.DialogCallback2
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity

/**
 * Buttons of the space/quota prompt opened before choosing a dance photo (kind 27, the only kind
 * callers use): going on anyway runs [proceed]; close and cancel only dismiss the prompt.
 */
class SpaceDialogListener(
    @JvmField val kind: Int,
    @JvmField val activity: ChooseDanceStyleActivity,
    @JvmField val proceed: () -> Unit,
) : DialogCallback2 {

    override fun onProceed() {
        // Once the activity is finishing the click is ignored, so proceed never runs for a page
        // that is closing.
        if (!activity.isFinishing) proceed()
    }
}
