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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.oss.data.BatchResultData;
import com.pelnemex.common.oss.data.ResultData;
import com.pelnemex.common.oss.upload.OssUploader;
import com.pelnemex.common.oss.upload.ProgressHandler;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.UploadResultParser;
import stubserver.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J40: a local file goes up through OssUploader as the app's upload code starts it (file builder,
 * gateway path /app/reccloud/v2, blocking start with a progress handler): the authorization comes
 * from the app's gateway, the bytes go to the storage host it names, and the callback's answer
 * (uniqid, object key) comes back as the file's result.
 */
@RunWith(RobolectricTestRunner.class)
public class OssUploadTest {

    private ReplacementServer server;
    private final Context context = RuntimeEnvironment.getApplication();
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
        // The gateway hands out a temporary credential and one object key per file name.
        server.on("POST", "/app/reccloud/v2/authorizations/oss", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            Map<String, String> objects = new LinkedHashMap<>();
            for (JsonElement name : body.getAsJsonArray("filenames")) {
                objects.put(name.getAsString(), "uploads/" + name.getAsString());
            }
            String keyId = "STS." + server.requests.size();
            server.state.put("keyId", keyId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bucket", "rec-files");
            data.put("endpoint", server.url());
            data.put("accelerate", "");
            data.put("region", "local");
            data.put("objects", objects);
            data.put("credential", Map.of("access_key_id", keyId, "access_key_secret", "secret",
                    "expiration", 3600, "security_token", "token"));
            data.put("callback", Map.of("url", server.url() + "/oss/callback", "type", "application/x-www-form-urlencoded",
                    "body", "filename=${filename}&object=${object}&size=${size}"));
            return data;
        });
        // The storage host (path style on an IP host: /bucket/key): keeps the bytes under the signed
        // object key and, as OSS does, answers with what the app's callback returns for the body.
        server.on("PUT", "/rec-files/uploads/{name}", request -> {
            if (server.state.containsKey("down")) throw new IllegalStateException("storage unavailable");
            String auth = request.headers.get("authorization");
            if (auth == null || !auth.startsWith("OSS " + server.state.get("keyId") + ":")) {
                throw new ReplacementServer.Failure(403, "not signed with the granted credential");
            }
            String key = request.path.substring("/rec-files/".length());
            server.state.put(key, request.bytes);
            JsonObject callback = JsonParser.parseString(new String(
                    Base64.getDecoder().decode(request.headers.get("x-oss-callback")), StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : callback.get("callbackBody").getAsString()
                    .replace("${object}", key).replace("${size}", String.valueOf(request.bytes.length)).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            form.put("uniqid", "u-" + Integer.toHexString(form.get("object").hashCode()));
            return form;
        });
    }

    @After
    public void stopServer() {
        AppConfig.setCommonHost(null);
        server.close();
    }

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
        assertArrayEquals(Files.readAllBytes(file.toPath()), (byte[]) server.state.get("uploads/meeting.m4a"));
        assertEquals("uploads/meeting.m4a", UploadResultParser.parseResult(result).getOssObject());
        assertEquals("u-" + Integer.toHexString("uploads/meeting.m4a".hashCode()), UploadResultParser.parseResult(result).getUniqid());
        assertEquals(String.valueOf(file.length()), result.getElement("size"));
        assertTrue(events.toString(), events.contains("progress 0 " + file.length() + "/" + file.length()));
        assertTrue(events.toString(), events.contains("success 0"));
    }

    @Test
    public void storageFailureEndsAsUploadError() throws Exception {
        server.state.put("down", true);
        File file = file(1024);
        List<BatchResultData> results = upload(file);

        ResultData result = results.get(0).getResultData().get(0);
        assertEquals(163, result.getError().getCode());
        assertTrue(result.getError().getCause(), result.getError().getCause().contains("endpoint=" + server.url()));
        assertTrue(events.toString(), events.contains("failure 0"));
        assertFalse(events.contains("success 0"));
    }
}
