/*
 * Abstract frame layout for a payment page, keeping the H5PayActivity it belongs to and declaring
 * load, back and destroy operations.
 */
package app.pay;

import android.widget.FrameLayout;

import com.alipay.sdk.app.H5PayActivity;

public abstract class PayContainer extends FrameLayout {
    public final H5PayActivity activity;

    public abstract void destroy();

    public abstract void handleBack();

    public abstract void loadUrl(String str);

    public PayContainer(H5PayActivity h5PayActivity) {
        super(h5PayActivity);
        this.activity = h5PayActivity;
    }
}
