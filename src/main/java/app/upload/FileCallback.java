package app.upload;

import android.net.Uri;

public interface FileCallback {
    /**
     * This receives the error message.
     */
    void onFileError(String str);

    void onFileReady(Uri uri, String str);
}
