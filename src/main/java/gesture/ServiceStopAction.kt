package gesture

import app.common.AudioRecorder
import app.common.RecordStopCallback

/**
 * Stop callbacks handed to the recording services; [kind] selects what runs once a service has
 * ended.
 */
class ServiceStopAction(private val kind: Int) : RecordStopCallback {

    override fun stopCallback() {
        // Kinds other than 24 do nothing.
        when (kind) {
            // 24: the record page's service ended; the page's tick timer stops with it (the
            // recorder already told its listeners through onRecordStop).
            24 -> {
                AudioRecorder.timer?.cancel()
                // Cleared after cancel so later code finds no live timer.
                AudioRecorder.timer = null
            }
        }
    }
}
