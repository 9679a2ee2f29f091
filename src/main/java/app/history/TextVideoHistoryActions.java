/*
 * Handles one action on a TVInfo entry of TextVideoHistoryFragment. Action 2 records a Retry click
 * with the entry's task type, raises the view model's errorData flag, and resubmits the task in a
 * background coroutine. Every other action value records a Play click with type 1 and hands the
 * entry to handleTaskInfo.
 */
package app.history;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function0;
import com.melvovan.reccloud.http.data.textvideo.TVInfo;
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class TextVideoHistoryActions implements Function0<Unit> {
    /**
     * Only 2 behaves differently; 0, 1 and any other value take the same Play path.
     */
    public final int action;
    public final TextVideoHistoryFragment fragment;
    public final TVInfo info;

    public TextVideoHistoryActions(TextVideoHistoryFragment textVideoHistoryFragment, TVInfo tVInfo, int action) {
        this.action = action;
        this.fragment = textVideoHistoryFragment;
        this.info = tVInfo;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        TVInfo tVInfo = this.info;
        TextVideoHistoryFragment textVideoHistoryFragment = this.fragment;
        switch (this.action) {
            case 0:
                TextVideoHistoryFragment.trackButtonClick(1, "Play");
                textVideoHistoryFragment.handleTaskInfo(tVInfo);
                return unit;
            case 1:
                TextVideoHistoryFragment.trackButtonClick(1, "Play");
                textVideoHistoryFragment.handleTaskInfo(tVInfo);
                return unit;
            case 2:
                TextVideoHistoryFragment.trackButtonClick(tVInfo.getTask_type(), "Retry");
                TextVideoHistoryViewModel viewModel = textVideoHistoryFragment.getViewModel();
                viewModel.getClass();
                // postValue may be called from any thread and delivers on the main thread later,
                // so observers may see this after the coroutine has started.
                viewModel.errorData.postValue(Boolean.TRUE);
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
                // viewModelScope cancels the job when the view model is cleared, and the IO
                // dispatcher keeps the submit off the main thread; launch supplies the
                // continuation, hence null.
                kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new TVTaskSubmitCoroutine(tVInfo, viewModel, null));
                return unit;
            default:
                TextVideoHistoryFragment.trackButtonClick(1, "Play");
                textVideoHistoryFragment.handleTaskInfo(tVInfo);
                return unit;
        }
    }
}
