/*
 * Adapts a RealtimeSttApi to Kotlin's two-argument function type, so it can be passed as the error
 * or response callback to BaseHttpApi parsing. invoke takes the raw response and a string, casts
 * them, and forwards both to the API's handleResponse, returning whatever that gives. The stored
 * index chooses a switch branch, but every branch makes the identical call, so instances differ
 * only in the index they carry.
 */
package app.api;

import okhttp3.Response;

public final class DispatchingResponseHandler implements kotlin.jvm.functions.Function2 {
    /**
     * Selects a branch in invoke; no value changes the result, and indexes outside 0 to 16 reach
     * the default branch.
     */
    public final int index;
    /**
     * The target of every call. It is never null-checked, so a null target fails on the first
     * invoke.
     */
    public final RealtimeSttApi handler;

    /**
     * For example, new DispatchingResponseHandler(api, 7) and new DispatchingResponseHandler(api,
     * 0) behave the same way.
     */
    public DispatchingResponseHandler(RealtimeSttApi realtimeSttApi, int index) {
        this.index = index;
        this.handler = realtimeSttApi;
    }

    // Every index delegates to the same response handler.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an okhttp3 Response and obj2 a String, or the cast throws ClassCastException
        // before handleResponse runs.
        switch (this.index) {
            case 0:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 1:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 2:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 3:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 4:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 5:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 6:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 7:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 8:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 9:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 10:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 11:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 12:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 13:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 14:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 15:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            case 16:
                return this.handler.handleResponse((Response) obj, (String) obj2);
            default:
                // Also handles negative indexes, so no value of index can skip the call.
                return this.handler.handleResponse((Response) obj, (String) obj2);
        }
    }
}
