/*
 * Suspension state for AIVideoRepositoryHolder.execute; the block, API result and pending value
 * are held in these fields across suspension points.
 */
package ralmevex;

import com.melvovan.reccloud.http.data.ApiResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ApiResultContinuation extends ContinuationImpl {
    public Function2 block;
    public ApiResult result;
    public final AIVideoRepositoryHolder repository;
    public Object data;
    public int state;

    public ApiResultContinuation(AIVideoRepositoryHolder holder, ContinuationImpl continuation) {
        super(continuation);
        this.repository = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // Setting the top bit of state marks this object as a resumption, so execute continues
        // from the label saved here instead of starting a new call.
        this.state |= 0x80000000;
        return this.repository.execute(null, null, this);
    }
}
