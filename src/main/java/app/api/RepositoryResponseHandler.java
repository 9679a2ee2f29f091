/*
 * Adapts PictureDancingRepository.handleResponse to a Kotlin two-argument function, casting the
 * first argument to an OkHttp Response and the second to a String. All four numbered cases and
 * default make the same call, so handlerType does not change the result; PictureDancingRepository
 * builds it with kind 0.
 */
package app.api;

import kotlin.jvm.functions.Function2;

import okhttp3.Response;

public final class RepositoryResponseHandler implements Function2 {
    public final int handlerType;
    public final PictureDancingRepository handler;

    public RepositoryResponseHandler(PictureDancingRepository pictureDancingRepository, int handlerType) {
        this.handlerType = handlerType;
        this.handler = pictureDancingRepository;
    }

    /**
     * A wrong argument type throws ClassCastException, and a null second argument passes the cast.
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
