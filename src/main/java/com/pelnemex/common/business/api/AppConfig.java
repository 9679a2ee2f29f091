package com.pelnemex.common.business.api;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.pelnemex.common.CommonApplication;
import com.pelnemex.common.business.api.domain.Distribution;
import com.pelnemex.common.business.api.domain.Meta;

/**
 * Process-wide app configuration: build meta-data, distribution region and the common API host.
 */
public final class AppConfig {

    /** System property that, when set, replaces the common host (e.g. a local test server). */
    public static final String PROPERTY_COMMON_HOST = "reccloud.common.host";

    public static final String HOST_MAINLAND = "https://aw.cdn.example";
    public static final String HOST_OVERSEAS = "https://gw.cdn.example";

    private static final Meta META = new Meta();
    private static final Distribution DISTRIBUTION = new Distribution();
    private static volatile boolean initialized;
    private static volatile String commonHostOverride;

    private AppConfig() {
    }

    /**
     * Reloads even when already loaded; a null application is ignored.
     */
    public static synchronized void init(Application application) {
        if (application == null) {
            return;
        }
        META.loadMetaData(application);
        DISTRIBUTION.loadDistributionInfo(application);
        initialized = true;
    }

    /** Loads the configuration on first use when init has not run yet but a context is known. */
    private static void ensureLoaded() {
        // Volatile fast path: once loaded, readers skip the lock.
        if (initialized) {
            return;
        }
        Context context = CommonApplication.getContext();
        // Without a context nothing is loaded and the flag stays false, so a later call tries
        // again; meanwhile META and DISTRIBUTION are returned unloaded.
        if (context == null) {
            return;
        }
        // Checked again under the lock, as init or another thread may have loaded it meanwhile.
        synchronized (AppConfig.class) {
            if (!initialized) {
                META.loadMetaData(context);
                DISTRIBUTION.loadDistributionInfo(context);
                initialized = true;
            }
        }
    }

    public static Meta meta() {
        ensureLoaded();
        return META;
    }

    public static Distribution distribution() {
        ensureLoaded();
        return DISTRIBUTION;
    }

    /** Replaces the common host for this process; null or empty restores the default. */
    public static void setCommonHost(String host) {
        commonHostOverride = host;
    }

    /**
     * Host set for this process through {@link #setCommonHost} or the {@link #PROPERTY_COMMON_HOST}
     * system property, without a trailing slash; null when neither is set.
     */
    public static String getCommonHostOverride() {
        // The volatile field is read once so a concurrent setCommonHost cannot change it between
        // the checks.
        String host = commonHostOverride;
        if (TextUtils.isEmpty(host)) {
            host = System.getProperty(PROPERTY_COMMON_HOST);
        }
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        // Every trailing slash goes, e.g. "h//" gives "h", so callers can append "/path".
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    /**
     * Base host of the app's HTTP APIs, without a trailing slash: the override when one is set,
     * otherwise the host of the distribution region.
     */
    public static String getCommonHost() {
        String host = getCommonHostOverride();
        if (host != null) {
            return host;
        }
        // distribution() may trigger the lazy load, so the region is known before a host is
        // picked.
        return distribution().isMainland() ? HOST_MAINLAND : HOST_OVERSEAS;
    }
}
