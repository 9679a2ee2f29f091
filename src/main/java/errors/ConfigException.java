package errors;

/**
 * Checked exception, named for configuration failures, carrying only a message.
 */
public final class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
