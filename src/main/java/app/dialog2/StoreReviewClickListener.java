/*
 * Click handler for StoreReviewDialog, serving five rating stars, a cancel button and a go button
 * by kind. Kinds 0 to 4 toggle ivChooseOne to ivChooseFive and keep the selection contiguous:
 * turning a star on also lights every lower star, and turning it off clears every higher star.
 * Each tap on a star then calls scheduleReviewCheck. Kind 5 closes the dialog, notifies a cancel
 * and logs a Cancel click for Click_AppRate. Any other kind opens the store review, logs a Go
 * click, closes the dialog and confirms. The rating lives only in the views' selected flags.
 */
package app.dialog2;

import android.view.View;

import com.melvovan.reccloud.databinding.DialogFragmentStoreReviewsBinding;

import java.util.HashMap;

import app.analytics.Analytics;
import app.callbacks2.PlayerUtils;
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class StoreReviewClickListener implements View.OnClickListener {
    /**
     * 0 to 4 are star positions one to five, 5 is cancel, and anything else is go.
     */
    public final int kind;
    public final StoreReviewDialog owner;

    public StoreReviewClickListener(StoreReviewDialog storeReviewDialog, int kind) {
        this.kind = kind;
        this.owner = storeReviewDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        StoreReviewDialog storeReviewDialog = this.owner;
        switch (kind) {
            case 0:
                ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseOne.setSelected(!((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseOne.isSelected());
                ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseTwo.setSelected(false);
                ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseThree.setSelected(false);
                ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFive.setSelected(false);
                ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFour.setSelected(false);
                // Runs after every star change, including one that leaves no star selected.
                storeReviewDialog.scheduleReviewCheck();
                return;
            case 1:
                ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseTwo.setSelected(!((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseTwo.isSelected());
                // Example: with stars one to four lit, tapping star two turns it off, so the else
                // branch clears three, five and four and leaves only star one.
                if (((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseTwo.isSelected()) {
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseOne.setSelected(true);
                } else {
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseThree.setSelected(false);
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFive.setSelected(false);
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFour.setSelected(false);
                }
                storeReviewDialog.scheduleReviewCheck();
                return;
            case 2:
                ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseThree.setSelected(!((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseThree.isSelected());
                // Example: with no star lit, tapping star three lights three, two and one; tapping
                // it again clears three, four and five and leaves one and two.
                if (((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseThree.isSelected()) {
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseTwo.setSelected(true);
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseOne.setSelected(true);
                } else {
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFive.setSelected(false);
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFour.setSelected(false);
                }
                storeReviewDialog.scheduleReviewCheck();
                return;
            case 3:
                ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFour.setSelected(!((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFour.isSelected());
                // Example: with only star one lit, tapping star four lights stars one to four, and
                // star five is untouched.
                if (((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFour.isSelected()) {
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseOne.setSelected(true);
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseTwo.setSelected(true);
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseThree.setSelected(true);
                } else {
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFive.setSelected(false);
                }
                storeReviewDialog.scheduleReviewCheck();
                return;
            case 4:
                ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFive.setSelected(!((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFive.isSelected());
                // Star five has no higher stars, so turning it off changes nothing else and stars
                // one to four stay lit.
                if (((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFive.isSelected()) {
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseOne.setSelected(true);
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseTwo.setSelected(true);
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseThree.setSelected(true);
                    ((DialogFragmentStoreReviewsBinding) storeReviewDialog.getBinding()).ivChooseFour.setSelected(true);
                }
                storeReviewDialog.scheduleReviewCheck();
                return;
            case 5:
                storeReviewDialog.dismiss();
                DialogChoiceCallback dialogChoiceCallback = storeReviewDialog.getDialogChoiceCallback();
                if (dialogChoiceCallback != null) {
                    dialogChoiceCallback.onCancel();
                }
                // Logged whether or not a callback is set, after the dialog is dismissed.
                PlayerUtils.trackEvent("clickButton", "Cancel", "Click_AppRate");
                return;
            default:
                // The store review is opened before the event is logged and before the dialog is
                // dismissed.
                storeReviewDialog.openStoreReview();
                // Like the cancel branch, this reports Click_AppRate with a clickButton field, but
                // it builds the map itself and calls Analytics directly.
                HashMap hashMap = new HashMap();
                hashMap.put("clickButton", "Go");
                Analytics.logEvent("Click_AppRate", hashMap);
                storeReviewDialog.dismiss();
                DialogChoiceCallback dialogChoiceCallback2 = storeReviewDialog.getDialogChoiceCallback();
                if (dialogChoiceCallback2 != null) {
                    // The confirm carries no payload, so the star selection is not passed on.
                    dialogChoiceCallback2.onConfirm(null);
                    return;
                }
                return;
        }
    }
}
