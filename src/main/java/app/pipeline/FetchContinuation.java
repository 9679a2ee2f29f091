/*
 * Kotlin continuation that resumes FetchOperations.fetch. invokeSuspend stores the resumed value
 * in result, marks state, then calls fetch again with null and false arguments and this object as
 * the continuation.
 */
package app.pipeline;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import edit.EditMotionAction;
import media.AssetType;
import media.Dispatcher;
import sessions.Session;

import java.util.Iterator;

public final class FetchContinuation extends ContinuationImpl {
    public AssetType user;
    public Dispatcher dispatcher;
    public boolean done;
    public boolean failed;
    public Object result;
    public Session session;
    public int state;
    public EditMotionAction source;
    public Iterator iterator;

    public FetchContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits intact, so state 1 becomes 0x80000001 and a
        // single int carries both the step and the resumed mark.
        this.state |= Integer.MIN_VALUE;
        return FetchOperations.fetch(null, null, null, null, false, false, this);
    }
}
