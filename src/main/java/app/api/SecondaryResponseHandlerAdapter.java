/*
 * Wraps a SubtitlesApi and an index into an untyped two-argument function. The arguments are read
 * as an OkHttp Response and its body String and passed to SubtitlesApi.handleResponse. The index
 * is stored at construction and selects a switch branch on each invoke. Every branch shown, 0
 * through 17 plus the default, performs the same casts and the same call, so the index does not
 * change the result for a given pair of arguments.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import okhttp3.Response;

public final class SecondaryResponseHandlerAdapter implements Function2 {
   /**
    * Fixed at construction. It only chooses which switch branch runs, and each branch does the
    * same work.
    */
   public final int index;
   /**
    * The SubtitlesApi that receives every call. Its handleResponse return value is passed back
    * unchanged.
    */
   public final SubtitlesApi handler;

   public SecondaryResponseHandlerAdapter(SubtitlesApi api, int index) {
      this.index = index;
      this.handler = api;
   }

   /**
    * The parameters are raw Objects, so the casts below throw ClassCastException if param1 is not
    * a Response or param2 is not a String. A null value passes both casts.
    */
   @Override
   public final Object invoke(Object param1, Object param2) {
      // For example, index 3 and index 99 give the same call. Index 99 falls to the default
      // branch, which repeats the casts and handleResponse.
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
         // Indexes outside 0 to 17 reach this branch, with behaviour identical to the numbered
         // cases.
         default -> {
            Response response = (Response) param1;
            String body = (String) param2;
            return this.handler.handleResponse(response, body);
         }
      }
   }
}
