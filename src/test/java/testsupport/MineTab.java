package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.mine.MineFragment;

/** A logged-in user's mine tab on the main screen, its rows and the pages they open. */
public final class MineTab {

    private MineTab() {
    }

    /** The main screen of a logged-in user, then its mine tab. */
    public static MineFragment mineTab() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Three seconds of looper time let the main screen add its tab fragments before they are
        // searched.
        Idle.seconds(3);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) return (MineFragment) fragment;
        }
        // Fails when no MineFragment was added by then.
        throw new AssertionError("no mine tab");
    }

    /** Taps the row of the mine tab's list titled title and returns the intent it started. */
    public static Intent tapRow(MineFragment mine, int title) {
        RecyclerView list = mine.requireView().findViewById(R.id.re_functions);
        String name = mine.getString(title);
        // Row i of getFunctionItems is taken as adapter position i of re_functions.
        for (int i = 0; i < mine.getFunctionItems().size(); i++) {
            if (name.equals(mine.getFunctionItems().get(i).getName())) {
                // A row off screen has no view holder, so findViewHolderForAdapterPosition would
                // give null. Scrolling to it and running a second of looper time lays it out
                // first.
                list.scrollToPosition(i);
                Idle.seconds(1);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                // This is null if the tap started nothing, and it takes the intent off the queue.
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        // Fails when no item's name equals the string of title.
        throw new AssertionError("no row " + name);
    }

    /** Opens the page that intent names, which must be type. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails when the intent opens another class. An intent with no component throws here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // One second of looper time for the page's start-up work.
        Idle.seconds(1);
        return activity;
    }
}
