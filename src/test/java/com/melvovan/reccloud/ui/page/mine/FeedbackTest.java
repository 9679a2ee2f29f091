/*
 * Sends feedback from the mine tab to a ReplacementServer whose one handler accepts a plain or
 * multipart form and records the message, the contact and any picture in the server's state map.
 * Each test taps through the real FeedbackActivity, and because replies come back on another
 * thread, the test idles the main looper until the page finishes. A "blocked" flag in state makes
 * the handler fail with 19013 instead, and the third test uses it to check how the page and the
 * blocked-account dialog react, both the first time and the second.
 */
package com.melvovan.reccloud.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MineTab.mineTab;
import static testsupport.MineTab.open;
import static testsupport.MineTab.tapRow;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.dialog.TaskStatusDialog;
import app.mine.MineFragment;
import stubserver.ReplacementServer;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * Feedback goes to the support server, an empty one is refused; customer service opens its web page.
 * A blocked account is told so once, whichever request of the app's API meets the block.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * A new server for each test, from StoredUser.signIn.
     */
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        server.on("POST", "/base/support/v2/feedbacks", request -> {
            // Checked before anything is parsed, so a blocked request records nothing.
            if (server.state.containsKey("blocked")) throw new ReplacementServer.Failure(19013, "account blocked");
            // A form, or a multipart form once pictures go with it (each under "files").
            boolean multipart = request.headers.get("content-type").startsWith("multipart");
            String content = multipart ? part(request.body, "content") : request.param("content");
            String contact = multipart ? part(request.body, "contact") : request.param("contact");
            // Joins message and contact with " / ". The first two tests assert on that joined
            // form.
            server.state.put("feedback", content + " / " + contact);
            // Only a multipart body with a "files" part records a picture.
            if (multipart && part(request.body, "files") != null) server.state.put("picture", part(request.body, "files"));
            return Map.of("content", content);
        });
    }

    @After
    public void stop() throws Exception {
        StoredUser.signOut(server);
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        MineFragment mine = mineTab();
        // The customer-service row only has to target WebActivity. It is not opened.
        Intent service = tapRow(mine, R.string.mine_customer_online);
        assertEquals(WebActivity.class.getName(), service.getComponent().getClassName());
        FeedbackActivity feedback = open(tapRow(mine, R.string.mine_feedback), FeedbackActivity.class);

        // With nothing typed, sending is refused by a toast and the page stays open.
        feedback.findViewById(R.id.tv_send).performClick();
        assertEquals(feedback.getString(R.string.key_feedback_empty_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.ed_msg)).setText("  The export stops at 99%  ");
        ((EditText) feedback.findViewById(R.id.et_email)).setText("me@mail.example");
        // The message has spaces at both ends. The assertion below expects them trimmed before
        // sending.
        feedback.findViewById(R.id.tv_send).performClick();
        // Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper each time so
        // the reply from the network thread can reach the page.
        for (int i = 0; i < 100 && !feedback.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("The export stops at 99% / me@mail.example", server.state.get("feedback"));
        // Only one request, because the empty send made none.
        assertEquals(1, server.requests.stream().filter(r -> r.endsWith("/feedbacks")).count());
        assertEquals(feedback.getString(R.string.key_feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aPickedPictureIsShownAndSentWithTheFeedback() throws Exception {
        FeedbackActivity feedback = open(tapRow(mineTab(), R.string.mine_feedback), FeedbackActivity.class);
        // The image-read permission is granted before the add slot is tapped.
        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        RecyclerView images = feedback.findViewById(R.id.rv_imageRecycler);
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addImageRl).performClick();
        // The add slot starts a picker for a result, and the test answers it itself below.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Reading this content URI will yield the bytes of "PNG-bytes", which the server later
        // stores as the picture.
        shadowOf(feedback.getApplication().getContentResolver()).registerInputStreamSupplier(picture,
                () -> new ByteArrayInputStream("PNG-bytes".getBytes(StandardCharsets.UTF_8)));
        // Hands the picked URI back as if the picker had returned it.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Idle.seconds(1);
        // The picture takes the add slot, a new add slot follows it.
        View row = images.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.addImageRl).getVisibility());
        // Two items: the picture and the new add slot.
        assertEquals(2, images.getAdapter().getItemCount());

        ((EditText) feedback.findViewById(R.id.ed_msg)).setText("Screenshot of the error");
        ((EditText) feedback.findViewById(R.id.et_email)).setText("me@mail.example");
        feedback.findViewById(R.id.tv_send).performClick();
        for (int i = 0; i < 100 && !feedback.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Shows the picture went out as the multipart "files" part.
        assertEquals("PNG-bytes", server.state.get("picture"));
        assertEquals("Screenshot of the error / me@mail.example", server.state.get("feedback"));
        assertTrue(feedback.isFinishing());
    }

    /**
     * The server blocks user 42 (status 19013): the page that asked closes, the blocked-account
     * dialog then shows the user's id, and a second 19013 shows no second one.
     */
    @Test
    public void aBlockedAccountClosesThePageAndIsToldOnce() {
        // Every feedback request now fails with 19013.
        server.state.put("blocked", true);
        Intent intent = tapRow(mineTab(), R.string.mine_feedback);
        // Built through a controller so the test can destroy the page itself below.
        ActivityController<FeedbackActivity> page = Robolectric.buildActivity(FeedbackActivity.class, intent).setup();
        ((EditText) page.get().findViewById(R.id.ed_msg)).setText("Why is my account blocked?");
        page.get().findViewById(R.id.tv_send).performClick();
        Idle.until(page.get()::isFinishing, 5_000);
        // The system destroys the closed page before the dialog follows it (2 s later).
        page.pause().stop().destroy();
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof TaskStatusDialog, 5_000);
        TaskStatusDialog blocked = (TaskStatusDialog) ShadowDialog.getLatestDialog();
        // The dialog title is the blocked-account text filled with user id "42".
        assertEquals(blocked.getContext().getString(R.string.key_account_blocked_tips, "42"),
                ((TextView) blocked.findViewById(R.id.tv_title_communal)).getText().toString());

        FeedbackActivity again = open(tapRow(mineTab(), R.string.mine_feedback), FeedbackActivity.class);
        ((EditText) again.findViewById(R.id.ed_msg)).setText("Still blocked?");
        again.findViewById(R.id.tv_send).performClick();
        // Waits until the second feedback request has reached the server.
        Idle.until(() -> server.requests.stream().filter(r -> r.endsWith("/feedbacks")).count() == 2, 5_000);
        // Three more seconds, longer than the dialog's 2 s delay, so a second dialog would have
        // had time to appear.
        Idle.seconds(3);
        assertFalse(again.isFinishing());
        // Only one blocked-account dialog was ever shown across both requests.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TaskStatusDialog).count());
    }

    /** The value of the multipart body's part called name, or null. */
    private static String part(String body, String name) {
        // Returns null when no part has that name.
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) return null;
        // The value starts after the blank line (CRLF CRLF) that ends the part's headers.
        int start = body.indexOf("\r\n\r\n", at) + 4;
        // It ends before the next boundary line. For example, `name="content"` followed by CRLF
        // CRLF, "hi", CRLF "--" gives "hi".
        return body.substring(start, body.indexOf("\r\n--", start));
    }
}
