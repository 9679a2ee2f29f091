package app.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import http.ResponseConverter;
import okhttp3.FormBody;
import okhttp3.Response;

public final class UpdateReplicateTitleContinuation extends uk.i_2 implements cl.c {

    public final String replicateId;

    public final String title;

    public UpdateReplicateTitleContinuation(String str, String str2, sk.d continuation) {
        super(1, continuation);

        this.replicateId = str;
        this.title = str2;
    }

    @Override
    public final sk.d create(sk.d continuation) {
        return new UpdateReplicateTitleContinuation(this.replicateId, this.title, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((UpdateReplicateTitleContinuation) create((sk.d) obj)).invokeSuspend(nk.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tk.a_2 suspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(obj);
        ApiClient videoExtractionClient = ApiClient.INSTANCE;
        // Replicate id goes directly into the path without encoding.
        String path = "/ai/agent/trending-replicates/" + this.replicateId;
        // Only the title field is sent, merged with common params by combineParams.
        LinkedHashMap mapOf = ok.e0_2.A(new nk.h("title", this.title));
        String uri = videoExtractionClient.getHostUrl() + path;
        hi.c request = fi.a_2.e();
        request.a = uri;
        request.b = videoExtractionClient.getHeader();
        Map params = videoExtractionClient.combineParams(mapOf);
        FormBody.Builder builder = new FormBody.Builder();
        // Every combined param is sent as a form field; keys and values are cast to String, so a
        // non-string value throws.
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            builder.add((String) entry.getKey(), (String) entry.getValue());
        }
        request.f = builder.build();
        // Sent as a form body; the reply is converted to a Boolean with the parser tagged 7.
        Response response = request.k().b();
        ResponseParser parser = new ResponseParser(videoExtractionClient, 7);
        return ResponseConverter.convert(response, Boolean.class, parser);
    }
}
