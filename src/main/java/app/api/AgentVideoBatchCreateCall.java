/*
 * Sends a batch video creation request to the agent host's v2 batch endpoint and parses the reply
 * into an AgentVideoBatchCreateResponse. The request object is captured when the call is built.
 * create copies it into a new instance tied to a fresh continuation, and invoke runs that copy's
 * invokeSuspend. invokeSuspend makes the whole call in one pass: it serializes the request with
 * AgentService's Gson, posts the result with AgentService's headers, and hands the response to
 * ResponseParser.
 */
package app.api;

import com.melvovan.reccloud.http.data.agent.AgentVideoBatchCreateRequest;
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchCreateResponse;

import java.util.HashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.Response;

import app.http.factory.HttpManager;
import app.http.request.RequestBuilder2;
import app.log.Logger2;
import api.http.ResponseParser;

public final class AgentVideoBatchCreateCall extends SuspendLambda implements Function1<Object, Object> {
   public final AgentVideoBatchCreateRequest request;

   public AgentVideoBatchCreateCall(AgentVideoBatchCreateRequest request, Continuation completion) {
      super(1, completion);
      this.request = request;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new AgentVideoBatchCreateCall(this.request, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      return ((AgentVideoBatchCreateCall) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, so no request is built in that case.
      ResultKt.throwOnFailure($result);
      AgentService service = AgentService.INSTANCE;
      String json = AgentService.gson.toJson(this.request);
      String url = service.getHostUrl() + "/ai/agent/videos/v2/batch";
      // The body actually posted is whatever handleRequest returns for this URL, method and JSON,
      // not the JSON itself.
      String content = service.handleRequest(url, "POST", json);
      HttpManager httpManager = HttpManager.instance;
      HashMap params = new HashMap();
      Map header = service.getHeader();
      MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
      RequestBuilder2 builder = new RequestBuilder2(url, params, header);
      builder.content = content;
      builder.mediaType = mediaType;
      // throw null raises a NullPointerException after the log line, so a null body ends the call
      // with an exception and nothing is sent.
      if (content == null) {
         Logger2.error("the content can not be null !");
         throw null;
      }
      // MediaType.Companion.parse returns null for a string it cannot read. In that case the
      // builder falls back to its default media type.
      if (mediaType == null) {
         builder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
      }

      Response response = builder.build().execute();
      // Index 2 chooses the ResponseHandlerFunction2 branch for this endpoint. The export call
      // passes 3 and the v1 batch call passes 4.
      ResponseHandlerFunction2 handler = new ResponseHandlerFunction2(service, 2);
      return ResponseParser.parseResponse(response, AgentVideoBatchCreateResponse.class, handler);
   }
}
