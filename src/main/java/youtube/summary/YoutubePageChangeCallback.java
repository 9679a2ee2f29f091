/*
 * Keeps the YouTube summary activity in step with its ViewPager2. On each page selection it
 * records the tab index, restyles the gradient, and, if a detail is loaded, updates which buttons
 * are visible.
 */
package youtube.summary;

import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.http.data.youtube.YoutubeDetail;
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity;

public final class YoutubePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final YoutubeSummaryActivity activity;

    public YoutubePageChangeCallback(YoutubeSummaryActivity youtubeSummaryActivity) {
        this.activity = youtubeSummaryActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        YoutubeSummaryActivity youtubeSummaryActivity = this.activity;
        // The index is stored first, because the styling and visibility calls that follow may read
        // the current tab.
        youtubeSummaryActivity.setTabIndex(i);
        youtubeSummaryActivity.applyGradientStyle();
        YoutubeDetail youtubeDetail = youtubeSummaryActivity.getViewModel().getDetailLiveData().getValue();
        // Before the first detail load the value is null, so button visibility is left as it is.
        if (youtubeDetail != null) {
            youtubeSummaryActivity.updateButtonVisibility(youtubeDetail);
        }
    }
}
