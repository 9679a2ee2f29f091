package app.almevo;

import android.view.View;

import app.aidialog.ActionHandler;
import app.common.PermissionRequester;

import com.melvovan.reccloud.ui.page.home.speechtext.edit.card.STTAlmeVoActivity;

/**
 * One click listener per card button; type chooses the action: 0 save, 1 share, 2 retry, 3 close,
 * others retry.
 */
public final class CardActionListener implements View.OnClickListener {
    public final int type;
    public final STTAlmeVoActivity activity;

    public CardActionListener(STTAlmeVoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.type;
        STTAlmeVoActivity activity = this.activity;
        switch (action) {
            case 0:
                int saveIndex = STTAlmeVoActivity.DEFAULT_CARD_INDEX;
                activity.trackCardClick("card_save_local");
                // isSharing false marks a plain save; the share path sets it true and the later
                // handler reads it to decide whether to open the chooser.
                activity.setSharing(false);
                // Save and share both go through the media permission request with the same
                // handler; only isSharing differs.
                PermissionRequester.requestMediaPermission(activity, 3, new ActionHandler(activity, 10));
                return;
            case 1:
                int shareIndex = STTAlmeVoActivity.DEFAULT_CARD_INDEX;
                activity.trackCardClick("card_share");
                activity.setSharing(true);
                PermissionRequester.requestMediaPermission(activity, 3, new ActionHandler(activity, 10));
                return;
            case 2:
                int retryIndex = STTAlmeVoActivity.DEFAULT_CARD_INDEX;
                activity.trackCardClick("card_retry");
                // Retry reloads the card for the current taskId; the default branch does the same.
                activity.getViewModel().loadCard(1, activity.getTaskId());
                return;
            case 3:
                int closeIndex = STTAlmeVoActivity.DEFAULT_CARD_INDEX;
                activity.finish();
                return;
            default:
                int defaultIndex = STTAlmeVoActivity.DEFAULT_CARD_INDEX;
                activity.trackCardClick("card_retry");
                activity.getViewModel().loadCard(1, activity.getTaskId());
                return;
        }
    }
}
