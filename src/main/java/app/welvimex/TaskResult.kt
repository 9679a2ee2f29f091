package app.welvimex

/**
 * Progress of one replica generation as the screen shows it: idle, uploading the source, creating
 * the task, processing on the server, and the terminal success, failure or prohibited-words results.
 */
abstract class TaskResult
