/*
 * PopupWindow that only adds a view binding field; the constructor leaves binding null and sets no
 * content view.
 */
package app.ui;

import android.content.Context;
import android.widget.PopupWindow;

import com.melvovan.reccloud.databinding.PopActivityLicenseCheckBinding;

public final class LicenseCheckPopup extends PopupWindow {
    public PopActivityLicenseCheckBinding binding;

    public LicenseCheckPopup(Context context) {
        super(context);
    }
}
