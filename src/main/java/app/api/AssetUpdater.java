/*
 * Sends a form-encoded PUT that updates one asset on the agent assets endpoint, and returns the
 * Boolean parsed from the reply. The coroutine body copies each non-null field of the
 * AssetUpdateRequest into a map. The client then merges in its common parameters, and the request
 * is executed. The Response goes to BaseHttpApiCompanion.parseResponse together with a
 * DocumentResponseHandler. Null fields are left out of the form, so the server sees only the
 * values the caller set.
 */
package app.api;

import app.http.factory.HttpManager;
import app.http.RequestBuilder2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import com.melvovan.reccloud.http.data.assetlib.AssetKind;
import com.melvovan.reccloud.http.data.assetlib.AssetMediaInput;
import com.melvovan.reccloud.http.data.assetlib.AssetUpdateRequest;

import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;


import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Response;

public final class AssetUpdater extends SuspendLambda implements Function1<Object, Object> {
    public final ApiClient2 client;
    public final AssetUpdateRequest request;
    public final String assetId;

    /**
     * The arity passed to super is 1 because the lambda takes only its completion continuation;
     * create needs the three captured values to build its copy.
     */
    public AssetUpdater(AssetUpdateRequest assetUpdateRequest, ApiClient2 apiClient2, String assetId, Continuation continuation2) {
        super(1, continuation2);
        this.request = assetUpdateRequest;
        this.client = apiClient2;
        this.assetId = assetId;
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        return new AssetUpdater(this.request, this.client, this.assetId, continuation2);
    }

    @Override
    public final Object invoke(Object completion) {
        // Each call builds a fresh instance bound to the given continuation and runs the body once
        // with Unit; the body has no suspension point, so it returns whatever parseResponse
        // returns.
        return ((AssetUpdater) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the stored exception if the coroutine is resumed with a failed result, so no
        // request is built in that case.
        ResultKt.throwOnFailure(result);

        Map data = new LinkedHashMap();
        AssetUpdateRequest assetUpdateRequest = this.request;
        AssetKind assetKind = assetUpdateRequest.getAssetKind();
        if (assetKind != null) {
            data.put("asset_kind", assetKind.getValue());
        }
        String name = assetUpdateRequest.getName();
        if (name != null) {
            data.put("name", name);
        }
        String prompt = assetUpdateRequest.getPrompt();
        if (prompt != null) {
            data.put("prompt", prompt);
        }
        String voiceFeature = assetUpdateRequest.getVoiceFeature();
        if (voiceFeature != null) {
            data.put("voice_feature", voiceFeature);
        }
        String parentId = assetUpdateRequest.getParentId();
        if (parentId != null) {
            data.put("parent_id", parentId);
        }
        List<AssetMediaInput> media = assetUpdateRequest.getMedia();
        ApiClient2 apiClient2 = this.client;
        if (media != null) {
            // The media list goes out as one JSON string field produced by the client's
            // serializer, not as repeated form fields.
            data.put("media", apiClient2.helper.toJson(media));
        }
        Number sortWeight = assetUpdateRequest.getSortWeight();
        if (sortWeight != null) {
            // intValue drops any fraction, so a sortWeight of 2.7 is sent as "2".
            data.put("sort_weight", String.valueOf(sortWeight.intValue()));
        }

        // assetId is appended as given, with nothing encoded; an id of "a1" gives
        // /ai/agent/assets/a1.
        String path = "/ai/agent/assets/".concat(this.assetId);
        String url = apiClient2.getHostUrl() + path;
        RequestBuilder2 requestBuilder = HttpManager.putRequest();
        requestBuilder.url = url;
        requestBuilder.headers = apiClient2.getHeader();
        Map combinedData = apiClient2.combineParams(data);
        FormBody.Builder builder = new FormBody.Builder();
        // Every key and value is cast to String; a value of another type from combineParams fails
        // here with ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) combinedData.entrySet()) {
            builder.add((String) entry.getKey(), (String) entry.getValue());
        }
        requestBuilder.body = builder.build();
        Response response = requestBuilder.build().execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        DocumentResponseHandler documentResponseHandler = new DocumentResponseHandler(apiClient2, 4);
        companion.getClass();
        return BaseHttpApiCompanion.parseResponse(response, Boolean.class, documentResponseHandler);
    }
}
