/*
 * Client-side wrapper holding the binder and descriptor that
 * DeviceOrientationListenerStub.asInterface passes when no local listener exists.
 */
package app.location;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

public final class DeviceOrientationListenerProxy extends zza implements DeviceOrientationListener {
    public DeviceOrientationListenerProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
