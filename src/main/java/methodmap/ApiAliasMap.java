/*
 * Holds a fixed lookup from Android API method names to keys. Most names map to themselves,
 * getRunningAppProcesses maps to processInfo, and getDeviceId and getImei share the key imei, so
 * both resolve to one entry.
 */
package methodmap;

import java.util.HashMap;

import kotlin.Pair;

import maps.MapUtils;

public abstract class ApiAliasMap {
    public static final HashMap<String, String> aliases = MapUtils.mapOf(new Pair<>("getInstalledApplications", "getInstalledApplications"),
            new Pair<>("getInstalledPackages", "getInstalledPackages"),
            new Pair<>("getSerial", "getSerial"),
            new Pair<>("getRunningAppProcesses", "processInfo"),
            new Pair<>("getDeviceId", "imei"), new Pair<>("getImei", "imei"),
            new Pair<>("getHardwareAddress", "hardwareAddress"),
            new Pair<>("isGooglePlayServicesAvailable", "isGooglePlayServicesAvailable"),
            new Pair<>("getAdvertisingIdInfo", "getAdvertisingIdInfo"));
}
