/*
 * Runs as a two-argument suspend lambda that takes a ProductBean and hands it to
 * ProductManager.applyProducts, labelled as a successful price query.
 */
package app.billing;

import com.pelnemex.payment.bean.ProductBean;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PriceSuccessLogger extends SuspendLambda implements Function2 {
    public Object productBean; // This will hold the ProductBean passed into the callback

    public PriceSuccessLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(final Object productBean, final Continuation continuation) {
        // Each call gets a fresh instance bound to its own bean, so a shared template instance can
        // be reused across emissions.
        final PriceSuccessLogger handler = new PriceSuccessLogger(2, continuation);
        handler.productBean = productBean;
        return handler;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final PriceSuccessLogger handler = (PriceSuccessLogger) this.create((ProductBean) p1, (Continuation) p2);
        final Unit unit = Unit.INSTANCE;
        // Runs the body at once, without suspending. Any result that invokeSuspend returns is
        // ignored, and Unit is returned instead.
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        final ProductBean productBean = (ProductBean) this.productBean;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failure result, before the products are applied.
        ResultKt.throwOnFailure(object);
        final boolean enabled = ProductManager.debugEnabled;
        ProductManager.applyProducts("queryProductGooglePrice success.", productBean);
        return Unit.INSTANCE;
    }
}
