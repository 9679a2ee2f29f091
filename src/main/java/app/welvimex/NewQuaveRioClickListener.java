/*
 * One click listener class serves the replica screen's buttons, choosing its behavior from an
 * action code fixed at construction and always acting on the owning activity. The codes cover
 * closing the screen, showing the unavailable-feature toast, picking a template or toggling
 * playback, showing the intro dialog once, requesting media permission, and switching the source
 * type between template, link and local.
 */
package app.welvimex;

import android.content.Intent;
import android.view.View;

import androidx.media3.common.Player;

import app.callbacks2.TtsBgVolumeSeekListener;
import app.common.PermissionRequester;
import kotlin.NoWhenBranchMatchedException;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplateActivity;
import com.melvovan.reccloud.ui.page.quaverio.NewQuaveRioActivity;

public final class NewQuaveRioClickListener implements View.OnClickListener {
    public final int action;
    public final NewQuaveRioActivity activity;

    public NewQuaveRioClickListener(NewQuaveRioActivity newQuaveRioActivity, int action) {
        this.action = action;
        this.activity = newQuaveRioActivity;
    }

    @Override
    public final void onClick(View view) {
        NewQuaveRioActivity newQuaveRioActivity = this.activity;
        switch (this.action) {
            case 0:
                newQuaveRioActivity.finish();
                return;
            case 1:
                com.blankj.utilcode.util.ToastUtils.showShort(newQuaveRioActivity.getString(R.string.key_new_video_replica_unavailable));
                return;
            case 2:
                // Only ordinal 0 is handled here. Ordinals 1 and 2 show the unavailable toast, and
                // any other ordinal throws NoWhenBranchMatchedException.
                int ordinal = newQuaveRioActivity.getSourceType().ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    com.blankj.utilcode.util.ToastUtils.showShort(newQuaveRioActivity.getString(R.string.key_new_video_replica_unavailable));
                    return;
                } else if (newQuaveRioActivity.getSelectedTemplate() != null) {
                    newQuaveRioActivity.togglePlayback();
                    return;
                } else {
                    Player player = newQuaveRioActivity.getPlayer();
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        player.pause();
                        newQuaveRioActivity.updatePlayButton(false);
                    }
                    Intent intent = new Intent(newQuaveRioActivity, VideoGenerateTemplateActivity.class);
                    // The boolean extra asks the template screen for selection mode, and the
                    // screen is opened through the activity's launcher rather than startActivity.
                    intent.putExtra("extra_template_selection_mode", true);
                    newQuaveRioActivity.getActivityLauncher().launch(intent);
                    return;
                }
            case 3:
                // Unlike code 2, this opens the template picker for ordinal 0 even when a template
                // is already selected.
                int ordinal2 = newQuaveRioActivity.getSourceType().ordinal();
                if (ordinal2 != 0) {
                    if (ordinal2 != 1 && ordinal2 != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    com.blankj.utilcode.util.ToastUtils.showShort(newQuaveRioActivity.getString(R.string.key_new_video_replica_unavailable));
                    return;
                }
                Player player2 = newQuaveRioActivity.getPlayer();
                if (player2 != null) {
                    player2.setPlayWhenReady(false);
                    player2.pause();
                    newQuaveRioActivity.updatePlayButton(false);
                }
                Intent intent2 = new Intent(newQuaveRioActivity, VideoGenerateTemplateActivity.class);
                intent2.putExtra("extra_template_selection_mode", true);
                newQuaveRioActivity.getActivityLauncher().launch(intent2);
                return;
            case 4:
                // The dialog is skipped once the activity is finishing or destroyed, or after its
                // state is saved, because showing a fragment after state is saved throws
                // IllegalStateException.
                if (newQuaveRioActivity.isFinishing() || newQuaveRioActivity.isDestroyed() || newQuaveRioActivity.getSupportFragmentManager().isStateSaved()) {
                    return;
                }
                String str = "new_video_replica_feature_intro";
                // Looking up the tag first keeps a second intro dialog from stacking if the button
                // is tapped again while one is showing.
                if (newQuaveRioActivity.getSupportFragmentManager().findFragmentByTag(str) == null) {
                    new QuaveRioIntroDialog().show(newQuaveRioActivity.getSupportFragmentManager(), str);
                    return;
                }
                return;
            case 5:
                PermissionRequester.requestMediaPermission(newQuaveRioActivity, 0, new TtsBgVolumeSeekListener(newQuaveRioActivity));
                return;
            // Codes 6 and 7 both toggle playback, so two views share the same effect.
            case 6:
                newQuaveRioActivity.togglePlayback();
                return;
            case 7:
                newQuaveRioActivity.togglePlayback();
                return;
            case 8:
                // Each source switch does nothing when that type is already selected, so the UI is
                // rebuilt only on an actual change.
                if (newQuaveRioActivity.getSourceType() != ReplicaSourceType.TEMPLATE) {
                    newQuaveRioActivity.setSourceType(ReplicaSourceType.TEMPLATE);
                    newQuaveRioActivity.refreshSourceUi();
                    return;
                }
                return;
            case 9:
                if (newQuaveRioActivity.getSourceType() != ReplicaSourceType.LINK) {
                    newQuaveRioActivity.setSourceType(ReplicaSourceType.LINK);
                    newQuaveRioActivity.refreshSourceUi();
                    return;
                }
                return;
            default:
                // Any code above 9 lands here and selects LOCAL.
                if (newQuaveRioActivity.getSourceType() != ReplicaSourceType.LOCAL) {
                    newQuaveRioActivity.setSourceType(ReplicaSourceType.LOCAL);
                    newQuaveRioActivity.refreshSourceUi();
                    return;
                }
                return;
        }
    }
}
