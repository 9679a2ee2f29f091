/*
 * Binder stub base for location listeners. asInterface returns the local LocationListenerCallback
 * when the binder holds one under the listener descriptor, and otherwise wraps it in a
 * LocationListenerProxy.
 */
package app.location;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;

public abstract class LocationListenerStub extends zzb implements LocationListenerCallback {
    public static LocationListenerCallback asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        return localInterface instanceof LocationListenerCallback ? (LocationListenerCallback) localInterface : new LocationListenerProxy(binder, "com.google.android.gms.location.ILocationListener");
    }

    @Override // com.google.android.gms.internal.location.zzb
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled; any other code returns false without touching data.
        if (code != 1) {
            return false;
        }
        // The Location is read from data with Location.CREATOR through zzc.zzb before
        // onLocationChanged runs.
        onLocationChanged(zzc.zzb(data, Location.CREATOR));
        return true;
    }

    public LocationListenerStub(String descriptor) {
        super(descriptor);
    }
}
