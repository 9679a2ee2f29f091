package errors;

/**
 * Checked exception, named for timeouts, carrying only a message.
 */
public final class TimeoutException extends Exception {
    public TimeoutException(String message) {
        super(message);
    }
}
