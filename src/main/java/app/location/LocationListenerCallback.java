/*
 * Binder-capable listener interface that receives each new Location.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;

public interface LocationListenerCallback extends IInterface {
    void onLocationChanged(Location location);
}
