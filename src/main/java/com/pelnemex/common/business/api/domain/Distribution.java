/*
 * Decides whether the app is treated as mainland or overseas, and keeps that answer across
 * launches. loadDistributionInfo first reads a cached value from CommonCache. If there is none, it
 * tries in turn the app channel prefix, the device's mobile country code, the channel map that
 * Logger2 reads from the installed APK file, and the manifest meta-data. It stops at the first
 * non-null result and saves it. Only loadDistributionInfo sets the field, so before it runs
 * getDistributionType returns null and isMainland and isOverseas both return false.
 */
package com.pelnemex.common.business.api.domain;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnemex.common.business.cache.CommonCache;
import com.pelnemex.common.function.DeviceInfoUtil;

import channel.Logger2;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * 分发类型
 */
public class Distribution {

    /**
     * The numeric values 1 and 2 are what CommonCache stores and parses back, so changing them
     * would make existing cached results unreadable.
     */
    public enum DistributionType {

        MAINLAND(1),
        OVERSEAS(2);

        private final int value;

        DistributionType(final int _value) {
            value = _value;
        }

        public int getValue() {
            return value;
        }
    }

    private DistributionType distributionType;

    /**
     * Maps a raw config number to a type: 1 is MAINLAND, 2 and 3 are both OVERSEAS, and 4 defers
     * to the default locale's country. Anything else, including the 0 that a missing key gives,
     * returns null.
     */
    private DistributionType convert2DistributionType(int distributionTypeVal) {
        switch (distributionTypeVal) {
            case 1:
                return DistributionType.MAINLAND;
            case 2:
            case 3:
                return DistributionType.OVERSEAS;
            case 4:
                return fromLocaleCountry();
        }
        return null;
    }

    private DistributionType fromLocalMcc(final Context context) {
        Configuration config = context.getResources().getConfiguration();
        int mcc = config.mcc;
        // mcc is 0 when no country code is known, and null then lets the caller fall through to
        // the next source; 460 gives MAINLAND and any other positive code gives OVERSEAS.
        if (mcc > 0) {
            if (mcc == 460) {
                //中国mcc
                return DistributionType.MAINLAND;
            } else {
                return DistributionType.OVERSEAS;
            }
        }
        return null;
    }


    private DistributionType fromLocaleCountry() {
        final Locale locale = Locale.getDefault();
        // The comparison ignores case, so "CN" matches; every other country, including an empty
        // one, counts as OVERSEAS.
        if ("cn".equalsIgnoreCase(locale.getCountry())) {
            return DistributionType.MAINLAND;
        } else {
            return DistributionType.OVERSEAS;
        }
    }

    private DistributionType fromMetaData(final Context context) {
        DistributionType distributionType = null;
        try {
            final String packageName = context.getPackageName();
            final ApplicationInfo appInfo = context.getPackageManager()                               //获取包管理器
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);        //获取应用信息

            final Bundle metaData = appInfo.metaData;                                                 //获取meta-data节点内容
            // A null metaData bundle throws here and the exception is swallowed. Together with a
            // missing or unknown value, this falls back to MAINLAND, so this method never returns
            // null and can serve as the final step.
            int distributionTypeVal = metaData.getInt("distribution_type");
            distributionType = convert2DistributionType(distributionTypeVal);
        } catch (Exception e) {

        }
        if (distributionType == null) {
            distributionType = DistributionType.MAINLAND;
        }
        return distributionType;
    }

    /**
     * Returns null when there is no APK path, no map or no DISTRIBUTION_TYPE entry. A non-numeric
     * entry's NumberFormatException, or any Error while reading, is also swallowed into null.
     */
    private DistributionType fromWalle(final Context context) {

        try {
            String sourceDir = null;
            ApplicationInfo appInfo = null;
            try {
                appInfo = context.getApplicationInfo();
                if (appInfo != null) {
                    sourceDir = appInfo.sourceDir;
                }
            } catch (Throwable e) {

            }

            Map<String, String> map = null;
            if (!TextUtils.isEmpty(sourceDir)) {
                File apkFile = new File(sourceDir);
                map = Logger2.readChannelMap(apkFile);
            }
            String valStr = map == null ? null : map.get("DISTRIBUTION_TYPE");
            if (valStr != null) {
                int distributionTypeVal = Integer.parseInt(valStr);
                return convert2DistributionType(distributionTypeVal);
            }
        } catch (Exception | Error e) {

        }
        return null;
    }

    private boolean isGooglePlayChannel(final Context context) {
        final String distribution = DeviceInfoUtil.getAppChannel(context);
        // Matches by prefix, so any channel beginning with "chn-google" qualifies; a null channel
        // counts as not Google Play.
        boolean yes = distribution != null && distribution.startsWith("chn-google");
        return yes;
    }

    public DistributionType getDistributionType() {
        return distributionType;
    }

    public boolean isMainland() {
        return distributionType == DistributionType.MAINLAND;
    }

    public boolean isOverseas() {
        return distributionType == DistributionType.OVERSEAS;
    }


    public void loadDistributionInfo(final Context context) {

        // A cached 1 or 2 skips all detection, so the decision stays fixed even if the SIM card or
        // locale later changes.
        DistributionType distributionType = CommonCache.getDistributionType(context);
        if (distributionType != null) {
            this.distributionType = distributionType;
            return;
        }

        // The do/while(false) runs once; each break skips the later, lower-priority sources.
        do {
            if (isGooglePlayChannel(context)) {
                //google市场，认为是国外用户
                this.distributionType = DistributionType.OVERSEAS;
                break;
            }

            // 1 系统
            this.distributionType = fromLocalMcc(context);
            if (this.distributionType != null) {
                break;
            }

            // 2、通过walle
            this.distributionType = fromWalle(context);
            if (this.distributionType != null) {
                break;
            }

            //3、通过meta-data标签
            this.distributionType = fromMetaData(context);
        } while (false);

        // 把到此为止，保存起来
        CommonCache.saveDistributionType(context, this.distributionType);
    }
}
