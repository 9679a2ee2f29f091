/*
 * Provides static argument checks and five shared function objects that are created once when the
 * class loads. requireNonNull throws a NullPointerException carrying the given message when the
 * value is null. requirePositive rejects zero and negative values.
 */
package preconditions;

import functions.FileCacheFunction;
import functions.PoolFunction;

import limiters.LimiterFunction;

import options.OptionsFunction;

public abstract class Preconditions {
    public static final FileCacheFunction fileCache = new FileCacheFunction(26);
    public static final com.blankj.utilcode.util.a_2 logWriter = new com.blankj.utilcode.util.a_2(6);
    public static final OptionsFunction defaultOptions = new OptionsFunction(26);
    public static final LimiterFunction sharedLimiter = new LimiterFunction(26);
    public static final PoolFunction sharedPool = new PoolFunction(26);

    public static void requireNonNull(Object t, String str) {
        if (t == null) {
            throw new NullPointerException(str);
        }
    }

    public static void requirePositive(int i, String str) {
        if (i <= 0) {
            // For the name count and the value 0, the message reads count > 0 required but it was
            // 0.
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
    }
}
