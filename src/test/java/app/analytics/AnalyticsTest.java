/*
 * Checks that a logged-out first launch reports the login page's exposure event through the
 * measurement SDK. The test grants the permissions the SDK checks and listens for every
 * measurement event. It then resets the app to a logged-out first launch, agrees to the policy and
 * polls until the event arrives.
 */
package app.analytics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.LoginManager;
import app.common.SettingManager;
import testsupport.FirstLaunch;

/**
 * An event the app reports reaches Firebase Analytics (the real measurement SDK, started the
 * way the app starts it).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theLoginPageOfALoggedOutLaunchIsReportedToFirebaseAnalytics() throws Exception {
        // Install-time permissions of the manifest, which the measurement SDK checks.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // The listener may add entries from another thread while the loop below reads the list, so
        // the list is copy-on-write.
        List<String> logged = new CopyOnWriteArrayList<>();
        // Registered before the launch, so no event fired during startup is missed.
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener(
                (origin, name, params, timestamp) -> logged.add(origin + ":" + name));

        SettingManager.INSTANCE.setFirstLogin(true);
        LoginManager.clearUserInfo();
        FirstLaunch.agree();

        // Polls at most 100 times 50 ms, about 5 seconds, and stops as soon as the "origin:name"
        // entry appears.
        for (int i = 0; i < 100 && !logged.contains("app:Expose_LoginPage"); i++) Thread.sleep(50);
        // On failure the message lists every event that was seen.
        assertTrue(logged.toString(), logged.contains("app:Expose_LoginPage"));
    }
}
