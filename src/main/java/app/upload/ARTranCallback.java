/*
 * Listener for a task-creation call that reports the start, the created
 * ResponseARCreateTranTaskJob, or an error with code, message and sub-code.
 */
package app.upload;

import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTranTaskJob;

public interface ARTranCallback {
    void onError(int code, String message, int subCode);

    void onStart();

    void onARTranTaskCreated(ResponseARCreateTranTaskJob responseARCreateTranTaskJob);
}
