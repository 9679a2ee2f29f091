/*
 * Reads and writes string settings in one private SharedPreferences file named Post_Server, with
 * one key each for the channel name, distribution type, device hash and self attribution id.
 * Writes go through apply, so they are queued rather than committed before returning. Read
 * failures return null instead of the caller's default.
 */
package com.pelnemex.common.business.cache;

import android.content.Context;

import com.pelnemex.common.business.api.domain.Distribution;

public class CommonCache {
    private static final String SF_POST_SERVER = "Post_Server";
    private static final String KEY_CHANNEL_NAME = "channel_name";
    private static final String KEY_DISTRIBUTION_TYPE = "distribution_type";
    private static final String KEY_DEVICE_HASH = "device_hash";
    private static final String KEY_SELF_ATTRIBUTION_ID = "self_attribution_id";

    /**
     * Any exception is printed and dropped, so callers never learn that a save failed.
     */
    private static void save(Context context, String key, String value) {
        try {
            context.getSharedPreferences(SF_POST_SERVER, Context.MODE_PRIVATE)
                    .edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On an exception the result is null rather than defValue, so callers such as getAppType can
     * get null as well as "".
     */
    private static String get(Context context, String key, String defValue) {
        try {
            return context.getSharedPreferences(SF_POST_SERVER, Context.MODE_PRIVATE)
                    .getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void saveAppType(Context context, String channelName) {
        save(context, KEY_CHANNEL_NAME, channelName);
    }

    public static String getAppType(Context context) {
        return get(context, KEY_CHANNEL_NAME, "");
    }

    /**
     * Stores the enum's numeric value as text, e.g. OVERSEAS becomes "2". distributionType must
     * not be null, because it is dereferenced before reaching save's try block.
     */
    public static void saveDistributionType(Context context, Distribution.DistributionType distributionType) {
        save(context, KEY_DISTRIBUTION_TYPE, "" + distributionType.getValue());
    }

    /**
     * Only "1" and "2" map back to a type. A missing key, unparseable text or any other number
     * yields null, which makes Distribution run detection again.
     */
    public static Distribution.DistributionType getDistributionType(Context context) {
        try {
            String type = get(context, KEY_DISTRIBUTION_TYPE, null);
            if (type != null) {
                int typeVal = Integer.parseInt(type);
                if (typeVal == Distribution.DistributionType.MAINLAND.getValue()) {
                    return Distribution.DistributionType.MAINLAND;
                }
                if (typeVal == Distribution.DistributionType.OVERSEAS.getValue()) {
                    return Distribution.DistributionType.OVERSEAS;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }


    public static void saveDeviceHash(Context context, String deviceHash) {
        save(context, KEY_DEVICE_HASH, deviceHash);
    }

    public static String getDeviceHash(Context context) {
        return get(context, KEY_DEVICE_HASH, "");
    }

    public static void saveSelfAttributionId(Context context, String id) {
        save(context, KEY_SELF_ATTRIBUTION_ID, id);
    }

    public static String getSelfAttributionId(Context context) {
        return get(context, KEY_SELF_ATTRIBUTION_ID, "");
    }

}
