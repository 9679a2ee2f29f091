/*
 * One-shot layout listeners for the compare preview dialog. Each listener unregisters itself on
 * its first layout change, so its action runs once for each registration however many layout
 * passes follow. Kind 0 then fits the video content to the dialog's stored video width and height.
 * Any other kind recomputes the compare layout instead.
 */
package app.dispatch4;

import android.view.View;

public final class PreviewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final ComparePreviewDialog dialog;

    public PreviewLayoutListener(ComparePreviewDialog comparePreviewDialog, int kind) {
        this.kind = kind;
        this.dialog = comparePreviewDialog;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                view.removeOnLayoutChangeListener(this);
                ComparePreviewDialog comparePreviewDialog = this.dialog;
                int videoWidth = comparePreviewDialog.videoWidth;
                int videoHeight = comparePreviewDialog.videoHeight;
                comparePreviewDialog.fitVideoContent(videoWidth, videoHeight);
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                this.dialog.updateCompareLayout();
                return;
        }
    }
}
