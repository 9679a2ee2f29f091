/*
 * Listener for a task-creation call, with start, progress, result, created-job and error events.
 * The static reportError forwards to onError.
 */
package app.upload;

import com.melvovan.reccloud.http.data.textspeech.RequestARCreateTask;
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTaskJob;
import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon;

public interface ARCreateTaskCallback {
    void onError(int i, int i2, String str, String str2);

    void onProgress(int progress);

    void onResult(ResponseSTCommon ResponseSTCommon);

    void onStart();

    void onARTaskCreated(ResponseARCreateTaskJob responseARCreateTaskJob);

    public static void reportError(ARCreateTaskCallback aRCreateTaskCallback, int i, String str, RequestARCreateTask requestARCreateTask, String str2, int i2) {
        // Passes 0 as onError's second argument. If bit 8 of i2 is set, str2 is replaced by null:
        // i2 = 8 drops it and i2 = 0 keeps it. The request argument is never read.
        aRCreateTaskCallback.onError(i, 0, str, (i2 & 8) != 0 ? null : str2);
    }
}
