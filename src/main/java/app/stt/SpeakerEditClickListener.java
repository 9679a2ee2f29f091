/*
 * One click handler class serves three controls of the speaker edit dialog, picked by an action
 * code fixed at construction. Code 0 flips the apply-to-all flag and swaps the choose image to
 * match. Code 1 asks the dialog to confirm the entered name. Any other code clears the name field
 * and resets the character count to 0.
 */
package app.stt;

import android.view.View;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.base.BaseBottomFragmentDialog;
import com.melvovan.reccloud.databinding.DialogSttEditSpeakerBinding;

public final class SpeakerEditClickListener implements View.OnClickListener {
    public final int action;
    public final SpeakerEditDialog dialog;

    public SpeakerEditClickListener(SpeakerEditDialog speakerEditDialog, int action) {
        this.action = action;
        this.dialog = speakerEditDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SpeakerEditDialog speakerEditDialog = this.dialog;
                boolean wasApplyToAll = speakerEditDialog.getApplyToAll();
                speakerEditDialog.setApplyToAll(!wasApplyToAll);
                // wasApplyToAll holds the value from before the flip, so true means the flag is
                // now off and the plain image is shown, while false shows the tick.
                if (wasApplyToAll) {
                    speakerEditDialog.getBinding().ivChoose.setImageResource(R.mipmap.ic_vt_bg);
                    return;
                } else {
                    speakerEditDialog.getBinding().ivChoose.setImageResource(R.mipmap.ic_tick);
                    return;
                }
            case 1:
                this.dialog.confirmName();
                return;
            default:
                BaseBottomFragmentDialog baseBottomFragmentDialog = this.dialog;
                ((DialogSttEditSpeakerBinding) baseBottomFragmentDialog.getBinding()).etName.setText("");
                ((DialogSttEditSpeakerBinding) baseBottomFragmentDialog.getBinding()).tvCount.setText("0");
                return;
        }
    }
}
