package ralmevex

/**
 * Outcome of sending an AI video message: [TaskCreated] when both the message and its video task
 * were created, [MessageSavedTaskFailed] when only the message was saved, [MessageSaveFailed] when
 * the message itself could not be saved.
 */
sealed class MessageResult
