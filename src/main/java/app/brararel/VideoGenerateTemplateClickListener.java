/*
 * Click handler for VideoGenerateTemplateActivity whose behaviour is fixed by the action code
 * given at construction. Action 0 starts the intent that DialogFactory.buildIntent builds for
 * TextMode.IMAGE.
 */
package app.brararel;

import android.view.View;

import app.auth2.DialogFactory;
import ralmevex.TextMode;
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplateActivity;

public final class VideoGenerateTemplateClickListener implements View.OnClickListener {
    public final int getAction;
    public final VideoGenerateTemplateActivity getActivity;

    public VideoGenerateTemplateClickListener(VideoGenerateTemplateActivity videoGenerateTemplateActivity, int action) {
        this.getAction = action;
        this.getActivity = videoGenerateTemplateActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.getAction;
        VideoGenerateTemplateActivity videoGenerateTemplateActivity = this.getActivity;
        // Any code other than 0 reaches the default branch, so an unexpected value closes the
        // screen instead of failing.
        switch (action) {
            case 0: {
                int defaultIndex = VideoGenerateTemplateActivity.DEFAULT_INDEX;
                videoGenerateTemplateActivity.startActivity(DialogFactory.buildIntent(videoGenerateTemplateActivity, TextMode.IMAGE));
                return;
            }
            default: {
                int defaultIndex = VideoGenerateTemplateActivity.DEFAULT_INDEX;
                videoGenerateTemplateActivity.finish();
                return;
            }
        }
    }
}
