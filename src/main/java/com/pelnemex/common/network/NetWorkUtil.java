package com.pelnemex.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.pelnemex.common.business.api.AppConfig;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Network state checks and the public IP lookup.
 */
public final class NetWorkUtil {

    /** Receives the public IP, or null when the lookup failed. Called on the main thread. */
    public interface IpGetListener {
        void onIpGet(String ip);
    }

    /**
     * One client shared by all lookups, created on first use.
     */
    private static volatile OkHttpClient ipClient;

    private NetWorkUtil() {
    }

    /** True when the device has a connected network; false for a null context. */
    @SuppressWarnings("deprecation")
    public static boolean isConnectNet(Context context) {
        if (context == null) {
            return false;
        }
        // Any exception, such as a missing network-state permission, counts as not connected.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            // From API 23 the active network's capabilities are checked first; when they say no,
            // the NetworkInfo check still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                    // INTERNET means the network claims internet access, not that it was
                    // validated.
                    if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        return true;
                    }
                }
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same check under another name.
     */
    public static boolean isNetConnect(Context context) {
        return isConnectNet(context);
    }

    /** Asks the support server for this device's public IP; the listener gets null on failure. */
    public static void getPublicIpAddress(Context context, final IpGetListener listener) {
        // Every outcome is posted to the main looper, so the listener runs on the main thread even
        // when offline.
        final Handler main = new Handler(Looper.getMainLooper());
        if (!isConnectNet(context)) {
            main.post(() -> listener.onIpGet(null));
            return;
        }
        // The host comes from AppConfig, so a set override also redirects this lookup.
        Request request = new Request.Builder()
                .url(AppConfig.getCommonHost() + "/base/support/ip")
                .get()
                .build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onIpGet(null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String ip = null;
                // try-with-resources closes the body on every path, which OkHttp needs to free the
                // connection.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        JSONObject json = new JSONObject(body.string());
                        JSONObject data = json.optJSONObject("data");
                        // A top-level "ip" wins; otherwise "ip" inside "data" is used.
                        ip = json.optString("ip", data != null ? data.optString("ip", null) : null);
                    }
                } catch (Exception ignored) {
                    ip = null;
                }
                // An empty string counts as failure, so listeners only see null or a non-empty
                // value.
                final String result = ip == null || ip.isEmpty() ? null : ip;
                main.post(() -> listener.onIpGet(result));
            }
        });
    }

    private static OkHttpClient client() {
        if (ipClient == null) {
            synchronized (NetWorkUtil.class) {
                if (ipClient == null) {
                    // With 10 s connect and read timeouts, a stalled server ends in onFailure and
                    // a null IP.
                    ipClient = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return ipClient;
    }
}
