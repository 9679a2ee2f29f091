/*
 * Stands in for sensitive Android and Java API calls. Each gated hook first asks checkAgreePrivacy
 * whether agreePrivacy has run, and until then returns null, false, an empty list or an empty
 * string without touching the device, logging the refusal with a stack trace. After agreement some
 * hooks simply forward to the platform. Identifiers and lists such as IMEI/device ID, Android ID,
 * serial, hardware address, running processes and installed packages or applications go through
 * the shared synchronized cache, so repeated calls get the first value back. invoke applies the
 * same gate and cache to reflective Method calls named in ApiAliasMap.aliases, and schedule
 * throttles one kind of job instead of gating it.
 */
package com.pelnemex.plugin.asm.privacy

import androidx.annotation.Keep
import android.app.ActivityManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.DhcpInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import android.util.Log

import methodmap.ApiAliasMap

import java.lang.reflect.Method
import java.net.NetworkInterface
import java.util.Collections

@Keep
object AsmPrivacyHookHelper {

    private val TAG = "AsmPrivacyHookHelper"
    /**
     * Gate read by checkAgreePrivacy; it starts false, only agreePrivacy sets it, and nothing in
     * this object sets it back to false.
     */
    private var agreePrivacyFlag = false
    /**
     * Shared by the caching hooks and invoke. Keys include imei, androidID,
     * hardwareAddress:<interface name>, processInfo, getSerial, getInstalledPackages:<flag>,
     * getInstalledApplications:<flag> and the ApiAliasMap aliases. Lookups that test containsKey
     * treat a stored null as a hit, which is how a failed or null read stays null afterwards.
     */
    private val cache: MutableMap<String, Any?> = Collections.synchronizedMap(hashMapOf<String, Any?>())
    /**
     * Set when the object is initialized, so a matching AppMeasurementJobService job scheduled
     * within one minute of that moment is skipped.
     */
    private var lastCallScheduleTime = System.currentTimeMillis()

    @JvmStatic
    fun getImei(manager: TelephonyManager): String? {
        // Routes through the shared imei lock with isImei true and no slot, so the first real read
        // uses the no-argument imei property.
        return getDeviceIdOrImeiImpl(manager, true)
    }

    /**
     * Time of the last real hardware-address read per cache key; only read and written inside the
     * hardwareAddress lock.
     */
    private val lastCallTimesMap = hashMapOf<String, Long>()

    /**
     * 根据函数指定key缓存，5s内的多次调用会命中cache
     */
    @JvmStatic
    fun getHardwareAddress(networkInterface: NetworkInterface): ByteArray? {
        if (!checkAgreePrivacy("GET HardwareAddress BEFORE AGREE PRIVACY")) {
            return null
        }
        // The lock serializes the check-then-read, and the key carries the interface name so each
        // interface keeps its own cached address.
        synchronized("hardwareAddress") {
            val key = "hardwareAddress:" + networkInterface.name
            val lastCallTime = lastCallTimesMap[key]
            val now = System.currentTimeMillis()
            // A hit needs a read less than 5000 ms ago and a cached entry. The timestamp moves
            // only on a real read: with a read at t=0, a call at t=3000 uses the cache, and a call
            // at t=6000 reads again and resets the window to 6000. A null timestamp never has a
            // cache entry, so it falls through to a read.
            if (lastCallTime == null || now - lastCallTime < 5000) {
                if (cache.containsKey(key)) {
                    val va = cache[key]
                    Log.i(TAG, "USE CACHED HardwareAddress:$va")
                    return va as ByteArray?
                }
            }
            lastCallTimesMap[key] = now
            val v = networkInterface.hardwareAddress
            // A null address is stored as well and is returned as a hit while the window lasts.
            cache[key] = v
            Log.i(TAG, "GET&CACHE HardwareAddress:$v")
            return v
        }
    }

    @JvmStatic
    fun getImeiInt(manager: TelephonyManager, slotId: Int): String? {
        // The slot matters only on the first real read, because the single imei key then answers
        // every slot.
        return getDeviceIdOrImeiImpl(manager, true, slotId)
    }

    /**
     * Runs only under the imei lock taken by getDeviceIdOrImeiImpl. The first read returns the
     * platform value as-is; later calls return the cached value's toString, or null.
     */
    private fun getImeiImpl(tm: TelephonyManager, slotId: Int? = null): String? {
        if (!checkAgreePrivacy("GET IMEI BEFORE AGREE PRIVACY")) {
            return null
        }
        val key = "imei"
        if (cache.containsKey(key)) {
            val v = cache[key]
            Log.i(TAG, "USE CACHED Imei:$v")
            return if (v == null) null else v.toString()
        } else {
            // With a slot this uses getImei(slotId), otherwise the no-argument imei property.
            val v = if (slotId != null) tm.getImei(slotId) else tm.imei
            cache[key] = v
            Log.i(TAG, "GET&CACHE Imei:$v")
            return v
        }
    }

    @JvmStatic
    fun getDeviceId(manager: TelephonyManager): String? {
        return getDeviceIdOrImeiImpl(manager, false)
    }

    @JvmStatic
    fun getDeviceIdInt(manager: TelephonyManager, slotIndex: Int): String? {
        return getDeviceIdOrImeiImpl(manager, false, slotIndex)
    }

    /**
     * Mirrors getImeiImpl but reads deviceId. Because both use the imei key, whichever of getImei
     * or getDeviceId runs first fixes the value the other returns.
     */
    private fun getDeviceIdImpl(tm: TelephonyManager, slotIndex: Int? = null): String? {
        if (!checkAgreePrivacy("GET DeviceID BEFORE AGREE PRIVACY")) {
            return null
        }
        val key = "imei"
        if (cache.containsKey(key)) {
            val v = cache[key]
            Log.i(TAG, "USE CACHED DeviceID(imei):$v")
            return if (v == null) null else v.toString()
        } else {
            val v = if (slotIndex != null) tm.getDeviceId(slotIndex) else tm.deviceId
            cache[key] = v
            Log.i(TAG, "GET&CACHE DeviceID(imei):$v")
            return v
        }
    }

    /**
     * Device ID and IMEI share the "imei" cache entry; a failed lookup caches null.
     */
    private fun getDeviceIdOrImeiImpl(tm: TelephonyManager, isImei: Boolean, slotIndex: Int? = null): String? {
        // One lock covers both readers, so their shared check-then-fill on the imei key cannot
        // interleave.
        return synchronized("imei") {
            try {
                if (isImei) getImeiImpl(tm, slotIndex) else getDeviceIdImpl(tm, slotIndex)
            } catch (e: Exception) {
                // A throwing read stores null and rethrows; later IMEI or device ID calls then
                // find the key and return null without calling TelephonyManager again.
                cache["imei"] = null
                Log.i(TAG, "GET&CACHE DeviceID(imei)(exception):null")
                throw e
            }
        }
    }

    @JvmStatic
    fun getSubscriberId(manager: TelephonyManager): String? {
        if (!checkAgreePrivacy("GET IMSI BEFORE AGREE PRIVACY")) {
            return null
        }
        // No cache here: each allowed call reads the subscriber id from the platform again.
        return manager.subscriberId
    }

    @JvmStatic
    fun getNetworkOperatorName(manager: TelephonyManager): String? {
        if (!checkAgreePrivacy("GET networkOperatorName BEFORE AGREE PRIVACY")) {
            return null
        }
        return manager.networkOperatorName
    }

    /**
     * Reached through getStringWithCache only when name is ANDROID_ID, so a key that ignores name
     * is enough. A null result is cached and stays null for later calls.
     */
    private fun getAndroidIDWithCache(contentResolver: ContentResolver, name: String): String? {
        if (!checkAgreePrivacy("GET AndroidID BEFORE AGREE PRIVACY")) {
            return null
        }
        synchronized("androidID") {
            val key = "androidID"
            return if (!cache.containsKey(key)) {
                val v = Settings.Secure.getString(contentResolver, name)
                cache[key] = v
                Log.i(TAG, "GET&CACHE AndroidID:$v")
                v
            } else {
                val va = cache[key]
                Log.i(TAG, "USE CACHED AndroidID:$va")
                va?.toString()
            }
        }
    }

    @JvmStatic
    fun getSimSerialNumber(manager: TelephonyManager): String? {
        if (!checkAgreePrivacy("GET SimSerialNumber BEFORE AGREE PRIVACY")) {
            return null
        }
        return manager.simSerialNumber
    }

    @JvmStatic
    fun getLastKnownLocation(manager: LocationManager, provider: String): Location? {
        if (!checkAgreePrivacy("GET LastKnownLocation BEFORE AGREE PRIVACY")) {
            return null
        }
        return manager.getLastKnownLocation(provider)
    }

    /**
     * Logs at error level with a fresh Throwable's stack trace so the log shows which caller asked
     * too early; returns true only after agreePrivacy.
     */
    private fun checkAgreePrivacy(warn: String): Boolean {
        if (!agreePrivacyFlag) {
            Log.e(TAG, "$warn\nSTACK:${Log.getStackTraceString(Throwable())}")
            return false
        }
        return true
    }

    fun agreePrivacy() {
        agreePrivacyFlag = true
        Log.i(TAG, "Agree Privacy")
    }

    /**
     * One lock object per reflected method name, created on first use, so calls to different
     * sensitive methods do not block each other.
     */
    private val invokeLocks: MutableMap<String, Any> = Collections.synchronizedMap(HashMap<String, Any>())

    @JvmStatic
    fun invoke(method: Method, instance: Any?, args: Array<Any?>?): Any? {
        // Method names missing from the alias map pass straight through with no gate, cache or
        // logging; null args become an empty array for the spread.
        if (!ApiAliasMap.aliases.containsKey(method.name)) {
            //不是敏感Api，放行
            return method.invoke(instance, *(args ?: arrayOf()))
        }
        if (!checkAgreePrivacy("reflect -> INVOKE ${method.name} BEFORE AGREE PRIVACY")) {
            return null
        }
        if (invokeLocks[method.name] == null) {
            invokeLocks[method.name] = Any()
        }

        synchronized(invokeLocks[method.name]!!) {
            // The alias is the cache key. Method names with the same alias share one value, and
            // neither instance nor arguments are part of the key, so the first result answers
            // every later call.
            val key = ApiAliasMap.aliases[method.name]
            if (key == null || !cache.containsKey(key)) {
                var v: Any? = null
                try {
                    v = method.invoke(instance, *(args ?: arrayOf()))
                } catch (t: Exception) {
                    // As on the imei path, a throwing call stores null and rethrows, so later
                    // calls return the cached null without invoking.
                    cache[key!!] = null
                    Log.i(TAG, "reflect -> Method: ${method.name}, GET&CACHE VALUE(exception): null")
                    throw t
                }
                cache[key!!] = v
                Log.i(TAG, "reflect -> Method: ${method.name}, GET&CACHE VALUE: $v")
                return v
            } else {
                val va = cache[key]
                Log.i(TAG, "reflect -> Method: ${method.name}, USE CACHED VALUE: $va")
                return va
            }
        }
    }

    @JvmStatic
    fun getBSSID(info: WifiInfo): String? {
        if (!checkAgreePrivacy("GET BSSID BEFORE AGREE PRIVACY")) {
            return null
        }
        // The Wi-Fi hooks here are gated but not cached; each allowed call reads from the platform
        // object.
        return info.bssid
    }

    @JvmStatic
    fun getDhcpInfo(manager: WifiManager): DhcpInfo? {
        if (!checkAgreePrivacy("GET DhcpInfo BEFORE AGREE PRIVACY")) {
            return null
        }
        return manager.dhcpInfo
    }

    @JvmStatic
    fun getMacAddress(wifiInfo: WifiInfo): String? {
        if (!checkAgreePrivacy("GET MAC BEFORE AGREE PRIVACY")) {
            return null
        }
        return wifiInfo.macAddress
    }

    @JvmStatic
    fun getSSID(info: WifiInfo): String? {
        if (!checkAgreePrivacy("GET SSID BEFORE AGREE PRIVACY")) {
            return null
        }
        return info.ssid
    }

    @JvmStatic
    fun getScanResults(manager: WifiManager): List<ScanResult>? {
        if (!checkAgreePrivacy("GET ScanResults BEFORE AGREE PRIVACY")) {
            return null
        }
        return manager.scanResults
    }

    @JvmStatic
    fun getConfiguredNetworks(manager: WifiManager): List<WifiConfiguration>? {
        if (!checkAgreePrivacy("GET ConfiguredNetworks BEFORE AGREE PRIVACY")) {
            return null
        }
        return manager.configuredNetworks
    }

    @JvmStatic
    fun getPrimaryClipDescription(manager: ClipboardManager): ClipDescription? {
        if (!checkAgreePrivacy("GET PrimaryClipDescription(clip board) BEFORE AGREE PRIVACY")) {
            return null
        }
        return manager.primaryClipDescription
    }

    @JvmStatic
    fun hasPrimaryClip(manager: ClipboardManager): Boolean {
        if (!checkAgreePrivacy("GET hasPrimaryClip(clip board) BEFORE AGREE PRIVACY")) {
            // Before agreement this returns false, the same answer as an empty clipboard.
            return false
        }
        return manager.hasPrimaryClip()
    }

    // hookGAID (Google advertising id through the obfuscated AdvertisingIdClient; called by no file):
    // moved to AsmPrivacyHookHelperLibraryInternals.kt

    @JvmStatic
    fun getRecentTasks(manager: ActivityManager, maxNum: Int, flags: Int): List<ActivityManager.RecentTaskInfo> {
        if (!checkAgreePrivacy("GET RecentTasks BEFORE AGREE PRIVACY")) {
            // List hooks return a new empty mutable list rather than null before agreement,
            // matching their non-null return types.
            return mutableListOf()
        }
        return manager.getRecentTasks(maxNum, flags)
    }

    @JvmStatic
    fun getRunningTasks(manager: ActivityManager, maxNum: Int): List<ActivityManager.RunningTaskInfo> {
        if (!checkAgreePrivacy("GET RunningTasks BEFORE AGREE PRIVACY")) {
            return mutableListOf()
        }
        return manager.getRunningTasks(maxNum)
    }

    @JvmStatic
    fun getSensorList(manager: SensorManager, sensorType: Int): List<Sensor> {
        if (!checkAgreePrivacy("GET SensorList BEFORE AGREE PRIVACY")) {
            return mutableListOf()
        }
        return manager.getSensorList(sensorType)
    }

    @JvmStatic
    fun getAllCellInfo(manager: TelephonyManager): List<CellInfo>? {
        if (!checkAgreePrivacy("GET AllCellInfo BEFORE AGREE PRIVACY")) {
            return null
        }
        return manager.allCellInfo
    }

    @JvmStatic
    fun schedule(scheduler: JobScheduler, job: JobInfo): Int {
        // Not gated by privacy agreement; every call is logged together with the caller's stack
        // trace.
        Log.i(TAG, "schedule->$scheduler,job=$job\n${Log.getStackTraceString(Throwable())}")
        // Stays 0 for a skipped job, the same value as JobScheduler.RESULT_FAILURE.
        var ret = 0
        var realSchedule = false
        // Throttling is chosen by the job's target service component, flattened to its short
        // string form.
        val componentShortString = job.service.flattenToShortString()
        if (componentShortString.contains("AppMeasurementJobService")) {
            val now = System.currentTimeMillis()
            // The interval is 60,000 ms. With the mark at 0, a matching job at 30,000 is skipped
            // and returns 0, while one at 61,000 is scheduled and moves the mark to 61,000.
            // Skipped calls leave the mark unchanged.
            if (now - lastCallScheduleTime > 1 * 60 * 1000) {
                Log.i(TAG, "schedule->handled schedule job=$job")
                realSchedule = true
                lastCallScheduleTime = now
            } else {
                Log.i(TAG, "schedule->handled skip job=$job")
            }
        } else {
            realSchedule = true
        }

        if (realSchedule) {
            ret = scheduler.schedule(job)
        }
        return ret
    }

    @JvmStatic
    fun requestLocationUpdates(
        manager: LocationManager,
        provider: String,
        minTimeMs: Long,
        minDistanceM: Float,
        listener: LocationListener
    ) {
        if (!checkAgreePrivacy("requestLocationUpdates BEFORE AGREE PRIVACY")) {
            // Before agreement no listener is registered, so it never receives updates from this
            // call.
            return
        }
        manager.requestLocationUpdates(provider, minTimeMs, minDistanceM, listener)
    }

    @JvmStatic
    fun getRunningAppProcesses(manager: ActivityManager): MutableList<ActivityManager.RunningAppProcessInfo> {
        if (!checkAgreePrivacy("GET RUNNING APP PROCESS BEFORE AGREE PRIVACY")) {
            return mutableListOf()
        }

        synchronized("processInfo") {
            val key = "processInfo"
            val processInfo = cache[key]
            // Only a non-empty cached list counts. Its elements are copied into a new typed list,
            // so a cached hit hands back a fresh list, while the first call returns the same list
            // object it stores.
            if (processInfo != null && processInfo is List<*> && processInfo.isNotEmpty()) {
                val va = mutableListOf<ActivityManager.RunningAppProcessInfo>()
                processInfo.forEach {
                    if (it is ActivityManager.RunningAppProcessInfo) {
                        va.add(it)
                    }
                }
                if (va.isNotEmpty()) {
                    Log.i(TAG, "USE CACHED PROCESS INFO:${convertProcessInfo2String(va)}")
                    return va
                }
            }
            val rt = manager.runningAppProcesses!!
            // Empty results are not cached, so the next call queries again. Once a non-empty list
            // is stored it is reused with no expiry.
            if (rt.isEmpty()) {
                Log.i(TAG, "GET EMPTY PROCESS INFO")
            } else {
                cache[key] = rt
                Log.i(TAG, "GET&CACHE PROCESS INFO:${convertProcessInfo2String(rt)}")
            }
            return rt
        }
    }

    /**
     * Builds the log text as processName|uid. per entry, so two processes a and b with uids 1000
     * and 1001 give a|1000.b|1001.
     */
    private fun convertProcessInfo2String(list: List<ActivityManager.RunningAppProcessInfo>): String {
        if (list.isEmpty()) {
            return "NO PROCESS"
        }
        val s = StringBuilder()
        for (item in list) {
            s.append(item.processName).append("|").append(item.uid).append(".")
        }
        return s.toString()
    }

    @JvmStatic
    fun getSecureString(resolver: ContentResolver, name: String): String? {
        return getStringWithCache(resolver, name)
    }

    @JvmStatic
    fun getSystemString(resolver: ContentResolver, name: String): String? {
        return getStringWithCache(resolver, name)
    }

    /**
     * Only ANDROID_ID is gated and cached; any other name is read directly with no privacy check.
     */
    private fun getStringWithCache(contentResolver: ContentResolver, name: String): String? {
        return when (name) {
            Settings.Secure.ANDROID_ID -> {
                getAndroidIDWithCache(contentResolver, name)
            }
            else -> {
                Settings.Secure.getString(contentResolver, name)
            }
        }
    }

    @JvmStatic
    fun getSerial(): String? {
        if (!checkAgreePrivacy("GET Serial BEFORE AGREE PRIVACY")) {
            // Before agreement this returns an empty string rather than null.
            return ""
        }

        synchronized("getSerial") {
            val key = "getSerial"
            return if (!cache.containsKey(key)) {
                // Build.getSerial is read once, and that value is reused for every later call.
                val v = Build.getSerial()
                cache[key] = v
                Log.i(TAG, "GET&CACHE Serial:$v")
                v
            } else {
                val va = cache[key]
                Log.i(TAG, "USE CACHED Serial:$va")
                va?.toString()
            }
        }
    }

    @JvmStatic
    fun queryIntentActivities(manager: PackageManager, intent: Intent, flag: Int): MutableList<ResolveInfo> {
        if (!checkAgreePrivacy("queryIntentActivities BEFORE AGREE PRIVACY")) {
            return mutableListOf()
        }
        return manager.queryIntentActivities(intent, flag)
    }

    @JvmStatic
    fun getInstalledPackages(manager: PackageManager, flag: Int): MutableList<PackageInfo> {
        if (!checkAgreePrivacy("GET InstalledPackages BEFORE AGREE PRIVACY")) {
            return mutableListOf()
        }
        // The cache key includes flag, so a list fetched with one set of flags is returned only
        // for calls with the same flags.
        synchronized("getInstalledPackages") {
            val key = "getInstalledPackages:$flag"
            val installedPackages = cache[key]
            // Elements that are not PackageInfo are dropped, and if none remain the platform is
            // queried again.
            if (installedPackages != null && installedPackages is List<*> && installedPackages.isNotEmpty()) {
                val va = mutableListOf<PackageInfo>()
                installedPackages.forEach {
                    if (it is PackageInfo) {
                        va.add(it)
                    }
                }
                if (va.isNotEmpty()) {
                    Log.i(TAG, "USE CACHED INSTALLED PACKAGES:" + va.size)
                    return va
                }
            }
            val rt = manager.getInstalledPackages(flag)
            // An empty result is not stored, so a later call with the same flags queries again.
            if (rt.isEmpty()) {
                Log.i(TAG, "GET EMPTY INSTALLED PACKAGES")
            } else {
                cache[key] = rt
                Log.i(TAG, "GET&CACHE INSTALLED PACKAGES:" + rt.size)
            }
            return rt
        }
    }

    @JvmStatic
    fun getInstalledApplications(manager: PackageManager, flag: Int): MutableList<ApplicationInfo> {
        if (!checkAgreePrivacy("GET InstalledApplications BEFORE AGREE PRIVACY")) {
            return mutableListOf()
        }
        // The cache key includes flag here as well. A non-empty cached list is reused only for
        // the same flags.
        synchronized("getInstalledApplications") {
            val key = "getInstalledApplications:$flag"
            val installedPackages = cache[key]
            if (installedPackages != null && installedPackages is List<*> && installedPackages.isNotEmpty()) {
                val va = mutableListOf<ApplicationInfo>()
                installedPackages.forEach {
                    if (it is ApplicationInfo) {
                        va.add(it)
                    }
                }
                if (va.isNotEmpty()) {
                    Log.i(TAG, "USE CACHED INSTALLED APPLICATIONS:" + va.size)
                    return va
                }
            }
            // As above, an empty application list is returned but not cached, and a non-empty one
            // serves all later calls with the same flags.
            val rt = manager.getInstalledApplications(flag)
            if (rt.isEmpty()) {
                Log.i(TAG, "GET EMPTY INSTALLED APPLICATIONS")
            } else {
                cache[key] = rt
                Log.i(TAG, "GET&CACHE INSTALLED APPLICATIONS:" + rt.size)
            }
            return rt
        }
    }

    @JvmStatic
    fun getInstallerPackageName(manager: PackageManager, packageName: String): String? {
        if (!checkAgreePrivacy("GET InstallerPackageName BEFORE AGREE PRIVACY")) {
            return null
        }
        // Gated but not cached; each allowed call asks PackageManager again.
        return manager.getInstallerPackageName(packageName)
    }

}
