/*
 * Click handler for CommunicationActivity selected by the action code given at construction.
 * Action 0 asks PermissionRequester for media permission with request value 3 and a
 * CallbackDispatcher bound to the activity; every other code finishes the activity.
 */
package app.mine;

import android.view.View;

import app.callback2.CallbackDispatcher;
import app.common.PermissionRequester;
import com.melvovan.reccloud.ui.page.mine.CommunicationActivity;

public final class CommunicationClickListener implements View.OnClickListener {
    public final int getAction;
    public final CommunicationActivity getActivity;

    @Override
    public final void onClick(View view) {
        int action = this.getAction;
        CommunicationActivity communicationActivity = this.getActivity;
        switch (action) {
            case 0: {
                PermissionRequester.requestMediaPermission(communicationActivity, 3, new CallbackDispatcher(communicationActivity, 18));
                return;
            }
            default: {
                communicationActivity.finish();
                return;
            }
        }
    }

    /**
     * The action never changes after construction, so each instance always takes the same branch.
     */
    public CommunicationClickListener(CommunicationActivity communicationActivity, int action) {
        this.getAction = action;
        this.getActivity = communicationActivity;
    }
}
