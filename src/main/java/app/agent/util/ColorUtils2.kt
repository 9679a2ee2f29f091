package app.agent.util

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import callback.CallbackRegistry
import com.google.common.base.Strings
import com.pelnemex.common.business.api.AppConfig
import java.math.BigDecimal

/**
 * Shared helpers despite the name: subtitle colour strings ("r,g,b,a" with a from 0 to 1, and
 * "#RRGGBB" hex), phone-number checks, the distribution region and login-result forwarding.
 */
object ColorUtils2 {

    /**
     * Exactly eleven digits: 1, then a digit from 3 to 9, then nine more; a leading + or spaces
     * fail.
     */
    private val MAINLAND_PHONE = Regex("^1[3-9]\\d{9}$")
    /**
     * 5 to 15 digits with an optional leading +; an eleven-digit mainland number also matches.
     */
    private val ANY_PHONE = Regex("^\\+?\\d{5,15}$")

    // ---- colours ----

    /** Splits "r,g,b[,a]" into r, g, b (0..255); throws on a malformed string. */
    @JvmStatic
    fun parseRgba(rgba: String): IntArray {
        val parts = rgba.split(",").map { it.trim() }
        require(parts.size >= 3) { "not an r,g,b,a colour: $rgba" }
        // toFloat then toInt truncates, so "12.9" gives 12, and values are not clamped, so "300"
        // stays 300.
        return intArrayOf(parts[0].toFloat().toInt(), parts[1].toFloat().toInt(), parts[2].toFloat().toInt())
    }

    /** Alpha (0..1) of "r,g,b,a"; 1 when the string has no alpha part. */
    @JvmStatic
    fun parseAlpha(rgba: String): Float = rgba.split(",").getOrNull(3)?.trim()?.toFloatOrNull() ?: 1f

    /** Opaque colour int of "r,g,b,a" (the alpha part is ignored). */
    @JvmStatic
    fun parseColor(rgba: String): Int {
        val (r, g, b) = parseRgba(rgba)
        // For example, "255,128,0,0.5" gives 0xFFFF8000; a part outside 0..255 spills into the
        // neighbouring channels.
        return (0xFF shl 24) or (r shl 16) or (g shl 8) or b
    }

    /** Like [parseColor], but null for a missing or malformed colour. */
    @JvmStatic
    fun parseOptionalColor(rgba: String?): Int? =
        if (rgba.isNullOrBlank()) null else runCatching { parseColor(rgba) }.getOrNull()

    /** "#RRGGBB" of "r,g,b,a". */
    @JvmStatic
    fun formatColor(rgba: String): String = "#" + toHexString(parseColor(rgba))

    /**
     * Same result as formatColor.
     */
    @JvmStatic
    fun rgbaToHex(rgba: String): String = formatColor(rgba)

    @JvmStatic
    fun toHexColor(rgba: String): String = formatColor(rgba)

    /** "r,g,b,alpha" of a colour int with the given alpha (0..1). */
    @JvmStatic
    fun toRgbaString(alpha: Float, color: Int): String =
        applyAlpha(alpha, intArrayOf((color shr 16) and 0xFF, (color shr 8) and 0xFF, color and 0xFF))

    /** "r,g,b,alpha" from the [rgb] parts of [parseRgba]. */
    @JvmStatic
    fun applyAlpha(alpha: Float, rgb: IntArray): String =
        "${rgb[0]},${rgb[1]},${rgb[2]}," + BigDecimal(alpha.toString()).stripTrailingZeros().toPlainString()

    /** The RGB part of an ARGB colour. */
    @JvmStatic
    fun fromArgb(argb: Int): Int = argb and 0xFFFFFF

    /** Six upper-case hex digits "RRGGBB" of the colour's RGB part. */
    @JvmStatic
    fun toHexString(color: Int): String = String.format("%06X", color and 0xFFFFFF)

    /** "#RRGGBB" of a colour resource. */
    @JvmStatic
    fun colorHexOf(context: Context, colorRes: Int): String = "#" + toHexString(ContextCompat.getColor(context, colorRes))

    /** Guava-style formatting: each "%s" takes the next argument, extra arguments go in brackets. */
    @JvmStatic
    fun lenientFormat(template: String?, vararg args: Any?): String = Strings.lenientFormat(template, *args)

    // ---- region and phone ----

    /** True for the mainland China distribution (phone login, one-key login). */
    @JvmStatic
    fun isMainland(): Boolean = AppConfig.distribution().isMainland()

    /**
     * These all return isMainland() unchanged.
     */
    @JvmStatic fun isMainlandChannel() = isMainland()
    @JvmStatic fun isMainlandDistribution() = isMainland()
    @JvmStatic fun isDomestic() = isMainland()
    @JvmStatic fun isDomesticRegion() = isMainland()
    @JvmStatic fun isPhoneRegion() = isMainland()
    @JvmStatic fun shouldUsePhoneLogin() = isMainland()
    @JvmStatic fun isPhoneLoginEnabled() = isMainland()
    @JvmStatic fun isOneKeyEnabled() = isMainland()

    /** Eleven-digit mainland mobile number starting 13..19. */
    @JvmStatic
    fun isMainlandPhoneNumber(text: String?): Boolean = text != null && MAINLAND_PHONE.matches(text.trim())

    /**
     * Same rule as isMainlandPhoneNumber, so international and short numbers fail.
     */
    @JvmStatic
    fun isValidPhone(text: String?): Boolean = isMainlandPhoneNumber(text)

    /** Any phone-like account: digits (5 to 15, optional leading +) or a mainland number. */
    @JvmStatic
    fun isPhone(text: String?): Boolean {
        // Inner spaces are removed, so "138 0013 8000" is checked as 13800138000.
        val value = text?.trim()?.replace(" ", "") ?: return false
        // Any number accepted by the first pattern also matches ANY_PHONE; the first check only
        // returns sooner.
        return MAINLAND_PHONE.matches(value) || ANY_PHONE.matches(value)
    }

    @JvmStatic
    fun isPhoneNumber(text: String?): Boolean = isPhone(text)

    // ---- activity results of third-party login ----

    /** Hands a login activity result to the registered third-party callback. */
    /**
     * Request code to handler registry for third-party login results; the Facebook login manager
     * registers its handler here (FacebookLoginManager.callbackManager is this registry).
     */
    @JvmField
    val loginCallbacks: CallbackRegistry = CallbackRegistry()

    /**
     * Whatever the registry returns for the result is passed back unchanged.
     */
    @JvmStatic
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        loginCallbacks.onActivityResult(requestCode, resultCode, data)

    /**
     * Same as handleActivityResult.
     */
    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        handleActivityResult(requestCode, resultCode, data)
}
