/*
 * Click handler for PrmManageActivity chosen by an action code fixed at construction. Action 0
 * finishes the screen; 1 and every other value open the system application-details settings page
 * for this app's own package.
 */
package app.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvovan.reccloud.ui.page.mine.PrmManageActivity;

public final class PrmManageClickListener implements View.OnClickListener {
    public final int getAction;
    public final PrmManageActivity getActivity;

    @Override
    public final void onClick(View view) {
        int action = this.getAction;
        PrmManageActivity prmManageActivity = this.getActivity;
        switch (action) {
            case 0: {
                int zero = PrmManageActivity.ZERO;
                prmManageActivity.finish();
                return;
            }
            case 1: {
                int zero = PrmManageActivity.ZERO;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts yields a package scheme URI holding the app's package name, which
                // tells the settings action which app's page to show.
                intent.setData(Uri.fromParts("package", prmManageActivity.getPackageName(), null));
                prmManageActivity.startActivity(intent);
                return;
            }
            // Identical to case 1, so every non-zero code opens the same settings page.
            default: {
                int zero = PrmManageActivity.ZERO;
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", prmManageActivity.getPackageName(), null));
                prmManageActivity.startActivity(intent2);
                return;
            }
        }
    }

    public PrmManageClickListener(PrmManageActivity prmManageActivity, int action) {
        this.getAction = action;
        this.getActivity = prmManageActivity;
    }
}
