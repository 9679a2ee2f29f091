package ralmevex;

import kotlin.Unit;
import functions.StyleChangeCallback;

/**
 * Accepts three Integers and ignores them; non-Integer arguments throw on cast.
 */
public final class NoOpTripleCallback implements StyleChangeCallback {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Integer) obj).intValue();
        ((Integer) obj2).intValue();
        ((Integer) obj3).intValue();
        return Unit.INSTANCE;
    }
}
