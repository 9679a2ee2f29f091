/*
 * Holds four shared API instances, each built once when the class loads from an int constructor
 * argument.
 */
package app.billing;

import app.payment.api.OrderApi;
import app.payment.api.PaymentApi;
import app.payment.api.TextCounterApi;

public abstract class ProductConstants {
    public static final TextCounterApi textCounter = new TextCounterApi(0);
    public static final PaymentApi noop = new PaymentApi(1);
    public static final OrderApi defaultCounter = new OrderApi(0);
    public static final PaymentApi fallback = new PaymentApi(0);
}
