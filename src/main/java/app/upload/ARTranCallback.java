package app.upload;

import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTranTaskJob;

public interface ARTranCallback {
    /**
     * The int, then the message, then a second int come in that order.
     */
    void onError(int i, String str, int i2);

    void onStart();

    void onARTranTaskCreated(ResponseARCreateTranTaskJob responseARCreateTranTaskJob);
}
