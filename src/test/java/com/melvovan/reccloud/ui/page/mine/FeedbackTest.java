package com.melvovan.reccloud.ui.page.mine;

import static com.melvovan.reccloud.ui.page.mine.MineSettingsTest.mineTab;
import static com.melvovan.reccloud.ui.page.mine.MineSettingsTest.open;
import static com.melvovan.reccloud.ui.page.mine.MineSettingsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.web.WebActivity;
import com.pelnemex.common.business.api.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.mine.MineFragment;
import stubserver.ReplacementServer;

/** J33: feedback goes to the support server, an empty one is refused; customer service opens its web page. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private final MineSettingsTest user = new MineSettingsTest();
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        user.loggedIn();
        server = ReplacementServer.start();
        AppConfig.setCommonHost(server.url());
        server.on("POST", "/base/support/v2/feedbacks", request -> {
            server.state.put("feedback", request.param("content") + " / " + request.param("contact"));
            return Map.of("content", request.param("content"));
        });
    }

    @After
    public void stop() throws Exception {
        AppConfig.setCommonHost(null);
        server.close();
        user.logOut();
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        MineFragment mine = mineTab();
        Intent service = tapRow(mine, R.string.mine_customer_online);
        assertEquals(WebActivity.class.getName(), service.getComponent().getClassName());
        FeedbackActivity feedback = open(tapRow(mine, R.string.mine_feedback), FeedbackActivity.class);

        feedback.findViewById(R.id.tv_send).performClick();
        assertEquals(feedback.getString(R.string.key_feedback_empty_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.ed_msg)).setText("  The export stops at 99%  ");
        ((EditText) feedback.findViewById(R.id.et_email)).setText("me@mail.example");
        feedback.findViewById(R.id.tv_send).performClick();
        for (int i = 0; i < 100 && !feedback.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("The export stops at 99% / me@mail.example", server.state.get("feedback"));
        assertEquals(1, server.requests.stream().filter(r -> r.endsWith("/feedbacks")).count());
        assertEquals(feedback.getString(R.string.key_feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
