/*
 * Lets a Kotlin function be used wherever a java.util.function.Predicate is needed: test passes
 * its argument straight to the stored function and returns the Boolean it produces. Kinds 5 to 7
 * accept any Function1, while the others first cast it to a specific callback type.
 */
package app.subtitle;

import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity;

import java.util.function.Predicate;

import app.callback.ActionDispatcher;
import app.callbacks.FragmentCallback;
import kotlin.jvm.functions.Function1;
import app.stt.TranslateCallback;

/**
 * Adapts a Function1 to a Predicate. The kind code picks the cast, and a wrong pairing throws
 * ClassCastException.
 */
public final class PredicateAdapter implements Predicate {

    public final int kind;
    /**
     * This function is called once per test, and its result must be a Boolean; a null result
     * throws NullPointerException when unboxed to the primitive return.
     */
    public final Function1 function;

    public PredicateAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Function1 function = this.function;
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 4 all go through the same SpeakerMatcher cast and call.
                return (Boolean) ((SpeakerMatcher) function).invoke(obj);
            case 1:
                return (Boolean) ((SpeakerMatcher) function).invoke(obj);
            case 2:
                return (Boolean) ((FragmentCallback) function).invoke(obj);
            case 3:
                return (Boolean) ((ActionDispatcher) function).invoke(obj);
            case 4:
                {
                    int sentinel = QuaveNiaEditMoreActivity.sentinelZero;
                    return (Boolean) ((SpeakerMatcher) function).invoke(obj);
                }
            case 5:
                return (Boolean) function.invoke(obj);
            case 6:
                return (Boolean) function.invoke(obj);
            case 7:
                return (Boolean) function.invoke(obj);
            default:
                return (Boolean) ((TranslateCallback) function).invoke(obj);
        }
    }
}
