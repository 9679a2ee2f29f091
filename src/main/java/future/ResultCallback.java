package future;

/**
 * Result of an API request: {@link #onSuccess} with the parsed data, or a failure with the
 * request status, the HTTP code and the message. Every method has a default, so an implementer
 * overrides only what it needs; the failure names feed into each other
 * (onFailed, onFail → onFailure → onError).
 */
public interface ResultCallback {
    default void onSuccess(Object data) {
    }

    default void onFailed(int status, int code, String message) {
        onFailure(status, code, message);
    }

    default void onFail(int status, int code, String message) {
        onFailure(status, code, message);
    }

    default void onFailure(int status, int code, String message) {
        onError(status, code, message);
    }

    default void onError(int status, int code, String message) {
    }
}
