package openapi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Base for dialogs shown on a translucent window without a title bar.
 */
public abstract class BaseDialog extends Dialog {
    public PrefsHolder webView;
    public final WebChromeHandler chromeClient;

    public BaseDialog(Context context) {
        // The translucent no-title theme lets content behind the dialog show through.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.chromeClient = new WebChromeHandler(this, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated on each onCreate; subclasses must call this before using webView.
        webView = new PrefsHolder(0);
    }
}
