/*
 * Creates one video translation task through QuaveNiaApi and returns the parsed
 * ResponseVTTaskIdCommon. The captured task is serialized with Gson and placed as the only element
 * of a tasks array. That array sits inside an envelope that also holds the API's default
 * parameters and single=1, which is passed through handleRequest and posted as JSON. Any
 * exception, checked or not, leaves invokeSuspend unchanged through sneakyThrow.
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

import api.http.BaseHttpApi;
import app.log.UrlBuilder;
import com.google.gson.Gson;

import com.melvovan.reccloud.http.data.quavenia.RequestVTranCreateTask;
import com.melvovan.reccloud.http.data.quavenia.ResponseVTTaskIdCommon;

import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CreateVideoTranslationTask extends SuspendLambda implements Function1<Object, Object> {
    public final /* synthetic */ RequestVTranCreateTask $task;

    public CreateVideoTranslationTask(RequestVTranCreateTask requestVTranCreateTask, Continuation continuation) {
        super(1, continuation);
        this.$task = requestVTranCreateTask;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new CreateVideoTranslationTask(this.$task, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((CreateVideoTranslationTask) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // Gson output is reparsed with org.json so it can be nested as an object; a null task
            // serializes to "null", which makes the JSONObject constructor throw a JSONException.
            String json = new Gson().toJson(this.$task);
            JSONObject jSONObject = new JSONObject(json);
            JSONObject jSONObject2 = new JSONObject();
            QuaveNiaApi quaveNiaApi = QuaveNiaApi.INSTANCE;
            Map<String, String> defaultParams = quaveNiaApi.getDefaultParams();
            // Default parameters go in first, so the single and tasks keys put afterwards replace
            // any default with the same name.
            for (Map.Entry<String, String> entry : defaultParams.entrySet()) {
                jSONObject2.put(entry.getKey(), entry.getValue());
            }
            // Example: defaults {app: x} give {"app":"x","single":1,"tasks":[{task fields}]}, key
            // order aside.
            jSONObject2.put("single", 1);
            JSONArray jSONArray = new JSONArray();
            jSONArray.put(jSONObject);
            jSONObject2.put("tasks", jSONArray);
            String jSONObject3 = jSONObject2.toString();
            // The URL is the API host followed by the batch path.
            String buildUrl = UrlBuilder.buildUrl(quaveNiaApi, new StringBuilder(), "/ai/av/translations/batch/");
            String content = quaveNiaApi.handleRequest(buildUrl, "POST", jSONObject3);
            HttpManager httpManager = HttpManager.instance;
            Map defaultParams2 = new HashMap();
            Map<String, String> headers = quaveNiaApi.getHeader();
            MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
            RequestBuilder2 post = new RequestBuilder2(buildUrl, defaultParams2, headers);
            post.content = content;
            post.mediaType = mediaType;
            // A null body is logged, and then throw null raises a NullPointerException, which the
            // catch below passes on unchanged.
            if (content == null) {
                Logger2.fail("the content can not be null !");
                throw null;
            }
            if (mediaType == null) {
                post.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
            }
            // The handler is a TranslationResponseHandler of kind 13 which, like every kind of
            // that class, forwards to quaveNiaApi.handleResponse.
            return BaseHttpApi.Companion.parseResponse(post.build().execute(), ResponseVTTaskIdCommon.class, new TranslationResponseHandler(quaveNiaApi, 13));
        } catch (Throwable thrown) {
            // This throw is never reached because sneakyThrow throws first; it only makes the
            // catch block end in a throw, as Java's flow rules require.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
