/*
 * Loads the page selected in the video preview pager into the activity.
 */
package ralmevex;

import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.ui.page.aivideo.AIVideoPreviewActivity;

public final class PreviewPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final AIVideoPreviewActivity activity;

    public PreviewPageChangeListener(AIVideoPreviewActivity aIVideoPreviewActivity) {
        this.activity = aIVideoPreviewActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        AIVideoPreviewActivity aIVideoPreviewActivity = this.activity;
        // Selecting the page that is already current is skipped so it is not reloaded; every other
        // page is loaded with false as the second argument.
        if (i != aIVideoPreviewActivity.currentIndex) {
            aIVideoPreviewActivity.loadPage(i, false);
        }
    }
}
