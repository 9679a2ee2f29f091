/*
 * Hands each download the payment WebView starts to the system as a VIEW intent for the download
 * URL, launched from the owner's activity; the other arguments are ignored.
 */
package app.pay;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class DownloadHandler implements DownloadListener {
    public final WebPayView owner;

    public DownloadHandler(WebPayView webPayView) {
        this.owner = webPayView;
    }

    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        try {
            Uri parse = Uri.parse(str);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.setFlags(268435456);
            this.owner.activity.startActivity(intent);
        } catch (Throwable th) {
        }
    }
}
