package app.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import http.ResponseConverter;
import okhttp3.FormBody;
import okhttp3.Response;

public final class UpdateConversationTitleContinuation extends uk.i_2 implements cl.c {

    public final String conversationId;

    public final String title;

    public UpdateConversationTitleContinuation(String str, String str2, sk.d continuation) {
        super(1, continuation);

        this.conversationId = str;
        this.title = str2;
    }

    @Override
    public final sk.d create(sk.d continuation) {
        return new UpdateConversationTitleContinuation(this.conversationId, this.title, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((UpdateConversationTitleContinuation) create((sk.d) obj)).invokeSuspend(nk.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tk.a_2 suspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(obj);
        SensitiveWordsParser videoClient = SensitiveWordsParser.instance;
        // The conversation id is concatenated into the path without encoding.
        String path = "/ai/agent/videos/conversations/" + this.conversationId;
        // Only the title is supplied; combineParams adds the common request params.
        LinkedHashMap mapOf = ok.e0_2.A(new nk.h("title", this.title));
        String uri = videoClient.getHostUrl() + path;
        hi.c request = fi.a_2.e();
        request.a = uri;
        request.b = videoClient.getHeader();
        Map params = videoClient.combineParams(mapOf);
        FormBody.Builder builder = new FormBody.Builder();
        // Each param becomes a form field; non-string keys or values fail the cast.
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            builder.add((String) entry.getKey(), (String) entry.getValue());
        }
        request.f = builder.build();
        // Blocking call; the handler tagged 9 maps the reply to a Boolean.
        Response response = request.k().b();
        ResponseHandler handler = new ResponseHandler(videoClient, 9);
        return ResponseConverter.convert(response, Boolean.class, handler);
    }
}
