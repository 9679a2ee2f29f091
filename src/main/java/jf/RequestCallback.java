package jf;

/**
 * Failure of an app API request as cf.CallbackDispatcher receives it: the request status, the HTTP
 * or server code and the message.
 */
public interface RequestCallback {
    /**
     * Called only on failure; this interface has no success method.
     */
    void onFail(int status, int code, String message);
}
