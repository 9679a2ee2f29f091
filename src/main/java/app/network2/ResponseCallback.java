/*
 * Base callback for HTTP calls: subclasses turn a response into data and receive success or
 * failure. isSuccess accepts any 2xx status by default and can be overridden.
 */
package app.network2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ResponseCallback {
    public abstract void onFailure(Call call, Exception exception);

    public abstract void onSuccess(Object data);

    public abstract Object parseResponse(Response response) throws IOException;

    public boolean isSuccess(Response response) {
        return response.isSuccessful();
    }
}
