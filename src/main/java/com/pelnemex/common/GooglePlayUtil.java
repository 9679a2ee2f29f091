package com.pelnemex.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.pelnemex.common.logger.Logger;

import java.io.File;
import java.util.List;

/**
 * GooglePlay相关操作
 */
public class GooglePlayUtil {
    public static final String PELNEMEX_LTD_ID = "PELNEMEX+LTD";
    public static final String APP_DETAILS_URL_PREFIX = "https://play.google.com/store/apps/details";
    public static final String APP_DEVELOPER_URL_PREFIX = "https://play.google.com/store/apps/developer";
    private static final String TAG = "GooglePlayUtil";
    private static final String apkMimeType = "application/vnd.android.package-archive";

    public static String getAuthority(Context context) {
        // Example: package "com.example.app" gives "com.example.app.fileProvider".
        return context.getPackageName() + ".fileProvider";
    }

    public static Uri getAuthorityUri(Context context, File file) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    public static void installApk(Context context, File file) {
        openFile(context, file, apkMimeType);
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }

        try {
            // Any exception, not only a missing package, counts as not installed.
            context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities accepting CATEGORY_DEFAULT, which are
        // the ones an implicit startActivity can reach.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);// 检查是否有应用可以处理这个意图
        return list.size() > 0;
    }

    public static void jumpToAppStore(Context aContext, String aPackName) {
        try {
            Intent intentGoogle = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + aPackName));
            intentGoogle.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aContext.startActivity(intentGoogle);
        } catch (Exception e) {
            jumpToWebGooglePlayByPackName(aContext, aPackName);
        }
    }

    public static void jumpToAssignAppStore(Context aContext, String aPackName, String aUrl) {
        try {
            Intent intentGoogle = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + aPackName));
            intentGoogle.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aContext.startActivity(intentGoogle);
        } catch (Exception e) {
            jumpToWebGooglePlayByUrl(aContext, aUrl);
        }
    }

    public static void jumpToGooglePlayLTD(Context aContext, String developerId) {
        try {
            // Example: developerId "PELNEMEX+LTD" gives the developer URL with "?id=PELNEMEX+LTD";
            // if it cannot be started, no fallback is tried.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(APP_DEVELOPER_URL_PREFIX + "?id=" + developerId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jumpToWebGooglePlayByPackName(Context aContext, String aPackName) {
        jumpToWebGooglePlayByUrl(aContext, APP_DETAILS_URL_PREFIX + "?id=" + aPackName);
    }

    public static void jumpToWebGooglePlayByUrl(Context aContext, String aUrl) {
        // A null URL does nothing; any failure to start the intent is printed.
        if (aUrl != null) {
            Uri uri = Uri.parse(aUrl);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                aContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void openApp(Context context, String applicationId) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity, and then nothing happens. RESET_TASK_IF_NEEDED lets the system
            // reset the target's existing task as it brings it forward.
            Intent intent = packageManager.getLaunchIntentForPackage(applicationId);
            if (intent != null) {
                // 在新任务栈中启动目标应用
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开一个文件
     */
    public static void openFile(Context context, File file, String type) {
        // A null or missing file is logged and skipped before any content URI is requested.
        if (file == null || !file.exists()) {
            Logger.e(TAG, "file not exists.");
            return;
        }
        openFile(context, getAuthorityUri(context, file), type);
    }

    public static void installApk(Context context, String filePath) {
        // A null path does nothing; a path to a missing file is stopped by openFile's exists
        // check.
        if (filePath == null) {
            return;
        }
        installApk(context, new File(filePath));
    }

    public static void openFile(Context context, Uri fileUri, String type) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The grant flags let the receiving app read and write the content URI without its own
            // storage permission; with the apk MIME type from installApk, the intent goes to the
            // package installer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(fileUri, type);
            context.startActivity(intent);
        } catch (Exception ex) {
            Logger.e(ex, "GooglePlayUtil openFile file ex.");
        }
    }
}
