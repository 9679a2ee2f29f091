/*
 * Three-argument callback that discards its values and returns Unit. The casts still reject
 * non-Integer arguments, and unboxing rejects null.
 */
package ralmevex;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class NoOpTripleCallback implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Integer) obj).intValue();
        ((Integer) obj2).intValue();
        ((Integer) obj3).intValue();
        return Unit.INSTANCE;
    }
}
