/*
 * Adapts YoutubeApi.handleResponse to a Kotlin two-argument function, casting the first argument
 * to an OkHttp Response and the second to a String. Cases 0 through 6 and default all make the
 * same call, so the kind given at construction never changes the outcome.
 */
package app.api;

import kotlin.jvm.functions.Function2;

import okhttp3.Response;

public final class ResponseHandlerPair implements Function2 {
    public final int handlerType;
    public final YoutubeApi handler;

    public ResponseHandlerPair(YoutubeApi youtubeApi, int handlerType) {
        this.handlerType = handlerType;
        this.handler = youtubeApi;
    }

    /**
     * A mismatched argument type throws ClassCastException, while a null second argument passes
     * the cast.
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
            default:
                return this.handler.handleResponse((Response) obj, (String) obj2);
        }
    }
}
