/*
 * Defines LOCATION_API, named LocationServices.API and built with ApiClientFactory argument 1.
 * Loading the class also constructs one zzz, one zzaf and one zzbi instance, keeping none of them.
 */
package app.location;

import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.internal.location.zzaf;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzz;

public abstract class LocationServicesApi {
    public static final i_2 LOCATION_API;

    static {
        LOCATION_API = new i_2("LocationServices.API", new ApiClientFactory(1), new h());
        new zzz();
        new zzaf();
        new zzbi();
    }
}
