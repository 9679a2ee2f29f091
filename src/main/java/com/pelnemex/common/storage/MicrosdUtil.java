/*
 * Routes file operations on a removable card through the Storage Access Framework and everything
 * else through java.io.File. Each public operation first asks isMicrosd whether the path lies on
 * the secondary storage volume. Because isGE21 returns true, such paths are turned by
 * getDocumentUri into document URIs under the tree the user granted, and are then handled with
 * DocumentsContract or the ContentResolver. The granted root sits in the static mDocumentRootUri.
 * init restores it from SharedPreferences when a matching persisted permission exists, and
 * setAndSaveRootUri sets it after a grant, so one of them must run before card writes can work.
 * The copyToDirectory and ...AndSyncDB variants collect the affected file paths and pass them to
 * MediaUtil.scanFile after the change.
 */
package com.pelnemex.common.storage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.pelnemex.common.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MicrosdUtil {
    private static final String TAG = "MicrosdUtil";
    //android 5.0 更好的授权
    private static IMicrosdAuth mMicrosdAuth;
    /**
     * Document URI of the card root, built by rootUriToDocumentRootUri from the tree URI. It is
     * null until init finds a matching persisted permission or setAndSaveRootUri runs, and every
     * card path lookup in getDocumentUri is built on it.
     */
    private static String mDocumentRootUri;
    /**
     * Preference file and key under which setAndSaveRootUri stores the raw tree URI string; init
     * later compares that string against the persisted permissions.
     */
    private static final String SHARED_PREFERENCES = "Pelnemex_Microsd";
    private static final String LollipopExternalUri = "LollipopExternalUri";

    /**
     * 申请sd卡写权限，无界面。
     *
     * @param path
     * @return
     */
    public static boolean applyMicrosdWritePrivilege(String path) {
        // Returns at once when a root URI is already known; the path argument plays no part in the
        // decision.
        boolean hasWritePrivilege = hasWritePrivilege();
        if (hasWritePrivilege) {
            return true;
        }
        // Without an IMicrosdAuth registered through init there is no way to ask for access, so
        // the request just reports false.
        if (mMicrosdAuth == null) {
            Logger.d("MicrosdAuthListener not register.");
            return false;
        }
        return mMicrosdAuth.applyWritePrivilege();
    }

    /**
     * 申请sd卡写权限，界面。
     *
     * @param path
     */
    public static void applyMicrosdWritePrivilegeAsync(String path) {
        // Unlike the synchronous variant, this does not check hasWritePrivilege first and always
        // forwards to the listener when one is registered.
        if (mMicrosdAuth == null) {
            Logger.d("MicrosdAuthListener not register.");
            return;
        }
        mMicrosdAuth.applyWritePrivilegeAsync();
    }

    /**
     * Copies src byte for byte into destFile. Missing parent directories and the target are
     * created first, so a card target already exists as a document before openOutputStream
     * resolves its URI. Returns false if src is missing, the target cannot be created or an
     * IOException occurs.
     */
    public static boolean copyFile(Context context, File src, File destFile) {
        Log.d(TAG, "copyFile destFile:" + destFile.getAbsolutePath());
        FileInputStream is = null;
        OutputStream os = null;
        if (!src.exists()) {
            return false;
        }
        // The result of mkdirs is not checked; a failure only shows later as a failed
        // createNewFile or stream open.
        if (!destFile.getParentFile().exists()) {
            mkdirs(context, destFile.getParentFile());
        }
        if (!destFile.exists()) {
            boolean newFileSuccess = createNewFile(context, destFile);
            if (!newFileSuccess) {
                return false;
            }
        }

        try {
            is = new FileInputStream(src);
            os = openOutputStream(context, destFile);
            // Copies in 10 KB chunks; read returns -1 at end of stream, which ends the loop.
            byte[] buffer = new byte[10 * 1024];
            int ch = is.read(buffer);
            while (ch > 0) {
                os.write(buffer, 0, ch);
                ch = is.read(buffer);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether the copy finished or threw.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 拷贝文件和文件夹到microsd
     *
     * @param context
     * @param src
     * @param destDir
     * @return
     */
    public static boolean copyToDirectory(Context context, File src, File destDir) {
        // One list is shared through the whole recursion, so all copied files are scanned into the
        // media library in a single call after copying ends, even when it stopped early on a
        // failure.
        ArrayList<String> fileArrayList = new ArrayList<String>();
        boolean ret = copyToDirectory(context, src, destDir, fileArrayList);
        MediaUtil.scanFile(context, fileArrayList.toArray(new String[fileArrayList.size()]), false);
        fileArrayList.clear();
        return ret;
    }

    /**
     * Copies src into destDir under its own name. A directory becomes destDir/name, and its
     * children are copied into that new path, relying on copyFile to create each directory when it
     * is needed. For example, src /a/pics holding x.jpg with destDir /sd/bak gives
     * /sd/bak/pics/x.jpg. Stops and returns false at the first failing child; an empty directory,
     * or one whose listing is null, copies nothing and returns true.
     */
    private static boolean copyToDirectory(Context context, File src, File destDir, List<String> fileArrayList) {
        boolean ret = true;
        String newPath = FileUtil.makePath(destDir.getAbsolutePath(), src.getName());
        File newFile = new File(newPath);
        if (src.isDirectory()) {
            File[] files = src.listFiles();
            if (null != files) {
                for (File it : files) {
                    // Hidden entries and those FileUtil.isNormalFile rejects are skipped without
                    // affecting the result.
                    if (it.isHidden()) {
                        continue;
                    }
                    if (!FileUtil.isNormalFile(it.getAbsolutePath())) {
                        continue;
                    }
                    ret = copyToDirectory(context, it, newFile, fileArrayList);
                    if (!ret) {
                        break;
                    }
                }
            }

        } else {
            ret = MicrosdUtil.copyFile(context, src, newFile);
            // Only files that were copied successfully are recorded; directories never enter the
            // list.
            if (ret && fileArrayList != null) {
                fileArrayList.add(newFile.getAbsolutePath());
            }
        }
        return ret;
    }

    /**
     * Turns a FileNotFoundException from DocumentsContract.createDocument into a null return,
     * which every caller treats as failure.
     */
    @SuppressLint("NewApi")
    private static Uri createDocument(ContentResolver contentResolver, Uri uri, String mimeType, String path) {
        try {
            return DocumentsContract.createDocument(contentResolver, uri, mimeType, path);
        } catch (FileNotFoundException e) {
            Log.d(TAG, "createDocument：" + e.getMessage());
        }
        return null;
    }


    /**
     * On the card, asks the provider to create a document named after newFile inside the parent's
     * document URI, with a MIME type guessed from the extension; elsewhere it uses
     * File.createNewFile. Returns false when the card file already exists, the parent has no
     * document URI or creation fails.
     */
    public static boolean createNewFile(Context context, File newFile) {
        if (isGE21() && isMicrosd(newFile.getAbsolutePath())) {
            // 存在直接返回
            if (newFile.exists()) {
                return false;
            }
            String path = newFile.getParent();
            Uri uri = getDocumentUri(path);
            if (uri != null) {
                ContentResolver contentResolver = context.getContentResolver();
                String mimeType = getMimeType(newFile.getName());
                Uri documentUri = createDocument(contentResolver, uri, mimeType, newFile.getName());
                Log.d(TAG, "createNewFile：" + documentUri);
                if (documentUri != null) {
                    return true;
                }
            }
            return false;
        }
        // Non-card path: File.createNewFile returns false for an existing file, and an IOException
        // such as one for a missing parent is logged and also gives false.
        try {
            return newFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 删除文件和文件夹，同时更新媒体库
     *
     * @param path
     * @return
     */
    private static boolean deleteAndSyncDB(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Paths gathered by the recursive overload are scanned here once, covering whatever is
        // left after its 100-entry flushes. With a null context no scan happens at all.
        ArrayList<String> fileArrayList = new ArrayList<String>();
        boolean ret = deleteAndSyncDB(context, new File(path), fileArrayList);
        if (context != null) {
            MediaUtil.scanFile(context, fileArrayList.toArray(new String[fileArrayList.size()]), true);
            fileArrayList.clear();
        }
        return ret;
    }

    /**
     * Returns the provider's result, or false when the document is not found.
     */
    @SuppressLint("NewApi")
    public static boolean deleteDocument(ContentResolver contentResolver, Uri fileUri) {
        try {
            return DocumentsContract.deleteDocument(contentResolver, fileUri);
        } catch (FileNotFoundException e) {
            Log.d(TAG, "deleteDocument：" + e.getMessage());
        }
        return false;
    }

    /**
     * A card path whose document URI cannot be resolved, for instance when no root is set, falls
     * through to false instead of trying File.delete. Any exception also yields false.
     */
    public static boolean deleteFile(Context context, File file) {
        try {
            // SD卡文件通过DocumentsContract处理
            if (isGE21() && isMicrosd(file.getAbsolutePath())) {
                Uri fileUri = getDocumentUri(file.getAbsolutePath());

                if (fileUri != null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    return deleteDocument(contentResolver, fileUri);
                }
            } else {
                return file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除文件或文件夹并同步到媒体库
     *
     * @param file
     * @return
     */
    public static boolean deleteFileOrDirAndSyncDB(Context context, File file) {
        try {
            // SD卡文件通过DocumentsContract处理
            if (isGE21() && isMicrosd(file.getAbsolutePath())) {
                Uri fileUri = getDocumentUri(file.getAbsolutePath());
                if (fileUri != null) {
                    ArrayList<String> fileArrayList = new ArrayList<String>();
                    // Paths must be gathered before the document is deleted, because the tree can
                    // no longer be listed afterwards; only non-directory paths are collected.
                    scanSubFilePath(file, fileArrayList);
                    boolean ret = false;
                    ContentResolver contentResolver = context.getContentResolver();
                    ret = deleteDocument(contentResolver, fileUri);
                    // The scan runs even when deletion failed, using the paths collected
                    // beforehand.
                    MediaUtil.scanFile(context, fileArrayList.toArray(new String[fileArrayList.size()]), true);
                    fileArrayList.clear();
                    return ret;
                }
                return false;
            } else {
                // Off the card, the recursive java.io path deletes children first and scans in
                // batches.
                return deleteAndSyncDB(context, file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null or empty means no card access is known; hasWritePrivilege and getDocumentUri both
     * depend on this value.
     */
    public static String getDocumentRootUri() {
        return mDocumentRootUri;
    }

    /**
     * Maps an absolute card path to a document URI by stripping the card's mount path and
     * appending the URL-encoded remainder to the root document URI. For example, with card
     * /storage/X and root R, /storage/X/Music/a.mp3 gives R followed by Music%2Fa.mp3, since
     * Uri.encode also escapes the slash, and the card path itself gives R. Returns null when no
     * root is set or fullPath is shorter than the card path.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Uri getDocumentUri(String fullPath) {
        String documentRootUri = getDocumentRootUri();
        if (TextUtils.isEmpty(documentRootUri)) {
            return null;
        }
        String externalSDPath = (String) StoragePath.getSecondaryStorageDirectory().get(0);
        // A card path under /mnt that isMicrosd accepted is measured against its own mount folder.
        if (!fullPath.startsWith(externalSDPath) && fullPath.startsWith("/mnt")) {
            String sdName = new File(externalSDPath).getName();
            int nameAt = fullPath.indexOf(sdName, 4);
            if (nameAt >= 0) {
                externalSDPath = fullPath.substring(0, nameAt + sdName.length());
            }
        }
        if (fullPath.length() < externalSDPath.length()) {
            return null;
        }
        if (fullPath.equals(externalSDPath)) {
            return Uri.parse(documentRootUri);
        }
        String externalSDPath2;
        // With a trailing separator on the base, the substring starts after the slash, so the
        // remainder has no leading slash.
        if (!externalSDPath.endsWith("/")) {
            externalSDPath2 = externalSDPath + File.separator;
        } else {
            externalSDPath2 = externalSDPath;
        }
        int index = externalSDPath2.length();
        // A path that is exactly the card root plus a slash leaves an empty remainder, so it also
        // maps to the root.
        String documentPath = fullPath.substring(index);
        String encodedDocumentPath = Uri.encode(documentPath);
        return Uri.parse(documentRootUri + encodedDocumentPath);
    }

    /**
     * Checks a fixed table of extensions first, then Android's MimeTypeMap, and falls back to
     * application/octet-stream. For example, movie.mkv gives video/x-matroska, and a.xyz with no
     * mapping gives the fallback. This is the type the provider receives when createNewFile
     * creates a card document.
     */
    private static String getMimeType(String fileName) {
        String suffix = FileUtil.getExtFromFilename(fileName);
        MimeTypeMap map = MimeTypeMap.getSingleton();
        if ("rm".equals(suffix)) {
            return "video/rm";
        } else if ("html".equals(suffix)) {
            return "text/html";
        } else if ("epub".equals(suffix)) {
            return "application/epub+zip";
        } else if ("jar".equals(suffix)) {
            return "application/java-archive";
        } else if ("jad".equals(suffix)) {
            return "text/vnd.sun.j2me.app-descriptor";
        } else if ("umd".equals(suffix)) {
            return "application/umd";
        } else if ("chm".equals(suffix)) {
            return "application/vnd.ms-htmlhelp";
        } else if ("pdb".equals(suffix)) {
            return "application/vnd.palm";
        } else if ("rmvb".equals(suffix)) {
            return "video/rmvb";
        } else if ("mkv".equals(suffix)) {
            return "video/x-matroska";
        } else if ("flv".equals(suffix)) {
            return "video/x-flv";
        } else if ("aac".equals(suffix)) {
            return "audio/x-aac";
        } else if (suffix.equals("js")) {
            return "application/x-javascript";
        } else if ("ogg".equals(suffix)) {
            return "audio/x-ogg";
        } else if (map.hasExtension(suffix)) {
            return map.getMimeTypeFromExtension(suffix);
        }
        return "application/octet-stream";
    }

    /**
     * Joins with a separator unless dir is the root itself: ("/", "a") gives /a and ("/sd", "a")
     * gives /sd/a.
     */
    public static String getPath(String dir, String file) {
        if (File.separator.equals(dir)) {
            return dir + file;
        } else {
            return dir + File.separator + file;
        }
    }

    /**
     * 判断sd卡是否有写权限
     *
     * @return
     */
    public static boolean hasWritePrivilege() {
        // True whenever a document root URI is set; the persisted permission is compared only when
        // init restores the root.
        return !TextUtils.isEmpty(getDocumentRootUri());
    }

    /**
     * Registers the listener and restores access. The saved tree URI is accepted only if it equals
     * the string of one of the app's persisted URI permissions, so without such a match
     * mDocumentRootUri keeps its earlier value. Must run before card operations, which otherwise
     * find no root.
     */
    public static void init(Context context, IMicrosdAuth listener) {
        mMicrosdAuth = listener;
        String uirStr = readMicrosdUri(context);
        if (!TextUtils.isEmpty(uirStr)) {
            List<UriPermission> ups = context.getContentResolver().getPersistedUriPermissions();
            Logger.d("ups: " + (ups == null ? "none" : ups.toString()));
            if (ups != null && ups.size() > 0) {
                for (UriPermission up : ups) {
                    if (uirStr.equals(up.getUri().toString())) {
                        mDocumentRootUri = rootUriToDocumentRootUri(uirStr);
                        break;
                    }
                }
            }
        }
        Logger.d(mDocumentRootUri);
    }

    // 判断目标文件是否需要特殊处理
    public static boolean isMicrosd(String targetPath) {
        if (TextUtils.isEmpty(targetPath)) {
            return false;
        }
        // StoragePath first decides whether the path is on secondary storage at all, and the root
        // path is excluded explicitly.
        boolean isSecondary = StoragePath.isSecondaryStorage(targetPath);
        if (!isSecondary || targetPath.equals("/")) {
            return false;
        }
        // 存在SD卡
        String sdPath = (String) StoragePath.getSecondaryStorageDirectory().get(0);
        if (sdPath == null) {
            return false;
        }
        // A path matches when it starts with the first secondary storage directory. It also
        // matches when, after /mnt and one slash, it starts with that directory's last name; for
        // example, card /storage/X accepts /mnt/X/a.
        if (targetPath.startsWith(sdPath)) {
            return true;
        } else if (targetPath.startsWith("/mnt")) {
            String sdName = new File(sdPath).getName();
            targetPath = targetPath.substring(4);
            if (targetPath.startsWith("/")) {
                targetPath = targetPath.substring(1);
            }
            if (targetPath.startsWith(sdName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always true, so every card path takes the DocumentsContract branch in the methods that test
     * it.
     */
    public static boolean isGE21() {
        return true;
    }

    /**
     * Creates one directory level. On the card it adds a directory document named
     * newFile.getName() inside the parent's document, which must already exist; elsewhere
     * File.mkdirs creates all missing levels at once. Returns false when the parent has no
     * document URI or creation fails.
     */
    @SuppressLint("NewApi")
    public static boolean mkdir(Context context, File newFile) {
        try {
            // SD卡文件通过DocumentsContract处理
            if (isGE21() && isMicrosd(newFile.getAbsolutePath())) {
                Uri documentUri = getDocumentUri(newFile.getParent());
                if (documentUri == null) {
                    return false;
                }
                String mimeType = DocumentsContract.Document.MIME_TYPE_DIR;
                ContentResolver contentResolver = context.getContentResolver();
                if (createDocument(contentResolver, documentUri, mimeType, newFile.getName()) != null) {
                    return true;
                }
            } else {
                return newFile.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Walks up to the first existing ancestor, then creates each level on the way back down, which
     * the card branch of mkdir needs because it creates only one level per call. Results for
     * intermediate levels are ignored; only the last level's outcome is returned.
     */
    public static boolean mkdirs(Context context, File newFile) {
        if (!newFile.getParentFile().exists()) {
            mkdirs(context, newFile.getParentFile());
        }
        return mkdir(context, newFile);
    }

    /**
     * On a card path with write privilege, makes sure the target exists as a document and opens it
     * through the ContentResolver in mode wt, which writes from the start and truncates.
     * Otherwise, or when no document URI results, it opens a plain FileOutputStream, which may
     * throw FileNotFoundException.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static OutputStream openOutputStream(Context context, File file) throws FileNotFoundException {
        // 如果是SD文件，且已经拥有sd卡写权限，才进行创建文件夹及创建文件操作
        if (isGE21() && isMicrosd(file.getAbsolutePath()) && hasWritePrivilege()) {
            if (file.isDirectory()) {
                mkdirs(context, file);
            }
            // The result of createNewFile is ignored; the document URI is built from the path
            // either way.
            if (!file.exists()) {
                createNewFile(context, file);
            }
            Uri fileUri = getDocumentUri(file.getPath());
            if (fileUri != null) {
                return context.getContentResolver().openOutputStream(fileUri, "wt");
            }
        }
        return new FileOutputStream(file);
    }

    /**
     * Returns the saved tree URI string, or an empty string when none has been stored.
     */
    private static String readMicrosdUri(Context context) {
        SharedPreferences preferences;
        preferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getString(LollipopExternalUri, "");
    }

    /**
     * Turns a FileNotFoundException from DocumentsContract.renameDocument into a null return,
     * treated as failure.
     */
    @SuppressLint("NewApi")
    private static Uri renameDocument(ContentResolver contentResolver, Uri uri, String displayName) {
        try {
            return DocumentsContract.renameDocument(contentResolver, uri, displayName);
        } catch (FileNotFoundException e) {
            Log.d(TAG, "renameDocument：" + e.getMessage());
        }
        return null;
    }

    /**
     * On the card, only destFile's name goes to the provider, so the entry is renamed inside its
     * current parent and destFile's directory is not used; elsewhere File.renameTo moves it. A
     * card path without a document URI yields false.
     */
    public static boolean renameTo(Context context, File srcFile, File destFile) {
        // SD卡文件通过DocumentsContract重命名
        if (isGE21() && isMicrosd(srcFile.getAbsolutePath())) {
            Uri fileUri = getDocumentUri(srcFile.getAbsolutePath());
            if (fileUri != null) {
                ContentResolver contentResolver = context.getContentResolver();
                if (renameDocument(contentResolver, fileUri, destFile.getName()) != null) {
                    return true;
                }
            }
            return false;
        }

        return srcFile.renameTo(destFile);
    }

    /**
     * 重命名文件或者文件夹，同时同步媒体库
     *
     * @param context
     * @param srcFile
     * @param destFile
     * @return
     */
    public static boolean renameToAndSyncDB(Context context, File srcFile, File destFile) {
        // Collects the old file paths before renaming and appends the new ones after, then scans
        // both sets in one call so the media library sees the removals and the additions. The scan
        // runs even when the rename failed.
        ArrayList<String> fileArrayList = new ArrayList<String>();
        MicrosdUtil.scanSubFilePath(srcFile, fileArrayList);
        boolean ret = false;
        if (isGE21() && isMicrosd(srcFile.getAbsolutePath())) {
            Uri fileUri = getDocumentUri(srcFile.getAbsolutePath());
            if (fileUri != null) {
                ContentResolver contentResolver = context.getContentResolver();
                if (renameDocument(contentResolver, fileUri, destFile.getName()) != null) {
                    ret = true;
                }
            }
        } else {
            ret = srcFile.renameTo(destFile);
        }
        MicrosdUtil.scanSubFilePath(destFile, fileArrayList);
        MediaUtil.scanFile(context, fileArrayList.toArray(new String[fileArrayList.size()]), true);
        return ret;
    }

    private static String rootUriToDocumentRootUri(String rootUri) {
        String last = rootUri.substring(rootUri.lastIndexOf("/") + 1);
        return rootUri + "/document/" + last;
    }

    /**
     * apply writes the preference asynchronously: the value is readable in memory at once and
     * reaches disk later.
     */
    private static void saveMicrosdUri(Context context, String uri) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LollipopExternalUri, uri);
        Logger.d(uri);
        editor.apply();
    }

    /**
     * 递归收集文件路径
     *
     * @param file
     * @param path
     */
    public static void scanSubFilePath(File file, List<String> path) {
        // Appends every non-directory path beneath file, depth first. Directories themselves are
        // never added, and a path that does not exist is added as is, because isDirectory is false
        // for it.
        if (file.isDirectory()) {
            File[] fs = file.listFiles();
            if (fs != null) {
                for (File f : fs) {
                    scanSubFilePath(f, path);
                }
            }
        } else {
            if (path != null) {
                path.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * 授权回调的处理
     * @param context
     * @param uri
     */
    public static void setAndSaveRootUri(Context context, Uri uri) {
        // Persists the raw tree URI for init and switches card access on at once for this process.
        saveMicrosdUri(context, uri.toString());
        mDocumentRootUri = rootUriToDocumentRootUri(uri.toString());
    }

    /**
     * Deletes file depth first and records each path it removes. A missing file counts as deleted
     * and is recorded, while a non-writable one stops with false. Children's results are ignored,
     * so a directory whose children could not all be removed fails at its own delete.
     */
    private static boolean deleteAndSyncDB(Context context, File file, List<String> fileArrayList) {
        // 列表满100条时先扫描媒体库再清空
        if (fileArrayList != null && fileArrayList.size() == 100 && context != null) {
            MediaUtil.scanFile(context, fileArrayList.toArray(new String[fileArrayList.size()]), true);
            fileArrayList.clear();
        }
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            if (fileArrayList != null) {
                fileArrayList.add(file.getAbsolutePath());
            }
            Log.e(TAG, "deleteFileOrDirAndSyncDB() file not exists : " + file.getAbsolutePath());
            return true;
        }
        if (!file.canWrite()) {
            Log.e(TAG, "deleteFileOrDirAndSyncDB() file cann't write : " + file.getAbsolutePath());
            return false;
        }
        // Children go first because File.delete does not remove a non-empty directory.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (null != files) {
                for (File fl : files) {
                    deleteAndSyncDB(context, fl, fileArrayList);
                }
            }
        }
        boolean ret = file.delete();
        if (ret && fileArrayList != null) {
            fileArrayList.add(file.getAbsolutePath());
        }
        return ret;
    }

    /**
     * Callback registered through init. applyWritePrivilege backs the synchronous request, and its
     * return value is passed back unchanged; applyWritePrivilegeAsync backs the asynchronous one.
     */
    public interface IMicrosdAuth {
        public void applyWritePrivilegeAsync();

        public boolean applyWritePrivilege();
    }
}
