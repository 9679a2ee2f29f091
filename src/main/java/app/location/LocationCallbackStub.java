/*
 * Binder stub base for location callbacks. asInterface returns the local LocationCallback when the
 * binder holds one under the callback descriptor, and otherwise wraps it in a
 * LocationCallbackProxy. zza dispatches incoming transactions by code to the two callback methods,
 * which subclasses implement.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends zzb implements LocationCallback {
    public static LocationCallback asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        return localInterface instanceof LocationCallback ? (LocationCallback) localInterface : new LocationCallbackProxy(binder, "com.google.android.gms.location.ILocationCallback");
    }

    @Override // com.google.android.gms.internal.location.zzb
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 carries a LocationResult, code 2 a LocationAvailability, each read from data with
        // its CREATOR through zzc.zzb; handled codes return true, any other code returns false
        // without reading data.
        if (code == 1) {
            onLocationResult(zzc.zzb(data, LocationResult.CREATOR));
        } else {
            if (code != 2) {
                return false;
            }
            onLocationAvailability(zzc.zzb(data, LocationAvailability.CREATOR));
        }
        return true;
    }

    public LocationCallbackStub(String descriptor) {
        super(descriptor);
    }
}
