/*
 * Discovers the device's primary external storage and any secondary storage volumes when the class
 * loads, and keeps the results in static lists that the getters return directly. init asks
 * getStoragePath for candidate paths from environment variables, a fixed emulated path and, when
 * needed, the mount table; initSdcard then picks one primary path and appends the secondary ones.
 * On Android Q and later the discovery step is skipped, so only the path reported by Environment
 * can be used. Separate helpers resolve the app's cache and files directories, preferring external
 * locations and falling back to internal ones.
 */
package com.pelnemex.common.storage;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stores the available storage paths, internal or external and more
 */
public class StoragePath {
    private static final String TAG = "StoragePath";

    /**
     * Filled by initSdcard and returned by reference from getSecondaryStorageDirectory, so callers
     * see the list cleared and refilled whenever init runs again.
     */
    private static final List<String> mSecondaryStorageList = new ArrayList<>();

    /**
     * Holds the primary path first, when one was found, followed by every secondary path.
     */
    private static final List<String> mAllStorageList = new ArrayList<>();

    private static final String COMMON_INNER_SD_PATH = "/storage/emulated/0";

    private static final String SECONDARY_STORAGE = "SECONDARY_STORAGE";

    private static final String EXTERNAL_STORAGE = "EXTERNAL_STORAGE";

    /**
     * Keys are EXTERNAL_STORAGE and SECONDARY_STORAGE. On Android Q and later the map is empty.
     */
    private static Map<String, List<String>> mStorageMap;

    private static String mExternalStorage;

    static {
        // Runs when the class loads, so the static lists are ready before any getter is called;
        // calling init again later rebuilds them.
        init();
    }

    public static List<String> getAllStorageDirectory() {
        return mAllStorageList;
    }

    /**
     * Returns cache directory for app
     * Tries the external cache first, then the internal cache
     *
     * @return Cache {@link File directory}. Cannot be null
     */
    public static File getCacheDirectory(Context context) {
        return getCacheDirectory(context, true);
    }

    /**
     * Get app external cache directory
     */
    private static File getExternalCacheDir(Context context) {
        File dataDir = context.getExternalCacheDir();
        // The directory is set up only when it does not exist yet. A .nomedia file is then added
        // so media scanners skip the contents; failing to create that file is logged and ignored.
        if (dataDir != null && !dataDir.exists()) {
            if (!dataDir.mkdirs()) {
               Log.w(TAG, "Unable to create external cache directory");
                // Returning null here sends getCacheDirectory on to the internal cache directory.
                return null;
            }
            try {
                File nomediaFile = new File(dataDir, ".nomedia");
                nomediaFile.createNewFile();
            } catch (IOException e) {
                Log.i(TAG, "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return dataDir;
    }

    /*
     * Get app files directory on External Storage
     */
    private static File getExternalFilesDir(Context context) {
        File dataDir = context.getExternalFilesDir(null);
        // Follows the same creation rule as getExternalCacheDir; a null result makes
        // getFilesDirectory use the internal files directory instead.
        if (dataDir != null && !dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                Log.w(TAG, "Unable to create external files directory");
                return null;
            }
            try {
                File nomediaFile = new File(dataDir, ".nomedia");
                nomediaFile.createNewFile();
            } catch (IOException e) {
                Log.i(TAG, "Can't create \".nomedia\" file in application external files directory");
            }
        }
        return dataDir;
    }

    public static String getExternalStorageDirectory() {
        return mExternalStorage;
    }

    public static File getFilesDirectory(Context context) {
        return getFilesDirectory(context, true);
    }

    /**
     * Returns the named subfolder of the cache directory, or the cache directory itself when the
     * subfolder is missing and mkdir fails. mkdir creates one level only, so a folderName whose
     * parent is missing also falls back to the base directory.
     */
    public static File getIndividualCacheDirectory(Context context, String folderName) {
        File cacheBaseDir = getCacheDirectory(context);
        File individualDir = new File(cacheBaseDir, folderName);

        if (!individualDir.exists()) {
            if (individualDir.mkdir()) {
                cacheBaseDir = individualDir;
            }
        } else {
            cacheBaseDir = individualDir;
        }
        return cacheBaseDir;
    }

    /**
     * Files-directory counterpart of getIndividualCacheDirectory, with the same fallback to the
     * base directory when the subfolder cannot be created.
     */
    public static File getIndividualFilesDirectory(Context context, String folderName) {
        File dataBaseDir = getFilesDirectory(context);
        File individualDir = new File(dataBaseDir, folderName);

        if (!individualDir.exists()) {
            if (individualDir.mkdir()) {
                dataBaseDir = individualDir;
            }
        } else {
            dataBaseDir = individualDir;
        }
        return dataBaseDir;
    }

    /**
     * Builds a multi-line diagnostic text from device information, storage environment variables
     * and the detected storage paths. As a side effect it creates the Cache and Logs subfolders if
     * they are missing.
     */
    public static String getInitStorageLog(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("Brand: ").append(Build.BRAND);
        sb.append(", Model: ").append(Build.MODEL);
        sb.append(", SDKVersionName: ").append(Build.VERSION.RELEASE);

        // An exception anywhere in this block, such as a null external files directory, is printed
        // and only skips the block's remaining lines.
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            sb.append("\nHeapLimit: " + am.getMemoryClass());
            sb.append(", HeapSize: " + am.getLargeMemoryClass());

            sb.append(", isLowRamDevice: " + am.isLowRamDevice());
            sb.append("\nExternalFilesDir: " + context.getExternalFilesDir(null).getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> map = System.getenv();
        sb.append("\nEMULATED_STORAGE_TARGET: " + map.get("EMULATED_STORAGE_TARGET"));
        sb.append("\nEXTERNAL_STORAGE: " + map.get("EXTERNAL_STORAGE"));
        sb.append("\nSECONDARY_STORAGE: " + map.get("SECONDARY_STORAGE"));
        sb.append("\n" + COMMON_INNER_SD_PATH + " exist: " + new File(COMMON_INNER_SD_PATH).exists());
        sb.append("\nExternalStorageDirectory: " + Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append("\nExternalStorage: " + mExternalStorage);
        sb.append("\nSecondaryStorage: " + mSecondaryStorageList.toString());
        for (String path : mAllStorageList) {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                // Each non-empty path in mAllStorageList is reported with whether it exists and
                // whether it is writable.
                sb.append("\n" + path + " exit:" + file.exists());
                sb.append(" canWrite:" + file.canWrite());
            }
        }
        sb.append("\nStorageMap: " + mStorageMap.toString());
        sb.append("\nCACHE_DIR: " + getIndividualCacheDirectory(context, "Cache").getAbsolutePath());
        sb.append("\nLOG_DIR: " + getIndividualFilesDirectory(context, "Logs").getAbsolutePath());
        return sb.toString();
    }

    public static List<String> getSecondaryStorageDirectory() {
        return mSecondaryStorageList;
    }

    /**
     * Builds the raw candidate map. EXTERNAL_STORAGE receives a single path from the first source
     * that yields one, in this order: EMULATED_STORAGE_TARGET plus "/0", then
     * COMMON_INNER_SD_PATH, then the EXTERNAL_STORAGE variable.
     */
    private static Map<String, List<String>> getStoragePath() {
        Map<String, String> environmentMap = System.getenv();
        Map<String, List<String>> map = new HashMap<>();
        String emulatedTarget = environmentMap.get("EMULATED_STORAGE_TARGET");
        if (!TextUtils.isEmpty(emulatedTarget)) {
            // Example: EMULATED_STORAGE_TARGET=/storage/emulated gives /storage/emulated/0, which
            // is used only if that directory exists.
            File file = new File(emulatedTarget + File.separator + 0);
            if (file.exists()) {
                List<String> list = Arrays.asList(file.getAbsolutePath());
                map.put(EXTERNAL_STORAGE, list);
            }
        }

        if (!map.containsKey(EXTERNAL_STORAGE)) {
            File file = new File(COMMON_INNER_SD_PATH);
            if (file.exists()) {
                List<String> list = Arrays.asList(file.getAbsolutePath());
                map.put(EXTERNAL_STORAGE, list);
            }
        }

        if (!map.containsKey(EXTERNAL_STORAGE)) {
            String strEXTERNAL_STORAGE = environmentMap.get("EXTERNAL_STORAGE");
            // This last source is kept even when nothing exists at the path. The code uses the
            // plain path if it exists, else its canonical form if that exists, else the raw
            // string.
            if (!TextUtils.isEmpty(strEXTERNAL_STORAGE)) {
                List<String> list = new ArrayList<>();
                try {
                    File file = new File(strEXTERNAL_STORAGE);
                    File canonicalFile = file.getCanonicalFile();
                    if (file.exists()) {
                        list.add(file.getAbsolutePath());
                    } else {
                        if (canonicalFile.exists()) {
                            list.add(canonicalFile.getAbsolutePath());
                        } else {
                            list.add(strEXTERNAL_STORAGE);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    list.add(strEXTERNAL_STORAGE);
                }
                map.put(EXTERNAL_STORAGE, list);
            }
        }
        if (environmentMap.containsKey(SECONDARY_STORAGE)) {
            String strSecondaryStorage = environmentMap.get(SECONDARY_STORAGE);
            // The variable holds colon-separated paths. A path is kept only if it exists and
            // listFiles returns non-null, which requires a readable directory.
            String[] paths = strSecondaryStorage.split(":");
            List<String> list = new ArrayList<>();
            for (String strPath : paths) {
                if (!TextUtils.isEmpty(strPath)) {
                    File file = new File(strPath);
                    try {
                        if(file.exists() && file.listFiles() != null) {
                            list.add(strPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (list.size() > 0) {
                map.put(SECONDARY_STORAGE, list);
            }
        }

        List<String> list = map.get(SECONDARY_STORAGE);

        // fall back to parsing the mount table when no secondary storage path exists
        boolean empty = true;
        // empty stays true both when no secondary entry was found and when none of the listed
        // paths exist.
        if (list != null && list.size() > 0) {
            for (String file : list) {
                if (new File(file).exists()) {
                    empty = false;
                    break;
                }
            }
        }
        if (empty) {
            // Mount-table candidates from MountsParser get the same exists-and-listable test as
            // SECONDARY_STORAGE paths.
            MountsParser mounts = new MountsParser();
            mounts.catProcMounts();
            List<String> otherMounts = mounts.getExternalSDPathList();
            // Null if no EXTERNAL_STORAGE source was found; nothing is then removed below.
            String externalStorage = map.containsKey(EXTERNAL_STORAGE) ? map.get(EXTERNAL_STORAGE).get(0) : null;
            if (otherMounts != null) {
                // Removes the primary path so it is not also reported as secondary storage.
                otherMounts.remove(externalStorage);
                if (otherMounts.size() > 0) {
                    List<String> otherDirs = new ArrayList<>();
                    for (String path : otherMounts) {
                        File file = new File(path);
                        try {
                            if(file.exists() && file.listFiles() != null) {
                                otherDirs.add(path);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (otherDirs.size() > 0) {
                        map.put(SECONDARY_STORAGE, otherDirs);
                    }
                }
            }
        }
        return map;
    }

    public static boolean hasExternalStoragePermission(Context context) {
        // Checks WRITE_EXTERNAL_STORAGE for the calling process or for this app itself.
        int perm = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasSecondaryStorage() {
        // True only when discovery stored at least one readable secondary path. It is always false
        // on Android Q and later, because the map stays empty there.
        return mStorageMap.containsKey(SECONDARY_STORAGE);
    }

    public static void init() {
        // Clearing first lets init be called again without duplicating entries.
        mSecondaryStorageList.clear();
        mAllStorageList.clear();

        String strdefaultStorage = null;
        if (isSDCardExist())
            strdefaultStorage = Environment.getExternalStorageDirectory().getAbsolutePath();

        Map<String, List<String>> pathMap = new HashMap<>();
        // Discovery runs only below Android Q; from Q on the map is left empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            pathMap = getStoragePath();
        }
        mStorageMap = pathMap;
        Log.d(TAG, "test !!!!!!! mStorageMap:" + mStorageMap);

        initSdcard(strdefaultStorage, pathMap);
    }

    /**
     * Chooses the primary path: Environment's directory when it is mounted and not listed as
     * secondary, otherwise the first EXTERNAL_STORAGE candidate. Example: a default of
     * /storage/emulated/0 with secondary [/storage/sdcard1] gives mAllStorageList
     * [/storage/emulated/0, /storage/sdcard1]. If the default were /storage/sdcard1 itself,
     * external.get(0) would become the primary instead.
     */
    private static void initSdcard(String strdefaultStorage, Map<String, List<String>> pathMap) {
        List<String> external = pathMap.get(EXTERNAL_STORAGE);
        List<String> secondary = pathMap.get(SECONDARY_STORAGE);
        if (TextUtils.isEmpty(strdefaultStorage)) {
            if (external != null && external.size() > 0) {
                mAllStorageList.add(external.get(0));
                mExternalStorage = external.get(0);
            }
        } else {
            if (secondary == null || !secondary.contains(strdefaultStorage)) {
                mAllStorageList.add(strdefaultStorage);
                mExternalStorage = strdefaultStorage;
            } else {
                if (external != null && external.size() > 0) {
                    mAllStorageList.add(external.get(0));
                    mExternalStorage = external.get(0);
                }
            }
        }

        // Secondary paths are appended after the primary in the combined list and also stored
        // alone in mSecondaryStorageList.
        if (secondary != null && secondary.size() > 0) {
            mAllStorageList.addAll(secondary);
            mSecondaryStorageList.addAll(secondary);
        }

        Log.d(TAG, "test!!! mAllStorageList" + mAllStorageList.size());
    }

    public static boolean isSDCardExist() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Matches by string prefix. For example, /storage/sdcard1/DCIM/a.jpg counts as secondary when
     * /storage/sdcard1 is in the list.
     */
    public static boolean isSecondaryStorage(String path) {
        if (TextUtils.isEmpty(path))
            return false;

        List<String> list = mStorageMap.get(SECONDARY_STORAGE);
        if (list == null)
            return false;

        for (String secondaryStorage : list) {
            if (path.startsWith(secondaryStorage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns cache directory
     *
     * @param preferExternal Whether prefer external location for cache
     * @return Cache {@link File directory}. Cannot be null
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
            // Falls back in three steps: the external cache (only when preferExternal is true),
            // then context.getCacheDir(), then a path built from the package name. The directory
            // from the last step is not created here.
            File appCacheDir = null;
            if (preferExternal) {
                try {
                    appCacheDir = getExternalCacheDir(context);
                } catch (Exception e) {
                    Log.e(TAG, "getCacheDirectory exception: " + e);
                }
            }
            if (appCacheDir == null) {
                appCacheDir = context.getCacheDir();
            }
            if (appCacheDir == null) {
                String cacheDirPath = "/data/data/" + context.getPackageName() +
                        "/cache/";
                Log.w(TAG, "Can't define system cache directory! " + cacheDirPath +
                        " will be used.");
                appCacheDir = new File(cacheDirPath);
            }
            return appCacheDir;
        }

    /**
     * Returns the app's files {@link File directory}
     *
     * @param preferExternal Whether prefer external location
     * @return {@link File directory}. Cannot be null
     */
    public static File getFilesDirectory(Context context, boolean preferExternal) {
        // Uses the same three-step fallback as getCacheDirectory, ending at a files path under
        // /data/data built from the package name, which is not created here.
        File mediaDir = null;
        if (preferExternal) {
            try {
                mediaDir = getExternalFilesDir(context);
            } catch (Exception e) {
                Log.e(TAG, "getFilesDirectory exception: " + e);
            }
        }
        if (mediaDir == null) {
            mediaDir = context.getFilesDir();
        }
        if (mediaDir == null) {
            String appFilesDirPath = "/data/data/" + context.getPackageName() + "/files/";
            Log.w(TAG, "Can't define system files directory! " + appFilesDirPath +
                    " will be used.");
            mediaDir = new File(appFilesDirPath);
        }
        return mediaDir;
    }
}
