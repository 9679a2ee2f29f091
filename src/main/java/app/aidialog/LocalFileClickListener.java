/*
 * Handles AudioImportDialog buttons. Type 0 just closes the dialog. Any other type hands the
 * selected LocalFileBean to the dialog's MusicItemCallback and then closes it.
 */
package app.aidialog;

import android.view.View;

import com.melvovan.reccloud.bean.LocalFileBean;

import tts.MusicItemCallback;

public final class LocalFileClickListener implements View.OnClickListener {
    public final int type;
    public final AudioImportDialog owner;

    public LocalFileClickListener(AudioImportDialog baseFragmentDialog, int n) {
        this.type = n;
        this.owner = baseFragmentDialog;
    }

    @Override
    public final void onClick(View view) {
        AudioImportDialog baseFragmentDialog = this.owner;
        switch (this.type) {
            default: {
                LocalFileBean localFileBean = baseFragmentDialog.getSelectedFile();
                // With no file selected, the click is ignored and the dialog stays open. A missing
                // callback still lets the dialog close.
                if (localFileBean == null) return;
                MusicItemCallback musicItemCallback = baseFragmentDialog.getAudioTextStore();
                if (musicItemCallback != null) {
                    musicItemCallback.invoke(localFileBean);
                }
                baseFragmentDialog.dismiss();
                return;
            }
            case 0: {
                baseFragmentDialog.dismiss();
                return;
            }
        }
    }
}
