package ralmevex

/*
 * One-shot events that AIVideoViewModel posts on eventLiveData for the AI video screen; the
 * activity's event observer (AIVideoActivityHandler kind 21) maps each to a toast, dialog or scroll.
 */

/** The open conversation was switched; the message list was emptied before the new load. */
object ConversationReset : PointsState()

/** The conversation that was being created is now known under [conversationId]. */
data class ConversationChanged(val conversationId: String) : PointsState()

/** The open conversation was deleted or cleared. */
object ConversationCleared : PointsState()

/** A history entry was opened; the history list scrolls to it. */
data class ConversationOpened(val conversationId: String) : PointsState()

/** The message that new generations reply to changed. */
data class ReplyTargetChanged(val messageId: String) : PointsState()

/** The action needs a signed-in user; the login page is opened. */
object LoginRequired : PointsState()

/** Sending the message failed for a reason that has no own event. */
object SubmitFailed : PointsState()

/** A reference image could not be uploaded. */
object ReferenceUploadFailed : PointsState()

/** An upload failed. */
object UploadFailed : PointsState()

/** The message could not be sent. */
object MessageSendFailed : PointsState()

/** A generation is still running, so a new one is not started. */
object GenerationInProgress : PointsState()

/** Renaming or deleting a history entry failed. */
object HistoryOperationFailed : PointsState()

/** A history entry cannot be deleted while its generation task runs. */
object HistoryDeleteTaskRunning : PointsState()

/** A generated video was saved. */
object DownloadSucceeded : PointsState()

/** Saving a generated video failed. */
object DownloadFailed : PointsState()

/** The history panel must be reloaded. */
object HistoryPanelRefresh : PointsState()

/** Loading a history page failed while older entries are still shown. */
object HistoryLoadFailed : PointsState()

/** A generation request was started; the message list scrolls to its new messages. */
object Submitting : PointsState()
