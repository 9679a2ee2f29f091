package com.pelnemex.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in named preferences files. attachContext must run first (CommonApplication.init);
 * before that, reads return the default and writes are dropped.
 */
public final class PreferenceUtil {

    /**
     * Created eagerly, so getInstance never returns null; it holds no context until attachContext
     * runs.
     */
    private static final PreferenceUtil INSTANCE = new PreferenceUtil();
    private Context context;

    private PreferenceUtil() {
    }

    public static PreferenceUtil getInstance() {
        return INSTANCE;
    }

    public void attachContext(Context context) {
        if (context != null) {
            // The application context is kept when there is one, so the singleton does not hold an
            // Activity; a null argument leaves any earlier context in place.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private SharedPreferences prefs(String name) {
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String name, String key, String defValue) {
        SharedPreferences sp = prefs(name);
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public void putString(String name, String key, String value) {
        SharedPreferences sp = prefs(name);
        if (sp != null) {
            // apply() writes to disk in the background, but a read right after already sees the
            // new value in memory.
            sp.edit().putString(key, value).apply();
        }
    }

    public long getLong(String name, String key, long defValue) {
        SharedPreferences sp = prefs(name);
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    public void putLong(String name, String key, long value) {
        SharedPreferences sp = prefs(name);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public void putInt(String name, String key, int value) {
        SharedPreferences sp = prefs(name);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }
}
