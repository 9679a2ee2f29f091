/*
 * Handles a reported message by always clearing RealtimeKeyPointsFragment.running and logging the
 * message. For a non-null, non-empty message it finishes the current activity unless that activity
 * is NewMainActivity, passes the activity to ResultUtils.handleAccountBan, and queues a
 * TaskRunnable carrying the application and the message.
 */
package app.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.melvovan.reccloud.init.GlobalApplication;
import com.melvovan.reccloud.ui.page.NewMainActivity;

import app.download2.TaskRunnable;

import app.common.RealtimeKeyPointsFragment;

import app.result.ResultUtils;

public final class AccountBanHandler {
    public final GlobalApplication application;

    public AccountBanHandler(GlobalApplication application) {
        this.application = application;
    }

    public final void onAccountBanned(String message) {
        RealtimeKeyPointsFragment.running = false;
        Log.d("GlobalApplication", "\u8fdd\u89c4\u8d26\u6237:" + message);
        // A null or empty message stops after the log, so no activity is touched and nothing is
        // scheduled.
        if (message != null && message.length() != 0) {
            GlobalApplication app = application;
            Activity activity = app.currentActivity;
            if (activity != null) {
                if (!(activity instanceof NewMainActivity)) {
                    activity.finish();
                }
                ResultUtils.handleAccountBan(activity);
            }
            // Follow-up work runs on the main thread two seconds later
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(app, message, 27), 2000L);
        }
    }
}
