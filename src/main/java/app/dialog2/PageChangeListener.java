/*
 * ViewPager2 callback that copies each newly selected page position into
 * NewFunctionsDialog.pageIndex, then asks the dialog to refresh its next button.
 */
package app.dialog2;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final NewFunctionsDialog host;

    public PageChangeListener(NewFunctionsDialog newFunctionsDialog) {
        super();
        this.host = newFunctionsDialog;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        NewFunctionsDialog newFunctionsDialog = this.host;
        // pageIndex is written before updateNextButton so the refresh sees the new position.
        newFunctionsDialog.pageIndex = i;
        newFunctionsDialog.updateNextButton();
    }
}
