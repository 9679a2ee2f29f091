/*
 * A typed Function2 from a Response and its body string to a String, delegating to the stored
 * LoginApi. kind is stored and switched on, but both branches make the same call, so its value
 * does not change the result.
 */
package app.account.api;

import okhttp3.Response;

// 將兩參數調用轉交給 LoginApi.handleResponse
public final class ResponseProcessorInvoker implements kotlin.jvm.functions.Function2<Response, String, String> {
    public final int kind;
    public final LoginApi api;

    public ResponseProcessorInvoker(LoginApi api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public final String invoke(Response response, String body) {
        switch (kind) {
            case 0:
                return api.handleResponse(response, body);
            default:
                return api.handleResponse(response, body);
        }
    }
}
