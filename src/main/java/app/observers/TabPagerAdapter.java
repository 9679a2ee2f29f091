/*
 * Supplies pages to a ViewPager2 for four owners, with the id choosing what the Object field is
 * cast to: 0 the real-time speech-to-text activity, 1 the template preview activity, 2 the
 * text-to-video activity, and 3 a speech-text fragment. Owners 0, 1 and 3 hand out fragments they
 * already hold, while owner 2 creates new ones.
 */
package app.observers;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.melvovan.reccloud.base.BaseActivity;
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity;
import com.melvovan.reccloud.ui.page.home.speechtext.template.STTTemplatePreviewActivity;
import com.melvovan.reccloud.ui.page.home.textvideo.NewTextVideoActivity;

import app.speechtext2.SpeechTextFragment;
import app.textvideo.TextVideoLongFragment;
import app.textvideo.TextVideoShortFragment;
import speechtext.preview.SttTemplatePreviewFragment;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final int id;
    public final Object owner;

    public TabPagerAdapter(BaseActivity baseActivity, int id) {
        super(baseActivity);
        this.id = id;
        this.owner = baseActivity;
    }

    /**
     * Only owner 3 replaces the default lookup; it pairs with getItemId, so a stored id counts as
     * present only while a fragment with that hash code is still in the list.
     */
    @Override
    public boolean containsItem(long id2) {
        switch (this.id) {
            case 3:
                ArrayList arrayList = ((SpeechTextFragment) this.owner).items;
                if (arrayList != null && arrayList.isEmpty()) {
                    return false;
                }
                // a null list fails here, as the empty check above lets it through
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    if (((Fragment) arrayList.get(i)).hashCode() == id2) {
                        return true;
                    }
                }
                return false;
        }
        return super.containsItem(id2);
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.id) {
            case 0:
                return ((RealTimeSTTActivity) this.owner).fragments.get(position);
            case 1:
                // Pages come from pageFragments while the count comes from templateItems, so the
                // two lists must be the same length.
                return (SttTemplatePreviewFragment) ((STTTemplatePreviewActivity) this.owner).pageFragments.get(position);
            case 2:
                NewTextVideoActivity newTextVideoActivity = (NewTextVideoActivity) this.owner;
                // With extra_long_only set, the single page is the long-text fragment; otherwise
                // page 0 is the long fragment and page 1 the short one.
                if (newTextVideoActivity.getIntent().getBooleanExtra("extra_long_only", false) || position == 0) {
                    return new TextVideoLongFragment();
                }
                return new TextVideoShortFragment();
            default:
                return ((SpeechTextFragment) this.owner).items.get(position);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.id) {
            case 0:
                return ((RealTimeSTTActivity) this.owner).fragments.size();
            case 1:
                return ((STTTemplatePreviewActivity) this.owner).templateItems.size();
            case 2:
                // The page count follows the same extra: 1 page when it is set, 2 when it is
                // absent or false.
                return ((NewTextVideoActivity) this.owner).getIntent().getBooleanExtra("extra_long_only", false) ? 1 : 2;
            default:
                return ((SpeechTextFragment) this.owner).items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.id) {
            case 3:
                // The fragment's hash code serves as its id, so a fragment keeps its id when the
                // list is reordered and containsItem can still match it.
                return (long) (((SpeechTextFragment) this.owner).items.get(position)).hashCode();
            default:
                return super.getItemId(position);
        }
    }

    public TabPagerAdapter(SpeechTextFragment speechTextFragment) {
        super(speechTextFragment);
        this.id = 3;
        this.owner = speechTextFragment;
    }
}
