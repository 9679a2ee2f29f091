/*
 * Kotlin () -> Unit callback that sends an export-task update for a task id through QuaveNiaApi on
 * behalf of QuaveNiaEditMoreActivity, with the mode fixed at construction. Mode 0 passes 1 as the
 * first argument, with a MultiCallback built with code 24. Any other mode passes 0, with a
 * DispatchCallback built with code 23. Both callbacks receive the activity and the
 * HistoryOperatePopup.
 */
package app.quavenia.ui;

import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity;

import app.api.QuaveNiaApi;
import app.requests.DispatchCallback;
import app.textspeech.MultiCallback;
import app.ui.HistoryOperatePopup;

public final class QuaveNiaEditMoreRequestTask implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final String taskId;
    public final QuaveNiaEditMoreActivity activity;
    public final HistoryOperatePopup popup;

    @Override
    public final kotlin.Unit invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String taskId = this.taskId;
        HistoryOperatePopup historyOperatePopup = this.popup;
        QuaveNiaEditMoreActivity quaveNiaEditMoreActivity = this.activity;
        switch (this.mode) {
            case 0: {
                int requestCode = QuaveNiaEditMoreActivity.defaultRequestCode;
                // The only differences between the branches are the leading flag (1 here, 0 below)
                // and the callback type and code; the task id and activity are the same.
                QuaveNiaApi.INSTANCE.updateExportTask(1, quaveNiaEditMoreActivity, taskId, new MultiCallback(24, quaveNiaEditMoreActivity, historyOperatePopup));
                return unit;
            }
            default: {
                int requestCode = QuaveNiaEditMoreActivity.defaultRequestCode;
                QuaveNiaApi.INSTANCE.updateExportTask(0, quaveNiaEditMoreActivity, taskId, new DispatchCallback(23, quaveNiaEditMoreActivity, historyOperatePopup));
                return unit;
            }
        }
    }

    /**
     * The mode decides which update flag and callback invoke uses; taskId is passed straight to
     * updateExportTask.
     */
    public QuaveNiaEditMoreRequestTask(String taskId, QuaveNiaEditMoreActivity quaveNiaEditMoreActivity, HistoryOperatePopup historyOperatePopup, int mode) {
        this.mode = mode;
        this.taskId = taskId;
        this.activity = quaveNiaEditMoreActivity;
        this.popup = historyOperatePopup;
    }
}
