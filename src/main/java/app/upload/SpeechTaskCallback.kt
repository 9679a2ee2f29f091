/*
 * Acts as a one-argument callback for creating a speech-to-text task, with kind choosing how the
 * argument is handled. Kind 0 treats the argument as the success response and passes its task_id
 * with the uniqid to onTaskCreated. Any other kind treats it as a failure.
 */
package app.upload

import android.util.Log
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import com.zhy.http.okhttp.model.State

class SpeechTaskCallback(
    private val taskManager: FileUploadTask,
    private val uniqid: String,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val response = param as ResponseARTaskIdCommon
                Log.d("RecFileUploadTask", "createSpeechTextTask: response:$response")
                taskManager.callback?.onTaskCreated(
                    uniqid, response.task_id
                )
            }

            else -> {
                // Only a State.Error is reported, as onFail code -2 with its message, status and
                // HTTP code. Other values are ignored.
                if (param is State.Error) {
                    taskManager.callback?.onFail(
                        -2,
                        param.errorMessage,
                        uniqid,
                        param.status,
                        param.httpResponseCode
                    )
                }
            }
        }
    }
}
