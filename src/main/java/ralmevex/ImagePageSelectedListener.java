/*
 * Passes each ViewPager2 page selection to the image preview activity's selectPage with the new
 * position, so the activity follows the visible image.
 */
package ralmevex;

import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.ui.page.aivideo.AIVideoImagePreviewActivity;

public final class ImagePageSelectedListener extends ViewPager2.OnPageChangeCallback {
    public final AIVideoImagePreviewActivity activity;

    public ImagePageSelectedListener(AIVideoImagePreviewActivity aIVideoImagePreviewActivity) {
        this.activity = aIVideoImagePreviewActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        this.activity.selectPage(i);
    }
}
