package com.pelnemex.common.oss.upload;

import com.pelnemex.common.business.api.AppConfig;

/**
 * OSS authorization gateway hosts. A common host override set in AppConfig (test server) is used
 * for every region.
 */
public enum Region {
    MAINLAND(AppConfig.HOST_MAINLAND),
    OVERSEAS(AppConfig.HOST_OVERSEAS),
    MAINLAND_DEV("https://devaw.cdn.example"),
    OVERSEAS_DEV("https://devgw.cdn.example");

    private final String host;

    Region(String host) {
        this.host = host;
    }

    public String getGatewayUrl() {
        // The override is read on every call rather than stored in the constant, so one set after
        // start-up still applies.
        String override = AppConfig.getCommonHostOverride();
        return override != null ? override : host;
    }
}
