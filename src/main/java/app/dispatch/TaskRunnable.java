/*
 * Runs one of many unrelated jobs, chosen by an integer id fixed when the object is built, and
 * casts the two untyped fields owner and payload to whatever types that job needs. The typed
 * constructors set the id themselves (10, 11, 12, 14, 15, 16, 20, 22, 23), while the generic ones
 * leave it to the caller, so each id must come with an owner and payload of matching types or
 * run() fails with a ClassCastException. The largest job, id 12, starts a measurement context: it
 * creates components, initializes each behind a guard against a second initialization, then loads
 * app identity, default consent and stored preferences before it may schedule uploads and trigger
 * fetches. Other ids hand results to callbacks, send HTTP reports, update a view or change
 * measurement state held by the owner. toString names the callback for id 5 and otherwise falls
 * back to Object's form.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import atta.AttaReportItem;
import atta.AttaReporter;
import app.font.AttendCallback;
import attribution.AttributionCallback;
import attribution.AttributionUtils;
import cache.EntryCache;
import app.network2.ResponseCallback;
import component.MeasurementComponent;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.aliyun.sls.android.producer.LogProducerHttpTool;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.tracker.bean.AttributionResponse;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.c0_2;
import com.google.android.gms.internal.measurement.zzbq;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.internal.measurement.zzql;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzog;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.measurement.internal.zzw;
import com.tencent.connect.avatar.ImageActivity;

import device.DeviceIdChecker;
import device.DeviceIdStore;
import diagnostics.ErrorReporter;
import app.auth2.DialogFactory;
import drawable.DrawableHost;
import eventbus.DispatchTarget;
import eventbus.DispatcherHolder;
import future.ObservableFuture;
import callback.ResultCallback;
import futureaccess.FailureAccessible;
import futureutil.FutureResults;
import holder.ComponentHolder;
import http.HttpClientProvider;
import interception.EventInterceptorProxy;
import json.JsonSerializer;
import logging.OpenSdkLog;

import measurement.AppIdentity;
import measurement.ConsentSettings;
import measurement.ConsentType;
import measurement.ConsentValue;
import measurement.DelayedTask;
import measurement.DmaConsentSettings;
import measurement.EventInterceptor;
import app.dispatch3.FileAuditCallback;
import measurement.GoogleAppIdResolver;
import measurement.HandlerOwner;
import app.dispatch3.InstallReferrerConnection;
import measurement.JobFinishCallback;
import measurement.LifecycleComponent;
import measurement.LogChannel;
import measurement.LongPreference;
import app.dispatch3.MeasurementAppContext;
import app.dispatch3.MeasurementConfig;
import app.dispatch3.MeasurementConstants;
import app.dispatch3.MeasurementEventDispatcher;
import app.dispatch3.MeasurementEventHandler;
import app.dispatch3.MeasurementLogger;
import measurement.MeasurementService;
import app.dispatch3.MeasurementServiceHolder;
import measurement.MeasurementSettings;
import app.dispatch3.MeasurementTaskRunner;
import app.dispatch3.MeasurementTracker;
import app.dispatch3.MeasurementUploadController;
import app.dispatch3.MeasurementUploadScheduler;
import app.dispatch3.MeasurementUploadTask;
import app.dispatch3.MeasurementVersionChecker;
import measurement.SafeLogValue;
import measurement.ScheduledTask;
import measurement.ScreenInfo;
import measurement.StorageComponent;
import measurement.TcfPreferenceListener;
import measurement.UploadJobScheduler;
import measurement.UploadServiceBinder;

import monitor.HealthMonitor;
import net.HttpClient;
import net.HttpResponse;
import opensdk.OpenConfig;
import opensdk.OpenSdkUtils;
import opensdk.SerialTaskQueue;
import platform.InstantApps;
import platform.PackageVerifier;
import prefs.StringPreference;
import report.DataReportClient;
import request.PostRequest;
import app.concurrent.SafeItemList;
import task.CallbackDispatcher;
import text.DescriptionBuilder;
import textparts.DescriptionPart;
import util.ErrorHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that performs one of several unrelated tasks, selected by {@link #taskId}.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Picks the branch in run(). Any value with no case of its own (negative, or above 28) falls
     * to the default branch, which treats owner as a Callable and payload as a CallbackDispatcher.
     */
    public final int taskId;
    /**
     * Object the selected task acts on. Its runtime type depends entirely on taskId, so a
     * mismatched pairing only shows up as a ClassCastException inside run().
     */
    public final Object owner;
    /**
     * Input data for the selected task. As with owner, its expected type is set by the branch in
     * run() that matches taskId.
     */
    public final Object payload;

    /**
     * Generic constructor. The caller chooses the id and must supply owner and payload of the
     * types that id's branch in run() casts to.
     */
    public TaskRunnable(int taskId, Object owner, Object payload) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
    }

    // Same as the three-argument constructor, but with payload and owner given in the opposite order.
    public TaskRunnable(int taskId, Object payload, boolean payloadFirst, Object owner) {
        // The boolean only tells this overload apart from the three-argument one. Its value is
        // never stored or read.
        this.taskId = taskId;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Builds task 10, which re-posts itself while the handler owner asks for it and otherwise runs
     * the scheduled task once.
     */
    public TaskRunnable(ScheduledTask owner, HandlerOwner payload) {
        this.taskId = 10;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Builds task 11, which queries the install referrer service given as payload for the package
     * held by the connection.
     */
    public TaskRunnable(InstallReferrerConnection owner, zzbq payload, InstallReferrerConnection connection) {
        this.taskId = 11;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Builds task 12, which runs initMeasurement with the owner as the context and the payload as
     * init data.
     */
    public TaskRunnable(MeasurementAppContext owner, FileAuditCallback payload) {
        this.taskId = 12;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * This overload and the two below share one owner type and differ only by payload type, which
     * picks task 14, 16 or 15. A call passing a bare null payload is ambiguous among them and will
     * not compile without a cast.
     */
    public TaskRunnable(MeasurementUploadScheduler owner, zzcu payload) {
        this.taskId = 14;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Builds task 16, which stores a proposed DMA consent setting only if its source may override
     * the stored one.
     */
    public TaskRunnable(MeasurementUploadScheduler owner, DmaConsentSettings payload) {
        this.taskId = 16;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Builds task 15, which passes the Boolean payload to setMeasurementEnabled.
     */
    public TaskRunnable(MeasurementUploadScheduler owner, Boolean payload) {
        this.taskId = 15;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Builds task 22, which handles a failed service connection from the given result.
     */
    public TaskRunnable(MeasurementServiceHolder owner, ConnectionResult payload) {
        this.taskId = 22;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Builds task 20, which sends the current screen, or a cleared screen when payload is null, to
     * the measurement service.
     */
    public TaskRunnable(MeasurementTracker owner, ScreenInfo payload) {
        this.taskId = 20;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Builds task 23. The Runnable given as the third argument is stored in owner and later
     * appended to the controller's pending task list.
     */
    public TaskRunnable(ComponentHolder holder, MeasurementUploadController payload, Runnable owner) {
        this.taskId = 23;
        this.payload = payload;
        this.owner = owner;
    }

    /** Initializes all measurement components of the owning context. */
    private void initMeasurement() {
        // The owner must be the MeasurementAppContext and the payload the FileAuditCallback
        // supplied through the constructor for id 12.
        MeasurementAppContext host = (MeasurementAppContext) this.owner;
        MeasurementConfig config = host.config;
        MeasurementAppContext.ensureInitialized(config);
        // The thread check runs before any component is created, so a call from the wrong thread
        // is refused before any state changes.
        config.checkOnWorkerThread();
        MeasurementSettings settings = host.settings;
        // The lifecycle, identity, storage and tracker components are created and stored on the
        // host first, because the setup blocks below reach them only through host fields such as
        // host.identity.
        LifecycleComponent lifecycle = new LifecycleComponent(host);
        lifecycle.initialize();
        host.lifecycleComponent = lifecycle;
        FileAuditCallback initData = (FileAuditCallback) this.payload;
        zzdd initParams = (zzdd) initData.initParams;
        // With no init params the dynamite version is taken as 0. The bundled version always comes
        // from the init data.
        long dynamiteVersion = initParams == null ? 0L : initParams.zza;
        long bundledVersion = initData.bundledVersion;
        AppIdentity newIdentity = new AppIdentity(host, bundledVersion, dynamiteVersion);
        newIdentity.register();
        host.identity = newIdentity;
        StorageComponent storage = new StorageComponent(host);
        storage.register();
        host.storageComponent = storage;
        MeasurementTracker newTracker = new MeasurementTracker(host);
        newTracker.register();
        host.tracker = newTracker;

        // Random id seed
        MeasurementVersionChecker checker = host.versionChecker;
        // Each setup block below follows the same pattern: throw if the component is already
        // initialized, do its work, add one to host.initializedComponents, then mark it
        // initialized. The total is compared with host.componentCount after the last block.
        if (checker.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        checker.checkOnWorkerThread();
        Random random = new SecureRandom();
        long seed = random.nextLong();
        // Zero is treated as "no seed", so a second draw is made. If that also returns zero, only
        // a warning is logged and the value from the second draw is stored anyway.
        if (seed == 0L) {
            seed = random.nextLong();
            if (seed == 0L) {
                MeasurementLogger checkerLogger = ((MeasurementAppContext) checker.host).logger;
                MeasurementAppContext.ensureInitialized(checkerLogger);
                checkerLogger.warning.log("Utils falling back to Random for random id");
            }
        }
        // The seed lives on the checker, so every later id generated through it depends on this
        // value.
        checker.randomSeed.set(seed);
        MeasurementAppContext checkerHost = (MeasurementAppContext) checker.host;
        checkerHost.initializedComponents.incrementAndGet();
        checker.initialized = true;

        // Shared preferences and health monitor
        MeasurementEventDispatcher prefs = host.eventDispatcher;
        if (prefs.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Mode 0 is Context.MODE_PRIVATE. All later reads of stored measurement state go through
        // this preferences object.
        prefs.preferences = ((MeasurementAppContext) prefs.host).context
                .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        // The flag is read before it is written, so hasBeenOpened holds the state before this
        // launch. On a first launch it stays false even though the stored preference becomes true.
        prefs.hasBeenOpened = prefs.preferences.getBoolean("has_been_opened", false);
        if (!prefs.hasBeenOpened) {
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.putBoolean("has_been_opened", true);
            editor.apply();
        }
        // A negative configured period is clamped to 0. The check two lines down then receives
        // false for both zero and negative values.
        long samplePeriod = Math.max(0L,
                ((Long) MeasurementConstants.HEALTH_MONITOR_SAMPLE_PERIOD.get(null)).longValue());
        HealthMonitor monitor = new HealthMonitor();
        monitor.dispatcher = prefs;
        c0_2.d("health_monitor");
        c0_2.a(samplePeriod > 0L);
        // All health monitor entries share the "health_monitor:" key prefix in the same
        // preferences file that was opened above.
        monitor.startKey = "health_monitor:start";
        monitor.countKey = "health_monitor:count";
        monitor.valueKey = "health_monitor:value";
        monitor.samplePeriod = samplePeriod;
        prefs.healthMonitor = monitor;
        ((MeasurementAppContext) prefs.host).initializedComponents.incrementAndGet();
        prefs.initialized = true;

        // App identity
        AppIdentity identity = host.identity;
        if (identity.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        MeasurementAppContext identityHost = (MeasurementAppContext) identity.host;
        MeasurementLogger identityLogger = identityHost.logger;
        MeasurementAppContext.ensureInitialized(identityLogger);
        // Both versions were fixed when AppIdentity was built from the bundled version and the
        // init-param version read earlier.
        Long sdkVersionValue = identity.sdkVersion;
        Long dynamiteVersionValue = identity.dynamiteVersion;
        identityLogger.verbose.logWithValues("sdkVersion bundled with app, dynamiteVersion", sdkVersionValue,
                dynamiteVersionValue);
        Context context = identityHost.context;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // "unknown" is kept only when the installer lookup throws. A null result and the store
        // installer are rewritten below.
        String installerName = "unknown";
        int versionCode;
        String versionName;
        String appName;
        // Without a PackageManager every app field falls back: version code Integer.MIN_VALUE,
        // version name and label "Unknown", installer "unknown".
        if (packageManager == null) {
            MeasurementAppContext.ensureInitialized(identityLogger);
            SafeLogValue safeAppId = MeasurementLogger.safeAppId(packageName);
            identityLogger.error.logWithValue(safeAppId,
                    "PackageManager is null, app identity information might be inaccurate. appId");
            versionCode = Integer.MIN_VALUE;
            versionName = "Unknown";
            appName = "Unknown";
        } else {
            versionName = "Unknown";
            try {
                installerName = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                MeasurementAppContext.ensureInitialized(identityLogger);
                SafeLogValue safeAppId = MeasurementLogger.safeAppId(packageName);
                identityLogger.error.logWithValue(safeAppId, "Error retrieving app installer package name. appId");
            }
            // A null installer becomes "manual_install", and "com.android.vending" becomes the
            // empty string. Any other installer name is kept as returned.
            if (installerName == null) {
                installerName = "manual_install";
            } else if ("com.android.vending".equals(installerName)) {
                installerName = "";
            }
            appName = "Unknown";
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // When the package lookup succeeds, an empty label stays "Unknown" and versionName
                // is copied as is, which PackageInfo allows to be null.
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        appName = applicationLabel.toString();
                    } else {
                        appName = "Unknown";
                    }
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } else {
                    versionCode = Integer.MIN_VALUE;
                    versionName = "Unknown";
                    appName = "Unknown";
                }
            } catch (PackageManager.NameNotFoundException e) {
                MeasurementAppContext.ensureInitialized(identityLogger);
                SafeLogValue safeAppId = MeasurementLogger.safeAppId(packageName);
                identityLogger.error.logWithValues("Error retrieving package info. appId, appName", safeAppId, appName);
                versionCode = Integer.MIN_VALUE;
            }
        }
        identity.packageName = packageName;
        identity.installerName = installerName;
        identity.versionName = versionName;
        identity.versionCode = versionCode;
        identity.appName = appName;
        // The version timestamp is always reset to 0 at initialization.
        identity.versionTimestamp = 0L;
        int measurementState = identityHost.getMeasurementState();
        // Only the log line depends on the state here. States 2 and 5, and anything outside 0–8,
        // fall to the default case, which also logs an internal error. The state is used once
        // more, at the app id log below.
        switch (measurementState) {
            case 0:
                MeasurementAppContext.ensureInitialized(identityLogger);
                identityLogger.verbose.log("App measurement collection enabled");
                break;
            case 1:
                MeasurementAppContext.ensureInitialized(identityLogger);
                identityLogger.info.log("App measurement deactivated via the manifest");
                break;
            case 3:
                MeasurementAppContext.ensureInitialized(identityLogger);
                identityLogger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 4:
                MeasurementAppContext.ensureInitialized(identityLogger);
                identityLogger.info.log("App measurement disabled via the manifest");
                break;
            case 6:
                MeasurementAppContext.ensureInitialized(identityLogger);
                identityLogger.notice.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 7:
                MeasurementAppContext.ensureInitialized(identityLogger);
                identityLogger.info.log("App measurement disabled via the global data collection setting");
                break;
            case 8:
                MeasurementAppContext.ensureInitialized(identityLogger);
                identityLogger.info.log("App measurement disabled due to denied storage consent");
                break;
            default:
                MeasurementAppContext.ensureInitialized(identityLogger);
                identityLogger.info.log("App measurement disabled");
                MeasurementAppContext.ensureInitialized(identityLogger);
                identityLogger.internalError.log("Invalid scion state in identity");
                break;
        }
        // The id is preset to the empty string, so a failed resolve leaves it empty. Later
        // branches treat an empty app id as missing, for example at the consent, DMA and
        // stored-app-id checks.
        identity.googleAppId = "";
        try {
            String resolvedAppId = GoogleAppIdResolver.resolve(context, identityHost.appIdOverride);
            identity.googleAppId = !TextUtils.isEmpty(resolvedAppId) ? resolvedAppId : "";
            if (measurementState == 0) {
                MeasurementAppContext.ensureInitialized(identityLogger);
                identityLogger.verbose.logWithValues("App measurement enabled for app package, google app id",
                        identity.packageName, identity.googleAppId);
            }
        } catch (IllegalStateException e) {
            MeasurementAppContext.ensureInitialized(identityLogger);
            SafeLogValue safeAppId = MeasurementLogger.safeAppId(packageName);
            identityLogger.error.logWithValues("Fetching Google App Id failed with exception. appId", safeAppId, e);
        }

        // Safelisted events from the manifest metadata
        List list = null;
        identity.safelistedEvents = null;
        MeasurementSettings identitySettings = identityHost.settings;
        c0_2.d("analytics.safelisted_events");
        BaseBundle bundle = identitySettings.getMetadata();
        MeasurementAppContext settingsHost = (MeasurementAppContext) identitySettings.host;
        Integer resourceId;
        if (bundle == null) {
            MeasurementLogger settingsLogger = settingsHost.logger;
            MeasurementAppContext.ensureInitialized(settingsLogger);
            settingsLogger.error.log("Failed to load metadata: Metadata bundle is null");
            resourceId = null;
        } else if (bundle.containsKey("analytics.safelisted_events")) {
            resourceId = bundle.getInt("analytics.safelisted_events");
        } else {
            resourceId = null;
        }
        // A missing resource is only logged, so list stays null and no safelist is applied.
        if (resourceId != null) {
            try {
                String[] stringArray = settingsHost.context.getResources().getStringArray(resourceId);
                if (stringArray != null) {
                    list = Arrays.asList(stringArray);
                }
            } catch (Resources.NotFoundException e) {
                MeasurementLogger settingsLogger = settingsHost.logger;
                MeasurementAppContext.ensureInitialized(settingsLogger);
                settingsLogger.error.logWithValue(e, "Failed to load string array from metadata: resource not found");
            }
        }
        // Outcomes: a null list leaves safelistedEvents null; an empty list is ignored with a
        // notice; and if any single name fails isValidEventName the whole list is dropped, not
        // just that entry.
        boolean useSafelist = true;
        if (list != null) {
            if (list.isEmpty()) {
                MeasurementAppContext.ensureInitialized(identityLogger);
                identityLogger.notice.log("Safelisted event list is empty. Ignoring");
                useSafelist = false;
            } else {
                for (Object eventName : list) {
                    MeasurementVersionChecker eventChecker = identityHost.versionChecker;
                    MeasurementAppContext.ensureNotNull(eventChecker);
                    if (!eventChecker.isValidEventName("safelisted event", (String) eventName)) {
                        useSafelist = false;
                        break;
                    }
                }
            }
        }
        if (useSafelist) {
            identity.safelistedEvents = list;
        }
        // The instant-app flag is only queried when a PackageManager exists; otherwise it is 0.
        if (packageManager != null) {
            identity.instantAppFlag = InstantApps.isInstantApp(context) ? 1 : 0;
        } else {
            identity.instantAppFlag = 0;
        }
        ((MeasurementAppContext) identity.host).initializedComponents.incrementAndGet();
        identity.initialized = true;

        // Upload job scheduler
        UploadJobScheduler uploadJobs = new UploadJobScheduler(host);
        uploadJobs.register();
        host.jobScheduler = uploadJobs;
        if (uploadJobs.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // "jobscheduler" is the value of Context.JOB_SCHEDULER_SERVICE.
        uploadJobs.systemScheduler = (JobScheduler) ((MeasurementAppContext) uploadJobs.host).context
                .getSystemService("jobscheduler");
        ((MeasurementAppContext) uploadJobs.host).initializedComponents.incrementAndGet();
        uploadJobs.initialized = true;

        MeasurementLogger logger = host.logger;
        MeasurementAppContext.ensureInitialized(logger);
        settings.getSdkVersion();
        Long sdkVersion = 130000L;
        LogChannel info = logger.info;
        info.logWithValue(sdkVersion, "App measurement initialized, version");
        MeasurementAppContext.ensureInitialized(logger);
        info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appPackage = newIdentity.getAppPackage();
        // When the app package matches the configured debug app id, the log tells how to turn
        // faster debug logging off; otherwise it tells how to turn it on for this package.
        if (checker.stringsEqual(appPackage, settings.debugAppId)) {
            MeasurementAppContext.ensureInitialized(logger);
            info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
        } else {
            MeasurementAppContext.ensureInitialized(logger);
            info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                    .concat(String.valueOf(appPackage)));
        }
        MeasurementAppContext.ensureInitialized(logger);
        LogChannel debug = logger.debug;
        debug.log("Debug-level message logging enabled");
        int componentCount = host.componentCount;
        AtomicInteger initializedCount = host.initializedComponents;
        int initialized = initializedCount.get();
        LogChannel error = logger.error;
        // A mismatch between expected and initialized component counts is only logged. Startup
        // continues and host.started is still set.
        if (componentCount != initialized) {
            MeasurementAppContext.ensureInitialized(logger);
            error.logWithValues("Not all components initialized", host.componentCount, initializedCount.get());
        }
        host.started = true;
        MeasurementConfig hostConfig = host.config;
        MeasurementAppContext.ensureInitialized(hostConfig);
        hostConfig.checkOnWorkerThread();
        MeasurementAppContext.ensureCreated(host.jobScheduler);
        zzin uploadEligibility = host.jobScheduler.getUploadEligibility();
        zzql.zza();
        boolean triggerFlag = settings.isFlagEnabled(null, MeasurementConstants.TRIGGER_URI_FLAG);
        boolean uploadEligible = uploadEligibility == zzin.CLIENT_UPLOAD_ELIGIBLE;
        boolean triggersSupported = false;
        // Trigger URI support counts only when the flag is on and the checker reports support
        // equal to 1.
        if (triggerFlag) {
            checker.checkOnWorkerThread();
            triggersSupported = checker.getTriggerUriSupport() == 1L;
        }
        // The broadcast receiver is registered if triggers are supported or client upload is
        // eligible, and exported so broadcasts from other packages reach it. An upload is
        // scheduled only in the eligible case.
        if (triggersSupported || uploadEligible) {
            checker.checkOnWorkerThread();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            zzw receiver = new zzw(checkerHost);
            ContextCompat.registerReceiver(checkerHost.context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
            MeasurementLogger receiverLogger = checkerHost.logger;
            MeasurementAppContext.ensureInitialized(receiverLogger);
            receiverLogger.debug.log("Registered app receiver");
            if (uploadEligible) {
                MeasurementAppContext.ensureCreated(host.jobScheduler);
                host.jobScheduler.scheduleUpload((Long) MeasurementConstants.UPLOAD_DELAY.get(null));
            }
        }

        // Default consent from the manifest
        ConsentSettings consent = prefs.getConsentSettings();
        ConsentValue adStorage = settings.getConsentDefault("google_analytics_default_allow_ad_storage", false);
        ConsentValue analyticsStorage = settings.getConsentDefault("google_analytics_default_allow_analytics_storage",
                false);
        ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
        ConsentType analyticsStorageType = ConsentType.ANALYTICS_STORAGE;
        MeasurementUploadScheduler scheduler = host.uploadScheduler;
        ConsentSettings defaultConsent;
        if ((adStorage != uninitialized || analyticsStorage != uninitialized)
                && ConsentSettings.canOverride(-10, prefs.getPreferences().getInt("consent_source", 100))) {
            // Only the two storage types go into the map. A default that is UNINITIALIZED is still
            // stored as UNINITIALIZED.
            EnumMap<ConsentType, ConsentValue> map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_STORAGE, adStorage);
            map.put(analyticsStorageType, analyticsStorage);
            defaultConsent = new ConsentSettings(map, -10);
        } else {
            // With no manifest defaults and a non-empty app id, stored sources 0, 10, 30 and 40
            // get an empty -10 setting applied with the flag false, and the stored consent itself
            // is kept.
            if (!TextUtils.isEmpty(host.getIdentity().getGoogleAppId())) {
                int source = consent.source;
                if (source == 0 || source == 30 || source == 10 || source == 40) {
                    MeasurementAppContext.ensureReady(scheduler);
                    scheduler.applyConsent(new ConsentSettings(-10), false);
                }
            }
            defaultConsent = null;
        }
        if (defaultConsent != null) {
            MeasurementAppContext.ensureReady(scheduler);
            scheduler.applyConsent(defaultConsent, true);
            // When defaults were applied they also become the consent passed to setConsent below,
            // replacing what was read from storage.
            consent = defaultConsent;
        }
        MeasurementAppContext.ensureReady(scheduler);
        scheduler.setConsent(consent);
        prefs.checkOnWorkerThread();
        // The DMA source comes from the stored serialized string. A missing value is parsed from
        // null.
        int dmaSource = DmaConsentSettings.parse(prefs.getPreferences().getString("dma_consent_settings", null)).source;
        ConsentValue adPersonalization = settings
                .getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
        LogChannel verbose = logger.verbose;
        // The ad personalization default is only logged here; it is not applied.
        if (adPersonalization != uninitialized) {
            MeasurementAppContext.ensureInitialized(logger);
            verbose.logWithValue(adPersonalization, "Default ad personalization consent from Manifest");
        }
        ConsentValue adUserData = settings.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
        // DMA has three paths: a manifest ad-user-data default that may override the stored
        // source; an empty -10 setting when the app id is set and the stored source is 0 or 30;
        // or, only when the app id is empty, settings read from the init-param bundle with source
        // 30.
        if (adUserData != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
            MeasurementAppContext.ensureReady(scheduler);
            EnumMap<ConsentType, ConsentValue> map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_USER_DATA, adUserData);
            scheduler.applyDmaConsent(new DmaConsentSettings(map, -10, null, null), true);
        } else if (!TextUtils.isEmpty(host.getIdentity().getGoogleAppId()) && (dmaSource == 0 || dmaSource == 30)) {
            MeasurementAppContext.ensureReady(scheduler);
            scheduler.applyDmaConsent(new DmaConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
        } else if (TextUtils.isEmpty(host.getIdentity().getGoogleAppId())) {
            zzdd dmaParams = (zzdd) initData.initParams;
            if (dmaParams != null) {
                Bundle dmaBundle = dmaParams.zzd;
                if (dmaBundle != null && ConsentSettings.canOverride(30, dmaSource)) {
                    DmaConsentSettings dmaSettings = DmaConsentSettings.fromBundle(30, dmaBundle);
                    // Apply only if at least one value is set
                    for (Object value : dmaSettings.values.values()) {
                        if ((ConsentValue) value != uninitialized) {
                            MeasurementAppContext.ensureReady(scheduler);
                            scheduler.applyDmaConsent(dmaSettings, true);
                            break;
                        }
                    }
                }
            }
        }
        Boolean tcfEnabled = settings.getBooleanMetadata("google_analytics_tcf_data_enabled");
        MeasurementAppContext schedulerHost = (MeasurementAppContext) scheduler.host;
        // A missing metadata value counts as enabled, so only an explicit false turns the TCF
        // client off.
        if (tcfEnabled == null || tcfEnabled) {
            MeasurementAppContext.ensureInitialized(logger);
            debug.log("TCF client enabled.");
            MeasurementAppContext.ensureReady(scheduler);
            scheduler.checkOnWorkerThread();
            MeasurementLogger schedulerLogger = schedulerHost.logger;
            MeasurementAppContext.ensureInitialized(schedulerLogger);
            schedulerLogger.debug.log("Register tcfPrefChangeListener.");
            // The listener and its delayed task are created only once. Running this again
            // re-registers the same listener object.
            if (scheduler.tcfListener == null) {
                scheduler.tcfTask = new DelayedTask(scheduler, schedulerHost, 2);
                scheduler.tcfListener = new TcfPreferenceListener(scheduler);
            }
            MeasurementEventDispatcher schedulerPrefs = schedulerHost.eventDispatcher;
            MeasurementAppContext.ensureNotNull(schedulerPrefs);
            schedulerPrefs.getDefaultSharedPreferences().registerOnSharedPreferenceChangeListener(scheduler.tcfListener);
            MeasurementAppContext.ensureReady(scheduler);
            scheduler.updateTcfData();
        }
        LongPreference firstOpenTime = prefs.firstOpenTime;
        long storedFirstOpen = firstOpenTime.get();
        long creationTime = host.creationTime;
        // First open time is written only when the stored value is 0, so later launches keep the
        // original value unless the app id change below resets it.
        if (storedFirstOpen == 0L) {
            MeasurementAppContext.ensureInitialized(logger);
            verbose.logWithValue(creationTime, "Persisting first open");
            firstOpenTime.set(creationTime);
        }
        MeasurementAppContext.ensureReady(scheduler);
        ComponentHolder triggerState = scheduler.triggerState;
        // Pending trigger URIs are cleared only when the trigger state is both active and enabled.
        if (triggerState.isActive() && triggerState.isEnabled()) {
            MeasurementEventDispatcher triggerPrefs = ((MeasurementAppContext) triggerState.component).eventDispatcher;
            MeasurementAppContext.ensureNotNull(triggerPrefs);
            triggerPrefs.pendingTriggerUris.set(null);
        }
        // When upload is impossible, diagnostics are logged only if measurement is enabled. A
        // disabled context logs nothing here and skips all the storage setup in the else branch.
        if (!host.canUpload()) {
            if (host.isEnabled()) {
                if (!checker.hasPermission("android.permission.INTERNET")) {
                    MeasurementAppContext.ensureInitialized(logger);
                    error.log("App is missing INTERNET permission");
                }
                if (!checker.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    MeasurementAppContext.ensureInitialized(logger);
                    error.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context hostContext = host.context;
                // Receiver and service registration checks are skipped on restricted packages and
                // in test environments.
                if (!PackageVerifier.from(hostContext).isRestricted() && !settings.isTestEnvironment()) {
                    if (!MeasurementVersionChecker.isReceiverEnabled(hostContext)) {
                        MeasurementAppContext.ensureInitialized(logger);
                        error.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!MeasurementVersionChecker.isServiceEnabled(hostContext)) {
                        MeasurementAppContext.ensureInitialized(logger);
                        error.log("AppMeasurementService not registered/enabled");
                    }
                }
                MeasurementAppContext.ensureInitialized(logger);
                error.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            boolean emptyAppId = TextUtils.isEmpty(host.getIdentity().getGoogleAppId());
            StringPreference appInstanceIdPref = prefs.appInstanceIdPref;
            // If the app id changed between runs, for example stored "A" and current "B", all
            // preferences are wiped except measurement_enabled, storage is cleared, the service is
            // reset, first open becomes the creation time and the app instance id is cleared. A
            // first run with nothing stored only saves the id.
            if (!emptyAppId) {
                String currentAppId = host.getIdentity().getGoogleAppId();
                prefs.checkOnWorkerThread();
                String storedAppId = prefs.getPreferences().getString("gmp_app_id", null);
                boolean currentEmpty = TextUtils.isEmpty(currentAppId);
                boolean storedEmpty = TextUtils.isEmpty(storedAppId);
                if (!currentEmpty && !storedEmpty) {
                    c0_2.g(currentAppId);
                    if (!currentAppId.equals(storedAppId)) {
                        MeasurementAppContext.ensureInitialized(logger);
                        info.log("Rechecking which service to use due to a GMP App Id change");
                        prefs.checkOnWorkerThread();
                        prefs.checkOnWorkerThread();
                        Boolean measurementEnabled;
                        // measurement_enabled is read before clear() because clear removes every
                        // key, and it is then written back only if it was present.
                        if (prefs.getPreferences().contains("measurement_enabled")) {
                            measurementEnabled = prefs.getPreferences().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabled = null;
                        }
                        SharedPreferences.Editor editor = prefs.getPreferences().edit();
                        editor.clear();
                        editor.apply();
                        if (measurementEnabled != null) {
                            prefs.checkOnWorkerThread();
                            SharedPreferences.Editor restoreEditor = prefs.getPreferences().edit();
                            restoreEditor.putBoolean("measurement_enabled", measurementEnabled);
                            restoreEditor.apply();
                        }
                        host.getStorage().clearAll();
                        host.tracker.disconnectService();
                        host.tracker.resetService();
                        firstOpenTime.set(creationTime);
                        appInstanceIdPref.set(null);
                    }
                }
                // The current app id is saved every time, so the next launch compares against this
                // run's value.
                String appIdToStore = host.getIdentity().getGoogleAppId();
                prefs.checkOnWorkerThread();
                SharedPreferences.Editor editor = prefs.getPreferences().edit();
                editor.putString("gmp_app_id", appIdToStore);
                editor.apply();
            }
            // Without analytics storage consent the stored app instance id is cleared before it is
            // cached in the scheduler, so the cache then holds null.
            if (!prefs.getConsentSettings().isGranted(analyticsStorageType)) {
                appInstanceIdPref.set(null);
            }
            MeasurementAppContext.ensureReady(scheduler);
            String appInstanceId = appInstanceIdPref.get();
            scheduler.cachedAppInstanceId.set(appInstanceId);
            // The class lookup serves only as a presence test. If the class is missing and
            // rollouts are stored, they are cleared with a warning.
            try {
                checkerHost.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException e) {
                StringPreference rollouts = prefs.remoteConfigRollouts;
                if (!TextUtils.isEmpty(rollouts.get())) {
                    MeasurementAppContext.ensureInitialized(logger);
                    logger.warning.log("Remote config removed with active feature rollouts");
                    rollouts.set(null);
                }
            }
            if (!TextUtils.isEmpty(host.getIdentity().getGoogleAppId())) {
                boolean enabled = host.isEnabled();
                SharedPreferences storedPrefs = prefs.preferences;
                // Deferred collection is written only the first time, when the key is absent or
                // preferences are null, and only when no collection setting is configured. It
                // stores the inverse of enabled.
                if ((storedPrefs == null ? true : !storedPrefs.contains("deferred_analytics_collection"))
                        && !settings.hasCollectionSetting()) {
                    prefs.setDeferredCollection(!enabled);
                }
                if (enabled) {
                    MeasurementAppContext.ensureReady(scheduler);
                    scheduler.startCollection();
                }
                // The activity monitor restart, app instance id fetch and session counter setup
                // all run only when a non-empty app id exists.
                MeasurementEventHandler eventHandler = host.eventHandler;
                MeasurementAppContext.ensureReady(eventHandler);
                eventHandler.activityMonitor.restart();
                host.getTracker().fetchAppInstanceId(new AtomicReference<>());
                host.getTracker().setSessionCounter(prefs.sessionCounter.getValue());
            }
        }
        zzql.zza();
        if (settings.isFlagEnabled(null, MeasurementConstants.TRIGGER_URI_FLAG)) {
            checker.checkOnWorkerThread();
            if (checker.getTriggerUriSupport() == 1L) {
                // Wait until some time after boot before fetching trigger URIs
                long fetchTime = ((Integer) MeasurementConstants.TRIGGER_FETCH_DELAY.get(null)).intValue() * 1000L
                        + new Random().nextInt(5000);
                long delay = Math.max(500L, fetchTime - SystemClock.elapsedRealtime());
                // Only delays longer than the minimum are logged.
                if (delay > 500L) {
                    MeasurementAppContext.ensureInitialized(logger);
                    verbose.logWithValue(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                }
                MeasurementAppContext.ensureReady(scheduler);
                scheduler.checkOnWorkerThread();
                // The fetch task is created once and reused, so rescheduling replaces its delay
                // rather than adding a second task.
                if (scheduler.triggerFetchTask == null) {
                    scheduler.triggerFetchTask = new DelayedTask(scheduler, schedulerHost, 0);
                }
                scheduler.triggerFetchTask.schedule(delay);
            }
        }
        // Set last, so the completion flag is stored only if every step above finished without
        // throwing.
        prefs.initCompletePref.set(true);
    }

    @Override
    public final void run() {
        // Each case casts owner and payload to the types its constructor supplied. A wrong pairing
        // throws ClassCastException, which only the default case catches.
        switch (this.taskId) {
            case 0:
                {
                    ImageActivity activity = ((ImageActivityHolder) this.owner).activity;
                    // &amp; is decoded last so that a sequence like "&amp;lt;" becomes "&lt;"
                    // rather than "<".
                    String text = ((String) this.payload).replaceAll("&gt;", ">").replaceAll("&lt;", "<")
                            .replaceAll("&quot;", "\"").replaceAll("&#39;", "'").replaceAll("&amp;", "&");
                    // An empty decoded string leaves the view's text and visibility unchanged.
                    if (!"".equals(text)) {
                        activity.h_2.setText(text);
                        activity.h_2.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            // Hands the payload holder to the owner's listener on the running thread.
            case 1:
                ((DispatchTarget) this.owner).listener.dispatch((DispatcherHolder) this.payload);
                return;
            case 2:
                try {
                    // The payload is the activity and the owner is the soft-input mode as an
                    // Integer. getWindow may return null, and any exception thrown here is caught
                    // and dropped.
                    Window window = ((Activity) this.payload).getWindow();
                    if (window != null) {
                        window.setSoftInputMode((Integer) this.owner);
                    }
                } catch (Exception e) {
                }
                return;
            case 3:
                try {
                    // The report result is kept in the static lastResult, so each run replaces the
                    // previous one.
                    DataReportClient.lastResult = ((DataReportService) ((DataReportClient) this.owner).service)
                            .reportData((DataReportRequest) this.payload);
                } catch (Throwable e) {
                    // On any Throwable a failed result is stored whose resultCode is the fixed
                    // prefix followed by the full stack trace text.
                    DataReportResult result = new DataReportResult();
                    DataReportClient.lastResult = result;
                    result.success = false;
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    result.resultCode = "static data rpc upload error, " + writer.toString();
                    StringWriter unusedWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(unusedWriter));
                    unusedWriter.toString();
                }
                return;
            case 4:
                {
                    // The payload is the JSON body and the owner receives the parsed result.
                    String content = (String) this.payload;
                    AttributionCallback callback = (AttributionCallback) this.owner;
                    HttpClientProvider provider = HttpClientProvider.INSTANCE;
                    HashMap params = new HashMap<>();
                    HashMap headers = new HashMap<>();
                    String body = null;
                    try {
                        PostRequest request = new PostRequest("https://api.attribution.example/base/flyer/attributions/client",
                                headers, params);
                        request.content = content;
                        request.mediaType = null;
                        // A null body triggers ErrorHelper.fail and then `throw null`, which
                        // raises a NullPointerException. The catch below turns it into
                        // callback.onResult(null), so the callback still gets exactly one call.
                        if (content == null) {
                            ErrorHelper.fail("the content can not be null !");
                            throw null;
                        }
                        request.mediaType = PostRequest.DEFAULT_MEDIA_TYPE;
                        // body stays null if the request itself fails, so the error log then shows
                        // "null" as the response.
                        body = request.build().execute().body().string();
                        AttributionResponse response = (AttributionResponse) new JsonSerializer()
                                .fromJson(AttributionResponse.class, body);
                        Logger.d("MyFlyerClient", "postAttribution response: " + body);
                        AttributionUtils.handleResponse(response, callback);
                    } catch (Exception e) {
                        Logger.e(e, "MyFlyerClient postAttribution fail: " + body);
                        callback.onResult(null);
                    }
                    return;
                }
            case 5:
                {
                    // The payload is the finished future and the owner is the callback.
                    ObservableFuture future = (ObservableFuture) this.payload;
                    ResultCallback callback = (ResultCallback) this.owner;
                    // Futures that expose their failure directly skip getDone. A non-null failure
                    // goes straight to onFailure.
                    if (future instanceof FailureAccessible) {
                        Throwable failure = ((FailureAccessible) future).getFailure();
                        if (failure != null) {
                            callback.onFailure(failure);
                            return;
                        }
                    }
                    Object result;
                    try {
                        result = FutureResults.getDone(future);
                    } catch (ExecutionException e) {
                        callback.onFailure(e.getCause());
                        return;
                    } catch (Throwable e) {
                        callback.onFailure(e);
                        return;
                    }
                    // onSuccess is outside the try block, so an exception thrown by the callback
                    // itself is not routed to onFailure.
                    callback.onSuccess(result);
                    return;
                }
            case 6:
                {
                    AttaReporter reporter = (AttaReporter) this.owner;
                    List pendingItems = reporter.pendingItems;
                    AttaReportItem item = (AttaReportItem) this.payload;
                    // The item is queued before the network check, so when offline it stays
                    // pending for a later flush.
                    pendingItems.add(item);
                    Context appContext = OpenSdkUtils.context;
                    if (!OpenSdkUtils.isNetworkAvailable(appContext)) {
                        OpenSdkLog.logInfo("AttaReporter", "attaReport net disconnect, " + item);
                    } else {
                        try {
                            // Flush errors are logged and dropped. The item stays in pendingItems
                            // as far as this code shows.
                            AttaReporter.flush(reporter);
                        } catch (Exception e) {
                            OpenSdkLog.logErrorWithThrowable("AttaReporter", "Exception", e);
                        }
                    }
                    return;
                }
            case 7:
                try {
                    Context appContext = OpenSdkUtils.context;
                    // A configured count of 0 becomes 2.
                    int retryCount = OpenConfig.getInstance(appContext, null).getInt("Common_HttpRetryCount");
                    if (retryCount == 0) {
                        retryCount = 2;
                    }
                    if (retryCount == 0) {
                        retryCount = 3;
                    }
                    OpenSdkLog.logDebug("openSDK_LOG.ReportManager", "-->httpRequest, retryCount: " + retryCount);
                    int attempt = 0;
                    // Socket timeouts retry until attempt reaches retryCount; other exceptions
                    // stop at once, as does success. With retryCount 2: timeout, retry, timeout,
                    // stop, so two requests in total.
                    while (true) {
                        attempt++;
                        try {
                            OpenSdkLog.logInfo("openSDK_LOG.ReportManager", "-->httpRequest, statusCode: "
                                    + HttpClient.getInstance().execute((String) this.payload, (HashMap) this.owner).statusCode);
                            return;
                        } catch (SocketTimeoutException e) {
                            OpenSdkLog.logErrorWithThrowable("openSDK_LOG.ReportManager",
                                    "-->ReportCenter httpRequest SocketTimeoutException:", e);
                            if (attempt >= retryCount) {
                                return;
                            }
                        } catch (Exception e) {
                            OpenSdkLog.logErrorWithThrowable("openSDK_LOG.ReportManager",
                                    "-->ReportCenter httpRequest Exception:", e);
                            return;
                        }
                    }
                } catch (Exception e) {
                    OpenSdkLog.logErrorWithThrowable("openSDK_LOG.ReportManager",
                            "-->httpRequest, exception in serial executor:", e);
                }
                return;
            // Hands the owner as the result to the payload's success callback.
            case 8:
                ((ResponseCallback) this.payload).onSuccess(this.owner);
                return;
            case 9:
                // The payload is the URL, the owner is passed as the String array argument, and
                // the body is empty.
                LogProducerHttpTool.android_http_post((String) this.payload, "GET", (String[]) this.owner, new byte[0]);
                return;
            case 10:
                {
                    HandlerOwner handlerOwner = (HandlerOwner) this.payload;
                    // If the dialog factory asks for a repost, this same runnable is posted again
                    // to the owner's handler, so the check repeats on a later turn.
                    handlerOwner.prepare();
                    if (DialogFactory.needsRepost()) {
                        handlerOwner.getHandler().post(this);
                    } else {
                        ScheduledTask task = (ScheduledTask) this.owner;
                        // scheduledTime is cleared before execute, so a task with time 0 is
                        // skipped and a second run of this runnable does not execute it again.
                        boolean scheduled = task.scheduledTime != 0L;
                        task.scheduledTime = 0L;
                        if (scheduled) {
                            task.execute();
                        }
                    }
                    return;
                }
            case 11:
                {
                    InstallReferrerConnection connection = (InstallReferrerConnection) this.owner;
                    // The referrer query runs on the measurement worker thread, which is checked
                    // first.
                    MeasurementAppContext host = (MeasurementAppContext) ((AttendCallback) connection.clientHolder).host;
                    MeasurementConfig config = host.config;
                    MeasurementAppContext.ensureInitialized(config);
                    config.checkOnWorkerThread();
                    Bundle bundle = new Bundle();
                    // The request bundle carries only the package name held by the connection.
                    bundle.putString("package_name", (String) connection.packageName);
                    zzbq referrerService = (zzbq) this.payload;
                    try {
                        if (referrerService.zze(bundle) == null) {
                            MeasurementLogger logger = host.logger;
                            MeasurementAppContext.ensureInitialized(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        MeasurementLogger logger = host.logger;
                        MeasurementAppContext.ensureInitialized(logger);
                        String message = e.getMessage();
                        logger.error.logWithValue(message, "Exception occurred while retrieving the Install Referrer");
                    }
                    MeasurementConfig configAfter = host.config;
                    MeasurementAppContext.ensureInitialized(configAfter);
                    configAfter.checkOnWorkerThread();
                    throw new IllegalStateException("Unexpected call on client side");
                }
            case 12:
                initMeasurement();
                return;
            case 13:
                {
                    UploadServiceBinder binder = (UploadServiceBinder) this.owner;
                    // The payload property's value decides the action: null clears the conditional
                    // property, anything else applies it. Either way, nothing happens if no app
                    // metadata resolves for the property's app id.
                    binder.controller.verifyInitialized();
                    zzah property = (zzah) this.payload;
                    Object value = property.c.zza();
                    MeasurementUploadController controller = binder.controller;
                    if (value == null) {
                        String appId = property.a;
                        c0_2.g(appId);
                        zzr appMetadata = controller.resolveAppMetadata(appId);
                        if (appMetadata != null) {
                            controller.clearConditionalProperty(property, appMetadata);
                        }
                    } else {
                        String appId = property.a;
                        c0_2.g(appId);
                        zzr appMetadata = controller.resolveAppMetadata(appId);
                        if (appMetadata != null) {
                            controller.applyConditionalProperty(property, appMetadata);
                        }
                    }
                    return;
                }
            case 14:
                {
                    MeasurementComponent component = (MeasurementUploadScheduler) this.owner;
                    MeasurementEventHandler eventHandler = ((MeasurementAppContext) component.host).eventHandler;
                    MeasurementAppContext.ensureReady(eventHandler);
                    MeasurementAppContext handlerHost = (MeasurementAppContext) eventHandler.host;
                    MeasurementEventDispatcher prefs = handlerHost.eventDispatcher;
                    MeasurementAppContext.ensureNotNull(prefs);
                    Long sessionId;
                    // The session id is null in three cases: analytics storage consent denied,
                    // session expired at the current wall-clock time, or a stored id of 0.
                    if (!prefs.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        MeasurementLogger logger = handlerHost.logger;
                        MeasurementAppContext.ensureInitialized(logger);
                        logger.notice.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        MeasurementEventDispatcher sessionPrefs = handlerHost.eventDispatcher;
                        MeasurementAppContext.ensureNotNull(sessionPrefs);
                        if (!sessionPrefs.isSessionExpired(System.currentTimeMillis())) {
                            LongPreference sessionIdPref = sessionPrefs.sessionIdPref;
                            if (sessionIdPref.get() != 0L) {
                                sessionId = sessionIdPref.get();
                            } else {
                                sessionId = null;
                            }
                        } else {
                            sessionId = null;
                        }
                    }
                    MeasurementAppContext host = (MeasurementAppContext) component.host;
                    zzcu receiver = (zzcu) this.payload;
                    // A found id is returned through the checker. Otherwise null is sent to the
                    // receiver explicitly, so the caller still gets a reply.
                    if (sessionId != null) {
                        MeasurementVersionChecker checker = host.versionChecker;
                        MeasurementAppContext.ensureNotNull(checker);
                        checker.returnLong(receiver, sessionId);
                    } else {
                        try {
                            receiver.zzb(null);
                        } catch (RemoteException e) {
                            MeasurementLogger logger = host.logger;
                            MeasurementAppContext.ensureInitialized(logger);
                            logger.error.logWithValue(e, "getSessionId failed with exception");
                        }
                    }
                    return;
                }
            // Passes the Boolean payload to setMeasurementEnabled with the second argument true.
            case 15:
                ((MeasurementUploadScheduler) this.owner).setMeasurementEnabled((Boolean) this.payload, true);
                return;
            case 16:
                {
                    MeasurementComponent component = (MeasurementUploadScheduler) this.owner;
                    MeasurementAppContext host = (MeasurementAppContext) component.host;
                    MeasurementEventDispatcher prefs = host.eventDispatcher;
                    MeasurementAppContext.ensureNotNull(prefs);
                    prefs.checkOnWorkerThread();
                    prefs.checkOnWorkerThread();
                    DmaConsentSettings stored = DmaConsentSettings
                            .parse(prefs.getPreferences().getString("dma_consent_settings", null));
                    DmaConsentSettings proposed = (DmaConsentSettings) this.payload;
                    int storedSource = stored.source;
                    int proposedSource = proposed.source;
                    // The proposal is stored only if its source may override the stored one.
                    // Otherwise it is logged as lower precedence and nothing changes.
                    boolean canOverride = ConsentSettings.canOverride(proposedSource, storedSource);
                    MeasurementLogger logger = host.logger;
                    if (canOverride) {
                        SharedPreferences.Editor editor = prefs.getPreferences().edit();
                        editor.putString("dma_consent_settings", proposed.serialized);
                        editor.apply();
                        MeasurementAppContext.ensureInitialized(logger);
                        logger.verbose.logWithValue(proposed, "Setting DMA consent(FE)");
                        MeasurementAppContext componentHost = (MeasurementAppContext) component.host;
                        // After storing, the service is told about the change: directly through a
                        // task runner when direct upload is supported, or, failing that, by
                        // sending fresh app metadata only when the service is available.
                        if (componentHost.getTracker().supportsDirectUpload()) {
                            MeasurementTracker tracker = componentHost.getTracker();
                            tracker.checkOnWorkerThread();
                            tracker.checkInitialized();
                            tracker.runOnService(new MeasurementTaskRunner(tracker, 1));
                        } else {
                            MeasurementTracker tracker = componentHost.getTracker();
                            tracker.checkOnWorkerThread();
                            tracker.checkInitialized();
                            if (tracker.isServiceAvailable()) {
                                zzr appMetadata = tracker.buildAppMetadata(false);
                                tracker.runOnService(new MeasurementUploadTask(tracker, appMetadata));
                            }
                        }
                    } else {
                        MeasurementAppContext.ensureInitialized(logger);
                        Integer source = proposedSource;
                        logger.info.logWithValue(source, "Lower precedence consent source ignored, proposed source");
                    }
                    return;
                }
            case 17:
                {
                    // The owner is the dynamite service, whose context's upload scheduler keeps
                    // the interceptor.
                    MeasurementUploadScheduler scheduler = ((AppMeasurementDynamiteService) this.owner).a.uploadScheduler;
                    MeasurementAppContext.ensureReady(scheduler);
                    EventInterceptorProxy interceptor = (EventInterceptorProxy) this.payload;
                    scheduler.checkOnWorkerThread();
                    scheduler.checkInitialized();
                    EventInterceptor current = scheduler.eventInterceptor;
                    // The interceptor can be set only once. Setting the same object again passes;
                    // replacing a different non-null interceptor fails the check, and that
                    // includes resetting it to null.
                    if (interceptor != current) {
                        c0_2.i(current == null, "EventInterceptor already set.");
                    }
                    scheduler.eventInterceptor = interceptor;
                    return;
                }
            case 18:
                {
                    MeasurementUploadScheduler scheduler = (MeasurementUploadScheduler) this.payload;
                    scheduler.checkOnWorkerThread();
                    // Below API 30 the triggers in owner are dropped without being processed.
                    if (Build.VERSION.SDK_INT >= 30) {
                        MeasurementEventDispatcher prefs = ((MeasurementAppContext) scheduler.host).eventDispatcher;
                        MeasurementAppContext.ensureNotNull(prefs);
                        SparseArray timestamps = prefs.getTriggerTimestamps();
                        for (zzog trigger : (List<zzog>) this.owner) {
                            int key = trigger.c;
                            // Skip triggers that are not newer than the stored timestamp
                            if (timestamps.contains(key) && (Long) timestamps.get(key) >= trigger.b) {
                                continue;
                            }
                            scheduler.getPendingTriggers().add(trigger);
                        }
                        // Pending triggers are processed even if this run added none.
                        scheduler.processPendingTriggers();
                    }
                    return;
                }
            case 19:
                {
                    MeasurementAppContext host = (MeasurementAppContext) ((MeasurementUploadScheduler) this.owner).host;
                    AppIdentity identity = host.getIdentity();
                    String currentToken = identity.sessionToken;
                    String newToken = (String) this.payload;
                    // The session resets only when a previous non-null token differs from the new
                    // one, including a change to null. Setting the first token, or the same token
                    // again, does not reset.
                    boolean changed = currentToken != null && !currentToken.equals(newToken);
                    identity.sessionToken = newToken;
                    if (changed) {
                        host.getIdentity().resetSession();
                    }
                    return;
                }
            case 20:
                {
                    MeasurementTracker tracker = (MeasurementTracker) this.owner;
                    MeasurementService service = tracker.service;
                    MeasurementAppContext host = (MeasurementAppContext) tracker.host;
                    // With no connected service the screen is dropped and only an error is logged.
                    if (service == null) {
                        MeasurementLogger logger = host.logger;
                        MeasurementAppContext.ensureInitialized(logger);
                        logger.error.log("Failed to send current screen to service");
                    } else {
                        try {
                            ScreenInfo screen = (ScreenInfo) this.payload;
                            // A null screen sends id 0 with null name and class, which clears the
                            // current screen on the service side.
                            if (screen == null) {
                                service.setCurrentScreen(0L, null, null, host.context.getPackageName());
                            } else {
                                service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
                                        host.context.getPackageName());
                            }
                            // The idle disconnect is scheduled only after a successful send.
                            tracker.scheduleIdleDisconnect();
                        } catch (RemoteException e) {
                            MeasurementLogger logger = ((MeasurementAppContext) tracker.host).logger;
                            MeasurementAppContext.ensureInitialized(logger);
                            logger.error.logWithValue(e, "Failed to send current screen to the service");
                        }
                    }
                    return;
                }
            // Passes the disconnected component name to the tracker.
            case 21:
                ((MeasurementServiceHolder) this.owner).tracker.onServiceDisconnected((ComponentName) this.payload);
                return;
            case 22:
                {
                    MeasurementTracker tracker = ((MeasurementServiceHolder) this.owner).tracker;
                    // The service reference is cleared before either path, so no caller uses the
                    // failed connection.
                    tracker.service = null;
                    // Result code 7777 schedules a delayed follow-up on a single-thread executor
                    // created lazily the first time. Every other code goes to onConnectionFailed.
                    if (((ConnectionResult) this.payload).b == 7777) {
                        if (tracker.executor == null) {
                            tracker.executor = Executors.newScheduledThreadPool(1);
                        }
                        tracker.executor.schedule(new ActionRunnable(this, 27),
                                ((Long) MeasurementConstants.SERVICE_RECONNECT_DELAY.get(null)).longValue(),
                                TimeUnit.MILLISECONDS);
                    } else {
                        tracker.onConnectionFailed();
                    }
                    return;
                }
            case 23:
                {
                    MeasurementUploadController controller = (MeasurementUploadController) this.payload;
                    controller.verifyInitialized();
                    controller.getScheduler().checkOnWorkerThread();
                    // The pending list is created lazily. The owner Runnable is appended, and then
                    // the whole list is processed.
                    if (controller.pendingTasks == null) {
                        controller.pendingTasks = new ArrayList<>();
                    }
                    controller.pendingTasks.add((Runnable) this.owner);
                    controller.processPendingTasks();
                    return;
                }
            case 24:
                {
                    ComponentHolder holder = (ComponentHolder) this.payload;
                    Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                    ((JobFinishCallback) (Service) holder.component).onJobFinished((JobParameters) this.owner);
                    return;
                }
            // Invalidates the payload drawable through the owner host.
            case 25:
                ((DrawableHost) this.owner).invalidateDrawable((Drawable) this.payload);
                return;
            case 26:
                {
                    // The payload holds the request parameters. A fetched config is parsed as JSON
                    // and applied to the owner.
                    OpenConfig config = (OpenConfig) this.owner;
                    try {
                        HttpResponse response = HttpClient.getInstance()
                                .execute("https://cgi.connect.qq.com/qqconnectopen/openapi/policy_conf", (HashMap) this.payload);
                        String body = response.getBody();
                        OpenSdkLog.logInfo("openSDK_LOG.OpenConfig", "update: get config statusCode " + response.statusCode);
                        OpenConfig.applyConfig(config, OpenSdkUtils.parseJson(body));
                    } catch (Exception e) {
                        OpenSdkLog.logErrorWithThrowable("openSDK_LOG.OpenConfig", "get config error ", e);
                    }
                    // updateState is reset whether the fetch succeeded or failed.
                    config.updateState = 0;
                    return;
                }
            case 27:
                {
                    SerialTaskQueue queue = (SerialTaskQueue) this.owner;
                    try {
                        ((Runnable) this.payload).run();
                    } finally {
                        queue.scheduleNext();
                    }
                    return;
                }
            case 28:
                // The body runs only when the payload id is empty or passes DeviceIdChecker.
                // Otherwise the task does nothing.
                if (TextUtils.isEmpty((String) this.payload)
                        || DeviceIdChecker.isValid((Context) this.owner, (String) this.payload)) {
                    // Each pass reads the first, insertion-ordered entry of the stored cache while
                    // holding the DeviceIdStore class lock. The loop ends early once that value is
                    // empty or fails validation, and otherwise repeats the same read up to four
                    // times.
                    for (int attempt = 0; attempt < 4; attempt++) {
                        Context context = (Context) this.owner;
                        String value = null;
                        synchronized (DeviceIdStore.class) {
                            if (context != null) {
                                EntryCache cache = DeviceIdStore.load(context);
                                if (!((LinkedHashMap) cache.entries).isEmpty()) {
                                    try {
                                        value = (String) ((Map.Entry) ((LinkedHashMap) cache.entries).entrySet()
                                                .iterator().next()).getValue();
                                    } catch (Throwable e) {
                                        ErrorReporter.report(e);
                                    }
                                }
                            }
                        }
                        if (TextUtils.isEmpty(value) || !DeviceIdChecker.isValid((Context) this.owner, value)) {
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                try {
                    // Any exception, including a ClassCastException from these casts or one thrown
                    // by call(), is routed to the dispatcher's onError.
                    CallbackDispatcher dispatcher = (CallbackDispatcher) this.payload;
                    Object result = ((Callable) this.owner).call();
                    SafeItemList items = (SafeItemList) dispatcher.completion;
                    Object lock = items.lock;
                    synchronized (lock) {
                        // Only the first result is kept. The pending flag makes later completions
                        // no-ops, and notifyAll wakes threads waiting on the same lock.
                        if (!items.pending) {
                            items.pending = true;
                            items.tag = result;
                            items.lock.notifyAll();
                            items.clearItems();
                        }
                    }
                } catch (Exception e) {
                    ((CallbackDispatcher) this.payload).onError();
                }
                return;
        }
    }

    @Override
    public String toString() {
        // Only task 5 gets a custom description, naming the callback held in owner. All other ids
        // use Object's default form.
        switch (this.taskId) {
            case 5:
                {
                    DescriptionBuilder builder = new DescriptionBuilder(getClass().getSimpleName());
                    DescriptionPart part = new DescriptionPart(11);
                    ((DescriptionPart) builder.tail).next = part;
                    builder.tail = part;
                    part.value = (ResultCallback) this.owner;
                    return builder.toString();
                }
            default:
                return super.toString();
        }
    }
}
