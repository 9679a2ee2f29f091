/*
 * Two-argument callback for parseResponse that passes the raw response and its string content to
 * AgentService.handleResponse and returns that result.
 */
package app.api;

import kotlin.jvm.functions.Function2;

import okhttp3.Response;

public final class ResponseHandlerFunction2 implements Function2 {
    public final int variant;
    public final AgentService api;

    public ResponseHandlerFunction2(AgentService api, int variant) {
        this.variant = variant;
        this.api = api;
    }

    // Every variant handles the response the same way.
    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Response and the second a String; any other types throw
        // ClassCastException.
        Response response = (Response) p1;
        String content = (String) p2;
        return api.handleResponse(response, content);
    }
}
