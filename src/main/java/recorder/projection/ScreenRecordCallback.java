/*
 * Stop handler for ScreenRecordService's MediaProjection. When the projection stops, it stops the
 * recorder, unregisters the service's callback, drops the projection reference and stops the
 * service.
 */
package recorder.projection;

import android.media.projection.MediaProjection;
import android.util.Log;

import com.melvovan.reccloud.recorder.service.ScreenRecordService;

import screenrecord.RecordSession;

public final class ScreenRecordCallback extends MediaProjection.Callback {
    public final ScreenRecordService service;

    public ScreenRecordCallback(ScreenRecordService service) {
        this.service = service;
    }

    @Override
    public final void onStop() {
        Log.d("mediaProjectionCallback", "MediaProjection stopped");
        ScreenRecordService service = this.service;
        RecordSession recordSession = service.recorder;
        if (recordSession != null) {
            recordSession.stop();
        }

        MediaProjection mediaProjection = service.mediaProjection;
        if (mediaProjection != null) {
            // The callback is unregistered while the field still holds the projection, which is
            // cleared only afterwards.
            mediaProjection.unregisterCallback(service.projectionCallback);
        }

        service.mediaProjection = null;
        service.stopSelf();
    }
}
