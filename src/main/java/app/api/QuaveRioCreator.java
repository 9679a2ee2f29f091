/*
 * Creates a trending replicate by posting a QuaveRioCreateRequest as JSON and parses the answer
 * into a QuaveRioCreateResponse. The shared ApiClient serializer turns the request into JSON,
 * which then passes through apiClient.handleRequest. The returned string is sent with a UTF-8 JSON
 * media type. BaseHttpApiCompanion.parseResponse reads the response with a ReplicaResponseHandler
 * built with selector 1.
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

import com.melvovan.reccloud.http.data.quaverio.QuaveRioCreateRequest;
import com.melvovan.reccloud.http.data.quaverio.QuaveRioCreateResponse;
import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Response;

public final class QuaveRioCreator extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Request to send; every copy that create makes reuses this same object.
     */
    public final QuaveRioCreateRequest request;

    public QuaveRioCreator(QuaveRioCreateRequest quaveRioCreateRequest, Continuation continuation2) {
        super(1, continuation2);
        this.request = quaveRioCreateRequest;
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        return new QuaveRioCreator(this.request, continuation2);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((QuaveRioCreator) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ApiClient apiClient = ApiClient.INSTANCE;
        String json = ApiClient.client.toJson(this.request);
        String url = new StringBuilder()
                .append(apiClient.getHostUrl())
                .append("/ai/agent/trending-replicates/")
                .toString();
        // handleRequest receives the URL, the method and the JSON; its return value, not the raw
        // JSON, becomes the body.
        String handleRequest = apiClient.handleRequest(url, "POST", json);
        HttpManager httpManager = HttpManager.instance;
        HashMap params = new HashMap();
        Map header = apiClient.getHeader();
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBuilder2 stringRequest = new RequestBuilder2(url, params, header);
        stringRequest.content = handleRequest;
        stringRequest.mediaType = mediaType;
        // A null body stops here: Logger2 is told, and throw null then raises NullPointerException
        // before any network call.
        if (handleRequest == null) {
            Logger2.illegalArgument("the content can not be null !");
            throw null;
        }
        if (mediaType == null) {
            stringRequest.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
        }
        Response response = stringRequest.build().execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ReplicaResponseHandler replicaResponseHandler = new ReplicaResponseHandler(apiClient, 1);
        companion.getClass();
        return BaseHttpApiCompanion.parseResponse(response, QuaveRioCreateResponse.class, replicaResponseHandler);
    }
}
