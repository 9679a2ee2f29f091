/*
 * invoke casts its first argument to an okhttp Response and its second to a String, so other
 * argument types fail with ClassCastException. It returns handleResponse's result unchanged, and
 * both kind branches make the same call.
 */
package app.account.api;

import okhttp3.Response;

// 將兩參數調用轉交給 BindingApi.handleResponse
public final class ResponseHandlerInvoker implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final BindingApi handler;

    public ResponseHandlerInvoker(BindingApi handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object response, Object body) {
        switch (kind) {
            case 0:
                return handler.handleResponse((Response) response, (String) body);
            default:
                return handler.handleResponse((Response) response, (String) body);
        }
    }
}
