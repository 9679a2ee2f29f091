/*
 * Keeps the create screen's looping banner pager and its auto-scroll timer in step with user
 * drags. When a drag starts, it cancels the pending auto-scroll. When scrolling settles, it
 * recentres the pager near the middle of its item range and, after a drag, reschedules
 * auto-scroll. Page selection updates the indicator with the real item position.
 */
package app.ui.home;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.databinding.FragmentCreateNoHistoryBinding;
import create.CreateBannerAdapter;

import java.util.ArrayList;

/**
 * 轮播状态
 */
public final class BannerPageCallback extends ViewPager2.OnPageChangeCallback {
    public final CreateFragment fragment;

    public BannerPageCallback(CreateFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        CreateFragment fragment = this.fragment;
        Runnable autoScrollTask = fragment.autoScrollTask;
        Handler handler = fragment.handler;
        if (state == 0) {
            CreateBannerAdapter bannerAdapter = fragment.bannerAdapter;
            if (bannerAdapter.items.size() > 1) {
                int currentItem = ((FragmentCreateNoHistoryBinding) fragment.getBinding()).vpBanner.getCurrentItem();
                ArrayList items = bannerAdapter.items;
                int size = items.size() * 4;
                // Within four copies of the list from either end, the pager jumps without
                // animation to the same real item near the middle. With 5 items, the base is
                // 1073741823 - 3 = 1073741820.
                if (currentItem < size || currentItem > bannerAdapter.getItemCount() - size) {
                    ViewPager2 vpBanner = ((FragmentCreateNoHistoryBinding) fragment.getBinding()).vpBanner;
                    int initialPosition = items.size() <= 1 ? 0 : 1073741823 - 1073741823 % items.size();
                    vpBanner.setCurrentItem(bannerAdapter.getRealPosition(currentItem) + initialPosition, false);
                }
            }
            // Only a drag (state 1) sets hasPendingScroll, so auto-scroll restarts after 8 seconds
            // only once a drag settles, and only with more than one item.
            if (fragment.hasPendingScroll) {
                fragment.hasPendingScroll = false;
                handler.removeCallbacks(autoScrollTask);
                if (bannerAdapter.items.size() > 1) {
                    handler.postDelayed(autoScrollTask, 8000L);
                }
            }
            return;
        }
        // Any state other than idle or dragging is ignored.
        if (state != 1) {
            return;
        }
        fragment.hasPendingScroll = true;
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public final void onPageSelected(int position) {
        CreateFragment fragment = this.fragment;
        fragment.updateIndicator(fragment.bannerAdapter.getRealPosition(position));
    }
}
