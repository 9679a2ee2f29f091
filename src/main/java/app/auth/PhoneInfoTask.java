/*
 * Runs one phone-number request off the caller's thread. It first arms a timeout on the shared
 * SdkUtils timer, then routes by AuthState.phase: phase 0 either reports the 1032 disabled result
 * when stored r55 is 1 or hands off to EditStoryboardAction.dispatchRequest, phase 2 goes to
 * CallbackDispatcher.checkCarrier, and other phases only leave the timer running. Any exception
 * cancels the timer and reports 1014 with the exception's class name.
 */
package app.auth;

import android.os.SystemClock;

import app.auth2.SdkUtils;
import app.auth2.TimeoutTask;
import app.callback4.CallbackDispatcher;
import app.callback4.EditStoryboardAction;
import app.callback4.OperatorHelper;
import dispatch.AuthState;

import java.util.Timer;

/**
 * 获取手机号
 */
public final class PhoneInfoTask implements Runnable {
    public final int requestType;
    public final AuthController owner;
    public final long baseTime;
    public final long sessionTime;
    public final String requestId;

    public PhoneInfoTask(AuthController owner, int requestType, long baseTime, long sessionTime, String requestId) {
        this.owner = owner;
        this.requestType = requestType;
        this.baseTime = baseTime;
        this.sessionTime = sessionTime;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        try {
            // getPhoneInfoTimeOut is in seconds with default 4, so 4 gives delayMillis 4000; the
            // product is computed as an int, so values above 2147483 seconds wrap.
            int delaySeconds = SdkUtils.getInt(owner.context, "getPhoneInfoTimeOut", 4);
            String simOperator = OperatorHelper.getInstance().getSimOperator(owner.context);
            long delayMillis = delaySeconds * 1000;
            long startUptime = SystemClock.uptimeMillis();
            // The timer is static and shared, created on first use; reportAsync and fallbackReport
            // call SdkUtils.cancelTimer when a result arrives before the TimeoutTask fires.
            if (SdkUtils.timer == null) {
                SdkUtils.timer = new Timer();
            }
            // The timeout is scheduled before routing, so it covers the whole dispatch, including
            // the disabled-user path.
            SdkUtils.timer.schedule(new TimeoutTask(requestType, startUptime, baseTime, sessionTime, simOperator), delayMillis);
            int phase = AuthState.phase.get();
            if (phase == 0) {
                if (1 == SdkUtils.getInt(owner.context, "r55", 0)) {
                    String op = OperatorHelper.getInstance().getSimOperator(owner.context);
                    CallbackDispatcher.getInstance().reportResult(1032, op, SdkUtils.buildResult(1032, "用户被禁用", "用户被禁用"), requestType, "1032", "check_error", 0L, baseTime, sessionTime, true);
                } else {
                    EditStoryboardAction.getInstance().dispatchRequest(requestType, baseTime, sessionTime);
                }
            } else if (phase == 2) {
                CallbackDispatcher.getInstance().checkCarrier(baseTime, requestId, sessionTime, requestType);
            }
        } catch (Exception e) {
            SdkUtils.cancelTimer();
            e.printStackTrace();
            int code = AuthState.defaultCode;
            CallbackDispatcher.getInstance().reportResult(1014, OperatorHelper.getInstance().getSimOperator(owner.context),
                    SdkUtils.buildResult(1014, e.getClass().getSimpleName(), "getPhoneInfoMethod--Exception_e=" + e.toString()),
                    requestType, "1014", e.getClass().getSimpleName(), 0L, baseTime, sessionTime, false);
        }
    }
}
