/*
 * Lists the location features as five Feature entries, each at version 1, and exposes the
 * support-context one separately.
 */
package app.location;

import com.google.android.gms.common.Feature;

public abstract class LocationFeatures {
    public static final Feature SUPPORT_CONTEXT_FEATURE;
    public static final Feature[] ALL_FEATURES;

    static {
        Feature[] features = new Feature[5];
        features[0] = new Feature("name_ulr_private", 1);
        features[1] = new Feature("name_sleep_segment_request", 1);
        // Assigned before it is stored at index 2, so that slot and SUPPORT_CONTEXT_FEATURE refer
        // to the same instance.
        SUPPORT_CONTEXT_FEATURE = new Feature("support_context_feature_id", 1);
        Feature currentLocationFeature = new Feature("get_current_location", 1);
        Feature lastActivityFeature = new Feature("get_last_activity_feature_id", 1);
        features[2] = SUPPORT_CONTEXT_FEATURE;
        features[3] = currentLocationFeature;
        features[4] = lastActivityFeature;
        // Published only after all five slots are filled.
        ALL_FEATURES = features;
    }
}
