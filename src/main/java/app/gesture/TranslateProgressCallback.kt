package app.gesture

import app.upload.SpeechTaskManager
import callback.ResultCallback
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailedTranslate
import jf.TranslationRequestListener

/**
 * Merged holder: SpeechTaskManager.requestAudioTranslation fills its slots as
 * view = result callback, scrollBarSpec = session marker (null when pending tasks are skipped),
 * zoomableEngine = session key, paint = activity, rect = task id, animator = language,
 * halfLength = selected type. The gesture code reads paint and view under other types.
 */
class TranslateProgressCallback : ResultCallback, TranslationRequestListener, TranslationDetailCallback {
    @JvmField var view: Any? = null
    @JvmField var scrollBarSpec: Any? = null
    @JvmField var zoomableEngine: Any? = null
    @JvmField var paint: Any? = null
    @JvmField var rect: Any? = null
    @JvmField var animator: Any? = null
    @JvmField var halfLength: Any? = null

    /**
     * A result counts only while this request's marker is still the session's current one; a
     * null marker (pending tasks skipped) always counts. The session is then released.
     */
    private fun takeSession(): Boolean {
        // Without a String session key or a marker there is nothing to release, and the result is
        // always passed on.
        val session = zoomableEngine as? String ?: return true
        val marker = scrollBarSpec ?: return true
        // The check and the removal happen under taskLock, so a newer request that replaced the
        // marker cannot be released by this older result.
        synchronized(SpeechTaskManager.taskLock) {
            // Identity comparison: only this exact marker object counts, not an equal one.
            if (SpeechTaskManager.pendingTasks[session] !== marker) return false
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
        // Typed data goes through the typed onSuccess, so takeSession runs once. A second call
        // would find the session gone and drop the result.
        if (data is SpeechTextInfoDetailedTranslate) onSuccess(data) else if (takeSession()) {
            (view as? ResultCallback)?.onSuccess(data)
        }
    }

    override fun onFailure(status: Int, code: Int, message: String?) {
        // A failure releases the session as well.
        if (takeSession()) {
            (view as? ResultCallback)?.onFailure(status, code, message)
        }
    }
}
