/*
 * Runs one carrier login attempt, choosing a routine by carrier code. It stores the start uptime
 * in shared AuthState, then passes the manager, flag, start time, timeout and retry delay to a
 * CarrierLogin static method; any exception becomes a 1014 result sent to the manager's failure
 * callback.
 */
package app.callback4;

import android.os.SystemClock;

import dispatch.AuthState;
import app.auth2.SdkUtils;

public final class CarrierAuthTask implements Runnable {
    public final CarrierLogin loginManager;
    public final boolean enabled;
    public final String carrier;
    public final long timeoutMillis;
    public final long retryDelayMillis;

    public CarrierAuthTask(CarrierLogin loginManager, boolean enabled, String carrier, long timeoutMillis, long retryDelayMillis) {
        this.loginManager = loginManager;
        this.enabled = enabled;
        this.carrier = carrier;
        this.timeoutMillis = timeoutMillis;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public void run() {
        String operator = carrier;
        AuthState.loginStartUptime = SystemClock.uptimeMillis();
        // A second uptime read, so it may be slightly later than the shared value; only this local
        // is passed on.
        final long loginStartTime = SystemClock.uptimeMillis();
        String sdkResult;

        try {
            Object loginState = this.loginManager.holder;
            // A null carrier throws NullPointerException here, which the catch reports as a 1014
            // failure.
            switch (operator) {
                case "CUCC":
                    CarrierLogin.loginCucc(loginManager, enabled, loginStartTime, timeoutMillis, retryDelayMillis);
                    return;
                case "CTCC":
                    CarrierLogin.loginCtcc(loginManager, enabled, loginStartTime, timeoutMillis, retryDelayMillis);
                    return;
                default:
                    CarrierLogin.startGenAuthLogin(loginManager, operator, enabled, loginStartTime, timeoutMillis, retryDelayMillis);
                    return;
            }
        } catch (Exception caught) {
            Exception e = caught;
            // Sets the shared exception flag before the failure callback runs.
            AuthState.exceptionOccurred.getAndSet(true);
            e.printStackTrace();
            sdkResult = SdkUtils.buildResult(1014, e.getClass().getSimpleName(), "startOpenLoginAuth--Exception_e=" + e.toString());
            String exceptionName = e.getClass().getSimpleName();
            this.loginManager.onLoginFailure(operator, sdkResult, loginStartTime, timeoutMillis, retryDelayMillis, "1014", exceptionName, 1014);
        }

    }
}
