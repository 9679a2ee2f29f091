package app.common

/** Hears the text recognised during real-time speech to text; isFinal marks a finished sentence. */
interface RealTimeSTTCallback {
    /**
     * Text still being recognised arrives with isFinal false.
     */
    fun onResult(text: String, isFinal: Boolean)
}
