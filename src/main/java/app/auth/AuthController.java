/*
 * Singleton controller that wires the one-key login flow together. init hands the context, app key
 * and GenAuthnHelper to several singleton dispatchers, and resets persisted SDK state when the
 * stored sdkVersion is empty or differs from the built-in one. getPhoneInfo checks that the
 * context and executor are set and that a SIM is present, then runs a PhoneInfoTask on the
 * executor, guarded by AuthState.running. Results come back through the LoginCallbackHolder fields
 * and viewCallback, which DispatchTask and ReportTask read on worker threads and, for channels A,
 * B and C, set to null once used. setAuthTheme dereferences authHelper, so init must run first.
 */
package app.auth;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import app.auth2.CryptoUtil;
import app.auth2.SdkUtils;
import app.bridge.ActionCallback;
import callbacks.ActionDispatcher;
import app.callback4.ActionDispatcher2;
import app.callback4.BindingUIConfig;
import app.callback4.BindingUIConfigBuilder;
import app.callback4.CallbackDispatcher;
import app.callback4.CarrierLogin;
import app.callback4.EditStoryboardAction;
import app.callback4.EditVoiceAction;
import app.callback4.OperatorHelper;
import app.common.AppContextHolder;
import dispatch.AuthSdkHolder;
import dispatch.AuthState;
import app.textvideo.ListenerAdapter;
import app.textvideo.MultiCallback;
import app.upload.DispatchCallback;

import com.pelnemex.onekeyjni.onekeysdk.LoginCallbackHolder;
import com.pelnemex.onekeyjni.onekeysdk.LoginRequest;
import com.pelnemex.onekeyjni.onekeysdk.OneKeyTypedHolder;
import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.sdk.base.api.ToolUtils;

import java.util.concurrent.ExecutorService;

import login.storage.DbConstants;

/**
 * 授权总控制类
 */
public final class AuthController {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully set-up
     * controller to other threads.
     */
    public static volatile AuthController instance;
    /**
     * Optional UI configs that setAuthTheme copies into ActionDispatcher2; when both are null a
     * default BindingUIConfig is built instead.
     */
    public BindingUIConfig configA;
    public BindingUIConfig configB;
    public Context context;
    public String sdkMode;
    /**
     * Each channel is set to null after its callback fires, so each delivers one result: channelA
     * through DispatchTask mode 0, channelB through ReportTask mode 0, channelC through
     * DispatchTask's default branch.
     */
    public LoginCallbackHolder channelA;
    public LoginCallbackHolder channelB;
    public LoginCallbackHolder channelC;
    /**
     * Read by DispatchTask mode 1 and, unlike the channels, left in place after use, so it can
     * receive repeated results.
     */
    public LoginRequest viewCallback;
    public boolean initialized;
    public OneKeyTypedHolder dataCallback;
    /**
     * Assigned in init; setAuthTheme calls it without a null check.
     */
    public GenAuthnHelper authHelper;
    /**
     * DispatchTask mode 1 makes this clickable again after delivering a second-login result.
     */
    public Button loginButton;
    public CheckBox privacyBox;
    public ViewGroup container;


    /**
     * When this or context is null, getPhoneInfo reports error 1014 instead of running a task.
     */
    public ExecutorService executor;

    /**
     * Lazily creates the singleton with both configs null and sdkMode "0"; the second null check
     * inside the lock stops two racing threads from each building an instance.
     */
    public static AuthController getInstance() {
        if (instance == null) {
            synchronized (AuthController.class) {
                if (instance == null) {
                    AuthController controller = new AuthController();
                    controller.configA = null;
                    controller.configB = null;
                    controller.sdkMode = "0";
                    // Assigned only after the fields are set, so a thread that reads a non-null
                    // instance through the volatile field also sees those values.
                    instance = controller;
                }
            }
        }
        return instance;
    }

    /**
     * Resets preInitStatus to false and timeend to 0 in the given context's storage; any exception
     * is printed and swallowed.
     */
    public static void clearCachedState(Context context) {
        try {
            int code = AuthState.defaultCode;
            SdkUtils.saveBoolean(context, "preInitStatus", false);
            SdkUtils.saveLong(context, "timeend", 0L);
        } catch (Exception e) {
                e.printStackTrace();
                int code = AuthState.defaultCode;
        }
    }

    /**
     * Does nothing unless controller.channelB is set. Otherwise it cancels the pending timeout and
     * submits a mode-0 ReportTask, which fires onLoginPrepareResult, clears channelB and then
     * forwards the same values to CarrierLogin.fallbackReport.
     */
    public static void reportAsync(int code, int status, long startTime, long endTime, String operator, String sign, String appKey, String token, String extra, String payload, String networkInfo, AuthController controller, boolean skipUuid, boolean flag) {
        LoginCallbackHolder holder = controller.channelB;
        int defaultCode = AuthState.defaultCode;
        if (holder != null) {
            SdkUtils.cancelTimer();
            // The ReportTask constructor takes token before operator, which is a different order
            // from this method's parameters.
            CryptoUtil.submitTask(new ReportTask(code, status, startTime, endTime, token, operator, sign, appKey, extra, payload, networkInfo, controller, skipUuid, flag));
        }
    }

    /**
     * Cancels the timeout and clears both AuthState flags before anything else, so a later
     * getPhoneInfo can start even when channelC is null and nothing is reported.
     */
    public final void fallbackReport(int code, String operator, int status, String sign, String appKey, String token, String extra, long startTime, long endTime, String payload, String networkInfo, boolean skipUuid, boolean flag) {
        SdkUtils.cancelTimer();
        AuthState.pendingRetry.set(false);
        AuthState.running.set(false);

        if (channelC != null) {
            // Mode 2 reaches DispatchTask's default branch, and token is passed in the errorMsg
            // slot; the carrier report is sent only when channelC was set.
            CryptoUtil.submitTask(new DispatchTask(this, code, token, 2));
            // SDK应用结果上报
            CarrierLogin.getInstance().fallbackReport(code, operator, status, sign, appKey, token, extra, startTime, endTime, payload, networkInfo, skipUuid, flag);
        }
    }

    public final void init(Context context, String appKey) {
        int flag = DbConstants.DEFAULT_FLAGS;

        // Listeners are installed on the dispatcher singletons before they receive the context and
        // app key below.
        EditStoryboardAction.getInstance().listener = new ListenerAdapter(this, 4);
        CallbackDispatcher.getInstance().param = new ListenerAdapter(this, 4);
        EditVoiceAction.getInstance().listener = new ActionCallback(this, 27);
        ActionDispatcher actionDispatcher = ActionDispatcher.getInstance();
        actionDispatcher.source = new DispatchCallback(this, 1);
        AppContextHolder.context = context.getApplicationContext();
        GenAuthnHelper helper = GenAuthnHelper.getInstance(context);
        authHelper = helper;

        EditStoryboardAction action = EditStoryboardAction.getInstance();
        action.appKey = appKey;
        action.context = context;
        action.status = 0;
        CallbackDispatcher cbDispatcher = CallbackDispatcher.getInstance();
        cbDispatcher.slot = helper;
        cbDispatcher.target = context;
        EditVoiceAction voiceAction = EditVoiceAction.getInstance();
        voiceAction.context = context;
        voiceAction.authHelper = authHelper;
        voiceAction.appKey = appKey;
        ActionDispatcher dispatcher = ActionDispatcher.getInstance();
        dispatcher.helper = helper;
        dispatcher.owner = context;
        dispatcher.extra = appKey;
        MultiCallback callback = MultiCallback.getInstance();
        callback.context = context;
        callback.callbackB = appKey;

        this.context = context;
        // Reads with this.context, which has just been set from the context argument.
        String sdkVersion = SdkUtils.getString(this.context, "sdkVersion", "");
        // An empty or different stored version triggers the reset: the built-in version is saved
        // first, then r9, isInitCache, the helper's scrip, the ToolUtils cache, preInitStatus,
        // number and timeend are cleared, so this runs once per version change.
        if (SdkUtils.isEmpty(sdkVersion) || !"2.3.6.3".equals(sdkVersion)) {
            SdkUtils.saveString(this.context, "sdkVersion", "2.3.6.3");
            SdkUtils.saveLong(this.context, "r9", 0L);
            SdkUtils.saveBoolean(this.context, "isInitCache", false);

            AuthController controller = getInstance();
            Context ctx = this.context;
            controller.getClass();
            // Failures during the reset are printed and ignored, so init still goes on to
            // configure CarrierLogin.
            try {
                int code = AuthState.defaultCode;
                GenAuthnHelper h = GenAuthnHelper.getInstance(ctx);
                h.delScrip();
                ToolUtils.clearCache(ctx);

                SdkUtils.saveBoolean(ctx, "preInitStatus", false);
                SdkUtils.saveString(ctx, "number", "");
                SdkUtils.saveLong(ctx, "timeend", 0L);
            } catch (Exception e) {
                e.printStackTrace();
                int code = AuthState.defaultCode;
            }
        }
        // CarrierLogin receives its owner and app key last; ReportTask mode 1 later casts owner
        // back to a Context.
        CarrierLogin login = CarrierLogin.getInstance();
        login.owner = context;
        login.appKey = appKey;

    }

    /**
     * Checks run in order: missing context or executor reports 1014, no SIM reports 1023 with
     * detail 200010, and otherwise the task runs if no other is running. Example: while a task
     * runs, a call with requestType 3 only sets pendingRetry, and a call with any other type is
     * dropped without a report.
     */
    public final void getPhoneInfo(long baseTime, String requestId, long sessionTime, int requestType) {
        PhoneInfoTask task = new PhoneInfoTask(this, requestType, baseTime, sessionTime, requestId);
        if (context == null || executor == null) {
            int code = AuthState.defaultCode;
            CallbackDispatcher.getInstance().reportResult(1014, "Unknown_Operator", SdkUtils.buildResult(1014, "getPhoneInfoMethod()未初始化", "未初始化"), requestType, "1014", "getPhoneInfoMethod()未初始化", 0L, baseTime, sessionTime, true);
        } else if (OperatorHelper.getInstance().getSimCount(context) <= 0) {
            int code = AuthState.defaultCode;
            CallbackDispatcher cbDispatcher = CallbackDispatcher.getInstance();
            OperatorHelper instance = OperatorHelper.getInstance();
            Context ctx = context;
            instance.getClass();
            cbDispatcher.reportResult(1023, OperatorHelper.getSimOperator(ctx), SdkUtils.buildResult(200010, "无法识别sim卡或没有sim卡", "无SIM卡"), requestType, "200010", "无法识别sim卡或没有sim卡", 0L, baseTime, sessionTime, true);
        } else if (!AuthState.running.getAndSet(true)) {
            executor.execute(task);
        } else if (requestType == 3) {
            AuthState.pendingRetry.set(true);
        }
    }

    public final void setAuthTheme() {
        BindingUIConfig configA = this.configA;
        BindingUIConfig configB = this.configB;
        int code = AuthState.defaultCode;

        // Whichever configs are non-null are copied and defaultConfig is cleared; when both are
        // null only defaultConfig is assigned and the dispatcher's configA and configB stay as
        // they were.
        if (configB != null && configA != null) {
            ActionDispatcher2 dispatcher = ActionDispatcher2.getInstance();
            dispatcher.defaultConfig = null;
            dispatcher.configA = this.configA;
            dispatcher.configB = this.configB;
        } else if (configB != null) {
            ActionDispatcher2 dispatcher = ActionDispatcher2.getInstance();
            dispatcher.defaultConfig = null;
            dispatcher.configA = null;
            dispatcher.configB = this.configB;
        } else if (configA != null) {
            ActionDispatcher2 dispatcher = ActionDispatcher2.getInstance();
            dispatcher.defaultConfig = null;
            dispatcher.configA = this.configA;
            dispatcher.configB = null;
        } else {
            BindingUIConfig defaultConfig = new BindingUIConfig(new BindingUIConfigBuilder());
            ActionDispatcher2.getInstance().defaultConfig = defaultConfig;
        }
        // Builds the carrier theme with the login button text, privacy state true and an
        // AuthSdkHolder click listener, then installs it on authHelper.
        GenAuthThemeConfig config = new GenAuthThemeConfig.Builder().setNavTextColor(0xFF080808).setNumberColor(0xFF333333).setNumFieldOffsetY(140).setNumFieldOffsetY_B(-1).setLogBtnText("本机号码一键登录").setLogBtnOffsetY(220).setLogBtnOffsetY_B(-1).setLogBtnTextColor(-1).setPrivacyOffsetY(-1).setPrivacyOffsetY_B(30).setPrivacyState(true).setLogBtnClickListener(new AuthSdkHolder(23)).setClauseColor(0xFF666666, 0xFF0085D0).build();
        authHelper.setAuthThemeConfig(config);
    }

}
