/*
 * Click handler for main-screen buttons, with caseId choosing the action. Id 0 records analytics,
 * builds a BuyQuotaDialog for speech-to-text and hands it to showIfInsufficient with the activity.
 * Ids 1, 2 and 3, and any other value, store tab index 0, 1, 2 or 3 and move the pager there
 * without animation. All of these except id 1 also send a first-click event while
 * getFirstHomeClick is true.
 */
package ui.main;

import android.os.Bundle;
import android.view.View;

import app.analytics.Analytics;

import com.melvovan.reccloud.ui.page.MainActivity;

import app.log.UrlBuilder;

import logging.CallbackDispatcher;

import app.common.RecCloudUtils;
import app.common.SettingManager;

import app.dialog2.BuyQuotaDialog;

public final class TabClickListener implements View.OnClickListener {
    public final int caseId;
    public final MainActivity activity;

    public TabClickListener(MainActivity mainActivity, int i) {
        this.caseId = i;
        this.activity = mainActivity;
    }
    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.caseId) {
            case 0:
                // The first-click event is sent only while the setting flag is true; the analytics
                // event below is logged on every tap.
                if (SettingManager.INSTANCE.getFirstHomeClick()) {
                    UrlBuilder.trackEvent("firstClickButton", "RealtimeAudioButton", "Click_HomePage_Install");
                }
                Analytics.logEvent("Click_HomePage_RealtimeAudioButton", null);
                Bundle bundle = RecCloudUtils.bundleOf("sourceNum", "RealTime_QuantityMax", "sourceSpace", "RealTime_CapacityMax");
                bundle.putString("entryPage", "Function");
                // The same bundle is passed to createQuotaDialog and then set as the dialog's
                // arguments.
                BuyQuotaDialog dialog = UrlBuilder.createQuotaDialog(bundle, "functionName", "SpeechToText", "subFeature", "extract");
                dialog.setArguments(bundle);
                dialog.setCallback(new CallbackDispatcher(mainActivity, 14));
                dialog.showIfInsufficient(mainActivity, "speechTextRec");
                return;
            case 1:
                // The index is stored first because setCurrentItem reads it back through
                // getCurrentTabIndex; false switches pages without a scroll animation.
                mainActivity.setCurrentTabIndex(0);
                mainActivity.getBinding().viewPager.setCurrentItem(mainActivity.getCurrentTabIndex(), false);
                return;
            // Unlike case 1, the remaining tab cases send a first-click event before switching.
            case 2:
                if (SettingManager.INSTANCE.getFirstHomeClick()) {
                    UrlBuilder.trackEvent("firstClickButton", "History", "Click_HomePage_Install");
                }
                mainActivity.setCurrentTabIndex(1);
                mainActivity.getBinding().viewPager.setCurrentItem(mainActivity.getCurrentTabIndex(), false);
                return;
            case 3:
                if (SettingManager.INSTANCE.getFirstHomeClick()) {
                    UrlBuilder.trackEvent("firstClickButton", "Space", "Click_HomePage_Install");
                }
                mainActivity.setCurrentTabIndex(2);
                mainActivity.getBinding().viewPager.setCurrentItem(mainActivity.getCurrentTabIndex(), false);
                return;
            default:
                if (SettingManager.INSTANCE.getFirstHomeClick()) {
                    UrlBuilder.trackEvent("firstClickButton", "Me", "Click_HomePage_Install");
                }
                mainActivity.setCurrentTabIndex(3);
                mainActivity.getBinding().viewPager.setCurrentItem(mainActivity.getCurrentTabIndex(), false);
                return;
        }
    }
}
