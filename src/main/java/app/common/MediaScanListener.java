/*
 * Scan-completion listener whose behaviour is chosen by the kind passed at construction;
 * onScanCompleted switches on it, with cases 0 and 1 each reading a recorder timer, the default
 * case reading a default tab value, and case 2 returning at once.
 */
package app.common;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity;

import java.util.Timer;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public MediaScanListener(int kind) {
        this.kind = kind;
    }

    private final void handleScanResult(Uri uri, String path) {
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.kind) {
            case 0:
                Timer timer = AudioRecorder.timer;
                return;
            case 1:
                Timer timer2 = RealTimeSttManager.recordTimer;
                return;
            case 2:
                return;
            default:
                int i = YoutubeSummaryActivity.DEFAULT_TAB;
                return;
        }
    }
}
