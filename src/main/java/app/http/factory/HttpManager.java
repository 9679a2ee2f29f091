/*
 * Keeps one lazily created OkHttpClient wrapper and offers static factories for request builders.
 * The first fetchSupportIp call builds the singleton under a class lock and sends an asynchronous
 * request to the common host's /base/support/ip path, which IpCallback handles. The client is
 * built from the static interceptor list followed by the default interceptor, and addInterceptor2
 * rebuilds it when a new interceptor arrives. postFailure hands failures to callbacks on the task
 * executor's callback executor.
 */
package app.http.factory;

import android.net.Uri;

import app.http.RequestBuilder2;

import app.network2.IpCallback;
import app.network2.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.http.interceptor.InterceptorRegistry;

import app.http.HttpRequest;
import com.pelnemex.common.business.api.AppConfig;

import kotlin.Lazy;

import oi.TaskExecutor;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 提供 okhttp 进行网络请求
 *
 */

public final class HttpManager {

    /**
     * volatile lets the double-checked lock in fetchSupportIp publish a fully constructed instance
     * to other threads.
     */
    public static volatile HttpManager instance;

    // 修改网络拦截器需要重新创建一个新的OkHttpClient对象
    public OkHttpClient client;
    public final TaskExecutor executor;

    public HttpManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors registered before construction are added first, so they run ahead of
        // DEFAULT_INTERCEPTOR in the chain.
        if (interceptors.size() > 0) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        builder.addInterceptor(InterceptorRegistry.DEFAULT_INTERCEPTOR);
        client = builder.build();
        executor = TaskExecutor.INSTANCE;
    }

    /**
     * Static, so it is shared by every instance. A later addInterceptor2 appends to the existing
     * client, which places the new interceptor after DEFAULT_INTERCEPTOR.
     */
    public static final ArrayList<Interceptor> interceptors = new ArrayList<>();

    /**
     * 添加网络拦截器
     *
     */
    public final void addInterceptor2(Interceptor interceptor) {
        // contains uses equals, so adding the same interceptor twice changes nothing.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
            if (client != null) {
                // newBuilder keeps the existing client's interceptors and settings, so the rebuilt
                // client only gains the new one.
                client = client.newBuilder().addInterceptor(interceptor).build();
            }
        }
    }

    public static HttpManager fetchSupportIp() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
            Lazy lazyConfig = InterceptorRegistry.LAZY_CONFIG;
            HashMap headers = new HashMap<>();
            HashMap params = new HashMap<>();
            String url = AppConfig.getCommonHost() + "/base/support/ip";
            if (!params.isEmpty()) {
                Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                for (String key : (Set<String>) params.keySet()) {
                    uriBuilder.appendQueryParameter(key, (String) params.get(key));
                }
                url = uriBuilder.build().toString();
            }
            // The IP request is sent only on a call whose outer null check found no instance. Its
            // result arrives later through the callback.
            new HttpRequest(url, params, headers).build().enqueue(new IpCallback());
        }
        return instance;
    }

    public final void postFailure(Call call, Exception exception, ResponseCallback responseCallback) {
        // onFailure runs on the callback executor, not on the thread that reported the failure.
        executor.callbackExecutor().execute(() -> responseCallback.onFailure(call, exception));
    }
    /**
     * 获取创建RequestBuilder2的静态方法
     *
     */
    public static RequestBuilder2 newRequest() {
        RequestBuilder2 requestBuilder2 = new RequestBuilder2();
        // Each builder starts with its own empty items list.
        requestBuilder2.items = new ArrayList<>();
        return requestBuilder2;
    }

    public static RequestBuilder2 post() {
        return newRequest();
    }

    public static app.http.call.RequestHandle get(String url, java.util.Map params, java.util.Map headers) {
        return new HttpRequest(url, params, headers).build();
    }

    public static RequestBuilder2 newDeleteRequest() {
        return deleteRequest();
    }

    public static RequestBuilder2 putRequest() {
        return new RequestBuilder2("PUT");
    }

    public static RequestBuilder2 deleteRequest() {
        return new RequestBuilder2("DELETE");
    }

}
