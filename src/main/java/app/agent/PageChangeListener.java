/*
 * Forwards ViewPager2 events to CharacterPortraitDialog: the start of a drag triggers
 * onPageDragStarted, and every selected page index is passed to selectPage.
 */
package app.agent;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final CharacterPortraitDialog owner;

    public PageChangeListener(CharacterPortraitDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // 1 is the dragging state
        if (state == 1) {
            owner.onPageDragStarted();
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // The position is zero-based.
        owner.selectPage(position);
    }
}
