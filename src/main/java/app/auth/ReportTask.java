/*
 * Carries one carrier-login result and handles it in one of two ways chosen by the constructor.
 * The AuthController constructor (mode 0) delivers onLoginPrepareResult through channelB, clears
 * it and forwards the values to CarrierLogin.fallbackReport. The CarrierLogin constructor (mode 1)
 * builds a RealtimeKeyPointsFragment from device, network and result details and sends it through
 * CarrierLogin.sendReport. osVersion, displayVersion and deviceId are cached in static
 * OperatorHelper fields on first use. Mode 1 may also schedule one delayed DispatchRunnable when
 * code is 1.
 */
package app.auth;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import app.auth2.CryptoUtil;
import app.auth2.SdkUtils;
import app.callback4.CarrierLogin;
import app.callback4.OperatorHelper;
import app.callback4.RealtimeKeyPointsFragment;
import app.dispatch3.DispatchRunnable;
import dispatch.AuthState;

import com.pelnemex.onekeyjni.onekeysdk.QuickCheckSDK;

/**
 * 运营商上报
 */
public final class ReportTask implements Runnable {
    public final int mode;
    public final int code;
    public final String token;
    public final String operator;
    public final int status;
    public final String sign;
    public final String appKey;
    public final boolean skipUuid;
    public final String extra;
    public final long startTime;
    public final long endTime;
    public final String payload;
    public final String networkInfo;
    /**
     * Holds an AuthController in mode 0 and a CarrierLogin in mode 1; run casts according to mode.
     */
    public final Object source;
    public final boolean flag;

    /**
     * Mode-1 constructor used by CarrierLogin; here token comes third, before status.
     */
    public ReportTask(CarrierLogin source, int code, String token, int status, String operator,
               String sign, String appKey, boolean skipUuid, String extra,
               long startTime, long endTime, String payload, String networkInfo, boolean flag) {
        this.mode = 1;
        this.source = source;
        this.code = code;
        this.token = token;
        this.status = status;
        this.operator = operator;
        this.sign = sign;
        this.appKey = appKey;
        this.skipUuid = skipUuid;
        this.extra = extra;
        this.startTime = startTime;
        this.endTime = endTime;
        this.payload = payload;
        this.networkInfo = networkInfo;
        this.flag = flag;
    }

    /**
     * Mode-0 constructor used by AuthController.reportAsync; here token comes before operator.
     */
    public ReportTask(int code, int status, long startTime, long endTime, String token,
               String operator, String sign, String appKey, String extra,
               String payload, String networkInfo, AuthController source,
               boolean skipUuid, boolean flag) {
        this.mode = 0;
        this.source = source;
        this.code = code;
        this.token = token;
        this.operator = operator;
        this.status = status;
        this.sign = sign;
        this.appKey = appKey;
        this.extra = extra;
        this.startTime = startTime;
        this.endTime = endTime;
        this.payload = payload;
        this.networkInfo = networkInfo;
        this.skipUuid = skipUuid;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AuthController controller = (AuthController) source;
                // Clearing channelB after the callback means that if several tasks are queued,
                // only the first delivers a result and sends the carrier report.
                if (controller.channelB != null) {
                    QuickCheckSDK.onLoginPrepareResult(controller.channelB.callback, code, token);
                    controller.channelB = null;
                    CarrierLogin.getInstance().fallbackReport(code, operator, status, sign, appKey,
                            token, extra, startTime, endTime, payload, networkInfo, skipUuid, flag);
                }
                break;
            }
            default: {
                try {
                    CarrierLogin sdk = (CarrierLogin) source;
                    // rj defaults to 600; a stored -1, or reportEnabled being false, skips both
                    // the report and the retry scheduling.
                    long reportInterval = SdkUtils.getLong(((Context) sdk.owner), "rj", 10 * 60L);
                    boolean enabled = AuthState.reportEnabled;
                    if (reportInterval == -1L || (!enabled)) {
                        return;
                    }
                    RealtimeKeyPointsFragment reportItem = new RealtimeKeyPointsFragment();
                    reportItem.appKey = appKey;
                    int simCount = -1;
                    // simCount stays -1 unless scCheckEnabled is true and the stored sc value is
                    // not "-1".
                    if (AuthState.scCheckEnabled && !"-1".equals(SdkUtils.getString(((Context) sdk.owner), "sc", "0"))) {
                        simCount = OperatorHelper.getInstance().getSimCount(((Context) sdk.owner));
                    }
                    reportItem.simCount = simCount;
                    reportItem.channel = "JC";
                    OperatorHelper.getInstance().getClass();
                    // Double-checked lazy caching under the OperatorHelper class lock;
                    // displayVersion falls back to Build.DISPLAY and deviceId to an empty string
                    // when their lookups return null.
                    if (OperatorHelper.osVersion == null) {
                        synchronized (OperatorHelper.class) {
                            if (OperatorHelper.osVersion == null) {
                                OperatorHelper.osVersion = Build.VERSION.RELEASE;
                            }
                        }
                    }
                    reportItem.osVersion = OperatorHelper.osVersion;
                    OperatorHelper.getInstance().getClass();
                    if (OperatorHelper.displayVersion == null) {
                        synchronized (OperatorHelper.class) {
                            if (OperatorHelper.displayVersion == null) {
                                OperatorHelper.displayVersion = CryptoUtil.getRomVersion();
                            }
                        }
                    }
                    if (OperatorHelper.displayVersion == null) {
                        OperatorHelper.displayVersion = Build.DISPLAY;
                    }
                    reportItem.displayVersion = OperatorHelper.displayVersion;
                    reportItem.sdkVersion = "2.3.6.3";
                    // When skipUuid is true, an empty uuid is sent instead of the stored one.
                    reportItem.uuid = skipUuid ? "" : SdkUtils.getString(((Context) sdk.owner), "uuid", "");
                    OperatorHelper.getInstance().getClass();
                    if (OperatorHelper.deviceId == null) {
                        synchronized (OperatorHelper.class) {
                            if (OperatorHelper.deviceId == null) {
                                OperatorHelper.deviceId = CryptoUtil.getDeviceId();
                            }
                        }
                    }
                    if (OperatorHelper.deviceId == null) {
                        OperatorHelper.deviceId = "";
                    }
                    reportItem.deviceId = OperatorHelper.deviceId;
                    reportItem.networkType = String.valueOf(CryptoUtil.getNetworkType(((Context) sdk.owner)));
                    // Booleans are encoded as strings: true becomes "0" and false becomes "-1",
                    // for both mobile data and wifi.
                    reportItem.dataEnabled = CryptoUtil.isDataEnabled(((Context) sdk.owner)) ? "0" : "-1";
                    Context context = ((Context) sdk.owner);
                    boolean wifiEnabled = false;
                    try {
                        // "wifi" is the system service name for WifiManager; if the lookup fails
                        // or returns null, wifiEnabled stays false and "-1" is sent.
                        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
                        if (wifiManager != null) {
                            wifiEnabled = wifiManager.isWifiEnabled();
                        }
                    } catch (Exception e) {
                        int defaultCode = AuthState.defaultCode;
                    }
                    reportItem.wifiEnabled = wifiEnabled ? "0" : "-1";
                    reportItem.resultCode = String.valueOf(code);
                    reportItem.token = token;
                    reportItem.extra = extra;
                    reportItem.startTime = startTime;
                    reportItem.endTime = endTime;
                    reportItem.sign = sign;
                    reportItem.statusCode = String.valueOf(status);
                    reportItem.detail = SdkUtils.extractMessage(payload);
                    reportItem.networkInfo = networkInfo;
                    // By default reason is the operator argument and detail is the message
                    // extracted from payload; the check below swaps them unless operator is
                    // "check_error" or "cache" or status is 1011.
                    reportItem.reason = operator;
                    reportItem.reportType = 1;
                    if (!"check_error".equals(operator) && !"cache".equals(operator) && status != 1011) {
                        reportItem.reason = SdkUtils.extractMessage(payload);
                        reportItem.detail = operator;
                    }
                    // Status 1032 is never sent. Token "1" with sign "0" forces the flag to true
                    // unless code is 3; every other case passes the caller's flag.
                    if (status != 1032) {
                        if ("1".equals(token) && "0".equals(sign) && code != 3) {
                            CarrierLogin.sendReport(sdk, reportItem, true);
                        } else {
                            CarrierLogin.sendReport(sdk, reportItem, flag);
                        }
                    }
                    // Only the first task with code 1 sets retryScheduled. If rj is not 0 and rh
                    // is above zero, a DispatchRunnable is posted on a new HandlerThread after rh
                    // seconds; the default "120" gives 120000 ms.
                    if (1 == code) {
                        if (!sdk.retryScheduled.getAndSet(true)) {
                            if (reportInterval != 0L) {
                                // A non-numeric rh throws here and ends in the catch below after
                                // retryScheduled is already true, so no retry is scheduled later.
                                long defaultMs = Long.parseLong(SdkUtils.getString(((Context) sdk.owner), "rh", "120"));
                                if (defaultMs > 0L) {
                                    HandlerThread thread = new HandlerThread("HandlerThread");
                                    thread.start();
                                    new Handler(thread.getLooper()).postDelayed(new DispatchRunnable(this, 26), defaultMs * 1000L);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the mode-1 path is printed and swallowed, so the caller
                    // sees no failure.
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
