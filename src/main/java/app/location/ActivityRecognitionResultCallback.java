/*
 * Base class for activity-recognition result callbacks. The untyped setResult casts its argument
 * to s_2 and forwards it to the overload taking s_2, so a result of any other type throws
 * ClassCastException.
 */
package app.location;

import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.s_2;

public abstract class ActivityRecognitionResultCallback extends d {
    @Override // com.google.android.gms.common.api.internal.d
    public final void setResult(Object result) {
        setResult((s_2) result);
    }

    public ActivityRecognitionResultCallback(i_2 api, o_2 client) {
        super(api, client);
    }
}
