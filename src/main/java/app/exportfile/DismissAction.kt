package app.exportfile

import app.analytics.Analytics
import app.export.SttResultExportDialog
import app.player.LoadingDialog
import app.textspeech.SingleTextSpeechFragment
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity

/**
 * A deferred action; [kind] picks what invoke does:
 * 0 opens the export sheet of a real-time transcription detail ([target] the detail activity,
 * [extra] its loaded detail), 19 tells whether the preview dialog plays a video, 28 saves the
 * merged text-to-speech audio after the storage permission was granted.
 */
class DismissAction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any? = null,
) : () -> Any? {

    /**
     * Fixes kind 0; the detail travels as [extra].
     */
    constructor(activity: RealTimeSTTDetailActivity, detail: Any) : this(activity, 0, detail)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = target as RealTimeSTTDetailActivity
                // The sheet reads the detail from the activity's view model, which holds [extra].
                Analytics.trackEvent("Expose_ExportFile", hashMapOf("source" to "RealTimeSTTDetail"))
                // The finishing check keeps the sheet off a closing activity, and the tag check
                // stops a second sheet when this runs twice before the first is dismissed.
                if (!activity.isFinishing && activity.supportFragmentManager.findFragmentByTag("export") == null) {
                    SttResultExportDialog().show(activity.supportFragmentManager, "export")
                }
                // Kinds 0 and 28 yield Unit; only kind 19 yields a value, a Boolean.
                Unit
            }
            // The player view is shown only for videos, so the lazy value is the "isVideo" argument.
            19 -> (target as LoadingDialog).arguments?.getBoolean("isVideo", false) ?: false
            28 -> {
                (target as SingleTextSpeechFragment).saveMergedAudio()
                Unit
            }
            else -> Unit
        }
    }
}
