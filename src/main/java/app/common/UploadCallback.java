/*
 * Callback for a long job, reporting two kinds of error, numeric progress, and progress paired
 * with a Bitmap.
 */
package app.common;

import android.graphics.Bitmap;

public interface UploadCallback {
    void onError2(Exception exc);

    void onFailure2(Exception exc);

    void onProgress2(long progress);

    void onProgressBitmap(long progress, Bitmap bitmap);
}
