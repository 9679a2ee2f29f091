/*
 * Reloads the summary detail for the activity's current task id when run. Both type branches make
 * the same loadDetail call, so the type does not change the behavior.
 */
package youtube.summary;

import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity;

public final class YoutubeRetryRunnable implements Runnable {
    public final int type;
    public final YoutubeSummaryActivity activity;

    public YoutubeRetryRunnable(YoutubeSummaryActivity youtubeSummaryActivity, int i) {
        this.type = i;
        this.activity = youtubeSummaryActivity;
    }

    @Override
    public final void run() {
        YoutubeSummaryActivity youtubeSummaryActivity = this.activity;
        switch (this.type) {
            case 0:
                int i = YoutubeSummaryActivity.DEFAULT_TAB;
                // taskId is read when the runnable runs rather than when it is built, so a later
                // change to it is picked up.
                youtubeSummaryActivity.getViewModel().loadDetail(youtubeSummaryActivity.taskId);
                break;
            default:
                int i2 = YoutubeSummaryActivity.DEFAULT_TAB;
                youtubeSummaryActivity.getViewModel().loadDetail(youtubeSummaryActivity.taskId);
                break;
        }
    }
}
