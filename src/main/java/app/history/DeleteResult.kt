package app.history

/**
 * State of a batch delete of history tasks: [TaskIdsSuccess] with the deleted ids, [FailedState]
 * with the error, or [BlankTaskAdapter] when nothing is pending.
 */
abstract class DeleteResult
