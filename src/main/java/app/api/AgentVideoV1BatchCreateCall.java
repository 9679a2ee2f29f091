/*
 * Sends a v1 batch video creation request to the agent host and parses the reply into an
 * AgentVideoV1BatchCreateResponse. It follows the same steps as the v2 batch call and differs only
 * in path, response type and handler index. create copies the captured request into a new instance
 * bound to the given continuation, and invoke runs that copy. invokeSuspend serializes with
 * AgentService's Gson, posts with AgentService's headers, and runs to completion with no
 * suspension point.
 */
package app.api;

import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchCreateRequest;
import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchCreateResponse;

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

public final class AgentVideoV1BatchCreateCall extends SuspendLambda implements Function1<Object, Object> {
   public final AgentVideoV1BatchCreateRequest request;

   public AgentVideoV1BatchCreateCall(AgentVideoV1BatchCreateRequest request, Continuation completion) {
      super(1, completion);
      this.request = request;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new AgentVideoV1BatchCreateCall(this.request, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      return ((AgentVideoV1BatchCreateCall) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure the coroutine was resumed with before any network work starts.
      ResultKt.throwOnFailure($result);
      AgentService service = AgentService.INSTANCE;
      String json = AgentService.gson.toJson(this.request);
      String url = service.getHostUrl() + "/ai/agent/videos/v1/batch";
      // The posted body comes from handleRequest applied to this URL, method and JSON. If it is
      // null, the call fails below.
      String content = service.handleRequest(url, "POST", json);
      HttpManager httpManager = HttpManager.instance;
      HashMap params = new HashMap();
      Map header = service.getHeader();
      MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
      RequestBuilder2 builder = new RequestBuilder2(url, params, header);
      builder.content = content;
      builder.mediaType = mediaType;
      // Logs, then throw null raises a NullPointerException, so a missing body never produces an
      // empty POST to the v1 batch endpoint.
      if (content == null) {
         Logger2.error("the content can not be null !");
         throw null;
      }
      // Covers parse returning null for an unreadable string by switching to the builder's default
      // media type.
      if (mediaType == null) {
         builder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
      }

      Response response = builder.build().execute();
      // Index 4 selects this endpoint's branch in ResponseHandlerFunction2. The v2 batch and
      // export calls pass 2 and 3.
      ResponseHandlerFunction2 handler = new ResponseHandlerFunction2(service, 4);
      return ResponseParser.parseResponse(response, AgentVideoV1BatchCreateResponse.class, handler);
   }
}
