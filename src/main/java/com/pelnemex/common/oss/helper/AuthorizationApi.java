package com.pelnemex.common.oss.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnemex.common.oss.data.AuthData;
import com.pelnemex.common.oss.data.OssAuthData;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asks the gateway for an OSS upload authorization (bucket, temporary credential and one object
 * key per file name). Blocking; call it off the main thread.
 */
public class AuthorizationApi {

    /**
     * Appended to gatewayUrl as given, so a gateway URL ending in "/" yields
     * "//authorizations/oss".
     */
    static final String AUTH_PATH = "/authorizations/oss";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Shared by all instances; created once under the class lock.
     */
    private static volatile OkHttpClient client;

    private final String gatewayUrl;
    private final Map<String, String> headers;

    public AuthorizationApi(String gatewayUrl, Map<String, String> headers) {
        this.gatewayUrl = gatewayUrl;
        this.headers = headers;
    }

    /**
     * Posts the auth JSON built by OssUtil.toAuthJson and returns the data part of the answer;
     * throws when the gateway is unset, unreachable or answers with a non-200 status.
     */
    public AuthData getOssAuthConfig(String authJson) throws IOException {
        if (TextUtils.isEmpty(gatewayUrl)) {
            throw new IOException("gateway url is empty");
        }
        // A null authJson posts "{}" instead of failing.
        Request.Builder builder = new Request.Builder()
                .url(gatewayUrl + AUTH_PATH)
                .post(RequestBody.create(authJson == null ? "{}" : authJson, JSON));
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Null keys or values are skipped; header() replaces earlier values, so each name
                // is sent once.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        // Closing the Response frees the connection even when an exception leaves this block.
        try (Response response = client().newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            String content = body == null ? null : body.string();
            // With no body there is no JSON status, so the HTTP code is reported instead.
            if (TextUtils.isEmpty(content)) {
                throw new IOException("empty auth response, http " + response.code());
            }
            OssAuthData authData = new Gson().fromJson(content, OssAuthData.class);
            // The status field in the JSON, not the HTTP code, decides success; data must be
            // present too.
            if (authData == null || authData.getStatus() != 200 || authData.getData() == null) {
                String message = authData == null ? null : authData.getMessage();
                // The HTTP code only stands in when the body parsed to no object.
                int status = authData == null ? response.code() : authData.getStatus();
                throw new IOException("oss auth failed, status " + status + ": " + message);
            }
            return authData.getData();
        }
    }

    private static OkHttpClient client() {
        if (client == null) {
            synchronized (AuthorizationApi.class) {
                if (client == null) {
                    // Blocking calls wait at most 15 s to connect and 20 s between reads.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }
}
