/*
 * Kotlin () -> Unit callback that sends an export-task update through QuaveNiaApi on behalf of
 * QuaveNiaEditActivity, with the mode fixed at construction. Mode 0 passes 1 as the first
 * argument, with a MultiCallback built with code 22. Any other mode passes 0, with a
 * DispatchCallback built with code 21. Both callbacks receive the activity and the
 * HistoryOperatePopup.
 */
package app.quavenia.ui;

import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity;

import app.api.QuaveNiaApi;
import app.requests.DispatchCallback;
import app.textspeech.MultiCallback;
import app.ui.HistoryOperatePopup;

public final class QuaveNiaEditRequestTask implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final String name;
    public final QuaveNiaEditActivity activity;
    public final HistoryOperatePopup popup;

    @Override
    public final kotlin.Unit invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String name = this.name;
        HistoryOperatePopup historyOperatePopup = this.popup;
        QuaveNiaEditActivity quaveNiaEditActivity = this.activity;
        switch (this.mode) {
            case 0: {
                int requestCode = QuaveNiaEditActivity.defaultRequestCode;
                // name goes in the same argument slot that QuaveNiaEditMoreRequestTask fills with
                // its task id.
                QuaveNiaApi.INSTANCE.updateExportTask(1, quaveNiaEditActivity, name, new MultiCallback(22, quaveNiaEditActivity, historyOperatePopup));
                return unit;
            }
            default: {
                int requestCode = QuaveNiaEditActivity.defaultRequestCode;
                QuaveNiaApi.INSTANCE.updateExportTask(0, quaveNiaEditActivity, name, new DispatchCallback(21, quaveNiaEditActivity, historyOperatePopup));
                return unit;
            }
        }
    }

    /**
     * The mode picks the flag and callback used in invoke; name is passed unchanged to
     * updateExportTask.
     */
    public QuaveNiaEditRequestTask(String name, QuaveNiaEditActivity quaveNiaEditActivity, HistoryOperatePopup historyOperatePopup, int mode) {
        this.mode = mode;
        this.name = name;
        this.activity = quaveNiaEditActivity;
        this.popup = historyOperatePopup;
    }
}
