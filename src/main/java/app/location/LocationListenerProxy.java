/*
 * Client-side wrapper holding the binder and descriptor that LocationListenerStub.asInterface
 * supplies.
 */
package app.location;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

public final class LocationListenerProxy extends zza implements LocationListenerCallback {
    public LocationListenerProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
