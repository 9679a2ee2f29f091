package json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The app's JSON reader and writer (Gson underneath). Callers name the same two operations in
 * several ways: decoding takes the class first ([fromJson], [parse]) or the text first with a
 * full generic [Type]; encoding is [toJson], [serialize] or [encodeToString].
 */
class JsonSerializer @JvmOverloads constructor(val gson: Gson = DEFAULT) {

    /**
     * A null json gives null rather than throwing.
     */
    fun <T> fromJson(clazz: Class<T>, json: String?): T? = gson.fromJson(json, clazz)

    /**
     * T is fixed by the call site, not checked against type, so a mismatch fails only where the
     * value is used.
     */
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    fun <T> parse(clazz: Class<T>, json: String?): T? = fromJson(clazz, json)

    /** Decodes [json] into [T], generic arguments included. */
    inline fun <reified T> decodeFromJsonString(json: String): T =
        gson.fromJson(json, object : TypeToken<T>() {}.type)

    fun toJson(value: Any?): String = gson.toJson(value)

    fun serialize(value: Any?): String = toJson(value)

    fun encodeToString(value: Any?): String = toJson(value)

    companion object {
        @JvmField
        val DEFAULT: Gson = GsonBuilder().disableHtmlEscaping().create()
    }
}
