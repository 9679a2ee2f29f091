/*
 * Client-side wrapper holding the binder and descriptor that LocationCallbackStub.asInterface
 * supplies.
 */
package app.location;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

public final class LocationCallbackProxy extends zza implements LocationCallback {
    public LocationCallbackProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
