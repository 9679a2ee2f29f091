package app.api

/** Tells whether a created or queried AI task has failed, from its state and server code. */
object TaskStateChecker {
    /** A negative state, or a code other than 200, means the task failed. */
    @JvmStatic
    fun checkState(state: Int?, code: Int?): Boolean = (state ?: 0) < 0 || (code != null && code != 200)
}
