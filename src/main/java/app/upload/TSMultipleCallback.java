/*
 * Listener for a multiple-task creation call that reports the start, the created job, or an error
 * carrying code, sub-code, message and task ID.
 */
package app.upload;

import com.melvovan.reccloud.http.data.textspeech.ResponseTSMultipleCreateTaskJob;

public interface TSMultipleCallback {
    void onMultipleTaskError(int code, int subCode, String message, String taskId);

    void onMultipleTaskStart();

    void onMultipleTaskCreated(ResponseTSMultipleCreateTaskJob responseTSMultipleCreateTaskJob);
}
