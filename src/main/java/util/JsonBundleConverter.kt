/*
 * Copies each key of a JSON object into a Bundle. It looks up the value's runtime class in a table
 * of type codes and branches on that code; nested objects recurse into child bundles. The table is
 * filled once in the initializer, so a class missing from it, such as Float, makes toBundle throw.
 */
package util

import android.os.Bundle

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Converts values contained within a [org.json.JSONObject] to [android.os.Bundle].
 *
 *
 * Keys whose value is [JSONObject.NULL] are skipped.
 *
 *
 * Booleans are represented as [Boolean], and integers are represented as [Int].
 * Only JSON string arrays are supported, so all JSON arrays are represented as [ArrayList].
 * Nested [org.json.JSONObject] are supported, and deep JSON is traversed recursively.
 */
object JsonBundleConverter {
    /**
     * Type codes held by each ActionListenerWrapper. toBundle branches on them, and code 6 falls
     * into the else branch.
     */
    private const val BOOLEAN_TYPE = 0
    private const val INT_TYPE = 1
    private const val LONG_TYPE = 2
    private const val DOUBLE_TYPE = 3
    private const val STRING_TYPE = 4
    private const val STRING_ARRAY_TYPE = 5
    private const val JSON_ARRAY_TYPE = 6

    /**
     * Lookup uses the exact runtime class, so subclasses and primitive class objects never match;
     * that is why the keys are the boxed javaObjectType classes.
     */
    @JvmField
    val typeHandlers: HashMap<Class<*>, ActionListenerWrapper> = HashMap()


    init {
        typeHandlers[Boolean::class.javaObjectType!!] = ActionListenerWrapper(BOOLEAN_TYPE)
        typeHandlers[Int::class.javaObjectType!!] = ActionListenerWrapper(INT_TYPE)
        typeHandlers[Long::class.javaObjectType!!] = ActionListenerWrapper(LONG_TYPE)
        typeHandlers[Double::class.javaObjectType!!] = ActionListenerWrapper(DOUBLE_TYPE)
        typeHandlers[String::class.java] = ActionListenerWrapper(STRING_TYPE)
        typeHandlers[Array<String>::class.java] = ActionListenerWrapper(STRING_ARRAY_TYPE)
        typeHandlers[JSONArray::class.java] = ActionListenerWrapper(JSON_ARRAY_TYPE)
    }

    /**
     * 转为 [Bundle]
     *
     * @param jsonObject [JSONObject]
     * @return [Bundle] 包裹 [jsonObject]
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun toBundle(jsonObject: JSONObject): Bundle {
        val bundle = Bundle()
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val `object` = jsonObject[key]
            // NULL values are dropped, leaving the key absent rather than mapped to null.
            if (`object` === JSONObject.NULL) {
                continue
            }
            if (`object` is JSONObject) {
                bundle.putBundle(key, toBundle(`object`))
                continue
            }
            // An Integer value of 5 maps to code 1 and putInt. Any unmapped class throws, and the
            // message names it.
            val handler = typeHandlers[`object`.javaClass]
                    ?: throw IllegalArgumentException("Unsupported type: " + `object`.javaClass)
            when (handler.type) {
                BOOLEAN_TYPE -> bundle.putBoolean(key, `object` as Boolean)
                INT_TYPE -> bundle.putInt(key, `object` as Int)
                LONG_TYPE -> bundle.putLong(key, (`object` as Long).toLong())
                DOUBLE_TYPE -> bundle.putDouble(key, `object` as Double)
                STRING_TYPE -> bundle.putString(key, `object` as String)
                // String arrays have a table entry but are always rejected here.
                STRING_ARRAY_TYPE -> throw IllegalArgumentException("Unexpected type from JSON")
                else -> {
                    val arr = `object` as JSONArray
                    val list = ArrayList<String>()
                    // An empty array still stores an empty list, so the key is present.
                    if (arr.length() == 0) {
                        bundle.putStringArrayList(key, list)
                        continue
                    }
                    for (i in 0 until arr.length()) {
                        val obj = arr[i]
                        // Any non-string element, including JSONObject.NULL, aborts the whole
                        // conversion.
                        if (obj !is String) {
                            throw IllegalArgumentException("Unexpected type in an array: " + obj.javaClass)
                        }
                        list.add(obj)
                    }
                    bundle.putStringArrayList(key, list)
                }
            }
        }
        return bundle
    }
}
