/*
 * Deferred steps of the compare preview dialog, posted to run after layout. Kind 0 only recomputes
 * the compare layout. Kind 1 fits the video content to the dialog's stored video size, then posts
 * a kind 2 run on that content view, so the next step sees the fitted size. Kind 2, or any other
 * kind, redoes the compare layout and hides loading. It then starts playback.
 */
package app.dispatch4;

import com.melvovan.reccloud.databinding.DialogSubtitleRemoveComparePreviewBinding;

public final class ComparePreviewRunnable implements Runnable {
    public final int kind;
    public final ComparePreviewDialog dialog;

    public ComparePreviewRunnable(ComparePreviewDialog comparePreviewDialog, int kind) {
        this.kind = kind;
        this.dialog = comparePreviewDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.dialog.updateCompareLayout();
                return;
            case 1:
                ComparePreviewDialog comparePreviewDialog2 = this.dialog;
                int videoWidth = comparePreviewDialog2.videoWidth;
                int videoHeight = comparePreviewDialog2.videoHeight;
                comparePreviewDialog2.fitVideoContent(videoWidth, videoHeight);
                ((DialogSubtitleRemoveComparePreviewBinding) comparePreviewDialog2.getBinding()).layoutVideoContent.post(new ComparePreviewRunnable(comparePreviewDialog2, 2));
                return;
            default:
                ComparePreviewDialog comparePreviewDialog = this.dialog;
                comparePreviewDialog.updateCompareLayout();
                comparePreviewDialog.showLoading(false);
                // Playback starts from 0 only when a play was requested and both the before and
                // after sides are ready. The flag is cleared first, so a later run does not
                // restart playback.
                if (comparePreviewDialog.playPending && comparePreviewDialog.beforeReady && comparePreviewDialog.afterReady) {
                    comparePreviewDialog.playPending = false;
                    comparePreviewDialog.seekAndPlay(0L);
                }
                return;
        }
    }
}
