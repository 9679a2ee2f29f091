/*
 * Handles the two click actions of the dance-style chooser screen, chosen by the type given at
 * construction. Type 0 starts a photo upload for the selected style. Any other type closes the
 * screen. The listener holds the activity and reads its selected item, binding and upload hooks at
 * click time, so those must be ready before the view can be clicked.
 */
package app.dance.choose;

import android.view.View;

import com.melvovan.reccloud.http.data.dancy.DanceStyleItem;
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity;

import app.analytics.Analytics;
import app.common.PermissionRequester;

import java.util.HashMap;

/**
 * One instance is made per clickable view, and the type fixed at construction picks the branch on
 * every click.
 */
public final class ChooseDanceStyleClickListener implements View.OnClickListener {
    public final int type;
    public final ChooseDanceStyleActivity activity;

    public ChooseDanceStyleClickListener(ChooseDanceStyleActivity chooseDanceStyleActivity, int type) {
        this.type = type;
        this.activity = chooseDanceStyleActivity;
    }

    @Override
    public final void onClick(View view) {
        ChooseDanceStyleActivity chooseDanceStyleActivity = this.activity;
        switch (this.type) {
            case 0:
                int i = ChooseDanceStyleActivity.DEFAULT_INDEX;
                HashMap hashMap = new HashMap();
                DanceStyleItem danceStyleItem = chooseDanceStyleActivity.selectedItem;
                // With no selected style the id is null, so String.valueOf logs the text "null"
                // instead of throwing.
                hashMap.put("type", String.valueOf(danceStyleItem != null ? Long.valueOf(danceStyleItem.getId()) : null));
                Analytics.logEvent("Click_UploadPhoto", hashMap);
                // The photo picker stays unclickable after this, so a second tap cannot start a
                // second upload flow.
                chooseDanceStyleActivity.getBinding().llChoosePhoto.setClickable(false);
                // The activity is prepared before the permission request so that its callback
                // finds upload state in place.
                chooseDanceStyleActivity.prepareUpload();
                PermissionRequester.requestMediaPermission(chooseDanceStyleActivity, 3, new DanceInfoCallback(chooseDanceStyleActivity));
                break;
            default:
                int i2 = ChooseDanceStyleActivity.DEFAULT_INDEX;
                // Every type other than 0 lands here and closes the activity.
                chooseDanceStyleActivity.finish();
                break;
        }
    }
}
