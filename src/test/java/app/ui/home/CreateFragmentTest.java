/*
 * Starts the main activity for a stored logged-in user and finds the Create tab's fragment view.
 * It reads the tools grid's titles in adapter order and compares them with six string resources.
 * It then taps three tools and two cards and checks the class of each activity started. Setup logs
 * the stored user in and teardown logs them out, and assertOpens runs a second of looper time
 * before each tap.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateTypeGuide;
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechActivity;
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.LoginManager;
import app.common.SettingManager;
import testsupport.StoredUser;

/**
 * The main screen's Create tab shows its AI tools, and a tap on a tool or a card opens the
 * screen that its entry names.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedInUser() {
        // With the first-open flag off and a stored user, the launch builds the main screen
        // directly.
        SettingManager.INSTANCE.setFirstOpenApp(false);
        StoredUser.logIn();
    }

    @After
    public void logOut() {
        LoginManager.clearUserInfo();
    }

    @Test
    public void theCreateTabShowsItsToolsAndATapOpensTheScreenEachNames() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Three seconds of main-looper time let the fragments and the grid lay out before their
        // views are read.
        idle(3);
        // Drops activities started during startup, so each later getNextStartedActivity returns
        // only what a tap started.
        shadowOf(app).clearNextStartedActivities();
        View page = null;
        // The last CreateFragment in the manager wins; if there is none, page stays null and the
        // next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateFragment) page = f.requireView();
        }
        RecyclerView tools = page.findViewById(R.id.rv_tools);
        List<String> shown = new ArrayList<>();
        // Every row must have a laid-out view holder, or tool() throws before the title is read.
        for (int i = 0; i < tools.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) tool(tools, i).findViewById(R.id.tv_title)).getText().toString());
        }
        assertEquals(Arrays.asList(main.getString(R.string.vtran_title),
                main.getString(R.string.key_home_ai_video_generation),
                main.getString(R.string.home_ai_captions_title), main.getString(R.string.home_ts_title),
                main.getString(R.string.key_video_subtitle_remove), main.getString(R.string.rec_home_title)),
                shown);

        assertOpens(VideoTranslateTypeGuide.class.getName(), tool(tools, 0));
        assertOpens("com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity", tool(tools, 1));
        // Positions 2, 4 and 5 are checked only by their titles.
        assertOpens(TextSpeechActivity.class.getName(), tool(tools, 3));
        assertOpens(ToolsChatDemoActivity.class.getName(), page.findViewById(R.id.card_video_agent));
        assertOpens(QuaveRioActivity.class.getName(), page.findViewById(R.id.card_quave_rio));
    }

    private static View tool(RecyclerView tools, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
        // this throws a NullPointerException then.
        return tools.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps are a second apart, as the grid ignores a tap within 500 ms of the one before. */
    private void assertOpens(String screen, View entry) {
        idle(1);
        entry.performClick();
        // Pops the oldest unread start; if the tap started nothing it is null, and the next line
        // throws a NullPointerException rather than failing the assertion.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen, next.getComponent().getClassName());
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by the given seconds and runs every task due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
