/*
 * Follows the home page's image-to-video tool from the tool list, through the template list and
 * the template screen, to the generation request. Each started activity is taken from the shadow
 * application's queue of started intents and built by hand with Robolectric. The stub server
 * serves one page of two templates, records each upload's bytes under its resource id, and accepts
 * a generation only for a resource id it has stored. Uploading must therefore come before
 * generating. The final assertions compare the recorded generation body with the chosen template.
 */
package com.melvovan.reccloud.ui.page.home.imgvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.http.data.VideoExampleItem;
import com.melvovan.reccloud.ui.page.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.home.HomeFragment;
import stubserver.ReplacementServer;
import testsupport.DeviceMedia;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * The home page's image-to-video tool lists the server's templates in
 * VideoGenerateTemplateActivity, and using one opens BraraRelActivity with that template's title
 * and price; the photo picked there goes up to the storage host and the generation request
 * animates it with the template's prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ImageVideoTemplatesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    /**
     * Set only after a test builds MainActivity; teardown destroys it only if it was set.
     */
    private ActivityController<MainActivity> screen;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        // One page of templates of the asked type, each priced by its resolution.
        server.on("GET", "/app/reccloud/v2/open/ai/video/generation/examples", request -> {
            // Only page 1 has items. Any later page gets an empty list even though total_count
            // stays 2.
            int page = Integer.parseInt(request.param("page"));
            List<Map<String, Object>> items = new ArrayList<>();
            if (page == 1) {
                for (String title : new String[]{"Hug", "Smile"}) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("title", title);
                    item.put("image", "");
                    item.put("preview", "");
                    item.put("prompt", title + " gently");
                    item.put("resource_id", "r-" + title);
                    // Both resolution and price come from the title length: "Hug" gives 3 and 30,
                    // "Smile" gives 5 and 50. The template screen later shows the 50.
                    item.put("resolution", title.length());
                    item.put("aspect_ratio", 1);
                    // Echoes the request's type parameter, so a template asked for with type 2
                    // would get the id "type2-Smile".
                    item.put("template_id", "type" + request.param("type") + "-" + title);
                    item.put("price", title.length() * 10);
                    items.add(item);
                }
            }
            return Map.of("total_count", 2, "items", items);
        });
        // A free user's account (member type 0): the home page refreshes it before opening a tool.
        server.on("GET", "/app/reccloud/v2/users/{id}", request -> StoredUser.account(request,
                Map.of("storage", Map.of("limit", 10, "used", 0), "quantity", Map.of("limit", 5, "used", 0)),
                Map.of("permanent", 0, "bonus", 0)));
        // The storage host answers an upload with the resource id of the stored photo.
        server.on("PUT", "/rec-files/uploads/{name}", request -> {
            // Stored under the same "res-" id the response hands back; the generation route checks
            // for that key.
            server.state.put("res-" + request.param("name"), request.bytes);
            return Map.of("object", "uploads/" + request.param("name"), "resource_id", "res-" + request.param("name"));
        });
        DeviceMedia.serveStorage(server);
        // Image to video: a task for an uploaded photo.
        server.on("POST", "/app/reccloud/v2/ai/video/generation/image", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            // A generation whose resource id was never uploaded gets a 404, so the test only
            // passes if the upload comes first.
            if (!server.state.containsKey(body.get("resource_id").getAsString())) throw new ReplacementServer.Failure(404, "no such resource");
            // The parsed body is kept so the test can compare its resource_id, template_id and
            // prompt.
            server.state.put("generation", body);
            return Map.of("task_id", "iv-" + body.get("resource_id").getAsString());
        });
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void stop() throws Exception {
        // The screen goes, with the observers its pages hold on the shared login state.
        if (screen != null) screen.pause().stop().destroy();
        StoredUser.signOut(server);
    }

    @Test
    public void aTemplateFromTheServerAnimatesThePickedPhoto() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        idleUntil(() -> home(main) != null && home(main).isResumed());
        RecyclerView tools = home(main).requireView().findViewById(R.id.reFunctions);
        // Rows exist only after the tool list has been filled in.
        idleUntil(() -> tools.getChildCount() > 0);
        String title = main.getString(R.string.key_home_img_video);
        // Finds the tool whose title text matches the string resource and clicks its item view.
        // Only rows currently laid out as children are searched.
        for (int i = 0; i < tools.getChildCount(); i++) {
            TextView name = tools.getChildAt(i).findViewById(R.id.tvTitle);
            if (title.contentEquals(name.getText())) tools.getChildAt(i).findViewById(R.id.rl_item).performClick();
        }
        // Peeks first so the wait does not consume the intent; the next line takes it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoGenerateTemplateActivity.class.getName(), open.getComponent().getClassName());

        // Robolectric does not launch started activities, so the template list is built by hand
        // from the intent that was captured.
        VideoGenerateTemplateActivity templates = Robolectric.buildActivity(VideoGenerateTemplateActivity.class, open).setup().get();
        RecyclerView list = templates.findViewById(R.id.re_template);
        idleUntil(() -> list.getChildCount() >= 2);
        // The child at index 1 is "Smile", the second template in the route's order.
        list.getChildAt(1).findViewById(R.id.tv_use).performClick();
        Intent use = shadowOf(app).getNextStartedActivity();
        assertEquals(BraraRelActivity.class.getName(), use.getComponent().getClassName());
        VideoExampleItem chosen = (VideoExampleItem) use.getSerializableExtra(BraraRelActivity.EXTRA_TEMPLATE);
        assertEquals("Smile", chosen.getTitle());
        // The recorded requests hold method and path together, without the query.
        assertTrue(server.requests.contains("GET /app/reccloud/v2/open/ai/video/generation/examples"));

        BraraRelActivity template = Robolectric.buildActivity(BraraRelActivity.class, use).setup().get();
        assertEquals("Smile", template.getBinding().vToolbar.tvTitle.getText().toString());
        // 50 is the price of "Smile": its length 5 times 10.
        assertEquals("50", template.getBinding().tvNumber.getText().toString());

        // A photo picked from the album enables generating, which uploads it and asks for the video.
        File photo = new File(app.getExternalFilesDir(null), "me.png");
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", photo);
        template.getBinding().flUpload.performClick();
        // Runs the dialog's pending transaction so it can be found by its "braraRel" tag right
        // away.
        template.getSupportFragmentManager().executePendingTransactions();
        app.filepicker.MediaImportDialog album =
                (app.filepicker.MediaImportDialog) template.getSupportFragmentManager().findFragmentByTag("braraRel");
        LocalFileBean picked = new LocalFileBean();
        picked.setFilePath(photo.getAbsolutePath());
        picked.setFileType(2);
        // Hands the picked photo to the album dialog's selection callback, as a pick would.
        album.getOnSelectionChanged().invoke(picked, 0);
        // Generating can be clicked only once the picked file is set and the bottom button has
        // been enabled.
        idleUntil(() -> template.getLocalFile() != null && template.getBinding().rlBottom.isEnabled());
        template.getBinding().rlBottom.performClick();
        // The screen finishing marks the end of the upload and generation sequence.
        idleUntil(template::isFinishing);
        JsonObject task = (JsonObject) server.state.get("generation");
        // The resource id "res-me.png" comes from the PUT route, which builds it from the uploaded
        // file's name.
        assertEquals("res-me.png", task.get("resource_id").getAsString());
        assertEquals(chosen.getTemplate_id(), task.get("template_id").getAsString());
        // The route built the prompt as the title plus " gently".
        assertEquals("Smile gently", task.get("prompt").getAsString());
    }

    /**
     * Returns the first HomeFragment, or null before one has been added; callers poll on that
     * null.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        return null;
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        Idle.until(condition, 15000);
    }
}
