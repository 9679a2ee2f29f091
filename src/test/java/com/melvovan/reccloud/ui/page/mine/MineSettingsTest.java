package com.melvovan.reccloud.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.web.WebActivity;

import org.junit.After;
import testsupport.AppStartup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.common.LoginManager;
import app.common.SettingManager;
import app.mine.MineFragment;
import testsupport.StoredUser;

/** J32: the mine tab's entries open the settings pages, and those pages open theirs. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        AppStartup.run();
        SettingManager.INSTANCE.setFirstOpenApp(false);
        StoredUser.logIn();
    }

    /** Logs out and undoes the start-up configuration, which the other tests run without. */
    @After
    public void logOut() throws Exception {
        LoginManager.clearUserInfo();
        AppStartup.undo();
    }

    @Test
    public void mineEntriesOpenTheSettingsPages() {
        MineFragment mine = mineTab();

        Activity communication = open(tapRow(mine, R.string.mine_setting_commnication_title), CommunicationActivity.class);
        assertEquals(app.getString(R.string.mine_setting_commnication_title),
                ((TextView) communication.findViewById(R.id.tvTitle)).getText().toString());

        Activity privacy = open(tapRow(mine, R.string.key_privacy_and_safe), PrivacyAndSafeActivity.class);
        privacy.findViewById(R.id.rl_system_prm_manage).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity permissions = open(shadowOf(app).getNextStartedActivity(), PrmManageActivity.class);
        assertEquals(app.getString(R.string.key_prm_opened), text(permissions, R.id.tv_mic_status));
        assertEquals(app.getString(R.string.key_prm_set), text(permissions, R.id.tv_storage_status));

        Activity about = open(tapRow(mine, R.string.mine_mine_aboutUs), AboutActivity.class);
        about.findViewById(R.id.ll_privacy).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://cdn.example/privacy", web.getStringExtra("webUrl"));
    }

    /** The main screen of a logged-in user, then its mine tab. */
    static MineFragment mineTab() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        idle(3);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) return (MineFragment) fragment;
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps the row of the mine tab's list titled title and returns the intent it started. */
    static Intent tapRow(MineFragment mine, int title) {
        RecyclerView list = mine.requireView().findViewById(R.id.re_functions);
        String name = mine.getString(title);
        for (int i = 0; i < mine.getFunctionItems().size(); i++) {
            if (name.equals(mine.getFunctionItems().get(i).getName())) {
                list.scrollToPosition(i);
                idle(1);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + name);
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
