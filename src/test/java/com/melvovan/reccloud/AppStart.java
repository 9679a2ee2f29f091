package com.melvovan.reccloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratalor.commondata.CommonDataInitializer;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.pelnemex.common.business.api.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import app.common.LoginManager;
import app.common.SettingManager;
import app.common.VipManager;

import stubserver.ReplacementServer;
import testsupport.AppStartup;
import testsupport.StoredUser;

/**
 * The start command (README): starts the app from its launcher through the manifest, with the
 * replacement server standing in for its hosts and the manifest's App Startup entries run as Android
 * runs them, and follows the screens it opens. For each screen it
 * prints the activity, its visible texts (and those of a dialog on top) and writes a PNG of it
 * under target/start; then it draws each of the four tabs of a logged-in user's main screen.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        try (ReplacementServer server = ReplacementServer.start()) {
            System.setProperty(AppConfig.PROPERTY_COMMON_HOST, server.url());
            AppStartup.run();
            new CommonDataInitializer().create(RuntimeEnvironment.getApplication());
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            File out = new File("target/start");
            out.mkdirs();
            // Follows at most five screens and stops early when a screen starts nothing.
            for (int screen = 1; intent != null && screen <= 5; screen++) {
                // asSubclass throws if the started class is not an Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                System.out.println("== screen " + screen + ": " + type.getName());
                View root = activity.getWindow().getDecorView();
                print(root);
                // The latest dialog may belong to an earlier screen; every use below also checks
                // that it is showing.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("-- dialog on top:");
                    print(dialog.getWindow().getDecorView());
                }
                File png = new File(out, screen + "-" + type.getSimpleName() + ".png");
                try (FileOutputStream stream = new FileOutputStream(png)) {
                    draw(root).compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                System.out.println("-- " + png.getPath());
                if (dialog != null && dialog.isShowing()) {
                    File dialogPng = new File(out, screen + "-" + type.getSimpleName() + "-dialog.png");
                    try (FileOutputStream stream = new FileOutputStream(dialogPng)) {
                        draw(dialog.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }
                    System.out.println("-- " + dialogPng.getPath());
                }
                // The first launch's privacy-policy dialog waits for a choice: agree, as a user would.
                View agree = dialog == null ? null : dialog.findViewById(app.getResources().getIdentifier("tvAgree", "id", app.getPackageName()));
                if (dialog != null && dialog.isShowing() && agree != null) {
                    System.out.println("-- tapping " + ((TextView) agree).getText());
                    agree.performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                }
                // A screen may move on from a background thread (the one-key login's wait): give it real time.
                for (int wait = 0; wait < 100 && shadowOf(app).peekNextStartedActivity() == null; wait++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                intent = shadowOf(app).getNextStartedActivity();
            }
            System.out.println("== requests to the replacement server: " + server.requests);
        }
    }

    /** The main screen of a logged-in user: one PNG of each of its four tabs, tapped in the tab bar. */
    @Test
    public void mainTabs() throws Exception {
        try (ReplacementServer server = ReplacementServer.start()) {
            System.setProperty(AppConfig.PROPERTY_COMMON_HOST, server.url());
            // The same zero limit and zero usage serve every quota kind.
            Map<String, Object> none = Map.of("limit", 0, "used", 0);
            // The path id must be numeric, as it is parsed to an int.
            server.on("GET", "/app/reccloud/v2/users/{id}", req -> Map.of(
                    "user_info", Map.of("user_id", Integer.parseInt(req.param("id")), "nickname", "user " + req.param("id")),
                    "member_info", Map.of("type", 0), "points", Map.of("permanent", 0, "bonus", 0),
                    "quota", Map.of("storage", none, "traffic", none, "quantity", none, "download_amount", none,
                            "subtitle_audio_duration", none)));
            AppStartup.run();
            SettingManager.INSTANCE.setFirstOpenApp(false);
            StoredUser.logIn();
            NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            RecyclerView tabs = main.findViewById(R.id.re_tab);
            File out = new File("target/start");
            out.mkdirs();
            for (int tab = 0; tab < 4; tab++) {
                // The view holder is null unless the tab bar has been laid out, which the five
                // seconds of idling above allow.
                tabs.findViewHolderForAdapterPosition(tab).itemView.findViewById(R.id.root_tab).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                System.out.println("== tab " + tab);
                print(main.getWindow().getDecorView());
                // Tab positions 0..3 map in order to these names: tab1-create.png through
                // tab4-mine.png.
                File png = new File(out, "tab" + (tab + 1) + "-" + new String[] {"create", "transcribe", "project", "mine"}[tab] + ".png");
                try (FileOutputStream stream = new FileOutputStream(png)) {
                    draw(main.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                System.out.println("-- " + png.getPath());
            }
        } finally {
            // Logs out, drops the VIP cache and restores the first-launch flag, so later runs in
            // the same process start logged out on a first launch.
            LoginManager.clearUserInfo();
            VipManager.clearUserRecCloudCache();
            SettingManager.INSTANCE.setFirstOpenApp(true);
        }
    }

    static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }

    static Bitmap draw(View root) {
        // createBitmap rejects a zero width or height, so an unlaid view still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
