/*
 * Result callback base bound to LocationServicesApi.LOCATION_API, so subclasses supply only the
 * client; the untyped setResult casts to s_2 and forwards to its typed overload.
 */
package app.location;

import com.google.android.gms.common.api.internal.d;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.s_2;

public abstract class LocationServicesResultCallback extends d {
    public LocationServicesResultCallback(o_2 client) {
        super(LocationServicesApi.LOCATION_API, client);
    }

    @Override // com.google.android.gms.common.api.internal.d
    public final void setResult(Object result) {
        setResult((s_2) result);
    }
}
