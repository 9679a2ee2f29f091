/*
 * Dispatches clicks on the real-time speech-to-text screen to actions on its activity, with the id
 * fixed at construction choosing the action: a points notice, back, tab switching, starting or
 * stopping recording, and completing the session. The recording and completing branches ignore
 * rapid repeat clicks, read state from the activity and its view model, and report each action
 * through trackExposure.
 */
package app.observers;

import android.os.Handler;
import android.view.View;

import com.alibaba.idst.nui.Constants;
import com.pelnemex.common.logger.Logger;
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments;
import com.melvovan.reccloud.recorder.service.RealTimeAudioRecordService;
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity;

import app.common.RealTimeSttManager;
import app.download3.RealTimeSttHelper;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public final class RealTimeClickListener implements View.OnClickListener {
    public final int id;
    public final RealTimeSTTActivity activity;

    public RealTimeClickListener(RealTimeSTTActivity realTimeSTTActivity, int id) {
        this.id = id;
        this.activity = realTimeSTTActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        switch (this.id) {
            // Id 0 shows the remaining points, 1 behaves like the back key, and 2 and 3 jump
            // straight to page 0 or 1 of the pager without a scroll animation.
            case 0:
                RealTimeSTTActivity realTimeSTTActivity = this.activity;
                ToastUtils.showRemainPoints(realTimeSTTActivity, realTimeSTTActivity.getAvailablePoints());
                return;
            case 1:
                RealTimeSTTActivity realTimeSTTActivity2 = this.activity;
                realTimeSTTActivity2.onBackPressed();
                return;
            case 2:
                RealTimeSTTActivity realTimeSTTActivity3 = this.activity;
                realTimeSTTActivity3.getBinding().vpContent.setCurrentItem(0, false);
                return;
            case 3:
                RealTimeSTTActivity realTimeSTTActivity4 = this.activity;
                realTimeSTTActivity4.getBinding().vpContent.setCurrentItem(1, false);
                return;
            case 4:
                RealTimeSTTActivity realTimeSTTActivity5 = this.activity;
                // Id 4 toggles recording; a click caught by isFastClick is dropped entirely.
                if (!realTimeSTTActivity5.isFastClick()) {
                    if (!(realTimeSTTActivity5.getViewModel().isRecording())) {
                        // Starting needs enough points: with 3 available and a minimum of 5, the
                        // VIP dialog opens and nothing starts.
                        if (realTimeSTTActivity5.getAvailablePoints() < realTimeSTTActivity5.getMinPointsRequired()) {
                            realTimeSTTActivity5.showVipDialog();
                            return;
                        }
                        realTimeSTTActivity5.showBaseLoadingDialog();
                        realTimeSTTActivity5.getViewModel().getClass();
                        Timer recordTimer = RealTimeSttManager.recordTimer;
                        RealTimeSttHelper realTimeSttHelper = RealTimeAudioRecordService.sttHelper;
                        // Recognition is asked to start only when the service's helper exists and
                        // reports an active dialog; otherwise no start call is made, yet the
                        // record event below is still tracked.
                        if (realTimeSttHelper != null && realTimeSttHelper.getDialogActive()) {
                            try {
                                int startDialog = realTimeSttHelper.nativeNui.startDialog(Constants.VadMode.TYPE_P2T, RealTimeSttHelper.buildDialogParams());
                                // A non-zero return code counts as a failed start: it is logged
                                // and passed to handleError together with -2.
                                if (startDialog != 0) {
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append("\u5f00\u59cb\u5b9e\u65f6\u8bc6\u522b\u5931\u8d25: ");
                                    sb2.append(startDialog);
                                    Logger.d("RealTimeSTTHelper", sb2.toString());
                                    realTimeSttHelper.handleError(-2, startDialog, "\u5f00\u59cb\u5b9e\u65f6\u8bc6\u522b\u5931\u8d25: " + startDialog);
                                }
                            } catch (Exception e) {
                                // An exception from the start call is printed and not rethrown, so
                                // the click still ends by tracking record.
                                e.printStackTrace();
                            }
                        }
                        realTimeSTTActivity5.getViewModel().trackExposure("record", java.util.Collections.emptyMap());
                        return;
                    }
                    // While recording, the same button stops recognition and tracks stop instead.
                    realTimeSTTActivity5.stopRecognition();
                    realTimeSTTActivity5.getViewModel().trackExposure("stop", java.util.Collections.emptyMap());
                    return;
                }
                return;
            default:
                // Any other id completes the session, again ignoring rapid repeat clicks.
                RealTimeSTTActivity realTimeSTTActivity6 = this.activity;
                if (!realTimeSTTActivity6.isFastClick()) {
                    // Recognition stops first, as the stop sheet's confirm does (AttendCallback kind 6).
                    realTimeSTTActivity6.stopRecognition();
                    HashMap hashMap = new HashMap();
                    hashMap.put("tab", realTimeSTTActivity6.getCurrentTab() == 0 ? "transcript" : "summary");
                    // The tracked time is the recording start time held by the manager, not the
                    // time of this click.
                    hashMap.put("time", String.valueOf(RealTimeSttManager.startTimeMillis));
                    StringBuilder sb3 = new StringBuilder();
                    // The transcript page holds the recognised segments.
                    ArrayList segments = realTimeSTTActivity6.getSourceFragment().getSegments();
                    int size = segments.size();
                    // The raw text of each segment is joined with no separator, so segments "ab"
                    // and "cd" give "abcd", and an empty list gives an empty string.
                    while (i < size) {
                        Object segment = segments.get(i);
                        i++;
                        sb3.append(((RealtimeTextSegments) segment).getRawText());
                        sb3.length();
                    }
                    hashMap.put("text", sb3.toString());
                    hashMap.put("language", realTimeSTTActivity6.getViewModel().getDeviceId());
                    realTimeSTTActivity6.getViewModel().trackExposure("complete", hashMap);
                    // The session ends as a manual stop and what was recognised is saved, as the
                    // stop sheet's confirm does (AttendCallback kind 6).
                    realTimeSTTActivity6.setManualStop(true);
                    realTimeSTTActivity6.saveResult();
                    return;
                }
                return;
        }
    }
}
