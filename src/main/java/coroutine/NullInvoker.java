/*
 * Singleton three-argument Kotlin function that ignores all its arguments and always returns null.
 */
package coroutine;

import kotlin.jvm.functions.Function3;

public final class NullInvoker implements Function3<Object, Object, Object, Object> {

    public static final NullInvoker INSTANCE = new NullInvoker();

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
