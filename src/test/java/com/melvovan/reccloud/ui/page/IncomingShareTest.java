/*
 * Robolectric tests that send a shared file to the main screen and follow the hand-off to the
 * speech-to-text page, and that check how that page handles a shared file it receives. The main
 * screen passes video to TransFileShareActivity and audio to ConvertorActivity, and each of those
 * starts the page with the file's URI and a wildcard type. Every test reads the started-activity
 * queue of the shadow application and clears it between shares, so each check sees only what its
 * own launch started. The user set up by each test is cleared after it.
 */
package com.melvovan.reccloud.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.LoginManager;
import app.common.SettingManager;
import stubserver.ReplacementServer;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * A video or an audio file shared from another app reaches the main screen, which hands it
 * through its share screen to the speech-to-text page.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingShareTest {

    /**
     * The Robolectric application whose shadow records every started activity and holds the
     * content-resolver suppliers and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, including those that sign in through StoredUser, so no test inherits
     * a logged-in user.
     */
    @After
    public void logOut() {
        LoginManager.clearUserInfo();
    }

    @Test
    public void aSharedVideoOrAudioReachesTheSpeechToTextPage() {
        loggedIn();

        share("video/mp4", Uri.parse("content://other.app/files/clip.mp4"), TransFileShareActivity.class, "video/*");
        share("audio/mpeg", Uri.parse("content://other.app/files/talk.mp3"), ConvertorActivity.class, "audio/*");
    }

    /** An opened file comes as data, which wins over a stream extra; a file of another type stays. */
    @Test
    public void anOpenedFileWinsOverItsStreamAndOtherTypesStayOnTheMainScreen() {
        loggedIn();
        Uri opened = Uri.parse("content://other.app/files/opened.mp4");
        // Carries the file both as data and as an EXTRA_STREAM; the assertion below expects the
        // data URI to be passed on.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(opened, "video/mp4")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://other.app/files/other.mp4"));
        Robolectric.buildActivity(NewMainActivity.class, view.setClass(app, NewMainActivity.class)).setup();
        // Runs main-looper tasks, including ones delayed by up to a second, so the posted hand-off
        // gets started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Skips any other activities the main screen starts; if the queue runs out, next is null
        // and the call on it fails the test.
        while (!TransFileShareActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        // Only create() is needed, since the page's start is read straight after the hand-off
        // screen is created.
        Robolectric.buildActivity(TransFileShareActivity.class, next).create();
        assertEquals(opened, shadowOf(app).getNextStartedActivity().getData());
        // Empties the queue so the loop below sees only what the text share starts.
        shadowOf(app).clearNextStartedActivities();

        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://other.app/files/notes.txt"));
        Robolectric.buildActivity(NewMainActivity.class, text.setClass(app, NewMainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drains every started intent; an implicit intent has no component and gets an empty name
        // instead of throwing.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null;
                started = shadowOf(app).getNextStartedActivity()) {
            String name = started.getComponent() == null ? "" : started.getComponent().getClassName();
            assertFalse(name, name.equals(TransFileShareActivity.class.getName()) || name.equals(ConvertorActivity.class.getName()));
        }
    }

    /** The shared file is copied off the main thread, which stays free for the page. */
    @Test
    public void aSharedFileIsCopiedOffTheMainThread() throws Exception {
        // The returned server is kept so the user can be signed out at the end.
        ReplacementServer server = StoredUser.signIn();
        LoginManager.clearUserInfo(); // a guest: the page hands the copy on to the main screen
        Uri file = Uri.parse("content://other.app/files/clip.mp4");
        // The supplier may run on a worker thread while the test thread reads the list, so a
        // copy-on-write list is used.
        List<Thread> readers = new CopyOnWriteArrayList<>();
        // Records the thread on each open of the shared URI and serves 4096 zero bytes.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(file, () -> {
            readers.add(Thread.currentThread());
            return new ByteArrayInputStream(new byte[4096]);
        });
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        Intent page = new Intent(Intent.ACTION_SEND).setDataAndType(file, "video/*").setClass(app, STChooseTemplatePageActivity.class);
        STChooseTemplatePageActivity screen = Robolectric.buildActivity(STChooseTemplatePageActivity.class, page).setup().get();
        // A non-empty title marks the page as done with the file; the wait gives up after 10_000
        // ms.
        Idle.until(() -> ((TextView) screen.findViewById(R.id.tvTitle)).getText().length() > 0, 10_000);
        // Exactly one open, and it did not happen on the main looper's thread.
        assertEquals(1, readers.size());
        assertNotEquals(Looper.getMainLooper().getThread(), readers.get(0));
        StoredUser.signOut(server);
    }

    /**
     * A signed-in user who left multi-speaker on shares a 3-hour video, longer than the 2-hour
     * multi-speaker limit: the toggle shows off, and a tap does not turn it on.
     */
    @Test
    public void aSharedFileOverTheMultiSpeakerLimitKeepsMultiSpeakerOff() throws Exception {
        ReplacementServer server = StoredUser.signIn();
        // Turns on the saved multi-speaker choice before the page opens.
        SPUtils.getInstance("").put("STTChooseMoreVoice", true);
        Uri file = Uri.parse("content://other.app/files/long.mp4");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(file, () -> new ByteArrayInputStream(new byte[4096]));
        // Duration metadata is keyed by the path of the copy in the cache directory, named after
        // the URI's last segment; 3 * 3600 * 1000 = 10,800,000 ms, three hours.
        ShadowMediaMetadataRetriever.addMetadata(new File(app.getCacheDir(), "long.mp4").getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(3 * 3600 * 1000));
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        Intent page = new Intent(Intent.ACTION_SEND).setDataAndType(file, "video/*").setClass(app, STChooseTemplatePageActivity.class);
        STChooseTemplatePageActivity screen = Robolectric.buildActivity(STChooseTemplatePageActivity.class, page).setup().get();
        Idle.until(() -> ((TextView) screen.findViewById(R.id.tvTitle)).getText().length() > 0, 10_000);
        View toggle = screen.findViewById(R.id.ivChooseMoreVoice);
        // The toggle starts off despite the saved choice, and stays off after the tap.
        assertFalse(toggle.isSelected());
        toggle.performClick();
        assertFalse(toggle.isSelected());
        // Removes the saved choice so later tests start without it.
        SPUtils.getInstance("").remove("STTChooseMoreVoice");
        StoredUser.signOut(server);
    }

    /**
     * Marks the app as opened before, then logs in a stored user.
     */
    private void loggedIn() {
        SettingManager.INSTANCE.setFirstOpenApp(false);
        StoredUser.logIn();
    }

    /**
     * Checks that the manifest routes an ACTION_SEND of the given type to NewMainActivity,
     * launches it, skips to the handOn screen, creates that screen, and checks that the page it
     * starts gets the same URI and the given wildcard type.
     */
    private void share(String type, Uri file, Class<? extends Activity> handOn, String pageType) {
        Intent send = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, file);
        // Resolution depends on the manifest's intent filters; with no match, receiver is null and
        // the next line fails.
        ResolveInfo receiver = app.getPackageManager().resolveActivity(send, 0);
        assertEquals(NewMainActivity.class.getName(), receiver.activityInfo.name);

        // Launches the resolved class explicitly, since Robolectric does not route an implicit
        // intent to an activity.
        Robolectric.buildActivity(NewMainActivity.class, send.setClassName(app, receiver.activityInfo.name)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        while (!handOn.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        Robolectric.buildActivity(handOn, next).create();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(STChooseTemplatePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(file, page.getData());
        assertEquals(pageType, page.getType());
        // Leaves an empty queue for the next call.
        shadowOf(app).clearNextStartedActivities();
    }
}
