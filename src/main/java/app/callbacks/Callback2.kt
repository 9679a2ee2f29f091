package app.callbacks

/**
 * Receives one result of type [T], such as a permission answer or the refreshed user info.
 */
fun interface Callback2<T> {
    /**
     * Single abstract method, so Kotlin callers can pass a lambda.
     */
    fun invoke(result: T)
}
