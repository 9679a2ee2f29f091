package app.api;

import java.util.HashMap;
import java.util.Map;

import com.melvovan.reccloud.http.data.quaverio.QuaveRioRetryResponse;
import common.CommonUtils;
import http.ResponseConverter;
import okhttp3.MediaType;
import okhttp3.Response;

public final class RetryReplicateContinuation extends uk.i_2 implements cl.c {

    public final String replicateId;

    public RetryReplicateContinuation(String str, sk.d continuation) {
        super(1, continuation);

        this.replicateId = str;
    }

    @Override
    public final sk.d create(sk.d continuation) {
        return new RetryReplicateContinuation(this.replicateId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invocation runs on a fresh copy bound to the given continuation, so stored
        // arguments are reused unchanged.
        return ((RetryReplicateContinuation) create((sk.d) obj)).invokeSuspend(nk.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tk.a_2 suspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(obj);
        ApiClient videoExtractionClient = ApiClient.INSTANCE;
        // The replicate id is concatenated into the path as-is, without encoding.
        String path = "/ai/agent/trending-replicates/" + this.replicateId + "/retry";
        String uri = videoExtractionClient.getHostUrl() + path;
        // The request body is the empty JSON object {} passed through handleRequest, whose result
        // becomes the sent content.
        String handleRequest = videoExtractionClient.handleRequest(uri, "POST", "{}");
        fi.a_2 okHttpUtils = fi.a_2.c_3;
        HashMap params = CommonUtils.newHashMap();
        Map header = videoExtractionClient.getHeader();
        MediaType type = MediaType.Companion.parse("application/json; charset=utf-8");
        mi.g postRequest = new mi.g(uri, params, header);
        postRequest.d = handleRequest;
        postRequest.e = type;
        // A null processed body aborts with an error; the content is assigned before this check.
        if (handleRequest == null) {
            g9.b_2.g("the content can not be null !");
            throw null;
        }
        // The parsed media type is a constant string, so this fallback matters only if parsing
        // returns null.
        if (type == null) {
            postRequest.e = mi.g.f;
        }
        // Blocking network call inside the coroutine body; the result is converted with a parser
        // tagged 6.
        Response response = postRequest.a().b();
        ResponseParser parser = new ResponseParser(videoExtractionClient, 6);
        return ResponseConverter.convert(response, QuaveRioRetryResponse.class, parser);
    }
}
