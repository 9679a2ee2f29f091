package app.upload;

import android.net.Uri;

public interface FileCallback {
    /**
     * This receives the error message.
     */
    void onFileError(String message);

    void onFileReady(Uri uri, String path);

    /**
     * Download progress in percent (0-100), delivered on the main thread.
     */
    void onProgress(int progress);
}
