/*
 * Listener for a task-creation call that reports the start, the created ResponseCreateTranTaskJob,
 * or an error with an int, two strings and two more ints.
 */
package app.upload;

import com.melvovan.reccloud.http.data.captions.ResponseCreateTranTaskJob;

public interface TranTaskCallback {
    void onError(int i, String str, String str2, int i2, int i3);

    void onStart();

    void onTranTaskCreated(ResponseCreateTranTaskJob responseCreateTranTaskJob);
}
