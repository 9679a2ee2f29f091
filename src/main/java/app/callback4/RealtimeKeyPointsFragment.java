package app.callback4;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One statistics report of a carrier one-key login result, filled by ReportTask (its CarrierLogin
 * path) and handed to CarrierLogin.sendReport. (The name is the one its importers use.)
 */
public final class RealtimeKeyPointsFragment {
    public String appKey;
    public String channel;
    public String sdkVersion;
    public int simCount;
    public String osVersion;
    public String displayVersion;
    public String deviceId;
    public String uuid;
    public String networkType;
    public String dataEnabled;
    public String wifiEnabled;
    public String resultCode;
    public String token;
    public String extra;
    public long startTime;
    public long endTime;
    public String sign;
    public String statusCode;
    public String detail;
    public String networkInfo;
    public String reason;
    public int reportType;

    /** The report as a JSON object, one key per field. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // For a null value, JSONObject.put removes the key, so a null string field is left out
            // instead of being written as null.
            json.put("appKey", appKey);
            json.put("channel", channel);
            json.put("sdkVersion", sdkVersion);
            // Numeric fields are always written; an unset one appears as 0.
            json.put("simCount", simCount);
            json.put("osVersion", osVersion);
            json.put("displayVersion", displayVersion);
            json.put("deviceId", deviceId);
            json.put("uuid", uuid);
            json.put("networkType", networkType);
            json.put("dataEnabled", dataEnabled);
            json.put("wifiEnabled", wifiEnabled);
            json.put("resultCode", resultCode);
            json.put("token", token);
            json.put("extra", extra);
            json.put("startTime", startTime);
            json.put("endTime", endTime);
            json.put("sign", sign);
            json.put("statusCode", statusCode);
            json.put("detail", detail);
            json.put("networkInfo", networkInfo);
            json.put("reason", reason);
            json.put("reportType", reportType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
