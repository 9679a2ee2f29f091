/*
 * Supplies one of two view models scoped to a CustomBraraRelActivity: index 0 gives its
 * TextVideoViewModel and any other index its ImageToVideoViewModel. Each call goes through
 * ViewModelProvider, which returns the instance already stored for the activity, so repeated calls
 * share one view model per type.
 */
package app.brararel;

import androidx.lifecycle.ViewModelProvider;

import app.textvideo.TextVideoViewModel;

import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity;

public final class ViewModelSupplier implements cl.a_2 {
    public final int index;
    public final CustomBraraRelActivity activity;

    public ViewModelSupplier(CustomBraraRelActivity customBraraRelActivity, int index) {
        this.index = index;
        this.activity = customBraraRelActivity;
    }

    @Override
    public final Object invoke() {
        CustomBraraRelActivity customBraraRelActivity = this.activity;
        switch (this.index) {
            case 0:
                int defaultIndex = CustomBraraRelActivity.DEFAULT_INDEX;
                return (TextVideoViewModel) new ViewModelProvider(customBraraRelActivity).get(TextVideoViewModel.class);
            default:
                int defaultIndex2 = CustomBraraRelActivity.DEFAULT_INDEX;
                return (ImageToVideoViewModel) new ViewModelProvider(customBraraRelActivity).get(ImageToVideoViewModel.class);
        }
    }
}
