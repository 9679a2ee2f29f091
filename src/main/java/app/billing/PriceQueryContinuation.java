/*
 * Holds the suspended state of ProductPriceQuery.fetchGooglePrices between resumptions.
 */
package app.billing;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PriceQueryContinuation extends ContinuationImpl {
    public List list;
    public Object result;
    public int state = 0;
    public final ProductPriceQuery priceQuery;

    public PriceQueryContinuation(ProductPriceQuery priceQuery, ContinuationImpl continuation) {
        super(continuation);
        this.priceQuery = priceQuery;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so fetchGooglePrices continues with this object's
        // fields instead of its null arguments.
        this.state |= Integer.MIN_VALUE;
        return this.priceQuery.fetchGooglePrices(null, null, this);
    }
}
