package com.pelnemex.common

import android.content.Context
import android.content.SharedPreferences

/** Small app-wide settings kept in one preferences file. */
object SpUtils {

    private const val FILE = "common_sp"

    /**
     * The application context makes every caller, Activity or Service, reach the same private
     * file.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /**
     * apply writes to disk in the background; a following get in this process already sees the new
     * value.
     */
    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean = prefs(context).getBoolean(key, defValue)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getString(context: Context, key: String, defValue: String? = ""): String? = prefs(context).getString(key, defValue)
}
