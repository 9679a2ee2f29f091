/*
 * Adapts a BaseHttpApi's handleResponse to a Kotlin two-argument function: the first argument is
 * cast to an OkHttp Response and the second to a String. Every case, default included, makes the
 * same call, so handlerType never changes the result.
 */
package app.api;

import kotlin.jvm.functions.Function2;

import okhttp3.Response;

import api.http.BaseHttpApi;

public final class DocumentResponseHandler implements Function2 {
    public final int handlerType;
    public final BaseHttpApi handler;

    public DocumentResponseHandler(BaseHttpApi baseHttpApi, int handlerType) {
        this.handlerType = handlerType;
        this.handler = baseHttpApi;
    }

    /**
     * A wrong argument type throws ClassCastException before handleResponse runs, while a null
     * second argument passes the cast.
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
            default:
                return this.handler.handleResponse((Response) obj, (String) obj2);
        }
    }
}
