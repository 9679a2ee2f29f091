package errors;

/**
 * Checked exception, named for authentication failures, carrying only a message.
 */
public final class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }
}
