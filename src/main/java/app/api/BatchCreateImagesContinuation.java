package app.api;

import com.melvovan.reccloud.http.data.agent.AgentImageBatchCreateRequest;
import com.melvovan.reccloud.http.data.agent.AgentImageBatchCreateResponse;

import java.util.HashMap;
import java.util.Map;

import common.CommonUtils;
import http.ResponseConverter;
import okhttp3.MediaType;
import okhttp3.Response;

public final class BatchCreateImagesContinuation extends uk.i_2 implements cl.c {

    public final AgentImageBatchCreateRequest request;

    public BatchCreateImagesContinuation(AgentImageBatchCreateRequest agentImageBatchCreateRequest, sk.d continuation) {
        super(1, continuation);

        this.request = agentImageBatchCreateRequest;
    }

    @Override
    public final sk.d create(sk.d continuation) {
        return new BatchCreateImagesContinuation(this.request, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Same pattern as the other calls: copy bound to the new continuation, then run once with
        // unit.
        return ((BatchCreateImagesContinuation) create((sk.d) obj)).invokeSuspend(nk.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tk.a_2 suspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(obj);
        AgentService info = AgentService.instance;
        // Serialises the batch request to JSON with the service's shared serializer.
        String json = AgentService.pricesClient.toJson(this.request);
        StringBuilder builder = new StringBuilder();
        builder.append(info.getHostUrl());
        builder.append("/ai/agent/images/v2/batch");
        String uri = builder.toString();
        // handleRequest may transform the JSON; its output is the actual body.
        String handleRequest = info.handleRequest(uri, "POST", json);
        fi.a_2 okHttpUtils = fi.a_2.c_3;
        HashMap params = CommonUtils.newHashMap();
        Map header = info.getHeader();
        MediaType type = MediaType.Companion.parse("application/json; charset=utf-8");
        mi.g postRequest = new mi.g(uri, params, header);
        postRequest.d = handleRequest;
        postRequest.e = type;
        // A null body aborts the call with an error before any network traffic.
        if (handleRequest == null) {
            g9.b_2.g("the content can not be null !");
            throw null;
        }
        // Defaults the media type only when parsing the JSON type string fails.
        if (type == null) {
            postRequest.e = mi.g.f;
        }
        // Blocking execution; the handler tagged 1 turns the reply into the batch-create response.
        Response response = postRequest.a().b();
        ResponseHandlerFunction2 handler = new ResponseHandlerFunction2(info, 1);
        return ResponseConverter.convert(response, AgentImageBatchCreateResponse.class, handler);
    }
}
