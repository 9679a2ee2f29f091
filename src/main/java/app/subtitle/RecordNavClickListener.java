/*
 * Handles clicks from recording-related controls, and the action code chooses the branch. Code 2
 * opens the recording start page from the activity the floating recorder reports. Code 3 starts or
 * stops audio recording unless the duration limit is reached. Code 14 opens the summary note page.
 * Each of these branches logs an analytics event, and the other codes start no page, recording or
 * event.
 */
package app.subtitle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnemex.common.CommonUtilsKt;
import com.dratalor.accountui.ui.activity.AccountRegisterActivity;
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed;
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity;
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity;
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity;
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechActivity;
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity;
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity;
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;

import account.bind.OneKeyBindHelper;
import app.analytics.Analytics;
import app.common.AudioRecorder;
import app.common.FloatingRecorder;
import app.dialog2.SpeakerChooseDialog;
import app.events.TaskRunnable;
import ranges.DialogHelper;
import app.speechtext.SummaryFragment;

public final class RecordNavClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; the SummaryFragment constructor sets it to 14.
     */
    public final int action;

    public RecordNavClickListener(int action) {
        this.action = action;
    }

    private final void onEmptyClick(View view) {}

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 2:
                {
                    // LinkedHashMap keeps the event parameters in insertion order, and the event
                    // is logged even when no activity is available below.
                    LinkedHashMap map = new LinkedHashMap<>();
                    map.put("clickButton", "global");
                    Analytics.logEvent("Click_MiniRecord", map);
                    // The intent is only built and started if an activity is current.
                    Activity currentActivity = FloatingRecorder.INSTANCE.getActivity();
                    if (currentActivity != null) {
                        Intent intent = new Intent(currentActivity, RecStartPageActivity.class);
                        intent.putExtra("pageFrom", "NewMainActivity");
                        currentActivity.startActivity(intent);
                    }
                    return;
                }
            // The limit test comes first and uses >=, so at or past maxDurationMs a click neither
            // stops nor restarts recording. For example, with elapsed 60000 and a 60000 limit,
            // TaskRunnable(11) is posted and the recording state is left alone.
            case 3:
                // Limit reached: report it on the recorder's handler instead of toggling recording
                if (AudioRecorder.elapsed >= FloatingRecorder.maxDurationMs) {
                    FloatingRecorder.INSTANCE.getHandler().post(new TaskRunnable(11));
                } else if (AudioRecorder.isRecording()) {
                    // Stopping happens before its event is logged, while the record event below is
                    // logged before recording starts.
                    AudioRecorder.stopRecording();
                    LinkedHashMap map = new LinkedHashMap<>();
                    map.put("clickButton", "stop");
                    Analytics.logEvent("Click_MiniRecord", map);
                } else {
                    LinkedHashMap map = new LinkedHashMap<>();
                    map.put("clickButton", "record");
                    Analytics.logEvent("Click_MiniRecord", map);
                    AudioRecorder.startRecording();
                }
                return;
            // Actions 4, 5, 9 to 13 and any unlisted code return without side effects beyond
            // reading static fields.
            case 4:
                return;
            case 5:
                return;
            // Kinds 0, 1 and 6-8: no caller passes them; moved to RecordNavClickListenerUnusedKinds.java
            case 9:
                {
                    int sentinel = SpeakerChooseDialog.sentinelZero;
                    return;
                }
            case 10:
                {
                    int sentinel = QuaveNiaEditActivity.sentinelZero;
                    return;
                }
            case 11:
                {
                    int sentinel = QuaveNiaEditMoreActivity.sentinelZero;
                    return;
                }
            case 12:
                // break leaves the switch and reaches the end of the method, which is the same
                // outcome as the return statements in the other empty branches.
                break;
            case 13:
                break;
            case 14:
                {
                    SummaryFragment.openPage("SummaryNote", null);
                    HashMap map = new HashMap<>();
                    map.put("source", "AiSummary");
                    Analytics.logEvent("Click_AllNote", map);
                    return;
                }
            default:
                {
                    SpeechTextInfoDetailed detailed = AudioRecordResultActivity.speechTextInfo;
                    return;
                }
        }
    }

    /**
     * Builds a listener fixed to action 14; the SummaryFragment argument is not stored, so onClick
     * never touches it.
     */
    public RecordNavClickListener(SummaryFragment summaryFragment) {
        this.action = 14;
    }
}
