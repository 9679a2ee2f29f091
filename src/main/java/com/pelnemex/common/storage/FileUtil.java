package com.pelnemex.common.storage;

import android.text.TextUtils;

/**
 * File name helpers for paths and names.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Last path segment, e.g. "/a/b.jpg" gives "b.jpg"; null or empty input gives null. */
    public static String getNameFromFilepath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        int index = filePath.lastIndexOf('/');
        // Without a slash the input is taken as a bare name and returned whole; a trailing slash
        // gives "".
        return index >= 0 ? filePath.substring(index + 1) : filePath;
    }

    /** Name without its extension, e.g. "b.tar.gz" gives "b.tar". */
    public static String getNameFromFilename(String fileName) {
        if (fileName == null) {
            return "";
        }
        int index = fileName.lastIndexOf('.');
        // index > 0 leaves a leading dot in place, so ".gitignore" comes back unchanged rather
        // than as "".
        return index > 0 ? fileName.substring(0, index) : fileName;
    }

    /** Extension without the dot, e.g. "b.jpg" gives "jpg"; "" when there is none. */
    public static String getExtFromFilename(String fileName) {
        if (fileName == null) {
            return "";
        }
        int index = fileName.lastIndexOf('.');
        // A trailing dot, as in "b.", gives "", as does a name whose only dot is its first
        // character.
        return index > 0 && index < fileName.length() - 1 ? fileName.substring(index + 1) : "";
    }
}
