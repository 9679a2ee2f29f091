/*
 * Handles errors from the product-loading flows as a three-argument suspend lambda. The second
 * argument must be the Throwable and the third the continuation. kind selects how the failure is
 * treated: kind 0 logs the request type and posts the error; any other kind posts the error, or,
 * when ProductManager.loaded is false, still applies the held ProductBean so products show without
 * Google prices.
 */
package app.billing;

import com.pelnemex.common.logger.Logger;
import com.pelnemex.payment.bean.ProductBean;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ProductErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final int kind;
    public final Serializable payload;

    // kind 0: payload is the request type string; kind 1: payload is a ProductBean
    public ProductErrorHandler(Serializable payload, final Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p1, final Object p2, final Object p3) {

        // The first argument is ignored. A new handler with the same payload and kind is built for
        // each error, so the shared instance keeps no error of its own.
        switch (kind) {
            case 0:
                final ProductErrorHandler invokeSuspend =
                        (ProductErrorHandler)
                                new ProductErrorHandler(
                                        (String) payload,
                                        (Continuation) p3, 0
                                );
                invokeSuspend.error = (Throwable) p2;
                final Unit unit = Unit.INSTANCE;
                invokeSuspend.invokeSuspend(unit);
                return unit;
            default:
                final ProductErrorHandler invokeSuspend2 =
                        (ProductErrorHandler)
                                new ProductErrorHandler(
                                        (ProductBean) payload,
                                        (Continuation) p3,
                                        1
                                );
                invokeSuspend2.error = (Throwable) p2;
                final Unit unit2 = Unit.INSTANCE;
                invokeSuspend2.invokeSuspend(unit2);
                return unit2;
        }

    }

    @Override
    public final Object invokeSuspend(final Object object) {
        Unit u = Unit.INSTANCE;
        switch (kind) {
            case 0:
                final Throwable error = this.error;
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                // payload must be a String here; a ProductBean payload with kind 0 fails the cast.
                Logger.e("ProductManager", (String) payload + " get products error: " + error.getMessage());
                // The error reaches observers only when loaded is set, and loadProductsAsync sets
                // loaded from its debug flag.
                if (ProductManager.loaded) {
                    ProductManager.errorLiveData.postValue(error);
                }
                return u;

            default:
                final Throwable error2 = this.error;
                final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                if (ProductManager.loaded) {
                    ProductManager.errorLiveData.postValue(error2);
                } else {
                    boolean enabled = ProductManager.debugEnabled;
                    // Without loaded, the bean from the server is still applied, so the goods
                    // lists and productsLiveData update despite the failed price query.
                    ProductManager.applyProducts("queryProductGooglePrice error.", (ProductBean) payload);
                }
                Logger.e("ProductManager", "queryProductGooglePrice error: " + error2.getMessage());
                return u;
        }
    }
}
