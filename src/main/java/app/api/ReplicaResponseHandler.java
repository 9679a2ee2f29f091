/*
 * Wraps an ApiClient as a two-argument Kotlin function, so BaseHttpApi parsing can call back into
 * it with a response and a string. Each branch casts the arguments to Response and String and
 * returns the client's handleResponse result. Because all branches are alike, the index never
 * changes the outcome.
 */
package app.api;

import okhttp3.Response;

public final class ReplicaResponseHandler implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final ApiClient client;

    /**
     * The index is stored as given; out-of-range values are fine because they fall to the default
     * branch.
     */
    public ReplicaResponseHandler(ApiClient apiClient, int index) {
        this.index = index;
        this.client = apiClient;
    }

    // Every index delegates to the same response handler.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A Response that is not an okhttp3 Response, or a second argument that is not a String,
        // fails the cast before the client is called.
        switch (this.index) {
            case 0:
                return this.client.handleResponse((Response) obj, (String) obj2);
            case 1:
                return this.client.handleResponse((Response) obj, (String) obj2);
            case 2:
                return this.client.handleResponse((Response) obj, (String) obj2);
            case 3:
                return this.client.handleResponse((Response) obj, (String) obj2);
            case 4:
                return this.client.handleResponse((Response) obj, (String) obj2);
            case 5:
                return this.client.handleResponse((Response) obj, (String) obj2);
            case 6:
                return this.client.handleResponse((Response) obj, (String) obj2);
            default:
                return this.client.handleResponse((Response) obj, (String) obj2);
        }
    }
}
