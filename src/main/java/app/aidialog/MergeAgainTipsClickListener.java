/*
 * Handles three controls of MergeAgainTipsDialog by type. Type 0 flips the showTips choice, swaps
 * its checkbox drawable and persists it. Type 1 closes the dialog. Any other type confirms, but
 * only while confirmEnabled is set, and tells the SingleSpeechCallback after dismissal.
 */
package app.aidialog;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.databinding.HomeTsMergeAgainTipsBinding;

import app.common.SettingManager;
import app.textspeech.SingleSpeechCallback;

public final class MergeAgainTipsClickListener implements View.OnClickListener {
    public final int type;
    public final MergeAgainTipsDialog owner;

    public MergeAgainTipsClickListener(MergeAgainTipsDialog mergeAgainTipsDialog, int n) {
        this.type = n;
        this.owner = mergeAgainTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        MergeAgainTipsDialog mergeAgainTipsDialog = this.owner;
        switch (this.type) {
            default: {
                // While confirmEnabled is false, the confirm click does nothing: the dialog
                // neither closes nor calls back.
                if (mergeAgainTipsDialog.confirmEnabled) {
                    mergeAgainTipsDialog.dismiss();
                    SingleSpeechCallback callback = mergeAgainTipsDialog.callback;
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }
                return;
            }
            case 1: {
                mergeAgainTipsDialog.dismiss();
                return;
            }
            case 0: {
                boolean wasShown = mergeAgainTipsDialog.showTips;
                boolean showTips = !wasShown;
                mergeAgainTipsDialog.showTips = showTips;
                // The test uses the old value, so turning the choice on shows
                // mine_choose_product_default and turning it off shows ic_mic_open_w.
                if (!wasShown) {
                    ((HomeTsMergeAgainTipsBinding) mergeAgainTipsDialog.getBinding()).tvChoose.setBackground(ContextCompat.getDrawable(Utils.getApp(), R.mipmap.mine_choose_product_default));
                } else {
                    ((HomeTsMergeAgainTipsBinding) mergeAgainTipsDialog.getBinding()).tvChoose.setBackground(ContextCompat.getDrawable(Utils.getApp(), R.mipmap.ic_mic_open_w));
                }
                showTips = mergeAgainTipsDialog.showTips;
                // The new value is written to the settings store under group dialog_Show_info and
                // key isMergeAgainFreeKey, and is also passed to setMergeAgainFree.
                SettingManager.INSTANCE.getSettingsStore().putBoolean("dialog_Show_info", "isMergeAgainFreeKey", showTips);
                SettingManager.INSTANCE.setMergeAgainFree(showTips);
                return;
            }
        }
    }
}
