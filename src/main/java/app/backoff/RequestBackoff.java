/*
 * Tracks consecutive failed HTTP responses and tells callers whether a new request may be sent
 * yet. onResponse records each status code and sets the next allowed time, and isAllowed checks
 * that time. Both lock on this instance.
 */
package app.backoff;

import app.api.ApiClient;
import app.auth2.AppConfig2;
import java.util.concurrent.TimeUnit;

public final class RequestBackoff {
    public static final long LONG_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);
    public long nextAllowedTime;
    public int failureCount;
    public final ApiClient store;

    /**
     * Creates the shared AppConfig2 and ApiClient instances if they are absent and keeps the
     * ApiClient.
     */
    public RequestBackoff() {
        if (AppConfig2.instance == null) {
            AppConfig2.instance = new AppConfig2(27);
        }
        AppConfig2 config = AppConfig2.instance;
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient(config);
        }
        this.store = ApiClient.instance;
    }

    public final synchronized boolean isAllowed() {
        // With no recorded failures, requests are always allowed. Otherwise they are allowed only
        // strictly after nextAllowedTime.
        if (this.failureCount != 0) {
            if (System.currentTimeMillis() > this.nextAllowedTime) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final void onResponse(int response) {
        synchronized (this) {
            // 2xx, 401 and 404 responses clear the failure count and set no wait.
            if (response >= 200 && response < 300 || response == 401 || response == 404) {
                this.failureCount = 0;
                return;
            }
            this.failureCount += 1;
            long max;
            // Rate limiting and server errors back off exponentially with jitter; other failures wait a full day.
            if (response != 429 && (response < 500 || response >= 600)) {
                max = RequestBackoff.LONG_DELAY_MILLIS;
            } else {
                double pow = Math.pow(2.0, this.failureCount);
                // The power of two is added as milliseconds. Example: the third failure gives 2^3
                // = 8 plus 0 to 999 random, so a wait of 8 to 1007 ms, capped at 30 minutes.
                max = (long) Math.min(pow + (long) (Math.random() * 1000.0), RequestBackoff.MAX_DELAY_MILLIS);
            }
            this.nextAllowedTime = System.currentTimeMillis() + max;
        }
    }
}
