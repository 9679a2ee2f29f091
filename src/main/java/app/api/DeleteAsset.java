/*
 * Deletes one asset by id with an HTTP DELETE, as a coroutine body that runs once. The path is
 * built from the asset id, the host and headers come from the captured ApiClient2, and the
 * client's combined parameters are sent as a form-encoded request body. The Boolean result is
 * parsed through DocumentResponseHandler with index 1, and the call blocks without suspending.
 */
package app.api;

import app.http.factory.HttpManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import java.util.Map;
import java.util.Set;

import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import app.http.RequestBuilder2;
import okhttp3.FormBody;
import okhttp3.Response;

public final class DeleteAsset extends SuspendLambda implements Function1<Object, Object> {
    public final ApiClient2 client;
    public final String $assetId;

    public DeleteAsset(ApiClient2 apiClient, String assetId, Continuation continuation) {
        super(1, continuation);
        this.client = apiClient;
        this.$assetId = assetId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new DeleteAsset(this.client, this.$assetId, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((DeleteAsset) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The id is appended as given with no encoding; for example, the id a1 gives
        // /ai/agent/assets/a1.
        String url = "/ai/agent/assets/".concat(this.$assetId);
        ApiClient2 apiClient = this.client;
        String fullUrl = apiClient.getHostUrl() + url;
        RequestBuilder2 newDeleteRequest = HttpManager.newDeleteRequest();
        newDeleteRequest.url = fullUrl;
        newDeleteRequest.headers = apiClient.getHeader();
        // Passing null asks the client only for the parameters it adds by itself. Here they travel
        // in the DELETE body, not in the query string.
        Map combineParams = apiClient.combineParams(null);
        FormBody.Builder builder = new FormBody.Builder();
        // Each key and value is cast to String, so a non-String entry throws ClassCastException
        // before the request is built.
        for (Map.Entry entry : (Set<Map.Entry>) combineParams.entrySet()) {
            builder.add((String) entry.getKey(), (String) entry.getValue());
        }
        newDeleteRequest.requestBody = builder.build();
        // Runs the DELETE synchronously on the calling thread.
        Response response = newDeleteRequest.build().execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        DocumentResponseHandler documentResponseHandler = new DocumentResponseHandler(apiClient, 1);
        companion.getClass();
        // The body is parsed as a Boolean through the client's response handling, with handler
        // index 1.
        return BaseHttpApiCompanion.parseResponse(response, Boolean.class, documentResponseHandler);
    }
}
