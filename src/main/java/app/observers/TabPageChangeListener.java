/*
 * Keeps the two tab buttons of the real-time speech-to-text screen in step with the pager. On each
 * page change it records the current tab on the activity, restyles both buttons, and reports the
 * tab unless the activity asked for that one report to be skipped.
 */
package app.observers;

import android.graphics.Color;

import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity;


public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final RealTimeSTTActivity activity;

    public TabPageChangeListener(RealTimeSTTActivity realTimeSTTActivity) {
        this.activity = realTimeSTTActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        RealTimeSTTActivity realTimeSTTActivity = this.activity;
        realTimeSTTActivity.setCurrentTab(position);
        boolean secondSelected = true;
        // Position 0 highlights the first button and 1 the second; any other position leaves both
        // unhighlighted.
        boolean firstSelected = position == 0;
        if (position != 1) {
            secondSelected = false;
        }
        realTimeSTTActivity.getBinding().ivTab1.setImageResource(firstSelected ? R.mipmap.ic_realtime_tab1_select : R.mipmap.ic_realtime_tab1);
        // -1 is opaque white, used for an unselected label.
        realTimeSTTActivity.getBinding().tvTab1.setTextColor(firstSelected ? Color.parseColor("#2D2D33") : -1);
        if (firstSelected) {
            realTimeSTTActivity.getBinding().llTab1.setBackgroundResource(R.drawable.bg_green_30);
        } else {
            realTimeSTTActivity.getBinding().llTab1.setBackgroundResource(0);
        }
        realTimeSTTActivity.getBinding().ivTab2.setImageResource(secondSelected ? R.mipmap.ic_realtime_tab2_select : R.mipmap.ic_realtime_tab2);
        realTimeSTTActivity.getBinding().tvTab2.setTextColor(secondSelected ? Color.parseColor("#2D2D33") : -1);
        if (secondSelected) {
            realTimeSTTActivity.getBinding().llTab2.setBackgroundResource(R.drawable.bg_green_30);
        } else {
            realTimeSTTActivity.getBinding().llTab2.setBackgroundResource(0);
        }
        // Position 0 reports transcript and every other position reports summary; the flag is
        // cleared on every call, so setting suppressTrack skips only the next selection.
        if (!realTimeSTTActivity.suppressTrack) {
            realTimeSTTActivity.getViewModel().trackExposure(position == 0 ? "transcript" : "summary", java.util.Collections.emptyMap());
        }
        realTimeSTTActivity.suppressTrack = false;
        super.onPageSelected(position);
    }
}
