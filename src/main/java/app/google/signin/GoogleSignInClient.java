/*
 * Google sign-in API client that decides once which sign-in path the device supports and that
 * signs the user out. getAvailability reads a status code through d6.c.d_3 on the application
 * context and caches the outcome in a static field shared by all instances. signOut uses that
 * value to choose between a result completed locally and a sign-out call written through the API
 * client. In both cases, stored data is cleared first and the outcome is exposed as a Task.
 */
package app.google.signin;

import android.app.Activity;
import android.content.Context;

import app.dispatch2.LoginCallbackAdapter;
import app.dispatch2.PrefsHolder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.j0_2;
import com.google.android.gms.common.api.internal.x_2;
import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.l_2;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.internal.v_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import s6.PackageUtils;

public final class GoogleSignInClient extends l_2 {
    /**
     * A value of 1 means not yet computed; once it is set to 2, 3 or 4, every client in the
     * process reuses it.
     */
    public static int cachedAvailability = 1;

    public GoogleSignInClient(Activity activity, i_2 api, com.google.android.gms.common.api.e_2 apiOptions, ra.RequestFactory requestFactory) {
        super(activity, api, apiOptions, requestFactory);
    }

    public GoogleSignInClient(Context context, Activity activity, i_2 api, com.google.android.gms.common.api.e_2 apiOptions, k settings) {
        super(context, activity, api, apiOptions, settings);
    }

    /**
     * Synchronized on this client. After the first computation, later calls return the cached
     * value without any platform call.
     */
    public synchronized int getAvailability() {
        int availability;
        int cached = cachedAvailability;
        if (cached != 1) {
            return cached;
        }
        Context applicationContext = getApplicationContext();
        d6.d apiAvailability = d6.c.d_3;
        int status = apiAvailability.c(applicationContext, 12451000);
        // Status 0 gives 4. Otherwise the result is 2 if the availability helper returns a
        // non-null value for the status or the fallback package check returns 0, and 3 if neither
        // holds.
        if (status == 0) {
            availability = 4;
        } else if (apiAvailability.a(applicationContext, status, null) != null || PackageUtils.checkPackage(applicationContext, "com.google.android.gms.auth.api.fallback") == 0) {
            availability = 2;
        } else {
            availability = 3;
        }
        cachedAvailability = availability;
        return availability;
    }

    public Task signOut() {
        o_2 asGoogleApiClient = asGoogleApiClient();
        Context applicationContext = getApplicationContext();
        // Availability 3 selects the path that needs no remote call.
        boolean useFallback = getAvailability() == 3;
        PrefsHolder.logger.log("Signing out", new Object[0]);
        // Stored data is cleared before any result is created, so it is gone even if the remote
        // sign-out later fails.
        PrefsHolder.clear(applicationContext);
        BasePendingResult result;
        if (useFallback) {
            result = new x_2(asGoogleApiClient);
            // On the local path, the result already holds its status before a listener is
            // attached.
            result.setResult(Status.e);
        } else {
            result = ((j0_2) asGoogleApiClient).b.doWrite(new LoginCallbackAdapter(asGoogleApiClient, 0));
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // The status listener completes taskCompletionSource once the result finishes, which ties
        // the returned Task to whichever path was taken.
        result.addStatusListener(new v_2(result, taskCompletionSource, new fe.d(3)));
        return taskCompletionSource.getTask();
    }
}
