/*
 * Writes byte arrays to uniquely named files in the app's cache directory and deletes files by
 * path, swallowing errors in both cases. The cache directory's absolute path is looked up once and
 * kept in a static field for later calls.
 */
package com.pelnemex.common.oss.helper;

import android.content.Context;

import com.pelnemex.common.storage.StoragePath;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class FileCacheUtil {
    private static String CACHE_DIR;

    /**
     * Does nothing for a null path or a missing file and ignores any exception, so callers get no
     * signal if the delete fails.
     */
    public static void deleteFile(String path) {
        if (path != null) {
            try {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static String getCacheDir(Context context) {
        // The first context passed decides the path; later calls return the stored string without
        // consulting their own context.
        if (CACHE_DIR == null) {
            CACHE_DIR = StoragePath.getCacheDirectory(context).getAbsolutePath();
        }
        return CACHE_DIR;
    }

    /**
     * Returns the absolute path of a new file named by a random UUID with an .oss ending that
     * holds the bytes, or null if creating or writing it threw; the exception is only printed.
     */
    public static String save2Cache(Context context, byte[] bytes) {
        String savedPath = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            String uuid = UUID.randomUUID().toString();
            File file = new File(getCacheDir(context), uuid + ".oss");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(bytes);
            bufferedOutputStream.flush();
            savedPath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return savedPath;
    }
}
