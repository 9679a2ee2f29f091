/*
 * Holds an outgoing request's URL, header and parameter lists, and body in final fields. The
 * constructor runs Checks.checkNotNull on method and type, then stores only those four values.
 */
package app.log;

import java.util.ArrayList;

import checks.Checks;

public final class NetworkRequest {
    public final String url;
    public final ArrayList headers;
    public final ArrayList params;
    public final String body;

    public NetworkRequest(final String url, final int method, final int type, final String s, final ArrayList headers, final ArrayList params, final String text,
                          final String otherText, final String body) {
        Checks.checkNotNull(method, "method");
        Checks.checkNotNull(type, "type");
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.body = body;
    }
}
