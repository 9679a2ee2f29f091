package app.http

/** A confirmation dialog's answer, with the value the user confirmed. */
interface ConfirmCallback {
    fun onConfirm(value: Any?)
}
