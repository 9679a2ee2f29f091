/*
 * Click handler shared by the controls of the VideoTranslateTypeGuide screen, with the mode fixed
 * per control. Mode 0 closes the screen. Modes 1 to 3 select tab 0, 1 or 2 by storing tabIndex and
 * refreshing the tab state. Any other mode starts an import unless tab 2 is selected.
 */
package app.quavenia.ui;

import android.view.View;

import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateTypeGuide;

import app.callbacks2.PlayerUtils;
import app.dialogs.SpeechTextImportDialog;

public final class VideoTranslateTypeGuideClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoTranslateTypeGuide guide;

    @Override
    public final void onClick(View view) {
        VideoTranslateTypeGuide videoTranslateTypeGuide = this.guide;
        switch (this.mode) {
            case 0:
                videoTranslateTypeGuide.finish();
                return;
            case 1:
                // tabIndex is written before updateTabState, so the import branch later reads the
                // same tab that is shown.
                videoTranslateTypeGuide.tabIndex = 0;
                videoTranslateTypeGuide.updateTabState(0);
                return;
            case 2:
                videoTranslateTypeGuide.tabIndex = 1;
                videoTranslateTypeGuide.updateTabState(1);
                return;
            case 3:
                videoTranslateTypeGuide.tabIndex = 2;
                videoTranslateTypeGuide.updateTabState(2);
                return;
            default:
                // On tab 2 the import click does nothing. On tab 0 a click event is tracked first;
                // tab 1 skips tracking. Both tabs 0 and 1 then open the import dialog.
                if (videoTranslateTypeGuide.tabIndex != 2) {
                    if (videoTranslateTypeGuide.tabIndex == 0) {
                        PlayerUtils.INSTANCE.trackEvent("clickButton", "import_file", "Click_VideoTranslate");
                    }
                    SpeechTextImportDialog speechTextImportDialog = new SpeechTextImportDialog(videoTranslateTypeGuide);
                    // The helper is attached before show, so it is in place when the dialog
                    // appears; it receives both the guide and the dialog.
                    speechTextImportDialog.setImportHelper(new VideoTranslateTypeGuideCallback(videoTranslateTypeGuide, speechTextImportDialog));
                    speechTextImportDialog.show();
                    return;
                }
                return;
        }
    }

    public VideoTranslateTypeGuideClickListener(VideoTranslateTypeGuide videoTranslateTypeGuide, int mode) {
        this.mode = mode;
        this.guide = videoTranslateTypeGuide;
    }
}
