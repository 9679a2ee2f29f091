package app.dispatch4

/**
 * The source video finished uploading; the remove task is created next (or once the user confirms
 * the removal settings when no request is pending).
 */
object UploadedState : RemoveState()
