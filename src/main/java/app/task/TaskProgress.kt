package app.task

import app.welvimex.Creating
import app.welvimex.Processing
import app.welvimex.TaskResult
import app.welvimex.UploadingState

/**
 * Whether a video-replica generation is under way: the source is uploading, the task is being
 * created or the server is processing it. Idle, success and failure states are not.
 */
fun isTaskInProgress(result: TaskResult?): Boolean =
    result is UploadingState || result is Creating || result is Processing
