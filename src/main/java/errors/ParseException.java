package errors;

/**
 * Checked exception, named for parse failures, carrying only a message.
 */
public final class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
