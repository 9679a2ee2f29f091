package errors;

/**
 * Checked exception, named for response failures, carrying only a message.
 */
public final class ResponseException extends Exception {
    public ResponseException(String message) {
        super(message);
    }
}
