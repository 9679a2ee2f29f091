package testsupport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.common.SettingManager;

/** The launcher's first launch: the splash waits on its privacy-policy dialog until "agree" is tapped. */
public final class FirstLaunch {

    private FirstLaunch() {
    }

    /** Launches the splash, agrees to its policy dialog and returns the screen that the splash opens next. */
    public static Intent agree() {
        // Marks the app as opened for the first time, so the splash shows its policy dialog and
        // waits on it.
        Application app = RuntimeEnvironment.getApplication();
        SettingManager.INSTANCE.setFirstOpenApp(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // One second of looper time lets the splash run its posted work and put the dialog up
        // before it is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is started before "agree", which shows the splash is waiting on the dialog.
        assertNull(shadowOf(app).peekNextStartedActivity());
        dialog.findViewById(R.id.tvAgree).performClick();
        // After "agree", the next screen may depend on background work, so this waits on real time
        // as well as looper time, for up to 15 seconds.
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null, 15_000);
        assertFalse(dialog.isShowing());
        // Unlike peek, this takes the intent off the queue, so a later call sees only what starts
        // after it.
        return shadowOf(app).getNextStartedActivity();
    }
}
