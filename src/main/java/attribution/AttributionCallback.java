/*
 * Forwards the helper's cached attribution to its listener on every result. For the
 * "attribution_does_not_exist" marker it also nulls the stored id and result in MyflyerConfig.
 */
package attribution;

import android.content.Context;
import android.content.SharedPreferences;

public final class AttributionCallback {
    public final FlyerHelper helper;

    public AttributionCallback(FlyerHelper flyerHelper) {
        this.helper = flyerHelper;
    }

    public final void onAttributionResult(String str) {
        FlyerHelper flyerHelper = this.helper;
        FlyerHelper.callbackResult(flyerHelper, flyerHelper.attributionData);
        if ("attribution_does_not_exist".equals(str)) {
            Context context = flyerHelper.context;
            try {
                // Mode 0 is private; apply() writes in the background, and failures are only
                // printed.
                SharedPreferences.Editor edit = context.getSharedPreferences("MyflyerConfig", 0).edit();
                edit.putString("AttributionIdCache", null);
                edit.putString("AttributionResultCache", null);
                edit.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
