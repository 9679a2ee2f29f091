package com.pelnemex.common.function;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import channel.Logger2;

/**
 * Install facts of the app.
 */
public final class DeviceInfoUtil {

    private static volatile String channel;

    private DeviceInfoUtil() {
    }

    /**
     * Distribution channel, e.g. "chn-google-play": the "channel" entry of the APK's channel
     * block, else the "app_channel" manifest meta-data, else "". Read once per process.
     */
    public static String getAppChannel(Context context) {
        // Cached after the first call with a context, "" included, so a failed lookup is not
        // retried.
        String cached = channel;
        if (cached != null) {
            return cached;
        }
        // A null context is not cached, so a later call with a context can still fill it.
        if (context == null) {
            return "";
        }
        String value = null;
        // Throwable is caught so even errors while reading the APK fall through to the meta-data.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if (info != null && !TextUtils.isEmpty(info.sourceDir)) {
                Map<String, String> map = Logger2.readChannelMap(new File(info.sourceDir));
                if (map != null) {
                    value = map.get("channel");
                }
            }
        } catch (Throwable ignored) {
            value = null;
        }
        if (TextUtils.isEmpty(value)) {
            try {
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                Object meta = metaData == null ? null : metaData.get("app_channel");
                // String.valueOf also turns a meta-data value the Bundle holds as a number into
                // text.
                value = meta == null ? null : String.valueOf(meta);
            } catch (Exception ignored) {
                value = null;
            }
        }
        // Concurrent first calls may each do the lookup; the last write wins.
        channel = value == null ? "" : value;
        return channel;
    }
}
