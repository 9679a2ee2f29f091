// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Top-level helpers that R8 merged into app/events/BillingErrorFormatter.kt, moved out verbatim:
// screen-size/device-info/emulator/root probes, Long/Float/Byte conversions, TimeUnit conversion,
// motion-easing parsing (material), theme attribute resolution, the Facebook SDK's app-event
// persistence (loadPersistedEvents/savePersistedEvents with AppEventMap), bitmap description and
// number parsing. No app file calls any of them; app callers use only billingResultToJson and
// buildErrorJson, which stay.
package app.events

import activityresult.AppContextProvider
import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.annotation.AttrRes
import androidx.compose.runtime.changelist.a_2
import androidx.core.graphics.PathParser
import app.common2.CommonUtils
import app.util2.TimeUnitHolder
import com.android.billingclient.api.BillingResult
import d9.DigitTable
import d9.IntArraySlice
import m8.ThemeAttrs
import app.util3.IdValidator
import util.StreamUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Collections
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * Cache for getScreenSize. Null or empty means it has not been built yet.
 */
var screenSize: String? = null
/**
 * Cache for getDeviceInfo. Null means it has not been built yet.
 */
var deviceInfo: String? = null

// Packs the bits of two floats into one long, the first one in the high 32 bits.
fun packFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toBits().toLong()
    val v2 = val2.toBits().toLong()
    // The mask is needed because toLong() sign-extends. Without it, a negative second float such
    // as -1f (bits 0xBF800000) would fill the high half with ones.
    return v1 shl 32 or (v2 and 0xFFFFFFFFL)
}
fun getScreenSize(context: Context?): String? {
    // isEmpty treats both null and "" as not cached.
    if (!TextUtils.isEmpty(screenSize)) {
        return screenSize
    } else if (context == null) {
        return ""
    } else {
        // The empty string is set before the lookup. If no WindowManager is available, "" is
        // returned and the next call tries again. A null context returns "" without caching.
        screenSize = ""
        val wm = context.getSystemService("window") as WindowManager?
        if (wm != null) {
            // The result has the form width x height of the default display, for example
            // "1080x2340".
            screenSize = "" + wm.defaultDisplay.width + "x" + wm.defaultDisplay.height
        }
        return screenSize
    }
}
fun isEmulator(context: Context?): Boolean {
    try {
        // These Build checks run before the context is used, so a null context can still give
        // true. Any exception, including from the null context, gives false.
        if (Build.HARDWARE.contains("goldfish") || Build.PRODUCT.contains("sdk") || Build.FINGERPRINT.contains("generic")) {
            return true
        }
        val tm = context!!.getSystemService("phone") as TelephonyManager?
        var imei: String?
        if (tm != null) {
            imei = tm.deviceId
            if (imei == null || imei.isEmpty()) {
                return true
            }
            // An id made only of zeros and whitespace counts as an emulator. Any other character
            // defers the decision to the android_id check.
            for (i in 0 until imei.length) {
                if (!Character.isWhitespace(imei[i]) && imei[i] != '0') {
                    return IdValidator.isInvalid(
                        Settings.Secure.getString(
                            context.contentResolver,
                            "android_id"
                        )
                    )
                }
            }
            return true
        }
        // Without a TelephonyManager, the decision rests on android_id alone.
        imei = Settings.Secure.getString(context.contentResolver, "android_id")
        return IdValidator.isInvalid(imei)
    } catch (e: Exception) {
        return false
    }
}
fun toIntList(vararg values: Int): List<Int> {
    // Zero values give the shared empty list. Otherwise the result is an IntArraySlice over the
    // whole vararg array.
    return if (values.size == 0) Collections.emptyList()
    else IntArraySlice(values, 0, values.size)
}
/**
 * Returns true when an "su" file exists in any of the five directories. An exception, such as a
 * denied file check, gives false.
 */
fun isRooted(): Boolean {
    val dirs = arrayOf("/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/")

    try {
        val candidates = dirs
        val count = dirs.size

        for (index in 0 until count) {
            var dir = candidates[index]
            val file = File(dir + "su")
            if (file.exists()) {
                return true
            }
        }

        return false
    } catch (e: Exception) {
        return false
    }

}

fun Long.toIntExact(): Int {
    val result = this.toInt()
    // The condition holds only when no bits were lost. For example, 2^31 truncates to -2^31.
    CommonUtils.checkArgument(
        this,
        "Out of range: %s",
        result.toLong() == this
    )
    return result
}

fun convertDuration(value: Long, sourceUnit: TimeUnitHolder, targetUnit: TimeUnitHolder): Long {
    // TimeUnit.convert truncates toward zero when converting to a coarser unit, so 1999 ms becomes
    // 1 s. A result that overflows becomes Long.MAX_VALUE or Long.MIN_VALUE.
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}

fun convertDurationSaturated(value: Long, sourceUnit: TimeUnitHolder, targetUnit: TimeUnitHolder): Long {
    // This makes the same call as convertDuration, so both saturate in the same way.
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}

fun Float.dpToPx(): Int {
    val metrics = Resources.getSystem().displayMetrics
    // Adding 0.5 rounds to the nearest pixel for non-negative values. For example, 1.5dp at
    // density 2.625 gives 3.9375 + 0.5, which becomes 4.
    return (this * metrics.density + 0.5f).toInt()
}

fun getDeviceInfo(context: Context?): String? {
    try {
        // The result is cached once it is built. An exception returns null and leaves the cache
        // empty, so a later call rebuilds it.
        if (deviceInfo == null) {
            val wm = context!!.getSystemService("window") as WindowManager
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            val sb = StringBuilder()
            // The imei and network fields are always empty. The active network's type name is
            // written after "wifi=".
            sb.append("imei=")
                .append("")
                .append("&model=")
                .append(Build.MODEL)
                .append("&os=")
                .append(Build.VERSION.RELEASE)
                .append("&apilevel=")
                .append(Build.VERSION.SDK_INT)
                .append("&")
                .append("network=")
                .append("")
                .append("&sdcard=")
            val state = Environment.getExternalStorageState()
            // Only the state "mounted" gives 1. A read-only or absent card gives 0.
            sb.append(if (state == "mounted") 1 else 0)
                .append("&display=")
                .append(metrics.widthPixels)
                .append("*")
                .append(metrics.heightPixels)
                .append("&")
                .append("manu=")
                .append(Build.MANUFACTURER)
                .append("&wifi=")
            val manager = context.getSystemService("connectivity") as ConnectivityManager?
            var networkType = "MOBILE"
            if (manager != null) {
                val info = manager.activeNetworkInfo
                if (info != null) {
                    networkType = info.typeName
                }
            }
            sb.append(networkType)
            deviceInfo = sb.toString()
        }
        return deviceInfo
    } catch (e: Exception) {
        return null
    }
}

infix fun Any?.firstNonNull(second: Any?): Any {
    if (this != null) {
        return this
    } else if (second == null) {
        // Fails only when both values are null.
        throw NullPointerException("Both parameters are null")
    } else {
        return second
    }
}

/**
 * The receiver is the most significant byte. It is not masked because shl 24 drops its
 * sign-extended bits. The others are masked to 0xff so they stay unsigned. For example, 0x01,
 * 0x02, 0x03, 0x04 gives 0x01020304.
 */
fun Byte.bytesToInt(b1: Byte, b2: Byte, b3: Byte): Int {
    return this.toInt().shl(24) or
            (b1.toInt() and 0xff).shl(16) or
            (b2.toInt() and 0xff).shl(8) or
            (b3.toInt() and 0xff)
}

fun parseControlPoint(controlPointsString: Array<String>, controlPointIndex: Int): Float {
    @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
    val controlPoint: Float = java.lang.Float.parseFloat(controlPointsString[controlPointIndex])
    // Both bounds are inclusive, so 0 and 1 are accepted. Text that is not a number throws
    // NumberFormatException before this check.
    if (controlPoint < 0 || controlPoint > 1) {
        throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $controlPoint")
    }
    return controlPoint
}


fun isFunctionCall(easingAttr: String, functionName: String): Boolean {
    // Checks only the name prefix and the trailing ")", not the arguments.
    return easingAttr.startsWith("$functionName(") && easingAttr.endsWith(")")
}

private const val PERSISTED_EVENTS_FILENAME = "AppEventsLogger.persistedevents"

// Reads the persisted events and always removes the file afterwards.
@Synchronized
fun loadPersistedEvents(): AppEventMap {
    val context = AppContextProvider.getContext()
    var ois: ObjectInputStream? = null
    // The finally block deletes the file even after a successful read, so stored events are
    // returned at most once. A missing or unreadable file yields an empty map.
    return try {
        ois = EventsObjectInputStream(BufferedInputStream(context.openFileInput(PERSISTED_EVENTS_FILENAME)))
        // A stored object that is not an AppEventMap fails the cast, and the general catch turns
        // it into an empty map. A stored null also fails the cast, since the target type is
        // non-null, and likewise gives an empty map.
        ois.readObject() as AppEventMap
    } catch (e: FileNotFoundException) {
        AppEventMap()
    } catch (e: Exception) {
        Log.w("a3.i", "Got unexpected exception while reading events: ", e)
        AppEventMap()
    } finally {
        StreamUtils.closeQuietly(ois)
        deleteEventsFile(context)
    }
}

private fun deleteEventsFile(context: Context) {
    try {
        context.getFileStreamPath(PERSISTED_EVENTS_FILENAME).delete()
    } catch (e: Exception) {
        Log.w("a3.i", "Got unexpected exception when removing events file: ", e)
    }
}

fun resolveIntAttr(@AttrRes attribute: Int, defaultValue: Int, context: Context): Int {
    val tv = ThemeAttrs.resolve(context, attribute)
    // Only decimal integer attributes are accepted. Any other type gives the default.
    return if (tv != null && tv.type == TypedValue.TYPE_INT_DEC) tv.data else defaultValue
}

fun resolveInterpolator(
    context: Context,
    @AttrRes interpolatorAttr: Int,
    defaultInterpolator: Interpolator?
): TimeInterpolator? {
    val tv = TypedValue()
    // If the theme does not set the attribute, the default is returned. That default may be null.
    if (!context.getTheme().resolveAttribute(interpolatorAttr, tv, true)) {
        return defaultInterpolator
    }
    if (tv.type != TypedValue.TYPE_STRING) {
        throw java.lang.IllegalArgumentException(
            "Motion easing theme attribute must be an @interpolator resource for"
                    + " ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
        )
    }
    // Because references are resolved, an @interpolator resource also arrives as a string. Only
    // strings of the form cubic-bezier(...) or path(...) are parsed here. Other strings fall
    // through to loading by resourceId.
    val easingAttr = java.lang.String.valueOf(tv.string)
    if (isFunctionCall(easingAttr, "cubic-bezier") || isFunctionCall(easingAttr, "path")) {
        return if (isFunctionCall(easingAttr, "cubic-bezier")) {
            val controlPointsString =
                Pattern.compile(",").split(easingAttr.substring("cubic-bezier".length + 1, easingAttr.length - 1))
            if (controlPointsString.size != 4) {
                throw java.lang.IllegalArgumentException(
                    "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                            + controlPointsString.size
                )
            }
            val x1 = parseControlPoint(controlPointsString, 0)
            val y1 = parseControlPoint(controlPointsString, 1)
            val x2 = parseControlPoint(controlPointsString, 2)
            val y2 = parseControlPoint(controlPointsString, 3)
            PathInterpolator(x1, y1, x2, y2)
        } else {
            require(isFunctionCall(easingAttr, "path")) { "Invalid motion easing type: $easingAttr" }
            val pathData = a_2.h(1, 5, easingAttr)
            PathInterpolator(PathParser.createPathFromPathData(pathData))
        }
    }
    // A string that is neither form is loaded as an interpolator resource by its resourceId.
    return AnimationUtils.loadInterpolator(context, tv.resourceId)
}

fun Long.clampToInt(): Int {
    when {
        // For example, 3_000_000_000L clamps to Int.MAX_VALUE.
        this > Integer.MAX_VALUE -> {
            return Integer.MAX_VALUE
        }

        this < Integer.MIN_VALUE -> {
            return Integer.MIN_VALUE
        }

        else -> {
            return this.toInt()
        }
    }
}

fun savePersistedEvents(eventsToPersist: AppEventMap?) {
    val context = AppContextProvider.getContext()
    var oos: ObjectOutputStream? = null
    try {
        oos = ObjectOutputStream(
            BufferedOutputStream(
                context.openFileOutput(PERSISTED_EVENTS_FILENAME, Context.MODE_PRIVATE)
            )
        )
        // A null map is written as a null object, which a later load turns into an empty map.
        oos.writeObject(eventsToPersist)
    } catch (e: Throwable) {
        // After a failed write, the file is deleted so a later load finds no partial file and
        // returns an empty map.
        Log.w("a3.i", "Got unexpected exception while persisting events: ", e)
        try {
            context.getFileStreamPath(PERSISTED_EVENTS_FILENAME).delete()
        } catch (e1: Exception) {
        }
    } finally {
        StreamUtils.closeQuietly(oos)
    }
}

fun Collection<out Number>.toIntArray(): IntArray {
    // Copies only the slice's start-to-end range, not the whole backing array.
    if (this is IntArraySlice) {
        return this.array.copyOfRange(this.start, this.end)
    }
    val boxed = toTypedArray()
    val result = IntArray(boxed.size)
    // Non-integer numbers are truncated, so 3.9 becomes 3.
    for (i in boxed.indices) result[i] = boxed[i].toInt()
    return result
}

fun Bitmap.describeBitmap(): String {
    // The hash is shown in hex, so 255 appears as "ff".
    val hashHex = hashCode().toString(16)
    return "Bitmap@$hashHex(${width}x${height},$config)"
}

// Parses a decimal number with an optional leading '-', accumulating negatively to reach Long.MIN_VALUE.
private fun String.parseLongOrNull(): Long? {
    if (isEmpty()) return null

    var index = 0
    if (get(0) == '-') {
        index = 1
    }
    // A lone "-" is rejected, and a leading '+' is never accepted.
    if (index == length) return null
    val isNegative = index != 0

    val firstChar = get(index++)
    val firstDigit = if (firstChar < '\u0080') DigitTable.digits[firstChar.code].toInt() else -1
    if (firstDigit < 0 || firstDigit >= 10) return null

    val radix = 10L
    // This is -922337203685477580. A result below it would overflow when multiplied by 10.
    val limit = Long.MIN_VALUE / radix
    // Digits are accumulated as a negative value because Long.MIN_VALUE has no positive
    // counterpart. "-9223372036854775808" therefore parses, while "9223372036854775808" reaches
    // MIN_VALUE and is rejected further down.
    var result = -firstDigit.toLong()
    while (index < length) {
        val c = get(index++)
        val digit = if (c < '\u0080') DigitTable.digits[c.code].toInt() else -1
        // Checking result against MIN_VALUE / 10 before multiplying keeps result * 10 from
        // overflowing. Characters at or above U+0080 never count as digits.
        if (digit < 0 || digit >= 10 || result < limit) return null
        result *= radix
        // Rejects the digit if subtracting it would pass Long.MIN_VALUE.
        if (result < digit + Long.MIN_VALUE) return null
        result -= digit
    }
    return if (isNegative) {
        result
    } else if (result == Long.MIN_VALUE) {
        null
    } else {
        -result
    }
}

/**
 * Parses this string as a decimal integer with an optional leading '-'.
 *
 * @return the value, or `null` if this is not a number or is out of the range of [Int].
 */
fun String.parseIntOrNull(): Int? {
    val long = parseLongOrNull() ?: return null
    // A value outside Int changes when truncated. For example, 2147483648 becomes -2147483648,
    // fails the round trip and gives null.
    return if (long.toInt().toLong() == long) {
        long.toInt()
    } else {
        null
    }
}
