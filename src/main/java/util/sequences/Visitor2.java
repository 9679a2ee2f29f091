/*
 * A base class for visitors that receive an element together with a coroutine Continuation.
 */
package util.sequences;

import kotlin.coroutines.Continuation;

public abstract class Visitor2 {
    public abstract void visit(Object obj, Continuation continuation);
}
