/*
 * Wraps a VideoApi and an index into a two-argument function that takes an OkHttp Response and a
 * String and returns a String. This lets VideoApi.handleResponse be passed anywhere such a
 * function is expected. The index is fixed at construction and picks a branch of the switch in
 * invoke. In the shown code, every branch (0 through 22 and the default) calls handleResponse with
 * the same two arguments and returns its result unchanged. So any index, including negative or
 * larger values, gives the same output for the same inputs.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import okhttp3.Response;

public final class ResponseHandlerAdapter implements Function2<Response, String, String> {
   /**
    * Set by whoever creates the adapter. It never changes afterwards and chooses the switch branch
    * on every invoke.
    */
   public final int index;
   /**
    * The VideoApi whose handleResponse does all the work. The adapter holds no state besides this
    * and the index.
    */
   public final VideoApi handler;

   public ResponseHandlerAdapter(VideoApi api, int index) {
      this.index = index;
      this.handler = api;
   }

   /**
    * param1 is the response and param2 is used as its body text. Both are passed on without
    * checks, so null values reach handleResponse as they are.
    */
   @Override
   public final String invoke(Response param1, String param2) {
      // For example, an adapter built with index 5 and one built with index 40 both end up calling
      // handler.handleResponse(response, body). Index 40 reaches that call through the default
      // branch.
      switch (this.index) {
         case 0 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 1 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 2 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 3 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 4 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 5 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 6 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 7 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 8 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 9 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 10 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 11 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 12 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 13 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 14 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 15 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 16 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 17 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 18 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 19 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 20 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 21 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         case 22 -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
         // Any index outside 0 to 22 lands here and gets the same call as the numbered cases.
         default -> {
            Response response = param1;
            String body = param2;
            return this.handler.handleResponse(response, body);
         }
      }
   }
}
