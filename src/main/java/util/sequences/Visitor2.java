package util.sequences;

import app.continuations.Continuation2;

/**
 * Subclasses handle one element and are given a continuation as the second argument.
 */
public abstract class Visitor2 {
    public abstract void visit(Object obj, Continuation2 continuation);
}
