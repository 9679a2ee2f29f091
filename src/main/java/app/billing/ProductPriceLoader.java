/*
 * Handles each ProductBean emitted by ProductManager.requestProducts as a two-argument suspend
 * lambda. It either starts a Google price query for the bean or applies it to ProductManager at
 * once.
 */
package app.billing;

import com.pelnemex.payment.bean.ProductBean;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ProductPriceLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String type;
    public Object productBean; // This will hold the ProductBean passed into the callback

    public ProductPriceLoader(String type, Continuation continuation) {
        super(2, continuation);
        this.type = type;
    }

    @Override
    public final Continuation create(final Object productBean, final Continuation continuation) {
        // The type label is carried into each fresh instance so applyProducts can log which
        // request produced the bean.
        final ProductPriceLoader loader = new ProductPriceLoader(type, continuation);
        loader.productBean = productBean;
        return loader;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final ProductPriceLoader loader = (ProductPriceLoader) this.create((ProductBean) p1, (Continuation) p2);
        final Unit unit = Unit.INSTANCE;
        // Runs the body at once, without suspending, and returns Unit.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        final ProductBean productBean = (ProductBean) this.productBean;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // With debugEnabled, the bean is not applied here. Two actions built from it go to
        // GooglePayManager.runWhenReady, one for the price query and one for a failed connection.
        if (ProductManager.debugEnabled) {
            GooglePayManager.INSTANCE.runWhenReady((kotlin.jvm.functions.Function1) ProductPriceFlowsKt.queryProductGooglePriceAction(productBean), (kotlin.jvm.functions.Function1) ProductPriceFlowsKt.connectFailedAction(productBean));
        } else {
            final boolean enabled = ProductManager.debugEnabled;
            // Without debugEnabled, prices are not queried and the server's bean is applied as
            // received.
            ProductManager.applyProducts(type, productBean);
        }
        return Unit.INSTANCE;
    }
}
