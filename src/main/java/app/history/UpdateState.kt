package app.history

/**
 * State of a retry or update of one history task: [TaskIdChanged] when the server gave the task a
 * new id, or [FailureResult] with the error.
 */
abstract class UpdateState
