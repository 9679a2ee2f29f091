package app.upload;

import android.net.Uri;

public interface FileCallback {
    /**
     * This receives the error message.
     */
    void onFileError(String str);

    void onFileReady(Uri uri, String str);

    /**
     * Download progress in percent (0-100), delivered on the main thread.
     */
    void onProgress(int progress);
}
