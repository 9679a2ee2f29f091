/*
 * Delivers either a ResponseTimbre on success or a message string on error.
 */
package app.upload;

import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre;

public interface TimbreCallback {
    void onError(String message);

    void onSuccess(ResponseTimbre responseTimbre);
}
