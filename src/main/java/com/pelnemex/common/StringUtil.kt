package com.pelnemex.common

import java.util.regex.Pattern

/**
 * Null-tolerant string checks; every method returns false for a null text.
 */
object StringUtil {

    private val EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$")
    private val CAPTCHA = Pattern.compile("^[0-9]{4,8}$")

    /**
     * The text is trimmed before matching, so surrounding spaces are accepted.
     */
    @JvmStatic
    fun isEmail(text: String?): Boolean = !text.isNullOrBlank() && EMAIL.matcher(text.trim()).matches()

    /** A verification code: 4 to 8 digits. */
    @JvmStatic
    fun isValidCaptcha(text: String?): Boolean = !text.isNullOrEmpty() && CAPTCHA.matcher(text).matches()

    /** True when [text] equals one of [values]; false for a null text. */
    @JvmStatic
    fun hasEquals(text: String?, values: Array<String>?): Boolean =
        text != null && values != null && values.any { it == text }

    /**
     * JvmName keeps this apart from the array overload, as both take a String[] on the JVM. Null
     * entries never match.
     */
    @JvmStatic
    @JvmName("hasEqualsAny")
    fun hasEquals(text: String?, vararg values: String?): Boolean = text != null && values.any { it == text }

    /** True when [text] contains one of [values]. */
    @JvmStatic
    fun hasContains(text: String?, values: Array<String>?): Boolean =
        text != null && values != null && values.any { text.contains(it) }

    /** True when [text] starts with one of [values]. */
    @JvmStatic
    fun hasStartWith(text: String?, values: Array<String>?): Boolean =
        text != null && values != null && values.any { text.startsWith(it) }
}
