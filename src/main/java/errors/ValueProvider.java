package errors;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface ValueProvider {
    /**
     * Returns the integer value.
     */
    int getValue();
}
