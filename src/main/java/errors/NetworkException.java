package errors;

/**
 * Checked exception, named for network failures, carrying only a message.
 */
public final class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
