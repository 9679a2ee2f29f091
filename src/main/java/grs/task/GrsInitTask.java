/*
 * Runs one of two background jobs chosen at construction: fetching a device identifier through a
 * security SDK call, or initialising a GrsManager. The initialisation path wires the manager's
 * client, preference stores, cache and dispatcher. It then builds the per-package local route
 * configuration and records which country group the issue, registration and serving countries
 * belong to. Next it merges the scanned service list into stored preferences and updates the
 * client when that list changed, and it sweeps stale timestamped preference entries. Finally it
 * loads this info's cached URLs into the shared cache and refreshes them when their stored time
 * has expired.
 */
package grs.task;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import callbacks.ActionDispatcher;
import app.cache.GrsManager;
import app.download2.AppConfig2;
import app.error.HealthReporter;
import app.network.HttpTaskHandler;

import com.alipay.mobilesecuritysdk.face.SecurityClientMobile;
import com.huawei.hms.framework.common.AssetsUtil;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.PLSharedPreferences;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;

import check.TimeValidator;
import merge.Logger2;

import storage.GrsCache;
import storage.GrsRequestParams;
import local.LocalConfigManager;
import local.LocalRouteConfig;
import client.GrsClient;
import request.RequestInfo;
import logging.ExceptionLogger;
import model.CountryGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callable whose behaviour depends on taskKind; the chosen constructor sets every field once, and
 * call() casts each back to its real type.
 */
public final class GrsInitTask implements Callable<Object> {
    /**
     * A value of 0 selects the identifier fetch; any other value, such as the 1 set by the
     * GrsManager constructor, runs the manager initialisation.
     */
    public final int taskKind;
    /**
     * Holds the GrsManager for kind 1, or the parameter HashMap passed to GetApdid for kind 0.
     */
    public final Object payload;
    public final Context context;
    /**
     * Holds the GrsBaseInfo for kind 1, or the RequestInfo used in health reports for kind 0.
     */
    public final Object info;

    public GrsInitTask(GrsManager manager, Context context, GrsBaseInfo info) {
        taskKind = 1;
        this.payload = manager;
        this.context = context;
        this.info = info;
    }

    public GrsInitTask(RequestInfo info, Context context, HashMap params) {
        taskKind = 0;
        this.info = info;
        this.context = context;
        this.payload = params;
    }

    @Override
    public final Object call() throws JSONException {
        switch (taskKind) {
            case 0:
                RequestInfo requestInfo = (RequestInfo) this.info;
                Context context = this.context;
                HashMap params = (HashMap) this.payload;
                String apDid;
                try {
                    // Any Throwable from the SDK is logged and reported, and the result falls back
                    // to an empty string so the caller still receives a value.
                    apDid = SecurityClientMobile.GetApdid(context, params);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                    HealthReporter.logException(requestInfo, "third", "GetApdidEx", e);
                    apDid = "";
                }
                // An empty result, including the fallback from the catch above, is reported
                // separately as GetApdidNull.
                if (TextUtils.isEmpty(apDid)) {
                    HealthReporter.logMessage(requestInfo, "third", "GetApdidNull", "apdid == null");
                }
                return apDid;

            default:
        }

        // Kind 1 falls through to here; the client must exist before the cache and dispatcher are
        // built, because both receive it.
        GrsManager grsManager = (GrsManager) this.payload;

        grsManager.grsClient = new GrsClient();
        // Both preference stores are named with the brand prefix joined by an underscore, which
        // keeps stores for different brands apart.
        grsManager.confPreferences = new GrsRequestParams(this.context, GrsApp.getInstance().getBrand("_") + "share_pre_grs_conf_");
        grsManager.servicesPreferences = new GrsRequestParams(this.context, GrsApp.getInstance().getBrand("_") + "share_pre_grs_services_");
        grsManager.grsCache = new GrsCache(grsManager.confPreferences, ((GrsManager) this.payload).servicesPreferences, ((GrsManager) this.payload).grsClient);

        GrsManager grsManager2 = (GrsManager) this.payload;
        grsManager2.actionDispatcher = new ActionDispatcher(grsManager2.grsBaseInfo, grsManager2.grsCache, ((GrsManager) this.payload).grsClient, ((GrsManager) this.payload).servicesPreferences, 13);

        // Load the local route configuration only once per package
        if (LocalConfigManager.getManager(this.context.getPackageName()) == null) {
            Context context = this.context;
            LocalConfigManager localConfigManager = new LocalConfigManager();

            // A null asset listing becomes an empty list, so the contains and size checks below
            // need no null guard.
            String[] list = AssetsUtil.list(context, GrsApp.getInstance().getBrand(""));
            List arrayList = list == null ? new ArrayList() : Arrays.asList(list);
            String configName = GrsApp.getInstance().getAppConfigName();
            Logger.i("LocalManagerProxy", "appConfigName is: " + configName);
            // This default config is marked not loaded, and it stays in place when neither the app
            // file nor the SDK file is tried.
            LocalRouteConfig localRouteConfig = new LocalRouteConfig(1);
            localRouteConfig.groupsEnabled = true;
            localRouteConfig.loaded = false;
            localConfigManager.routeConfig = localRouteConfig;

            // The app config is tried when its default asset exists or a config name is set; a
            // non-empty name takes precedence over the default file name.
            if (arrayList.contains("grs_app_global_route_config.json") || !TextUtils.isEmpty(configName)) {
                LocalRouteConfig localRouteConfig2 = new LocalRouteConfig(1);
                localRouteConfig2.groupsEnabled = true;
                // A return of 0 from loadConfig counts as success; on failure the config still
                // replaces the default but stays marked not loaded, which lets the SDK fallback
                // below run.
                if (localRouteConfig2.loadConfig(context, TextUtils.isEmpty(configName) ? "grs_app_global_route_config.json" : configName) == 0) {
                    localRouteConfig2.loaded = true;
                }
                localConfigManager.routeConfig = localRouteConfig2;
            }
            // Example: the assets hold only grs_sdk_global_route_config.json and the config name
            // is empty, so the app block is skipped, loaded is still false, and the SDK file is
            // loaded instead.
            if (!localConfigManager.routeConfig.loaded && arrayList.contains("grs_sdk_global_route_config.json")) {
                LocalRouteConfig localRouteConfig2 = new LocalRouteConfig(0);
                localRouteConfig2.groupsEnabled = true;
                if (localRouteConfig2.loadConfig(context, "grs_sdk_global_route_config.json") == 0) {
                    localRouteConfig2.loaded = true;
                }
                localConfigManager.routeConfig = localRouteConfig2;
            }

            LocalRouteConfig localRouteConfig2 = localConfigManager.routeConfig;
            LocalRouteConfig localRouteConfig3;

            int start2;
            // Extra SDK files named like grs_sdk_global_route_config_X.json, with only letters
            // after the last underscore, are merged into whichever config was selected above.
            if (arrayList.size() > 0) {
                Iterator ite = arrayList.iterator();
                while (ite.hasNext()) {
                    String next = (String) ite.next();
                    if (Pattern.matches("^grs_sdk_global_route_config_[a-zA-Z]+\\.json$", next)) {
                        String configJson = AppConfig2.readAsset(context, GrsApp.getInstance().getBrand("/") + next);
                        if (!TextUtils.isEmpty(configJson)) {
                            // When groups are enabled but none are known yet, the groups are read
                            // from this file first, from countryOrAreaGroups or else
                            // countryGroups, and services are parsed only if that read succeeded.
                            if (localRouteConfig2.groupsEnabled) {
                                ArrayList arrayList2 = localRouteConfig2.countryGroups;
                                if (arrayList2 != null && !arrayList2.isEmpty()) {
                                    start2 = localRouteConfig2.parseServices(configJson);
                                } else {
                                    localRouteConfig2.countryGroups = new ArrayList<>(16);
                                    try {
                                        JSONObject jSONObject = new JSONObject(configJson);
                                        JSONArray jSONArray = null;
                                        if (jSONObject.has("countryOrAreaGroups")) {
                                            jSONArray = jSONObject.getJSONArray("countryOrAreaGroups");
                                        } else if (jSONObject.has("countryGroups")) {
                                            jSONArray = jSONObject.getJSONArray("countryGroups");
                                        } else {
                                            Logger.e("AbstractLocalManager", "maybe local config json is wrong because the default countryOrAreaGroups isn't config.");
                                        }
                                        if (jSONArray != null) {
                                            localRouteConfig2.countryGroups.addAll(LocalRouteConfig.parseCountryGroups(jSONArray));
                                            start2 = 0;
                                        } else {
                                            // A value of -1 marks failure and 0 marks success; it
                                            // only decides the log line, and a failed file does
                                            // not stop the loop.
                                            start2 = -1;
                                        }
                                    } catch (JSONException e3) {
                                        Logger.w("AbstractLocalManager", "parse countrygroup failed maybe json style is wrong. %s", StringUtils.anonymizeMessage(e3.getMessage()));
                                        start2 = -1;
                                    }
                                    if (start2 == 0) {
                                        start2 = localRouteConfig2.parseServices(configJson);
                                    }
                                }
                            } else {
                                start2 = localRouteConfig2.parseServices(configJson);
                            }
                        } else {
                            start2 = -1;
                        }

                        Object[] objArr = {next};
                        if (start2 == 0) {
                            Logger.i("AbstractLocalManager", "load SDK_CONFIG_FILE: %s, sucess.", objArr);
                        } else {
                            Logger.i("AbstractLocalManager", "load SDK_CONFIG_FILE: %s, failure.", objArr);
                        }
                    }
                }
            }
            // Registering under the package name makes the null check above skip this whole block
            // on later calls for the same package.
            LocalConfigManager.managers.put(context.getPackageName(), localConfigManager);
            GrsBaseInfo grsBaseInfo = (GrsBaseInfo) this.info;
            localRouteConfig3 = localConfigManager.routeConfig;
            ConcurrentHashMap concurrentHashMap = localRouteConfig3.countryToGroup;

            // This sentinel entry is added even when no groups are configured.
            concurrentHashMap.put("no_route_country", "no-country");
            if (localRouteConfig3.countryGroups != null) {
                if (!localRouteConfig3.countryGroups.isEmpty()) {
                    ArrayList groupsFromConfig2 = localRouteConfig3.countryGroups;
                    Iterator ite = groupsFromConfig2.iterator();
                    while (ite.hasNext()) {
                        CountryGroup countryGroup = (CountryGroup) ite.next();
                        // Each of the three countries is mapped to the id of every group that
                        // contains it, so when a country appears in several groups the last one in
                        // list order wins.
                        if (countryGroup.countries.contains(grsBaseInfo.getIssueCountry())) {
                            concurrentHashMap.put(grsBaseInfo.getIssueCountry(), countryGroup.id);
                        }
                        if (countryGroup.countries.contains(grsBaseInfo.getRegCountry())) {
                            concurrentHashMap.put(grsBaseInfo.getRegCountry(), countryGroup.id);
                        }
                        if (countryGroup.countries.contains(grsBaseInfo.getSerCountry())) {
                            concurrentHashMap.put(grsBaseInfo.getSerCountry(), countryGroup.id);
                        }
                    }
                    // The group list is dropped once mapped, leaving only the country-to-group map
                    // for lookups.
                    localRouteConfig3.countryGroups = null;
                }
            }
        }
        Object obj = this.info;
        Context context2 = this.context;
        // The service list scanned for this info is merged with the list stored earlier; an empty
        // merge leaves the stored value untouched.
        String serviceSetJs = new HttpTaskHandler(context2, (GrsBaseInfo) obj).buildServiceListJson();
        Logger.v("c", "scan serviceSet is: ".concat(String.valueOf(serviceSetJs)));
        String storedService = ((GrsManager) this.payload).servicesPreferences.getString("services", "");
        String mergeService = Logger2.merge(storedService, serviceSetJs);
        if (!TextUtils.isEmpty(mergeService)) {
            ((GrsManager) this.payload).servicesPreferences.putString("services", mergeService);
            Logger.i("c", "postList is:" + StringUtils.anonymizeMessage(mergeService));
            Logger.i("c", "currentServices:" + StringUtils.anonymizeMessage(storedService));
            // Only an actual change invalidates the cached entry for this info's parameter key and
            // asks the client to update with the new list.
            if (!mergeService.equals(storedService)) {
                String grsParasKey = ((GrsManager) this.payload).grsBaseInfo.getGrsParasKey(true, true, this.context);
                GrsClient.invalidate(grsParasKey);
                ((GrsManager) this.payload).grsClient.update(new HttpTaskHandler(this.context, (GrsBaseInfo) this.info), null, ((GrsManager) this.payload).servicesPreferences);
            }
        }

        // At most once a day, drop cached entries older than seven days
        if (TimeUnit.MILLISECONDS.toHours(SystemClock.elapsedRealtime() - GrsManager.lastClearTime) > 24) {
            grsManager = (GrsManager) this.payload;
            GrsRequestParams requestParams = grsManager.confPreferences;

            Map map;
            PLSharedPreferences plSharedPreferences = requestParams.preferences;
            // Without a backing preferences object the map is empty, and the sweep only logs.
            if (plSharedPreferences == null) {
                map = new HashMap();
            } else {
                // getAll is read while holding the lock on the preferences object.
                synchronized (plSharedPreferences) {
                    map = requestParams.preferences.getAll();
                }
            }
            if (map == null || map.isEmpty()) {
                Logger.v("c", "sp's content is empty.");
            } else {
                Iterator ite = map.keySet().iterator();
                while (ite.hasNext()) {
                    String key = (String) ite.next();
                    // Keys ending in time hold a timestamp in milliseconds; cutting off those four
                    // characters gives the entry's base key, and the base, time and ETag keys are
                    // removed together.
                    if (key.endsWith("time")) {
                        String timeValue = grsManager.confPreferences.getString(key, "");
                        long expireTime;
                        // Empty, non-numeric or overflowing values become 0, and 0 is always more
                        // than seven days in the past, so such entries are removed.
                        if (!TextUtils.isEmpty(timeValue) && timeValue.matches("\\d+")) {
                            try {
                                expireTime = Long.parseLong(timeValue);
                            } catch (NumberFormatException e) {
                                expireTime = 0;
                                Logger.w("c", "convert expire time from String to Long catch NumberFormatException.", e);
                            }
                        } else {
                            expireTime = 0;
                        }
                        // 604800000 ms is 7 × 24 × 3600 × 1000, or seven days; a stamp written
                        // eight days ago gives a difference of 691200000, which is above the
                        // limit.
                        if (System.currentTimeMillis() - expireTime > 604800000) {
                            Logger.i("c", "init interface auto clear some invalid sp's data.");
                            String baseKey = key.substring(0, key.length() - 4);
                            String eTagKey = androidx.compose.runtime.changelist.a_2.n(baseKey, "ETag");
                            grsManager.confPreferences.remove(baseKey);
                            grsManager.confPreferences.remove(key);
                            grsManager.confPreferences.remove(eTagKey);
                        }
                    }
                }
            }
            // The clock is reset only after a sweep runs, so calls that skip the sweep do not push
            // the next one further out.
            GrsManager.lastClearTime = SystemClock.elapsedRealtime();
        }
        GrsCache grsCache = ((GrsManager) this.payload).grsCache;
        GrsBaseInfo grsBaseInfo = (GrsBaseInfo) this.info;
        Context context3 = this.context;

        // This is the same parameter key used for the invalidation above, so cache entries line up
        // with the stored preferences.
        String grsParasKey = grsBaseInfo.getGrsParasKey(true, true, context3);
        GrsRequestParams confPreferences = grsCache.confPreferences;
        String grsParas = confPreferences.getString(grsParasKey, "");
        // A missing time defaults to "0", and a parse failure keeps 0, so an entry without a valid
        // time counts as written at the epoch.
        String json = confPreferences.getString(grsParasKey + "time", "0");
        long currentTimeMillis2 = 0;

        if (!TextUtils.isEmpty(json) && json.matches("\\d+")) {
            try {
                currentTimeMillis2 = Long.parseLong(json);
            } catch (NumberFormatException e4) {
                Logger.w("a", "convert urlParamKey from String to Long catch NumberFormatException.", e4);
            }
        }

        ConcurrentHashMap grsParasMap = GrsCache.urlsCache;
        // urlsCache is static and shared across instances; when no entry is stored, an empty
        // string is parsed for this key.
        grsParasMap.put(grsParasKey, ActionDispatcher.parseServicesUrlsMap(grsParas));
        Logger.i("a", "Cache size is: " + grsParasMap.size());

        ConcurrentHashMap grsParamKeysTimesMap = grsCache.keyTimes;
        grsParamKeysTimesMap.put(grsParasKey, currentTimeMillis2);
        // When TimeValidator reports the stored time as expired, the client is asked to refresh
        // using a new HTTP task and the services preferences.
        if (TimeValidator.isExpired((Long) grsParamKeysTimesMap.get(grsParasKey))) {
            HttpTaskHandler httpTask = new HttpTaskHandler(context3, grsBaseInfo);
            GrsRequestParams configSpParams = grsCache.servicesPreferences;
            grsCache.grsClient.refresh(httpTask, null, null, configSpParams);
        }
        // Kind 1 returns TRUE whenever the steps above finish without throwing.
        return Boolean.TRUE;
    }
}
