/*
 * After an 800 ms delay, asks again for the audio translation only if pendingTasks still maps the
 * key to a value equal to activityInstance, passing true as the last flag.
 */
package app.upload

import app.speechtext.TranslateResultCallback
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import kotlinx.coroutines.delay

object DelayedActivityStatusCheck {

    suspend fun run(
        key: String,
        activityInstance: Any?,
        taskId: String,
        extra: String,
        type: Int,
        listener: TranslateResultCallback?,
        activity: AudioRecordResultActivity?
    ) {
        delay(800)
        if (SpeechTaskManager.pendingTasks[key] == activityInstance) {
            // Without a result callback or a screen there is nothing to deliver to.
            SpeechTaskManager.requestAudioTranslation(taskId, extra, type, listener ?: return, activity ?: return, true)
        }
    }
}
