/*
 * On each call, asks AdvertisingIdClient for identifier info using the context of the given
 * OaidClient. It wraps the returned id in an AdvertisingId, or returns null when no info comes
 * back.
 */
package app.identifier;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Callable;

public final class AdvertisingIdCallable implements Callable<AdvertisingId> {

    public final OaidClient source;

    public AdvertisingIdCallable(OaidClient oaidClient) {
        this.source = oaidClient;
    }

    @Override
    public final AdvertisingId call() {
        AdvertisingIdClient.Info oaidInfo = AdvertisingIdClient.getAdvertisingIdInfo(source.context);
        if (oaidInfo == null) {
            return null;
        }
        AdvertisingId advertisingId = new AdvertisingId(oaidInfo.getId());
        oaidInfo.isLimitAdTrackingEnabled();
        return advertisingId;
    }
}
