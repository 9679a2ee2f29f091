/*
 * Holds an error's message, status and code, any of which may be null.
 */
package app.history

data class ErrorInfo(val message: String?, val status: Int?, val code: Int?)
