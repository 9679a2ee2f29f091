/*
 * Callbacks run by the subtitle removal activity. Kind 0 shows a toast with the over-count
 * message. Other kinds record a "checkLater" click and open NewMainActivity with tabType 1 and
 * historyTabType 4. They then finish the activity, so back navigation does not return to it.
 */
package app.dispatch4;

import android.content.Intent;

import app.util.ToastUtils;
import kotlin.jvm.functions.Function0;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity;
import kotlin.Unit;

public final class SubtitleRemoveAction implements Function0 {
    public final int kind;
    public final SubtitleRemoveActivity activity;

    public SubtitleRemoveAction(SubtitleRemoveActivity subtitleRemoveActivity, int kind) {
        this.kind = kind;
        this.activity = subtitleRemoveActivity;
    }

    @Override 
    public final Object invoke() {
        int i = this.kind;
        SubtitleRemoveActivity subtitleRemoveActivity = this.activity;
        switch (i) {
            case 0:
                ToastUtils.showOnMainThread(subtitleRemoveActivity, subtitleRemoveActivity.getString(R.string.key_remove_watermark_over_count), false);
                return Unit.INSTANCE;
            default:
                subtitleRemoveActivity.trackClick("checkLater", null);
                Intent intent = new Intent(subtitleRemoveActivity, NewMainActivity.class);
                intent.putExtra("tabType", 1);
                intent.putExtra("historyTabType", 4);
                subtitleRemoveActivity.startActivity(intent);
                // Called after startActivity so the new screen is launched before this activity
                // closes.
                subtitleRemoveActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
