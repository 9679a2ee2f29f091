/*
 * Posts an AgentVideoExportRequest to the agent host's export endpoint and parses the reply into
 * an AgentVideoExportTaskCreateResponse. create rebuilds the call around a new continuation with
 * the same request, and invoke runs it straight through invokeSuspend. invokeSuspend never
 * suspends. It serializes the request with AgentService's Gson, lets AgentService shape the body,
 * attaches its headers, executes the request, and passes the response to ResponseParser along with
 * a handler.
 */
package app.api;

import com.melvovan.reccloud.http.data.agent.AgentVideoExportRequest;
import com.melvovan.reccloud.http.data.agent.AgentVideoExportTaskCreateResponse;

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

public final class AgentVideoExportCall extends SuspendLambda implements Function1<Object, Object> {
   public final AgentVideoExportRequest request;

   public AgentVideoExportCall(AgentVideoExportRequest request, Continuation completion) {
      super(1, completion);
      this.request = request;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new AgentVideoExportCall(this.request, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      return ((AgentVideoExportCall) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resumption result is rethrown here, before the URL or body is computed.
      ResultKt.throwOnFailure($result);
      AgentService service = AgentService.INSTANCE;
      String json = AgentService.gson.toJson(this.request);
      String url = service.getHostUrl() + "/ai/agent/videos/export";
      // handleRequest turns the URL, method and JSON into the body that is actually posted. A null
      // return stops the call below.
      String content = service.handleRequest(url, "POST", json);
      HttpManager httpManager = HttpManager.instance;
      HashMap params = new HashMap();
      Map header = service.getHeader();
      MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
      RequestBuilder2 builder = new RequestBuilder2(url, params, header);
      builder.content = content;
      builder.mediaType = mediaType;
      // After logging, throw null raises a NullPointerException, so the export request is never
      // executed with a missing body.
      if (content == null) {
         Logger2.error("the content can not be null !");
         throw null;
      }
      // parse yields null for an unreadable type string, and the builder's default type is used
      // instead.
      if (mediaType == null) {
         builder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
      }

      Response response = builder.build().execute();
      // Index 3 is this endpoint's branch in ResponseHandlerFunction2. The two batch calls use 2
      // and 4.
      ResponseHandlerFunction2 handler = new ResponseHandlerFunction2(service, 3);
      return ResponseParser.parseResponse(response, AgentVideoExportTaskCreateResponse.class, handler);
   }
}
