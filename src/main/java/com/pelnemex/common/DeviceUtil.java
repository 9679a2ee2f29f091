/*
 * Gathers device and package facts from PackageManager, Build, Settings and TelephonyManager, and
 * derives a device id. getDeviceId, getNewDeviceId and getDeviceSerial all resolve to one hash.
 * That hash is looked up first in a static field, then in CommonCache, and is otherwise computed
 * as the MD5 of a Build digit string plus a per-install id stored in preferences. The android id
 * and IMEI are memoised in static fields the same way, but only once a non-empty value is found,
 * so empty results are retried on each call.
 */
package com.pelnemex.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.pelnemex.common.business.cache.CommonCache;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.safe.MD5;
import com.pelnemex.common.storage.PreferenceUtil;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 获取手机信息，设备唯一标识等
 *
 * <uses-permission android:name="android.permission.READ_PHONE_STATE" />
 */
public class DeviceUtil {

    /**
     * Static caches shared across the process; each is set only from a non-empty value.
     */
    private static String IMEI;
    private static String ANDROID_ID;
    private static String DEVICE_HASH;
    private static final String TAG = "DeviceUtil";
    /**
     * Caution: If the key is mistakenly changed here, Data will not be able to be read and verified.
     * 注意：如错误更改此处Key，将导致数据无法读取和校验
     */
    private static final String KEY_ANDROID_ID = "KEY_ANDROID_ID";
    /**
     * Preference key in the "base_info" group for the id made in getOrCreateSerialId; changing it
     * stops an already saved id from being found.
     */
    private static final String KEY_UNIQUE_ID = "KEY_UNIQUE_UUID";

    /**
     * Get all requested permissions
     * 获取应用申请的所有权限
     *
     * @param packName package name
     * @return Permission array
     */
    public static String[] getAllPermissions(Context context, String packName) {
        try {
            // GET_PERMISSIONS fills requestedPermissions, which is null when the package requests
            // none; null is also returned when the package is not installed.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packName, PackageManager.GET_PERMISSIONS);
            return packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAndroidId(Context context) {
        // The memoised value wins; loadAndroidId itself checks preferences before Settings.
        if (!TextUtils.isEmpty(ANDROID_ID)) {
            return ANDROID_ID;
        }
        String androidId = loadAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            ANDROID_ID = androidId;
        }
        return androidId;
    }

    /**
     * Get Icon
     * 获取应用图标
     *
     * @param context     Context
     * @param packageName Package name
     * @return Application icon
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get application program name
     * 获得应用程序名
     *
     * @param context     Context
     * @param packageName Package name
     * @return name
     */
    public static String getAppName(Context context, String packageName) {
        // Falls back to the package name itself when the package is not found.
        String appName = packageName;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            appName = applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Get the currently running process name
     * 获取当前正在运行的进程名称
     *
     * @return Name
     */
    public static String getAppProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Scans the running processes for this pid and returns "" if it is not listed.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * Obtain application signature
     * 获得应用签名
     *
     * @param context     Context
     * @param packageName packageName
     * @param type        digest algorithm
     * @return Digest of the first signature
     */
    private static byte[] getAppSignature(Context context, String packageName, String type) {
        byte[] bytes = new byte[0];
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = pi.signatures;
            // Only the first signature is hashed; with none, or on any failure such as an unknown
            // algorithm name, an empty array is returned.
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest md;
                md = MessageDigest.getInstance(type);
                md.update(signature.toByteArray());
                return md.digest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Get application version number
     * 获取应用版本号
     *
     * @param context     Context
     * @param packageName packageName
     * @return Version number
     */
    public static String getAppVersion(Context context, String packageName) {
        // Starts as the package name, so an unknown package returns its own name as its version.
        String verName = packageName;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);

            if (pi != null) {
                verName = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Three-level lookup: static field, then CommonCache, then a fresh calculation that also
     * writes both caches.
     */
    private static String getDeviceHash(Context context) {
        if (!TextUtils.isEmpty(DEVICE_HASH)) {
            return DEVICE_HASH;
        }

        String deviceHash = CommonCache.getDeviceHash(context);
        if (!TextUtils.isEmpty(deviceHash)) {
            DEVICE_HASH = deviceHash;
            Logger.d(TAG, "cache device hash: " + DEVICE_HASH);
            return deviceHash;
        }

        //如果多个线程同时做了以上的事情，我们同步操作。
        synchronized (DeviceUtil.class) {
            // Calculation and both cache writes run under the class lock, one thread at a time.
            deviceHash = calculateDeviceHash(context);
            DEVICE_HASH = deviceHash;
            CommonCache.saveDeviceHash(context, deviceHash);
            Logger.d(TAG, "calculate device hash: " + deviceHash);
            return deviceHash;
        }
    }

    /**
     * Gets a unique device ID. Uniqueness as much as possible.
     *
     * @param context Context.
     */
    public static String getDeviceId(Context context) {
        return getNewDeviceId(context);
    }

    public static String getDeviceSerial(Context context) {
        return getDeviceHash(context);
    }

    public static String getIMEI(Context context) {
        if (!TextUtils.isEmpty(IMEI)) {
            return IMEI;
        }
        String imei = loadIMEI(context);
        if (!TextUtils.isEmpty(imei)) {
            IMEI = imei;
        }
        return imei;
    }

    /**
     * Obtain keyhash values 获取keyhash值
     *
     * @param context     获取keyhash的app的上下文
     * @param packageName 获取keyhash的app的包名
     */
    public static String getKeyHash(Context context, String packageName) {
        // Base64.DEFAULT appends a line break to the encoded text, so callers comparing it may
        // need to trim.
        byte[] bytes = getAppSignature(context, packageName, "SHA1");
        try {
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Obtain application signature and MD5 value
     *
     * @param context     Context
     * @param packageName packageName
     * @return Signature MD5 value
     */
    public static String getKeyMD5(Context context, String packageName) {
        // Hex text of the MD5 digest of the first signing certificate; isDevKeySignature compares
        // this value with fixed digests.
        byte[] signature = getAppSignature(context, packageName, "MD5");
        try {
            return MD5.toHexString(signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Obtain SHA1 value for apk signatures.
     *
     * @param context     Context
     * @param packageName apk package Name
     * @return VERIFIED APK SIGNATURE SHA1 VALUE
     */
    public static String getKeySHA1(Context context, String packageName) {
        // The SHA1 digest is turned into text with the same MD5.toHexString call used for the MD5
        // key.
        byte[] signature = getAppSignature(context, packageName, "SHA1");
        try {
            return MD5.toHexString(signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Obtain the SHA256 value for apk signatures.
     *
     * @param context     Context
     * @param packageName apk package Name
     * @return VERIFIED APK SIGNATURE SHA256 VALUE
     */
    public static String getKeySHA256(Context context, String packageName) {
        byte[] signature = getAppSignature(context, packageName, "SHA256");
        try {
            return MD5.toHexString(signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gets a unique device ID. Uniqueness as much as possible.
     *
     * @param context Context.
     */
    public static String getNewDeviceId(Context context) {
        // Same value as getDeviceId and getDeviceSerial, since all three go through getDeviceHash.
        return getDeviceHash(context);
    }

    /**
     * Obtain device system version (android version number).
     */
    public static int getSystemVersion() {
        // Releases such as "8.1.0" give their leading major number.
        return Integer.parseInt(android.os.Build.VERSION.RELEASE.split("\\.")[0]);
    }

    /**
     * Get version number
     * 获取版本号
     *
     * @param context Context
     */
    public static int getVersionCode(Context context) {
        try {
            // Reads this app's own package; returns 0 on any failure.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Version name
     * 应用版本(版本名)
     *
     * @param context Context
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null, not "", on failure, unlike the other string getters here.
        return null;
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Compares this app's signature MD5 hex with two fixed digests and returns true only on an
     * exact match with one of them.
     */
    public static boolean isDevKeySignature(Context context) {
        String keyMd5 = getKeyMD5(context, context.getPackageName());
        return "82a45919ce5501ac2bf4aee3679d793e".equals(keyMd5) || "c1b6c487c08b5e15c4306f74a0f5fb88".equals(keyMd5);
    }

    // Check the EMUI -- Huawei ROM
    public static boolean isEMUI() {
        // The manufacturer checks here are case-insensitive exact matches on Build.MANUFACTURER.
        return "HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    public static boolean isOPPO() {
        return "OPPO".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    public static boolean isVIVO() {
        return "vivo".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /**
     * Builds a digit string: "35", then the last digit of each Build field's length, with a 9
     * inserted after BRAND when phone is true. Example: BOARD "msm8998" (7) and BRAND "google" (6)
     * with phone true start it "35769". Any exception, such as a null field, gives "".
     */
    private static String calculateBuildValue(boolean phone) {
        try {
            return "35"
                    + (Build.BOARD.length() % 10)
                    + (Build.BRAND.length() % 10)
                    + (phone ? (9) : "")
                    + (Build.DEVICE.length() % 10)
                    + (Build.DISPLAY.length() % 10)
                    + (Build.HOST.length() % 10)
                    + (Build.ID.length() % 10)
                    + (Build.MANUFACTURER.length() % 10)
                    + (Build.MODEL.length() % 10)
                    + (Build.PRODUCT.length() % 10)
                    + (Build.TAGS.length() % 10)
                    + (Build.TYPE.length() % 10)
                    + (Build.USER.length() % 10);
        } catch (Exception e) {
            Log.e(TAG, "calculateBuildValue:" + e);
        }
        return "";
    }

    private static String calculateDeviceHash(Context context) {
        // This is the only call site and passes phone=true; changing the digit order or inputs
        // changes every newly computed device hash.
        return MD5.getMD5(calculateBuildValue(true) + getOrCreateSerialId(context));
    }

    private static String getOrCreateSerialId(Context context) {
        String instanceId;
        // Below API 26 Build.SERIAL is returned directly and is not saved to preferences.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Build.SERIAL;
        } else {
            // On API 26 and up a saved id wins; otherwise the android id is used, and a random
            // UUID only when that is empty.
            instanceId = PreferenceUtil.getInstance().getString("base_info", KEY_UNIQUE_ID, "");
            Logger.d(TAG, "instanceId CACHE: " + instanceId);
            if (!TextUtils.isEmpty(instanceId)) {
                return instanceId;
            }
            instanceId = getAndroidId(context);
            if (TextUtils.isEmpty(instanceId)) {
                UUID uniqueId = UUID.randomUUID();
                instanceId = uniqueId.toString();
                Logger.d(TAG, "instanceId UUID: " + instanceId);
            }
        }
        // Reached only on API 26 and up; a failed save is just logged, so a later uncached call
        // may produce a different id.
        try {
            PreferenceUtil.getInstance().putString("base_info", KEY_UNIQUE_ID, instanceId);
        } catch (Exception e) {
            Log.e(TAG, "getSerialId SAVE: " + e);
        }
        return instanceId;
    }

    private static String loadAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = PreferenceUtil.getInstance().getString("base_info", KEY_ANDROID_ID, "");

            if (!TextUtils.isEmpty(androidId)) {
                // 读取缓存中的
                return androidId;
            }
            // Reads Settings.System first, then Settings.Secure when that is empty; a non-empty
            // result is saved so later calls skip Settings.
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            if (!TextUtils.isEmpty(androidId)) {
                PreferenceUtil.getInstance().putString("base_info", KEY_ANDROID_ID, androidId);
            }
            Logger.d(TAG, "loadAndroidId ANDROID_ID: " + androidId);
        } catch (Exception e) {
            Log.e(TAG, "loadAndroidId fail：" + e);
        }
        return androidId;
    }

    private static String loadIMEI(Context context) {
        String imei = "";
        try {
            // Above API 26 getImei is used, otherwise getDeviceId, and slot 0 is tried if the
            // result is empty. Any exception, such as a SecurityException without phone-state
            // permission, leaves "".
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }
            if (TextUtils.isEmpty(imei)) {
                imei = telephonyManager.getDeviceId(0);
            }
        } catch (Exception e) {
            Log.e(TAG, "loadIMEI fail：" + e);
        }
        return imei;
    }

}
