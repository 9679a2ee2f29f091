/*
 * Holds the suspended state of ProductPriceQuery.queryGroupedPrices between resumptions.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BillingQueryContinuation extends ContinuationImpl {
    public BillingClient billingClient;
    public String productId;
    public Iterator iterator;
    public int index;
    public Object result;
    public int state = 0;
    public final ProductPriceQuery priceQuery;

    public BillingQueryContinuation(ProductPriceQuery priceQuery, ContinuationImpl continuation) {
        super(continuation);
        this.priceQuery = priceQuery;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells queryGroupedPrices that it is being resumed with this object
        // rather than started fresh. The null arguments are not used in that case.
        this.state |= Integer.MIN_VALUE;
        return this.priceQuery.queryGroupedPrices(null, null, null, this);
    }
}
