/*
 * Forwards each selected page index to NewMainActivity.selectTab after the base callback runs, so
 * swiping and tab selection end up in the same activity method.
 */
package ui.main;

import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.ui.page.NewMainActivity;

public final class NewMainPageListener extends ViewPager2.OnPageChangeCallback {
    public final NewMainActivity activity;

    public NewMainPageListener(NewMainActivity newMainActivity) {
        super();
        this.activity = newMainActivity;
    }
    @Override 
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        int i2 = NewMainActivity.DEFAULT_TAB;
        this.activity.selectTab(i);
    }
}
