package app.gesture

/** Receives the failure of a translation-detail request: request status, HTTP code, message. */
interface TranslationDetailCallback {
    /**
     * message may be null. status and code are passed on as they came.
     */
    fun onFailure(status: Int, code: Int, message: String?)
}
