package dispatchers;

/**
 * Holds one eagerly created instance and has no state.
 */
public final class DispatcherHolder {
    public static final DispatcherHolder instance = new DispatcherHolder();
}
