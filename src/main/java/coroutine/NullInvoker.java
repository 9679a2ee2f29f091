package coroutine;

import functions.StyleChangeCallback;

public final class NullInvoker implements StyleChangeCallback {

    /**
     * Shared instance. invoke ignores all three arguments and always returns null.
     */
    public static final NullInvoker INSTANCE = new NullInvoker();

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
