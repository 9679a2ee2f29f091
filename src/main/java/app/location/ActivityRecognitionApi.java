/*
 * Defines the activity-recognition API descriptor, built with ApiClientFactory argument 0; loading
 * the class also constructs one zzg instance.
 */
package app.location;

import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.internal.location.zzg;

public abstract class ActivityRecognitionApi {
    public static final i_2 ACTIVITY_RECOGNITION_API = new i_2("ActivityRecognition.API", new ApiClientFactory(0), new h());

    static {
        new zzg();
    }
}
