package app.api

/** Tells, from its state and server code, whether a created AI task was refused for lack of points. */
object TaskStateChecker {
    /**
     * Code 19105 is the points refusal (AgentService.isInsufficientPoints); the batch calls that
     * pass androidx.room.f(26…29) to mapInsufficientPoints turn such a task into a 19105 failure.
     */
    @JvmStatic
    fun checkState(@Suppress("UNUSED_PARAMETER") state: Int?, code: Int?): Boolean = code == 19105
}
