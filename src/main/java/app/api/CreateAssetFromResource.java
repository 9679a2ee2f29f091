/*
 * Creates an asset node from an existing resource with one POST to the assets from-resource
 * endpoint. The captured ApiClient2 instance does every step: it serializes the request with its
 * helper, adds the host, passes the body through handleRequest and supplies the headers. The reply
 * is parsed into an AssetNodeCreatedResponse through DocumentResponseHandler with index 0. The
 * coroutine body runs straight through without suspending, so the caller's thread blocks on the
 * network call.
 */
package app.api;

import app.http.factory.HttpManager;
import app.http.request.RequestBuilder2;
import app.log.Logger2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import java.util.HashMap;

import com.melvovan.reccloud.http.data.assetlib.AssetFromResourceRequest;
import com.melvovan.reccloud.http.data.assetlib.AssetNodeCreatedResponse;

import java.util.Map;

import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import okhttp3.MediaType;
import okhttp3.Response;

public final class CreateAssetFromResource extends SuspendLambda implements Function1<Object, Object> {
    /**
     * The client is captured per instance instead of being read from a singleton, so the host,
     * headers and serializer all come from whichever ApiClient2 the caller passed in.
     */
    public final ApiClient2 client;
    public final AssetFromResourceRequest request;

    public CreateAssetFromResource(ApiClient2 apiClient, AssetFromResourceRequest assetFromResourceRequest, Continuation continuation) {
        super(1, continuation);
        this.client = apiClient;
        this.request = assetFromResourceRequest;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Copies both the client and the request into the new instance, because each invocation
        // runs on a fresh object.
        return new CreateAssetFromResource(this.client, this.request, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((CreateAssetFromResource) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ApiClient2 apiClient = this.client;
        // Serialization uses this client's own helper, so field naming and format follow how that
        // helper is configured.
        String requestJson = apiClient.helper.toJson(this.request);
        String url = new StringBuilder().append(apiClient.getHostUrl()).append("/ai/agent/assets/from-resource")
                .toString();
        // The POST body is the value that handleRequest returns for the URL, the method and the
        // serialized request.
        String content = apiClient.handleRequest(url, "POST", requestJson);
        HttpManager httpManager = HttpManager.instance;
        HashMap params = new HashMap();
        Map header = apiClient.getHeader();
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBuilder2 builder = new RequestBuilder2(url, params, header);
        builder.content = content;
        builder.mediaType = mediaType;
        // throw null becomes a NullPointerException, which ends the call before any request is
        // sent.
        if (content == null) {
            Logger2.fail("the content can not be null !");
            throw null;
        }
        if (mediaType == null) {
            builder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
        }
        // execute blocks until the server replies; the coroutine gives no suspension point here.
        Response response = builder.build().execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        DocumentResponseHandler documentResponseHandler = new DocumentResponseHandler(apiClient, 0);
        companion.getClass();
        // Any reply goes through the handler, and the body is parsed as AssetNodeCreatedResponse.
        return BaseHttpApiCompanion.parseResponse(response, AssetNodeCreatedResponse.class, documentResponseHandler);
    }
}
