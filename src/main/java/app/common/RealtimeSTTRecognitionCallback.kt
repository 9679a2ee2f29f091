package app.common

/** Recognition events of the real-time speech-to-text recording service. */
interface RealtimeSTTRecognitionCallback {
    /**
     * Every recognition event comes through this one method, told apart by action.
     */
    fun callback(token: String, action: Int, result: Int, message: String)
}
