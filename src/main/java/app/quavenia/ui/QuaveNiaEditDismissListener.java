/*
 * Popup dismiss handler for QuaveNiaEditActivity whose branch is fixed by the mode given at
 * construction. Mode 0 brings the text back through showText. Any other mode unselects the
 * dynamic-duration icon and drops the activity's stored dynamic-duration popup.
 */
package app.quavenia.ui;

import android.widget.PopupWindow;

import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity;

public final class QuaveNiaEditDismissListener implements PopupWindow.OnDismissListener {
    public final int mode;
    public final QuaveNiaEditActivity activity;

    @Override
    public final void onDismiss() {
        switch (this.mode) {
            case 0: {
                int requestCode = QuaveNiaEditActivity.defaultRequestCode;
                this.activity.showText();
                break;
            }
            default: {
                int requestCode = QuaveNiaEditActivity.defaultRequestCode;
                // The icon is unselected before the reference is cleared, so its state matches the
                // popup that has just closed.
                this.activity.getBinding().ivDynamicDuration.setSelected(false);
                this.activity.setDynamicDurationPopup(null);
                break;
            }
        }
    }

    public QuaveNiaEditDismissListener(QuaveNiaEditActivity quaveNiaEditActivity, int mode) {
        this.mode = mode;
        this.activity = quaveNiaEditActivity;
    }
}
