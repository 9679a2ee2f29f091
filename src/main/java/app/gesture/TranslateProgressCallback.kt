/*
 * Lets a translation result or failure through only while this request still owns its session in
 * SpeechTaskManager's shared pending map, then forwards it to the callback held in view. Every
 * callback path runs takeSession first.
 */
package app.gesture

import app.upload.SpeechTaskManager
import callback.ResultCallback
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailedTranslate
import jf.TranslationRequestListener

/**
 * Merged holder: SpeechTaskManager.requestAudioTranslation fills its slots as
 * view = result callback, sessionMarker = session marker (null when pending tasks are skipped),
 * sessionKey = session key, paint = activity, and taskId, language and selectedType what they
 * name. The gesture code reads paint and view under other types.
 */
class TranslateProgressCallback : ResultCallback, TranslationRequestListener, TranslationDetailCallback {
    @JvmField var view: Any? = null
    @JvmField var sessionMarker: Any? = null
    @JvmField var sessionKey: Any? = null
    @JvmField var paint: Any? = null
    @JvmField var taskId: Any? = null
    @JvmField var language: Any? = null
    @JvmField var selectedType: Any? = null

    /**
     * A result counts only while this request's marker is still the session's current one; a
     * null marker (pending tasks skipped) always counts. The session is then released.
     */
    private fun takeSession(): Boolean {
        val session = sessionKey as? String ?: return true
        val marker = sessionMarker ?: return true
        synchronized(SpeechTaskManager.taskLock) {
            // The check compares identity, not equality. A newer request for the same session
            // replaces the marker, so a late reply from an older request finds a different object
            // and is dropped.
            if (SpeechTaskManager.pendingTasks[session] !== marker) return false
            // Both maps are cleared under the same lock. After the first matching reply releases
            // the session, any second reply finds no marker and is ignored.
            SpeechTaskManager.pendingTasks.remove(session)
            SpeechTaskManager.activeJobs.remove(session)
        }
        return true
    }

    fun onSuccess(data: SpeechTextInfoDetailedTranslate) {
        if (takeSession()) {
            (view as? ResultCallback)?.onSuccess(data)
        }
    }

    override fun onSuccess(data: Any?) {
        // Typed translation data goes through the typed overload. Anything else is still gated and
        // then forwarded unchanged.
        if (data is SpeechTextInfoDetailedTranslate) onSuccess(data) else if (takeSession()) {
            (view as? ResultCallback)?.onSuccess(data)
        }
    }

    override fun onFailure(status: Int, code: Int, message: String?) {
        if (takeSession()) {
            (view as? ResultCallback)?.onFailure(status, code, message)
        }
    }
}
