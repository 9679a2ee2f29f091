package app.task

import android.util.Log
import callback.ResultCallback

/**
 * Answer of the user-info request made by FileTaskUtils.queryTask: the result is handed on to
 * [action] unchanged, so the action decides what to do with the fresh user info. [taskId] is the
 * task the query was made for (0 when none).
 */
class TaskQueryHandler(
    @JvmField val taskId: Long,
    @JvmField val action: ResultCallback
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        // The result is passed on as it is, including null.
        action.onSuccess(data)
    }

    override fun onFailure(status: Int, code: Int, message: String?) {
        // A failure is logged with the task id and still passed on, so action sees every failure.
        Log.e("TaskQueryHandler", "query for task $taskId failed: $status $code $message")
        action.onFailure(status, code, message)
    }
}
