/*
 * TimerTask whose kind picks one tick action: kinds 0 and 2 advance shared counters by 500 per
 * run, kind 1 posts an overlay update to the main thread, and kinds 3 and above only read a
 * service field. Runs happen on the Timer's own thread.
 */
package app.common;

import app.download3.RealTimeSttHelper;
import app.events.TaskRunnable;
import app.util.RecorderState;
import com.melvovan.reccloud.recorder.service.AudioRecordService;
import com.melvovan.reccloud.recorder.service.RealTimeAudioRecordService;

import java.util.Timer;
import java.util.TimerTask;

public final class RecordTickTask extends TimerTask {
    public final int kind;

    public RecordTickTask(int kind) {
        this.kind = kind;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RecorderState recorderState = AudioRecordService.session;
                // A missing or inactive session skips the tick, so paused time is not counted; for
                // example, four active runs add 2000 to elapsed.
                if (recorderState == null || !recorderState.active) {
                    return;
                }
                AudioRecorder.elapsed += 500;
                return;
            case 1:
                // The overlay's clock reads AudioRecorder's elapsed time itself (TaskRunnable kind
                // 12), so this tick only posts the UI update to the main-thread handler.
                FloatingRecorder.INSTANCE.getHandler().post(new TaskRunnable(12));
                return;
            case 2:
                RealTimeSttHelper realTimeSttHelper = RealTimeAudioRecordService.sttHelper;
                // Ticks count only once the helper reports started; ticks before that are dropped.
                if (realTimeSttHelper == null || !realTimeSttHelper.getStarted()) {
                    return;
                }
                RealTimeSttManager.startTimeMillis += 500;
                return;
            case 3:
                RecorderState recorderState2 = AudioRecordService.session;
                return;
            default:
                RealtimeSTTRecognitionCallback recognitionCallback = RealTimeAudioRecordService.recognitionCallback;
                return;
        }
    }
}
