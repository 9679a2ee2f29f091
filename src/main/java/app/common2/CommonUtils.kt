/*
 * Holds process-wide clock state and precondition helpers. getSyncedTimeSeconds falls back to the
 * wall clock until bootElapsedMillis is set, then derives time from elapsed realtime plus
 * timeOffsetSeconds. The check functions throw IllegalArgumentException, IllegalStateException,
 * IndexOutOfBoundsException or NullPointerException when a condition fails, and build the message
 * through ColorUtils2.lenientFormat only on that failing path. formatIndexMessage supplies the
 * shared message for checkIndex and checkPositionIndexes.
 */
package app.common2

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil
import app.agent.util.ColorUtils2
import app.events.StringBuilderUtils
import com.melvovan.reccloud.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.util.regex.Pattern

object CommonUtils {
    /**
     * Seconds added to the elapsed-time reading once bootElapsedMillis is set; it is read only by
     * getSyncedTimeSeconds.
     */
    var timeOffsetSeconds = 0L
    /**
     * Zero means no anchor has been recorded, so getSyncedTimeSeconds uses the wall clock instead.
     */
    var bootElapsedMillis = 0L
    lateinit var appContext: Context

    fun getSyncedTimeSeconds(): Long {
        // Example: bootElapsedMillis 10000 and elapsedRealtime 70500 give 60 seconds (integer
        // division drops the half second), and timeOffsetSeconds is then added.
        if (0L == bootElapsedMillis) {
            return System.currentTimeMillis() / 1000
        }
        return ((SystemClock.elapsedRealtime() - bootElapsedMillis) / 1000) + timeOffsetSeconds
    }

    /**
     * A tablet in portrait returns false, because both the resource flag and landscape orientation
     * are required.
     */
    fun isTablet(context: Context): Boolean {
        val isLandscape = context.resources.configuration.orientation ==
            android.content.res.Configuration.ORIENTATION_LANDSCAPE
        return context.resources.getBoolean(R.bool.isTablet) && isLandscape
    }

    /**
     * Turns the checked IOException that Appendable may throw into an unchecked RuntimeException,
     * so callers need not handle it.
     */
    fun appendChar(sb: Appendable, ch: Char) {
        try {
            sb.append(ch)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * A negative index is tested first; a negative size throws IllegalArgumentException instead of
     * returning a message; otherwise the index is reported as above size.
     */
    fun formatIndexMessage(index: Int, size: Int, desc: String): String {
        return when {
            index < 0 -> ColorUtils2.lenientFormat("%s (%s) must not be negative", desc, index)
            size < 0 -> throw IllegalArgumentException(
                StringBuilderUtils.concatIntAndString(size, "negative size: ")
            )
            else -> ColorUtils2.lenientFormat(
                "%s (%s) must not be greater than size (%s)",
                desc,
                index,
                size
            )
        }
    }

    /**
     * These argument checks throw only when expression is false, and format the message only then.
     */
    fun checkArgumentInts(arg: Int, arg2: Int, template: String, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(
                ColorUtils2.lenientFormat(template, *arrayOf(arg, arg2))
            )
        }
    }

    fun checkArgumentInt(arg: Int, template: String, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(
                ColorUtils2.lenientFormat(template, *arrayOf(arg))
            )
        }
    }

    fun checkArgumentLong(arg: Long, template: String, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(
                ColorUtils2.lenientFormat(template, *arrayOf(arg))
            )
        }
    }

    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    /**
     * A null errorMessage becomes the text "null", since Kotlin's toString on a nullable receiver
     * returns that.
     */
    fun checkArgumentObject(expression: Boolean, errorMessage: Any?) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    fun checkArgumentComparable(expression: Boolean, template: String, comparable: Comparable<*>?) {
        if (!expression) {
            throw IllegalArgumentException(
                ColorUtils2.lenientFormat(template, *arrayOf(comparable))
            )
        }
    }

    /**
     * The valid range is 0 to size minus 1, so a size of 0 rejects every index.
     */
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            val message = when {
                index < 0 -> ColorUtils2.lenientFormat(
                    "%s (%s) must not be negative",
                    "index",
                    index
                )
                size < 0 -> throw IllegalArgumentException(
                    StringBuilderUtils.concatIntAndString(size, "negative size: ")
                )
                else -> ColorUtils2.lenientFormat(
                    "%s (%s) must be less than size (%s)",
                    "index",
                    index,
                    size
                )
            }
            throw IndexOutOfBoundsException(message)
        }
    }

    fun checkNotNullRef(reference: Any) {
        reference.javaClass
    }

    fun checkNotNull(reference: Any?, message: Any?) {
        if (reference == null) {
            throw NullPointerException(message.toString())
        }
    }

    /**
     * Unlike checkElementIndex, index equal to size passes; with size 5, index 5 passes and 6
     * throws.
     */
    fun checkIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(formatIndexMessage(index, size, "index"))
        }
    }

    /**
     * Valid when 0 <= start <= end <= size. The message reports a bad start first, then a bad end,
     * then the order; start 3, end 2, size 5 gives the order message.
     */
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            val message = when {
                start < 0 || start > size -> formatIndexMessage(start, size, "start index")
                end < 0 || end > size -> formatIndexMessage(end, size, "end index")
                else -> ColorUtils2.lenientFormat(
                    "end index (%s) must not be less than start index (%s)",
                    end,
                    start
                )
            }
            throw IndexOutOfBoundsException(message)
        }
    }

    fun checkState(expression: Boolean) {
        if (!expression) {
            throw IllegalStateException()
        }
    }

    fun checkStateObject(expression: Boolean, errorMessage: Any?) {
        if (!expression) {
            throw IllegalStateException(errorMessage.toString())
        }
    }

    fun toByteExact(value: Long): Byte {
        // Shifting right by 8 leaves zero only for 0 to 255; negatives keep their sign bits and
        // fail. 200 passes and becomes the signed byte -56.
        checkArgumentLong(value, "out of range: %s", (value shr 8) == 0L)
        return value.toInt().toByte()
    }

}
