/*
 * Adapts TextVideoApi.handleResponse to a Kotlin two-argument function that takes an OkHttp
 * Response and a String. Every case from 0 to 16, and default, makes the same call, so any int is
 * accepted and gives the same result.
 */
package app.api;

import kotlin.jvm.functions.Function2;

import okhttp3.Response;

public final class ResponseHandlerSet implements Function2 {
    /**
     * Picks a switch branch but has no effect on the outcome, because all seventeen numbered cases
     * and default are the same call.
     */
    public final int handlerType;
    public final TextVideoApi handler;

    public ResponseHandlerSet(TextVideoApi textVideoApi, int handlerType) {
        this.handlerType = handlerType;
        // A plain reference assignment, so every response is handled by the same TextVideoApi
        // instance that was passed in.
        this.handler = textVideoApi;
    }

    /**
     * The casts run on each call, so a first argument that is not a Response, or a second that is
     * not a String, throws ClassCastException; a null second argument passes the cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.handlerType) {
            case 0:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 1:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 2:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 3:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 4:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 5:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 6:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 7:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 8:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 9:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 10:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 11:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 12:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 13:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 14:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 15:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 16:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            default:
                return this.handler.handleResponse((Response) obj, (String) obj2);
        }
    }
}
