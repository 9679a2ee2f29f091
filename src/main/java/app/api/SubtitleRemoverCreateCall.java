/*
 * Creates a subtitle removal task by posting a SubtitleRemoverCreateRequest to the subtitle
 * remover endpoint, then parses the reply into a SubtitleRemoverTaskIdResponse. All host, header,
 * serializer and body handling comes from SubtitleRemoverManager.INSTANCE. create captures the
 * request again with a new continuation, and invoke runs that copy. invokeSuspend executes the
 * request in one pass. It gives the response to ResponseParser along with a ResponseDispatcher
 * bound to the manager, which the task list call also uses with a different index.
 */
package app.api;

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverCreateRequest;
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskIdResponse;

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
import net.rentarex.ResponseDispatcher;

public final class SubtitleRemoverCreateCall extends SuspendLambda implements Function1<Object, Object> {
   public final SubtitleRemoverCreateRequest request;

   public SubtitleRemoverCreateCall(SubtitleRemoverCreateRequest request, Continuation completion) {
      super(1, completion);
      this.request = request;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new SubtitleRemoverCreateCall(this.request, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      return ((SubtitleRemoverCreateCall) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure passed in on resumption before any serialization takes place.
      ResultKt.throwOnFailure($result);
      SubtitleRemoverManager manager = SubtitleRemoverManager.INSTANCE;
      // Serializes with the manager's own JSON serializer, not the agent service's Gson.
      String json = SubtitleRemoverManager.INSTANCE.getJsonSerializer().toJson(this.request);
      String url = manager.getHostUrl() + "/ai/video/subtitle-remover";
      // The body posted is handleRequest's output for this URL, method and JSON. A null result
      // aborts below.
      String content = manager.handleRequest(url, "POST", json);
      HttpManager httpManager = HttpManager.instance;
      HashMap params = new HashMap();
      Map header = manager.getHeader();
      MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
      RequestBuilder2 builder = new RequestBuilder2(url, params, header);
      builder.content = content;
      builder.mediaType = mediaType;
      // Logs, then throw null raises a NullPointerException, so no task is created without a body.
      if (content == null) {
         Logger2.error("the content can not be null !");
         throw null;
      }
      // If parse returns null for an unreadable string, the builder's default media type is used.
      if (mediaType == null) {
         builder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
      }

      // This POST goes to the same path the task list call reads with a GET.
      Response response = builder.build().execute();
      // Dispatcher index 1 is this call's branch. The equity and task list calls use 2 and 3.
      ResponseDispatcher dispatcher = new ResponseDispatcher(manager, 1);
      return ResponseParser.parseResponse(response, SubtitleRemoverTaskIdResponse.class, dispatcher);
   }
}
