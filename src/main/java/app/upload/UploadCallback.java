/*
 * Receives either the upload's ResultData or an error message.
 */
package app.upload;

import com.pelnemex.common.oss.data.ResultData;

public interface UploadCallback {
    void onError(String message);

    void onUploadSuccess(ResultData resultData);
}
