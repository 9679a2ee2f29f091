/*
 * Binder stub base for device-orientation listeners. asInterface asks the binder for a local
 * object registered under the listener descriptor and returns it when it implements
 * DeviceOrientationListener. Otherwise it wraps the binder in a DeviceOrientationListenerProxy, so
 * callers get the interface either way.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;

public abstract class DeviceOrientationListenerStub extends zzb implements DeviceOrientationListener {
    public static DeviceOrientationListener asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
        // The same descriptor string is used for the lookup and the proxy, so they must stay
        // identical.
        return localInterface instanceof DeviceOrientationListener ? (DeviceOrientationListener) localInterface : new DeviceOrientationListenerProxy(binder, "com.google.android.gms.location.IDeviceOrientationListener");
    }

    @Override // com.google.android.gms.internal.location.zzb
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    protected DeviceOrientationListenerStub() {
        super(null);
    }
}
