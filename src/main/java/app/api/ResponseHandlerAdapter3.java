/*
 * Adapts DefaultRepository.handleResponse to a Kotlin two-argument function. The first argument is
 * cast to an OkHttp Response and the second to a String, and case 0 and default make the same
 * call.
 */
package app.api;

import kotlin.jvm.functions.Function2;

import okhttp3.Response;

public final class ResponseHandlerAdapter3 implements Function2 {
    public final int handlerType;
    public final DefaultRepository handler;

    public ResponseHandlerAdapter3(DefaultRepository defaultRepository, int handlerType) {
        this.handlerType = handlerType;
        this.handler = defaultRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.handlerType) {
            case 0:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            default:
                return this.handler.handleResponse((Response) obj, (String) obj2);
        }
    }
}
