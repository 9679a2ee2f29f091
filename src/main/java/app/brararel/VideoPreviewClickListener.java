/*
 * Click handler shared by the buttons of VideoGenerateTemplatePreviewActivity, with the
 * constructor index choosing the action: 0 closes the screen, 1 toggles playback and the play
 * icon, 2 resumes playback, and any other value logs a use-template event and opens
 * BraraRelActivity with the template. Each action reads the activity's player or template item at
 * click time, and it does nothing when that value is still null.
 */
package app.brararel;

import android.content.Intent;
import android.view.View;

import androidx.media3.common.Player;

import app.callbacks2.PlayerUtils;

import com.melvovan.reccloud.http.data.VideoExampleItem;
import com.melvovan.reccloud.ui.page.home.imgvideo.BraraRelActivity;
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplatePreviewActivity;

public final class VideoPreviewClickListener implements View.OnClickListener {
    public final int index;
    public final VideoGenerateTemplatePreviewActivity activity;

    public VideoPreviewClickListener(VideoGenerateTemplatePreviewActivity videoGenerateTemplatePreviewActivity, int index) {
        this.index = index;
        this.activity = videoGenerateTemplatePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoGenerateTemplatePreviewActivity activity = this.activity;
        switch (this.index) {
            case 0:
                activity.finish();
                return;
            case 1:
                Player player = activity.getPlayer();
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                        // The play icon is shown while paused and hidden while playing, so it
                        // matches the state just set.
                        activity.getBinding().ivPlay.setVisibility(View.VISIBLE);
                        return;
                    }
                    player.play();
                    activity.getBinding().ivPlay.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                Player player2 = activity.getPlayer();
                if (player2 != null) {
                    player2.play();
                    return;
                }
                return;
            default:
                PlayerUtils.INSTANCE.trackEvent("clickButton", "useTemplate", "Expose_ImageToVideo");
                VideoExampleItem videoExampleItem = activity.getTemplateItem();
                if (videoExampleItem != null) {
                    Intent intent = new Intent(activity, BraraRelActivity.class);
                    // The item goes into the Intent extras under templateItem, so VideoExampleItem
                    // has to be Parcelable or Serializable for putExtra to accept it.
                    intent.putExtra("templateItem", videoExampleItem);
                    activity.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
