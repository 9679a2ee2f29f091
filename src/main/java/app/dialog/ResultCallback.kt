package app.dialog

/**
 * Result of a request started from a dialog or an upload: [onSuccess] with the data, or one of the
 * failure and state calls, each with an empty default.
 */
interface ResultCallback {
    fun onSuccess(data: Any?)

    fun onError(code: Int, subCode: Int, message: String) {}

    /** An upload failed at [stage] (the step that was running) after [current] attempts. */
    fun onUploadError(stage: Int, current: Int, message: String) {
        // Forwards to onError, so a callback that only overrides onError still hears upload
        // failures.
        onError(stage, current, message)
    }

    fun onUpdate() {}

    fun onReset() {}

    fun onCancel() {}
}
