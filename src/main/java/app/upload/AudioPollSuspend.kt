/*
 * Waits 800 ms, then re-sends the audio translation request with skipPending true, but only if the
 * marker stored in SpeechTaskManager.pendingTasks under taskId is still the session object passed
 * in.
 */
package app.upload

import app.speechtext.TranslateResultCallback
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity

suspend fun audioPollSuspend(
    taskId: String,
    session: Any,
    fileName: String,
    languageCode: String,
    translationType: Int,
    callback: TranslateResultCallback,
    activity: AudioRecordResultActivity
) {
    kotlinx.coroutines.delay(800)
    // An Any() marker equals only itself, so once a newer request has stored a fresh marker this
    // delayed retry does nothing.
    if (SpeechTaskManager.pendingTasks[taskId] == session) {
        SpeechTaskManager.requestAudioTranslation(
            fileName, languageCode, translationType, callback, activity, true
        )
    }
}
