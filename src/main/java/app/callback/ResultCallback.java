package app.callback;

import com.zhy.http.okhttp.model.State;

/**
 * Result of an app request: onSuccess with the parsed data, and one failure path. Callers may report
 * failures through onFailed, onFailure or onError; each default forwards to the next, so an
 * implementation overrides whichever one it handles.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    /**
     * The forwarding order is onFailed, then onFailure, then onError. Overriding onError catches
     * all three entry points, but overriding onFailed does not catch direct onFailure or onError
     * calls.
     */
    default void onFailed(int code, int subCode, String message) {
        onFailure(code, subCode, message);
    }

    default void onFailure(int code, int subCode, String message) {
        onError(code, subCode, message);
    }

    /**
     * This is the end of the chain, so by default a failure is dropped.
     */
    default void onError(int code, int subCode, String message) {
    }

    /** Request state updates; errors are turned into a failure call. */
    default void onState(Object state) {
        // States other than the two error types are ignored.
        if (state instanceof State.Error) {
            State.Error error = (State.Error) state;
            // String.valueOf turns a null error message into the text "null".
            onFailure(error.getStatus(), error.getHttpResponseCode(), String.valueOf(error.getErrorMessage()));
        } else if (state instanceof State.NetError) {
            // A network error carries no status, so both codes are -1.
            onFailure(-1, -1, String.valueOf(((State.NetError) state).getMessage()));
        }
    }
}
