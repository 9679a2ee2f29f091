/*
 * Popup dismiss handler for QuaveNiaEditMoreActivity whose branch is fixed by the mode given at
 * construction. Mode 0 unselects the dynamic-duration icon and clears the activity's operate popup
 * reference. Every other mode shows the text panel again through showTextPanel.
 */
package app.quavenia.ui;

import android.widget.PopupWindow;

import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity;

public final class QuaveNiaEditMoreDismissListener implements PopupWindow.OnDismissListener {
    public final int mode;
    public final QuaveNiaEditMoreActivity activity;

    @Override
    public final void onDismiss() {
        switch (this.mode) {
            case 0: {
                int requestCode = QuaveNiaEditMoreActivity.defaultRequestCode;
                this.activity.getBinding().ivDynamicDuration.setSelected(false);
                // After this the activity holds no reference to the popup that just closed.
                this.activity.setOperatePopup(null);
                return;
            }
            default: {
                int requestCode = QuaveNiaEditMoreActivity.defaultRequestCode;
                this.activity.showTextPanel();
                return;
            }
        }
    }

    public QuaveNiaEditMoreDismissListener(QuaveNiaEditMoreActivity quaveNiaEditMoreActivity, int mode) {
        this.mode = mode;
        this.activity = quaveNiaEditMoreActivity;
    }
}
