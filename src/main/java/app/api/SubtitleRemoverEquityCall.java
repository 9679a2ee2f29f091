/*
 * Fetches the subtitle remover equity information with a GET and parses it into a
 * SubtitleRemoverEquityResponse. The call adds no parameters of its own. It starts from an empty
 * map, lets SubtitleRemoverManager.combineParams fill it, writes the combined entries into the
 * URL's query string, and sends the GET with the manager's headers. create always rebuilds the
 * call with arity 1, and invoke runs the new instance's invokeSuspend straight through without
 * suspending.
 */
package app.api;

import android.net.Uri;

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverEquityResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import okhttp3.Response;

import app.http.factory.HttpManager;
import app.http.factory.HttpRequests;
import api.http.ResponseParser;
import net.rentarex.ResponseDispatcher;

public final class SubtitleRemoverEquityCall extends SuspendLambda implements Function1<Object, Object> {
   /**
    * The arity is passed in by the caller here, but create always uses 1, matching invoke's single
    * continuation argument.
    */
   public SubtitleRemoverEquityCall(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new SubtitleRemoverEquityCall(1, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      return ((SubtitleRemoverEquityCall) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resumption result is rethrown before the URL is built.
      ResultKt.throwOnFailure($result);
      LinkedHashMap params = new LinkedHashMap<>();
      SubtitleRemoverManager manager = SubtitleRemoverManager.INSTANCE;
      String url = manager.getHostUrl() + "/ai/video/subtitle-remover/equity";
      HttpManager httpManager = HttpManager.instance;
      new HashMap<>();
      new HashMap<>();
      Map header = manager.getHeader();
      // Whatever combineParams returns is used both for the query string and as the parameter map
      // given to HttpRequests.get.
      Map combined = manager.combineParams(params);
      // Append the combined parameters to the URL as a query string
      if (combined != null && url != null && !combined.isEmpty()) {
         // Uri.Builder percent-encodes each key and value. A null combined map, a null url or an
         // empty map leaves the URL as is.
         Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
         // Keys are iterated as Strings and values are cast to String, so a non-String value
         // throws ClassCastException.
         for (String key : (Set<String>) combined.keySet()) {
            uriBuilder.appendQueryParameter(key, (String) combined.get(key));
         }
         url = uriBuilder.build().toString();
      }

      Response response = HttpRequests.get(url, combined, header);
      // Dispatcher index 2 is the equity branch. The create call passes 1 and the task list call
      // passes 3.
      ResponseDispatcher dispatcher = new ResponseDispatcher(manager, 2);
      return ResponseParser.parseResponse(response, SubtitleRemoverEquityResponse.class, dispatcher);
   }
}
