/*
 * Wraps the SensitiveWordsParser singleton as a two-argument Kotlin function for BaseHttpApi
 * response parsing. invoke casts its arguments to an okhttp3 Response and a String, and returns
 * whatever the parser's handleResponse returns. The video-conversation calls build it with indexes
 * 0 to 3, and since every branch makes the same call, those indexes only label the callers.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import okhttp3.Response;

public final class ResponseHandler implements Function2 {
    /**
     * Only chooses a switch branch, so any int value gives the same behavior; values above 8 or
     * below 0 take the default branch.
     */
    public final int index;
    /**
     * Every branch calls this parser, and the constructor does not check it for null.
     */
    public final SensitiveWordsParser handler;

    public ResponseHandler(SensitiveWordsParser sensitiveWordsParser, int index) {
        this.index = index;
        this.handler = sensitiveWordsParser;
    }

    // Every index delegates to the same response handler.
    @Override // cl.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts come first, so passing arguments of the wrong type throws ClassCastException
        // and handleResponse never runs.
        switch (this.index) {
            case 0:
                Response response = (Response) obj;
                String str = (String) obj2;
                return this.handler.handleResponse(response, str);
            case 1:
                Response response2 = (Response) obj;
                String str2 = (String) obj2;
                return this.handler.handleResponse(response2, str2);
            case 2:
                Response response3 = (Response) obj;
                String str3 = (String) obj2;
                return this.handler.handleResponse(response3, str3);
            case 3:
                Response response4 = (Response) obj;
                String str4 = (String) obj2;
                return this.handler.handleResponse(response4, str4);
            case 4:
                Response response5 = (Response) obj;
                String str5 = (String) obj2;
                return this.handler.handleResponse(response5, str5);
            case 5:
                Response response6 = (Response) obj;
                String str6 = (String) obj2;
                return this.handler.handleResponse(response6, str6);
            case 6:
                Response response7 = (Response) obj;
                String str7 = (String) obj2;
                return this.handler.handleResponse(response7, str7);
            case 7:
                Response response8 = (Response) obj;
                String str8 = (String) obj2;
                return this.handler.handleResponse(response8, str8);
            case 8:
                Response response9 = (Response) obj;
                String str9 = (String) obj2;
                return this.handler.handleResponse(response9, str9);
            default:
                Response response10 = (Response) obj;
                String str10 = (String) obj2;
                return this.handler.handleResponse(response10, str10);
        }
    }
}
