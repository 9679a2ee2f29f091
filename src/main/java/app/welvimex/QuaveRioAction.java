/*
 * A no-argument callback returning Unit, bound to the replica activity and an action code. Code 0
 * drops the loading dialog reference, cancels generation in the view model and opens the main
 * screen on tab 1 with the resume history tab. Any other code shows the reference-limit toast.
 */
package app.welvimex;

import android.content.Intent;

import app.history.ListIndexHolder;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.Job;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity;

import java.util.Set;

public final class QuaveRioAction implements Function0 {
    public final int action;
    public final QuaveRioActivity activity;

    public QuaveRioAction(QuaveRioActivity quaveRioActivity, int action) {
        this.action = action;
        this.activity = quaveRioActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        QuaveRioActivity quaveRioActivity = this.activity;
        switch (this.action) {
            case 0:
                quaveRioActivity.loadingDialog = null;
                QuaveRioViewModel viewModel = quaveRioActivity.getViewModel();
                viewModel.cancelGeneration();
                // The same statusResume value is stored in ListIndexHolder and sent as
                // historyTabType, so the holder and the main screen agree on which history list to
                // show.
                ListIndexHolder.setRecentListIndex(ListIndexHolder.statusResume);
                Intent intent = new Intent(quaveRioActivity, NewMainActivity.class);
                intent.putExtra("tabType", 1);
                intent.putExtra("historyTabType", ListIndexHolder.statusResume);
                quaveRioActivity.startActivity(intent);
                return unit;
            default:
                com.blankj.utilcode.util.ToastUtils.showShort(quaveRioActivity.getString(R.string.key_video_replica_reference_limit_tips));
                return unit;
        }
    }
}
