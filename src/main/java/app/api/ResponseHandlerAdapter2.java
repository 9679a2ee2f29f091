/*
 * Adapts a UserApi into a two-argument function that hands a Response and a String to its
 * handleResponse and returns the result.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import okhttp3.Response;

public final class ResponseHandlerAdapter2 implements Function2 {

    public final /* synthetic */ int kind;
    public final /* synthetic */ UserApi api;

    public /* synthetic */ ResponseHandlerAdapter2(UserApi userApi, int kind) {
        this.kind = kind;
        this.api = userApi;
    }

    @Override // cl.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The case 0 branch and the default branch make the same call, so kind never changes the
        // result. A first argument that is not a Response, or a second that is not a String, fails
        // with ClassCastException.
        switch (this.kind) {
            case 0:
                Response it = (Response) obj;
                String it2 = (String) obj2;
                return this.api.handleResponse(it, it2);
            default:
                Response it3 = (Response) obj;
                String it4 = (String) obj2;
                return this.api.handleResponse(it3, it4);
        }
    }
}
