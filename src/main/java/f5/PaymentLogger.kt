/*
 * Holds nine untyped fields that different methods cast to different types. buildLog, appendEvent
 * and appendBiz treat them as text pieces of a bracketed log record. drawTile reads store and
 * buffer as Rects, holder as a Paint and trailer as a Lazy<Paint>. loadCachedSettings and
 * getSettings read store, parser, clock and holder as a settings loader, parser, clock and
 * AtomicReference. An instance therefore suits only the methods whose casts match what its fields
 * hold. The companion functions are stateless helpers that format signatures, throwables and
 * escaped text, and log settings.
 */
package f5

import android.content.pm.PackageInfo
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import font.download.CachedSettings
import font.download.FontDownloadCallback
import logging.CallbackDispatcher
import l.Bits
import org.json.JSONObject
import app.auth2.AppConfig2
import s4.ConfirmIntentAction
import w.CodecUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

class PaymentLogger {
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var parser: Any? = null
    @JvmField
    var clock: Any? = null
    @JvmField
    var store: Any? = null
    @JvmField
    var buffer: Any? = null
    @JvmField
    var header: Any? = null
    @JvmField
    var holder: Any? = null
    @JvmField
    var trailer: Any? = null

    companion object {

        @JvmStatic
        fun describeSignatures(packageInfo: PackageInfo): String {
            if (packageInfo.signatures == null || packageInfo.signatures.isEmpty()) {
                return "0"
            }
            return try {
                val stringBuilder = StringBuilder()
                stringBuilder.append(packageInfo.signatures.size)
                for (signature in packageInfo.signatures) {
                    var digest = "?"
                    try {
                        val raw: String =
                            CodecUtils.digest(null, signature.toByteArray())
                        if (!TextUtils.isEmpty(raw)) {
                            // substring(0, 8) throws if hashHex returns fewer than 8 characters;
                            // the inner catch then keeps "?" for that signature.
                            digest = CodecUtils.hashHex(raw).substring(0, 8)
                        }
                    } catch (e: Throwable) {
                    }
                    stringBuilder.append("-")
                    stringBuilder.append(digest)
                }
                stringBuilder.toString()
            } catch (e: Throwable) {
                return "?"
            }
        }

        @JvmStatic
        fun describeThrowable(throwable: Throwable): String {
            val stringBuffer = StringBuffer()
            try {
                stringBuffer.append(throwable.javaClass.name)
                stringBuffer.append(":")
                stringBuffer.append(throwable.message)
                stringBuffer.append(" 》 ")
                val stackTrace: Array<StackTraceElement> = throwable.stackTrace
                if (stackTrace != null) {
                    var i: Int = 0
                    for (stackTraceElement in stackTrace) {
                        stringBuffer.append(stackTraceElement.toString())
                        stringBuffer.append(" 》 ")
                        i++
                        if (i > 5) {
                            break
                        }
                    }
                }
            } catch (e: Throwable) {
            }
            return stringBuffer.toString()
        }

        @JvmStatic
        fun escape(text: String?): String {
            if (TextUtils.isEmpty(text)) {
                return ""
            }
            return text!!.replace("[", "【").replace("]", "】").replace("(", "（").replace(")", "）")
                .replace(",", "，").replace("^", "~").replace("#", "＃")
        }

        @JvmStatic
        fun logSettings(prefix: String, json: JSONObject) {
            val message = prefix + json.toString()
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
        }
    }

    fun buildLog(payload: String?): String {
        var input = payload
        if (input == null) {
            input = ""
        }
        var partner: String? = null
        var tradeNo: String? = null
        var outTradeNo: String? = null
        // dropLastWhile drops trailing empty pieces, so "a=1&" yields a single pair.
        for (pair in input.split("&".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()) {
            val parts =
                pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Pairs that do not split into exactly two parts are ignored: "k=" loses its empty
            // value, and "k=a=b" has three parts. Keys match case-insensitively, and double quotes
            // are removed from partner, trade_no and out_trade_no values.
            if (parts.size == 2) {
                if (parts[0].equals(
                        "partner",
                        ignoreCase = true
                    )
                ) {
                    partner = parts[1].replace("\"", "")
                } else if (parts[0].equals(
                        "out_trade_no",
                        ignoreCase = true
                    )
                ) {
                    outTradeNo = parts[1].replace("\"", "")
                } else if (parts[0].equals(
                        "trade_no",
                        ignoreCase = true
                    )
                ) {
                    tradeNo = parts[1].replace("\"", "")
                } else if (parts[0].equals(
                        "biz_content",
                        ignoreCase = true
                    )
                ) {
                    // biz_content supplies out_trade_no only if none appeared earlier in the
                    // payload; a later out_trade_no pair still overwrites it. Decoding and JSON
                    // errors are ignored.
                    try {
                        val decoded =
                            CodecUtils.decode(
                                parts[1],
                                null
                            )
                        val jSONObject = JSONObject(decoded)
                        val isEmpty = TextUtils.isEmpty(outTradeNo)
                        if (isEmpty) {
                            outTradeNo = jSONObject.getString("out_trade_no")
                        }
                    } catch (e: Throwable) {
                    }
                } else if (parts[0].equals(
                        "app_id",
                        ignoreCase = true
                    )
                ) {
                    // app_id is used as partner only while partner is still empty; a later partner
                    // pair overwrites it.
                    try {
                        val isEmpty2 = TextUtils.isEmpty(partner)
                        if (isEmpty2) {
                            partner = parts[1]
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
        }
        // With trade_no t1 and partner p1 but no out_trade_no, this gives "t1,,-,p1,-,-,-",
        // because escape turns null into "".
        val tradeInfo = escape(tradeNo) + "," + escape(outTradeNo) + ",-," + escape(partner) + ",-,-,-"
        // The record is ten parenthesised groups in fixed order inside square brackets: header,
        // trade info, primary, secondary, parser, clock, store, buffer, holder, trailer. Buffer
        // and holder fall back to "-" when empty; any other null prints as "null".
        val stringBuilder: StringBuilder = StringBuilder("[(").append(header as String?).append("),(")
            .append(tradeInfo).append("),(").append(
                primary as String?
            ).append("),(")
        stringBuilder.append(secondary as String?)
            .append("),(")
        stringBuilder.append(parser as String?)
            .append("),(")
        stringBuilder.append(clock as String?)
            .append("),(")
        stringBuilder.append(
            store as String?
        ).append("),(")
        var bufferStr = buffer as String?
        if (TextUtils.isEmpty(bufferStr)) {
            bufferStr = "-"
        }
        stringBuilder.append(bufferStr)
            .append("),(")
        var holderStr = holder as String?
        if (TextUtils.isEmpty(holderStr)) {
            holderStr = "-"
        }
        stringBuilder.append(holderStr)
            .append("),(")
        stringBuilder.append(
            trailer as String?
        ).append(")]")
        return stringBuilder.toString()
    }

    @Synchronized
    fun appendEvent(name: String?, value: String?, extra: String?) {
        var addStr: String? = ""
        if (!TextUtils.isEmpty(holder as String?)) {
            addStr = "^"
        }
        val stringBuilder: StringBuilder = StringBuilder().append(addStr).append(name)
            .append(",")
            .append(value).append(",")
        var extraText = extra
        if (TextUtils.isEmpty(extra)) {
            extraText = "-"
        } else {
            extraText = escape(extraText)
        }
        addStr = stringBuilder.append(extraText)
            .append(",").append(
                escape(
                    SimpleDateFormat(
                        "HH:mm:ss:SSS",
                        Locale.getDefault()
                    ).format(
                        Date()
                    )
                )
            ).toString()
        var holderStr = holder as String?
        holderStr += addStr
        holder = holderStr
    }

    @Synchronized
    fun appendBiz(message: String?) {
        var addStr: String? = ""
        if (!TextUtils.isEmpty(buffer as String?)) {
            addStr = "^"
        }
        val stringBuilder = java.lang.StringBuilder().append(addStr)
        var source = ""
        if (TextUtils.isEmpty(source)) {
            source = "-"
        } else {
            source = escape(source)
        }
        addStr = stringBuilder.append("$source,")
            .append(escape("biz")).append(",").append(
                escape(
                    message
                )
            ).append(",")
            .append("-,-,-,-,-,-,-,-,-,-,")
            .append(
                escape(
                    SimpleDateFormat(
                        "HH:mm:ss:SSS",
                        Locale.getDefault()
                    ).format(
                        Date()
                    )
                )
            ).toString()
        var bufferStr = buffer as String?
        bufferStr += addStr
        buffer = bufferStr
    }

    /**
     * Draws the tile's whole bitmap into tile.bounds using the tile's alpha and returns true. A
     * missing or recycled bitmap draws nothing and returns false.
     */
    fun drawTile(canvas: Canvas, tile: ConfirmIntentAction, debug: Boolean): Boolean {
        var tileBitmap = tile.tileBitmap
        if (tileBitmap != null) {
            if (tileBitmap.bitmap.isRecycled) {
                tileBitmap = null
            }
            if (tileBitmap != null) {
                val bitmap = if (!tileBitmap.bitmap.isRecycled) tileBitmap.bitmap else null
                if (bitmap != null) {
                    val width: Int = bitmap.width
                    val height: Int = bitmap.height
                    // store and buffer are reused as the source and destination rectangles and are
                    // overwritten on every call.
                    var rect: Rect = store as Rect
                    rect.set(0, 0, width, height)
                    val rectF = tile.bounds
                    rect = buffer as Rect
                    rect.set(rectF.left, rectF.top, rectF.right, rectF.bottom)
                    val paint = holder as Paint
                    paint.alpha = tile.alpha
                    canvas.drawBitmap(bitmap, store as Rect, rect, paint)
                    // In debug mode an outline is drawn over the destination in a colour chosen by
                    // state: one colour for state 2 with subState 1, the initial value for other
                    // state-2 tiles, another for state 1, and a last one for any other state.
                    if (debug) {
                        var i = -16724737
                        if (tile.state == 2) {
                            if (tile.subState == 1) {
                                i = -16711936
                            }
                        } else if (tile.state == 1) {
                            i = -256
                        } else {
                            i = -65536
                        }
                        val lazyPaint = trailer as Lazy<Paint>
                        lazyPaint.value.setColor(i)
                        canvas.drawRect(rect, lazyPaint.value)
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns null when Bits.matches(2, mode) holds, when the store has no data, when the settings
     * have expired, or when loading, parsing or reading the clock throws. Otherwise it returns the
     * parsed settings.
     */
    fun loadCachedSettings(mode: Int): CachedSettings? {
        val tag: String = "FirebaseCrashlytics"
        val settings: CachedSettings
        try {
            if (Bits.matches(
                    2,
                    mode
                )
            ) {
                return null
            }
            val json = (store as FontDownloadCallback).load()
            if (json == null) {
                if (Log.isLoggable(tag, 3)) {
                    Log.d(tag, "No cached settings data found.", null)
                }
                return null
            }
            settings = (parser as CallbackDispatcher).parseSettings(json)
            logSettings("Loaded cached settings: ", json)
            val currentTimeMillis = (clock as AppConfig2).getCurrentTimeMillis()
            // The expiry check is skipped when Bits.matches(3, mode) holds, so stale settings can
            // be returned. Otherwise, for example, expiresAtMillis 1000 against a clock reading of
            // 1500 returns null.
            if (!Bits.matches(
                    3,
                    mode
                ) && settings.expiresAtMillis < currentTimeMillis
            ) {
                if (Log.isLoggable(tag, 2)) {
                    Log.v(tag, "Cached settings have expired.", null)
                }
                return null
            }
        } catch (e: Exception) {
            Log.e(tag, "Failed to get cached settings", e)
            return null
        }
        // Only logging happens here. settings was assigned above, so it is returned even if
        // logging throws.
        try {
            if (Log.isLoggable(tag, 2)) {
                Log.v(tag, "Returning cached settings.", null)
            }
        } catch (e: Exception) {
            Log.e(tag, "Failed to get cached settings", e)
        }
        return settings
    }

    fun getSettings(): CachedSettings? {
        // holder must be an AtomicReference here. Its current value is cast to CachedSettings, and
        // a null value gives null.
        return (holder as AtomicReference<Any?>).get() as CachedSettings?
    }
}
