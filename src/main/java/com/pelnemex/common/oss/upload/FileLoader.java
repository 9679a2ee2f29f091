package com.pelnemex.common.oss.upload;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Supplies the bytes of a file to upload instead of reading it directly; null or an empty array
 * makes the uploader read the file itself.
 */
public interface FileLoader {
    @Nullable
    byte[] loadFile(@NonNull String filePath);

    /**
     * Same rule as the path overload: null or an empty array is not an error.
     */
    @Nullable
    byte[] loadFile(@NonNull Uri fileUri);
}
