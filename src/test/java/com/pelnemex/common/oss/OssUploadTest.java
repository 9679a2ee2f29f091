/*
 * Runs OssUploader against a local ReplacementServer and checks both what the storage host
 * received and what the uploader reported. startServer must run before any upload: the common host
 * it sets is where the authorization request goes, and DeviceMedia.serveStorage adds the routes
 * that answer it. Each test writes a file, uploads it and drains the main looper. It then reads
 * the returned results, server.state and the callback log in events.
 */
package com.pelnemex.common.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.oss.data.BatchResultData;
import com.pelnemex.common.oss.data.ResultData;
import com.pelnemex.common.oss.upload.OssUploader;
import com.pelnemex.common.oss.upload.ProgressHandler;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.util.UploadResultParser;
import stubserver.ReplacementServer;
import testsupport.DeviceMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A local file goes up through OssUploader as the app's upload code starts it (file builder,
 * gateway path /app/reccloud/v2, blocking start with a progress handler): the authorization comes
 * from the app's gateway, the bytes go to the storage host it names, and the callback's answer
 * (uniqid, object key) comes back as the file's result.
 */
@RunWith(RobolectricTestRunner.class)
public class OssUploadTest {

    private ReplacementServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callbacks of progress as text in arrival order, such as "progress 0 1024/1024" or "success
     * 0"; the tests only check whether an entry is present.
     */
    private final List<String> events = new ArrayList<>();
    private final ProgressHandler progress = new ProgressHandler() {
        @Override
        public void onProgress(int index, long current, long total) {
            events.add("progress " + index + " " + current + "/" + total);
        }

        @Override
        public void onSuccess(int index, ResultData data) {
            events.add("success " + index);
        }

        @Override
        public void onFailure(int index, String message) {
            events.add("failure " + index);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start();
        AppConfig.setCommonHost(server.url());
        DeviceMedia.serveStorage(server);
    }

    @After
    public void stopServer() {
        AppConfig.setCommonHost(null);
        server.close();
    }

    /**
     * Writes size bytes to a file always named meeting.m4a, so its object key is always
     * uploads/meeting.m4a. Each byte is i * 31 cut to 8 bits, e.g. i = 9 gives 279, stored as 23.
     * Unlike an all-zero file, this content makes the byte compare notice bytes out of place.
     */
    private File file(int size) throws Exception {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) bytes[i] = (byte) (i * 31);
        File file = new File(context.getCacheDir(), "meeting.m4a");
        Files.write(file.toPath(), bytes);
        return file;
    }

    private List<BatchResultData> upload(File file) {
        List<BatchResultData> results = OssUploader.getFileBuilder(file.getAbsolutePath())
                .setGatewayServicePath("/app/reccloud/v2").build().start(context, progress);
        shadowOf(Looper.getMainLooper()).idle(); // progress from the SDK's threads is posted to the main thread
        return results;
    }

    @Test
    public void fileGoesUpAndItsObjectKeyComesBack() throws Exception {
        File file = file(300 * 1024);
        List<BatchResultData> results = upload(file);

        assertNull(results.get(0).getError());
        ResultData result = results.get(0).getResultData().get(0);
        assertNull(result.getError());
        // The storage route stored the put body under its key, which is the request path without
        // "/rec-files/".
        assertArrayEquals(Files.readAllBytes(file.toPath()), (byte[]) server.state.get("uploads/meeting.m4a"));
        assertEquals("uploads/meeting.m4a", UploadResultParser.parseResult(result).getOssObject());
        // The uniqid is "u-" plus the {name} path segment of the put.
        assertEquals("u-meeting.m4a", UploadResultParser.parseResult(result).getUniqid());
        // Needs a last progress callback whose current equals the total, here 307200/307200; on
        // failure the message shows the whole log.
        assertTrue(events.toString(), events.contains("progress 0 " + file.length() + "/" + file.length()));
        assertTrue(events.toString(), events.contains("success 0"));
    }

    @Test
    public void storageFailureEndsAsUploadError() throws Exception {
        // With "down" in server.state the put handler throws before storing anything, which the
        // server answers with HTTP 500.
        server.state.put("down", true);
        File file = file(1024);
        List<BatchResultData> results = upload(file);

        ResultData result = results.get(0).getResultData().get(0);
        assertEquals(163, result.getError().getCode());
        // The cause must carry the endpoint from the authorization answer, which is server.url(),
        // so the error is tied to the storage put rather than to the gateway.
        assertTrue(result.getError().getCause(), result.getError().getCause().contains("endpoint=" + server.url()));
        assertTrue(events.toString(), events.contains("failure 0"));
        assertFalse(events.contains("success 0"));
    }
}
