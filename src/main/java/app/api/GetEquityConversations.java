/*
 * Reads the current equity information for video conversations with a GET and returns an
 * AIVideoConversationEquityResponse. The call takes no arguments: the host, headers and parameters
 * all come from the SensitiveWordsParser singleton. The parameters are encoded into the query
 * string before HttpManager.get runs. The reply is parsed through ResponseHandler with index 2,
 * and the body completes without suspending.
 */
package app.api;

import app.http.factory.HttpManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import java.util.HashMap;

import android.net.Uri;

import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationEquityResponse;

import java.util.Map;
import java.util.Set;

import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import okhttp3.Response;

public final class GetEquityConversations extends SuspendLambda implements Function1<Object, Object> {

    public GetEquityConversations(int i, Continuation continuation) {
        // The arity comes from the caller here, but create always rebuilds the lambda with arity
        // 1.
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Nothing is captured, so the copy needs only the continuation and the fixed arity.
        return new GetEquityConversations(1, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object obj) {
        return ((GetEquityConversations) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SensitiveWordsParser sensitiveWordsParser = SensitiveWordsParser.instance;
        // The path is fixed; only the host changes, depending on what the parser returns.
        String url = sensitiveWordsParser.getHostUrl() + "/ai/agent/equity/conversations";
        HttpManager httpManager = HttpManager.instance;
        new HashMap<>();
        new HashMap<>();
        Map header = sensitiveWordsParser.getHeader();
        // With null input, the query holds only the parameters the parser adds by itself.
        Map combineParams = sensitiveWordsParser.combineParams(null);
        // Append the parameters to the url as query string
        if (combineParams != null && url != null && !combineParams.isEmpty()) {
            // Each key and value is encoded by Uri.Builder as it is added to the query.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : (Set<String>) combineParams.keySet()) {
                builder.appendQueryParameter(key, (String) combineParams.get(key));
            }
            url = builder.build().toString();
        }
        // The GET is sent synchronously; the same map is also handed to HttpManager.get.
        Response response = HttpManager.get(url, combineParams, header).execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ResponseHandler handler = new ResponseHandler(sensitiveWordsParser, 2);
        companion.getClass();
        // The body is parsed as AIVideoConversationEquityResponse, and handler index 2 passes the
        // response to the parser.
        return BaseHttpApiCompanion.parseResponse(response, AIVideoConversationEquityResponse.class, handler);
    }
}
