/*
 * Suspension state for RequestFactory.request. It holds the context, iterator, collections,
 * counters and transform that an iterating request keeps across suspension points.
 */
package ralmevex;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function3;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import requests.RequestFactory;

public final class PromptSearchContinuation extends ContinuationImpl {
    public Context context;
    public Collection collected;
    public int count;
    public Iterator iterator;
    public Function3 transform;
    public int index;
    public int total;
    public Collection pending;
    public int step;
    public final RequestFactory repository;
    public Object result;
    public int state;
    public List items;

    public PromptSearchContinuation(RequestFactory requestFactory, ContinuationImpl continuation) {
        super(continuation);
        this.repository = requestFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of state marks this object as a resumption, so request continues
        // from the label saved here instead of starting a new call.
        this.state |= 0x80000000;
        return this.repository.request(null, null, null, this);
    }
}
