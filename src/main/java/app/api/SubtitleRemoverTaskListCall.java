/*
 * Lists subtitle removal tasks page by page with a GET to the subtitle remover endpoint and parses
 * the reply into a SubtitleRemoverTaskListResponse. page, perPage and an optional keyword filter
 * are captured at construction and copied by create into each new instance. invokeSuspend builds
 * the parameter map, passes it through SubtitleRemoverManager.combineParams, appends the result to
 * the URL as a query string, and then issues the GET with the manager's headers. It makes no
 * suspension point.
 */
package app.api;

import android.net.Uri;

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListResponse;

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
import kotlin.text.StringsKt;
import okhttp3.Response;

import app.http.factory.HttpManager;
import app.http.factory.HttpRequests;
import api.http.ResponseParser;
import net.rentarex.ResponseDispatcher;

public final class SubtitleRemoverTaskListCall extends SuspendLambda implements Function1<Object, Object> {
   /**
    * Must not be null, because invokeSuspend unboxes it with intValue and would throw a
    * NullPointerException.
    */
   public final Integer page;
   /**
    * Sent as per_page. Like page, it must be non-null.
    */
   public final Integer perPage;
   /**
    * Optional. A null or blank value leaves the keywords parameter out.
    */
   public final String keywords;

   public SubtitleRemoverTaskListCall(Integer page, Integer perPage, String keywords, Continuation completion) {
      super(1, completion);
      this.page = page;
      this.perPage = perPage;
      this.keywords = keywords;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new SubtitleRemoverTaskListCall(this.page, this.perPage, this.keywords, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      return ((SubtitleRemoverTaskListCall) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      // LinkedHashMap keeps insertion order, so entries are added as page, per_page, then
      // keywords.
      Map params = new LinkedHashMap<>();
      params.put("page", String.valueOf(this.page.intValue()));
      params.put("per_page", String.valueOf(this.perPage.intValue()));
      String keywordText = this.keywords;
      // isBlank treats whitespace-only text as empty. With page 2, perPage 20 and keywords set to
      // a single space, only page=2 and per_page=20 are added.
      if (keywordText != null && !StringsKt.isBlank(keywordText)) {
         params.put("keywords", keywordText);
      }

      SubtitleRemoverManager manager = SubtitleRemoverManager.INSTANCE;
      // Same path the create call posts to. The GET here reads the task list instead.
      String url = manager.getHostUrl() + "/ai/video/subtitle-remover";
      HttpManager httpManager = HttpManager.instance;
      new HashMap<>();
      new HashMap<>();
      Map header = manager.getHeader();
      // Whatever combineParams returns becomes both the query string and the map given to
      // HttpRequests.get.
      Map combined = manager.combineParams(params);
      // Append the combined parameters to the URL as a query string
      if (combined != null && url != null && !combined.isEmpty()) {
         // Each entry is percent-encoded by Uri.Builder. If combineParams keeps only page 1 and
         // per_page 10, the URL gains ?page=1&per_page=10 after the path.
         Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
         // Every value must be a String, or the cast throws ClassCastException.
         for (String key : (Set<String>) combined.keySet()) {
            uriBuilder.appendQueryParameter(key, (String) combined.get(key));
         }
         url = uriBuilder.build().toString();
      }

      Response response = HttpRequests.get(url, combined, header);
      // Dispatcher index 3 is the task list branch. The create and equity calls use 1 and 2.
      ResponseDispatcher dispatcher = new ResponseDispatcher(manager, 3);
      return ResponseParser.parseResponse(response, SubtitleRemoverTaskListResponse.class, dispatcher);
   }
}
