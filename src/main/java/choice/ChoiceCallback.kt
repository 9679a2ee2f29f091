package choice

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity

/**
 * Dialog choices; [kind] picks the screen:
 * 6 RealTimeSTTActivity error sheet (BuyJustDialog): the left button (confirm) ends the session
 * like the back dialog does; the right button's purchase path is the sheet's purchase callback.
 */
class ChoiceCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : DialogChoiceCallback {

    /**
     * Only kind 6 does anything; for it target must be a RealTimeSTTActivity, or the cast throws
     * ClassCastException.
     */
    override fun confirm() {
        when (kind) {
            6 -> {
                val activity = target as RealTimeSTTActivity
                // Recording is stopped before leaving so nothing keeps running after the screen
                // closes.
                activity.stopRecordingAndReset()
                activity.finish()
            }
            else -> {}
        }
    }
}
