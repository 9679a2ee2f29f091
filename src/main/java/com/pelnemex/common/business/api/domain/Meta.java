/*
 * Holds build and channel values read from the manifest meta-data and from CommonCache
 * preferences. loadMetaData must run before the getters return anything but their empty defaults.
 * It prefers a channel name already cached over the one built into the app, so a value set through
 * updateAppType survives restarts. updateAppType and saveSelfAttributionId write through to
 * CommonCache, while updateProId only changes memory.
 */
package com.pelnemex.common.business.api.domain;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.common.CommonApplication;
import com.pelnemex.common.business.cache.CommonCache;
import com.pelnemex.common.function.DeviceInfoUtil;

public class Meta {

    // 数据
    private final String TAG = "MetaData";
    private String buildDate = "";
    private String buildInAppType = "";//安装时的渠道
    private String appType = "";//当前使用渠道名称
    private String selfAttributionId = "";//归因id
    private boolean isDebug = false;
    private String proId = "";

    public String getAppType() {
        return appType;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public String getBuildInAppType() {
        return buildInAppType;
    }

    public String getProId() {
        return proId;
    }

    public String getSelfAttributionId() {
        return selfAttributionId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Persists through the application context, so this name wins over the built-in channel the
     * next time loadMetaData runs.
     */
    public void updateAppType(String appType) {
        this.appType = appType;
        CommonCache.saveAppType(CommonApplication.getContext(), this.appType);
    }

    public void updateProId(String proId) {
        this.proId = proId;
    }

    /**
     * Any exception, such as a null metaData bundle, stops the rest of the block and is only
     * printed, leaving later fields at their previous values.
     */
    public void loadMetaData(final Context context) {

        try {
            final String packageName = context.getPackageName();
            final ApplicationInfo appInfo = context.getPackageManager()                               //获取包管理器
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);        //获取应用信息

            final Bundle metaData = appInfo.metaData;                                                 //获取meta-data节点内容
            isDebug = metaData.getBoolean("debug_switch");
            buildDate = metaData.getString("build_date");
            buildInAppType = DeviceInfoUtil.getAppChannel(context);

            final String cacheAppType = CommonCache.getAppType(context);
            Log.e(TAG, "initMetaData buildDate=" + buildDate + ", buildInAppType=" + buildInAppType + ", isDebug= " + isDebug
                    + ", cacheAppType=" + cacheAppType);

            // A null or empty cached name counts as absent; on the first run the built-in channel
            // is stored, so later runs read it back.
            if (!TextUtils.isEmpty(cacheAppType)) {
                appType = cacheAppType;
            } else {
                appType = buildInAppType;
                CommonCache.saveAppType(context, appType);
            }

            // Gives an empty string when nothing has been saved yet, from CommonCache's default.
            selfAttributionId = CommonCache.getSelfAttributionId(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveSelfAttributionId(String selfAttributionId) {
        this.selfAttributionId = selfAttributionId;

        CommonCache.saveSelfAttributionId(CommonApplication.getContext(), selfAttributionId);
    }
}
