package app.api;

import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageCreatedResponse;
import com.melvovan.reccloud.http.data.aivideo.AIVideoSendMessageRequest;

import java.util.HashMap;
import java.util.Map;

import common.CommonUtils;
import http.ResponseConverter;
import okhttp3.MediaType;
import okhttp3.Response;

public final class SendAiVideoMessageContinuation extends uk.i_2 implements cl.c {

    public final AIVideoSendMessageRequest request;

    public SendAiVideoMessageContinuation(AIVideoSendMessageRequest aIVideoSendMessageRequest, sk.d continuation) {
        super(1, continuation);

        this.request = aIVideoSendMessageRequest;
    }

    @Override
    public final sk.d create(sk.d continuation) {
        return new SendAiVideoMessageContinuation(this.request, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Builds a fresh instance for the given continuation and runs it with the unit value.
        return ((SendAiVideoMessageContinuation) create((sk.d) obj)).invokeSuspend(nk.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tk.a_2 suspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(obj);
        SensitiveWordsParser videoClient = SensitiveWordsParser.instance;
        // The request object is serialised to JSON before signing or wrapping by handleRequest.
        String json = SensitiveWordsParser.lock.i(this.request);
        StringBuilder builder = new StringBuilder();
        builder.append(videoClient.getHostUrl());
        builder.append("/ai/agent/videos/direct/messages");
        String uri = builder.toString();
        // The processed string, not the raw JSON, is what goes out as the POST body.
        String handleRequest = videoClient.handleRequest(uri, "POST", json);
        fi.a_2 okHttpUtils = fi.a_2.c_3;
        HashMap params = CommonUtils.newHashMap();
        Map header = videoClient.getHeader();
        MediaType type = MediaType.Companion.parse("application/json; charset=utf-8");
        mi.g postRequest = new mi.g(uri, params, header);
        postRequest.d = handleRequest;
        postRequest.e = type;
        // Null processed content throws instead of sending an empty body.
        if (handleRequest == null) {
            g9.b_2.g("the content can not be null !");
            throw null;
        }
        if (type == null) {
            postRequest.e = mi.g.f;
        }
        // Executes synchronously; the handler tagged 8 maps the reply to the created-message
        // response.
        Response response = postRequest.a().b();
        ResponseHandler handler = new ResponseHandler(videoClient, 8);
        return ResponseConverter.convert(response, AIVideoMessageCreatedResponse.class, handler);
    }
}
