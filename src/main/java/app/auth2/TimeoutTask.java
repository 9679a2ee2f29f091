/*
 * A TimerTask that, when its timer fires, reports a timeout to CallbackDispatcher under code 1023.
 * The report carries a JSON body from SdkUtils.buildResult, the constructor's code and tag, and
 * the elapsed time. startTime must come from SystemClock.uptimeMillis, because run subtracts it
 * from that clock. timeoutMillis and deadline are passed through unchanged.
 */
package app.auth2;

import android.os.SystemClock;

import java.util.TimerTask;

import app.callback4.CallbackDispatcher;

/**
 *
 * describe：超时
 */
public final class TimeoutTask extends TimerTask {
    public final int code;
    public final long startTime;
    public final long timeoutMillis;
    public final long deadline;
    public final String tag;

    public TimeoutTask(int code, long startTime, long timeoutMillis, long deadline, String tag) {
        this.tag = tag;
        this.code = code;
        this.startTime = startTime;
        this.timeoutMillis = timeoutMillis;
        this.deadline = deadline;
    }

    @Override
    public void run() {
        CallbackDispatcher.getInstance().reportResult(1023,
                tag,
                SdkUtils.buildResult(
                        1023,
                        "" +
                                "" +
                                "超时",
                        "超时"
                ),
                code,
                String.valueOf(1023),
                "定时器超时",
                (SystemClock.uptimeMillis() - startTime) ,
                timeoutMillis,
                deadline,
                false
        );
    }
}
