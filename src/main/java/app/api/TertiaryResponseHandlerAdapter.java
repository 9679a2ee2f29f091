/*
 * Wraps a TextSpeechApi and an index into an untyped two-argument function. The arguments are cast
 * to an OkHttp Response and its body String and passed to TextSpeechApi.handleResponse, whose
 * result is returned. The index is set once at construction and chooses a branch of the switch on
 * every invoke. Each branch shown, 0 through 19 and the default, does the same casts and makes the
 * same call, so adapters with different indexes give identical results for the same arguments.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import okhttp3.Response;

public final class TertiaryResponseHandlerAdapter implements Function2 {
   /**
    * Fixed for the adapter's life. It only picks the switch branch, and no branch behaves
    * differently.
    */
   public final int index;
   /**
    * The TextSpeechApi that handles every call. The adapter keeps no other state.
    */
   public final TextSpeechApi handler;

   public TertiaryResponseHandlerAdapter(TextSpeechApi api, int index) {
      this.index = index;
      this.handler = api;
   }

   /**
    * The raw Object parameters are cast below. A non-Response first argument or a non-String
    * second argument throws ClassCastException, while null values pass through to handleResponse.
    */
   @Override
   public final Object invoke(Object param1, Object param2) {
      // For example, indexes 0, 19 and 250 all lead to handler.handleResponse(response, body).
      // Index 250 reaches it through the default branch.
      switch (this.index) {
         case 0 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 1 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 2 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 3 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 4 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 5 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 6 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 7 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 8 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 9 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 10 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 11 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 12 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 13 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 14 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 15 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 16 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 17 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 18 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         case 19 -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
         // Any index outside 0 to 19 arrives here and makes the same call as the numbered cases.
         default -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
      }
   }
}
