/*
 * Drives ChooseDanceStyleActivity through a dance task that is then cancelled, with every server
 * call answered by stub routes. Setup registers the style list, the free-use count, the storage
 * upload, task creation, a status that stays queued, and cancellation; the creation and cancel
 * routes record what they received in the server's state map. The test waits for the style to
 * load, feeds a picked photo straight to the import dialog's selection callback, and waits for the
 * progress dialog. It then checks the recorded creation form, clicks cancel, and checks the
 * recorded cancel, the toast and the re-enabled upload button.
 */
package com.melvovan.reccloud.ui.page.home.dance.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.databinding.DialogDanceMediaImportBinding;
import com.melvovan.reccloud.databinding.DialogFragmentProcessBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import app.filepicker.ProcessDialog;
import stubserver.ReplacementServer;
import testsupport.DeviceMedia;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * A dance task made from a photo on ChooseDanceStyleActivity can be cancelled from its progress
 * dialog once the server has queued it: the server is asked to cancel it, the dialog closes with
 * its toast and the photo picker's upload button works again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DanceCancelTest {

    /**
     * The base path for the style, user-info, creation, status and cancel routes.
     */
    private static final String API = "/app/reccloud/v2/ai/video/picture-dancing";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        // A single style whose id, 7, is expected later as the task's pose_id.
        server.on("GET", API + "/styles", request -> Map.of("total_count", 1, "items", List.of(Map.of("id", 7, "name", "Wave",
                "image_url", server.url() + "/wave.png", "video_url", server.url() + "/wave.mp4", "video_duration", "5"))));
        // Reports no free uses remaining.
        server.on("GET", API + "/user-info", request -> Map.of("free_dancing_remain", 0));
        // The storage host's answer names the stored photo's address, which the task is made from.
        server.on("PUT", "/rec-files/uploads/{name}", request -> Map.of("object", "uploads/" + request.param("name"),
                "uri", server.url() + "/uploads/" + request.param("name")));
        DeviceMedia.serveStorage(server);
        server.on("POST", API, request -> {
            // The creation form is kept so the test can read what the app sent.
            server.state.put("task", request.form);
            return Map.of("task_id", "d1");
        });
        // The task stays queued (state 0).
        server.on("GET", API + "/{taskId}", request -> Map.of("task_id", request.param("taskId"), "state", 0, "progress", 0, "uniqid", ""));
        server.on("POST", API + "/{taskId}/cancel", request -> {
            // Records which task id the app asked to cancel; the test expects "d1", the id the
            // creation route returned.
            server.state.put("cancelled", request.param("taskId"));
            return true;
        });
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void stop() throws Exception {
        StoredUser.signOut(server);
    }

    @Test
    public void aQueuedDanceIsCancelledFromItsProgressDialog() throws Exception {
        ChooseDanceStyleActivity screen = Robolectric.buildActivity(ChooseDanceStyleActivity.class).setup().get();
        // The photo step needs a current style, so the test waits until the styles have loaded.
        Idle.until(() -> screen.getCurrentStyle() != null, 15000);
        // A photo picked in the photo picker. The picker is not shown: the photo button's
        // permission answer reaches no picker yet, and its layout lays its crop view out at size 0,
        // so its views are inflated as it would inflate them.
        screen.getAiPhotoMediaImportDialog().setBinding(DialogDanceMediaImportBinding.inflate(screen.getLayoutInflater()));
        File photo = new File(app.getExternalFilesDir(null), "me.png");
        // Writes a real 400×400 PNG so the picked file exists on disk.
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalFileBean picked = new LocalFileBean();
        picked.setFilePath(photo.getAbsolutePath());
        picked.setModifySizeChangePath(photo.getAbsolutePath());
        picked.setFileType(2);
        // Calling the selection callback directly stands in for a pick in the dialog; 0 is passed
        // as the second argument.
        screen.getAiPhotoMediaImportDialog().getOnSelectionChanged().invoke(picked, 0);

        // Both the dialog and its progress state must exist before the cancel button can be read.
        Idle.until(() -> screen.getProcessDialog() != null && screen.getProcessDialog().getProgressState() != null, 15000);
        ProcessDialog progress = screen.getProcessDialog();
        @SuppressWarnings("unchecked")
        Map<String, String> task = (Map<String, String>) server.state.get("task");
        assertEquals(server.url() + "/uploads/me.png", task.get("image_url"));
        // The style id 7 arrives as the form string "7".
        assertEquals("7", task.get("pose_id"));
        View cancel = ((DialogFragmentProcessBinding) progress.getBinding()).tvChange;
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // The picker's upload button is off while the task runs, as its tap leaves it.
        ((DialogDanceMediaImportBinding) screen.getAiPhotoMediaImportDialog().getBinding()).upload.setClickable(false);

        cancel.performClick();
        Idle.until(() -> !progress.isAdded(), 15000);
        // The cancel request names the id the creation route returned.
        assertEquals("d1", server.state.get("cancelled"));
        assertEquals(screen.getString(R.string.space_upload_canceling_yes), ShadowToast.getTextOfLatestToast());
        // The button was set unclickable above, so this passing shows that the cancel turned it
        // back on.
        assertTrue(((DialogDanceMediaImportBinding) screen.getAiPhotoMediaImportDialog().getBinding()).upload.isClickable());
    }
}
