// Members of app.common2.CommonUtils moved here verbatim: copies of library internals that R8
// merged into the object (Facebook in-app-purchase parameter routing, on-device model config and
// cache, Alipay trade-id storage, SSO config and URL helpers). No compiled file calls them (their
// only callers are in app/analytics4/ConfigProviderLibraryInternals.kt, itself out of the build),
// so this file stays out of the build. The imports are those of the original file.
package app.common2

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil
import app.agent.util.ColorUtils2
import app.auth2.CryptoUtil
import app.bits.Bits
import app.common.FeedbackResultCallback
import app.crash.ExceptionLogger
import app.error.TidCipher
import app.events.ActivityHostFragment
import app.events.ParameterCategory
import app.events.StringBuilderUtils
import app.holder.AppHolder
import app.models.ModelConfig
import app.models.ModelSpec
import app.models.ModelStorage
import crashguard.SafeCallGuard
import app.tasks.DownloadTask
import app.uri.UriLogger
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

/**
 * Shared helpers: synced clock, IAP parameter routing, argument and index checks, and model config
 * and cache handling.
 */
private object CommonUtilsLibraryInternals {
    /**
     * The value lands in the private "alipay_tid_storage" preferences under key; with encrypt set,
     * the stored text is TidCipher's output, never the plain value.
     */
    fun saveAlipayTid(key: String?, value: String?, encrypt: Boolean) {
        // Does nothing when no application context is available.
        val context = AppHolder.context ?: return
        val prefs = context.getSharedPreferences("alipay_tid_storage", Context.MODE_PRIVATE)
        var savedValue = value
        if (encrypt) {
            // Encryption is keyed on the 8-character package prefix.
            savedValue = TidCipher.encrypt(1, savedValue, getPackagePrefix())
            TextUtils.isEmpty(savedValue)
        }
        // apply() returns at once and writes to disk in the background; later reads in this
        // process already see the new value.
        prefs.edit().putString(key, savedValue).apply()
    }

    /**
     * Ordinal 0 writes to the bundle, 1 to the host, 2 to both; any other ordinal stores nothing.
     */
    fun addIapParameter(key: String, value: String, bundle: Bundle, host: ActivityHostFragment) {
        val category = ParameterCategory.IAPParameters
        // Routing depends on the key alone; the value is stored unchanged wherever the key points.
        when (Bits.toOrdinal(getParameterCategory(key))) {
            0 -> bundle.putCharSequence(key, value)
            1 -> host.put(category, key, value)
            2 -> {
                host.put(category, key, value)
                bundle.putCharSequence(key, value)
            }
        }
    }

    /**
     * Same routing as addIapParameter, but a bundle or host is created only when the key routes to
     * it; otherwise the inputs, nulls included, come back unchanged.
     */
    fun collectIapParameter(
        key: String,
        value: String?,
        bundle: Bundle?,
        host: ActivityHostFragment?
    ): Pair<Bundle?, ActivityHostFragment?> {
        val category = ParameterCategory.IAPParameters
        var mutableBundle = bundle
        var mutableHost = host
        when (Bits.toOrdinal(getParameterCategory(key))) {
            0 -> {
                // Created only when the key routes here, so a key routed to the host alone leaves
                // a null bundle null.
                mutableBundle = mutableBundle ?: Bundle()
                mutableBundle.putCharSequence(key, value)
            }
            1 -> {
                mutableHost = mutableHost ?: ActivityHostFragment()
                mutableHost.put(category, key, value)
            }
            2 -> {
                mutableHost = mutableHost ?: ActivityHostFragment()
                mutableBundle = mutableBundle ?: Bundle()
                mutableHost.put(category, key, value)
                mutableBundle.putCharSequence(key, value)
            }
        }
        // Callers must take both targets from this pair: newly created ones exist nowhere else.
        return Pair(mutableBundle, mutableHost)
    }

    /**
     * The preferences key is the hex MD5 of a fixed string; a digest failure makes the key null. A
     * missing entry yields the text "null", not a null value.
     */
    fun getSsoConfigValue(): String? {
        val sharedPreferences = appContext.getSharedPreferences("ssoconfigs", 0)
        val md5 = if (TextUtils.isEmpty("securityphone")) {
            null
        } else {
            try {
                val bytes = "securityphone".toByteArray(Charsets.UTF_8)
                if (bytes != null) {
                    // getInstance throws when MD5 is unavailable; the catch below then makes the
                    // key null.
                    MessageDigest.getInstance("MD5").let { digest ->
                        digest.reset()
                        digest.update(bytes)
                        digest.digest().takeIf { it != null }?.let { digestBytes ->
                            val out = CharArray(digestBytes.size * 2)
                            var outIndex = 0
                            for (b in digestBytes) {
                                // Each byte fills two chars: high nibble at 2i, low nibble at
                                // 2i+1.
                                val index = outIndex + 1
                                // The and-15 mask drops the sign bits that toInt spreads for
                                // negative bytes; e.g. byte -91 (0xA5) picks digits 10 and 5.
                                out[outIndex] = CryptoUtil.hexDigits[(b.toInt() ushr 4) and 15]
                                outIndex = index + 1
                                out[index] = CryptoUtil.hexDigits[b.toInt() and 15]
                            }
                            String(out)
                        }
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
        return sharedPreferences.getString(md5, "null")
    }

    /**
     * Always exactly 8 characters: padded with '0' and then cut, e.g. "com.ab" gives "com.ab00".
     * An empty name or failed lookup gives "unknow00".
     */
    fun getPackagePrefix(): String {
        val packageName = try {
            // The !! throws when no context is held; the Throwable catch turns that into an empty
            // name and so "unknow00".
            AppHolder.context!!.applicationContext.packageName
        } catch (e: Throwable) {
            ExceptionLogger.log(e)
            ""
        }
        // The eight appended '0's keep substring(0, 8) in range; longer names are cut, e.g.
        // "com.example" gives "com.exam".
        return ((if (TextUtils.isEmpty(packageName)) "unknow" else packageName) + "00000000")
            .substring(0, 8)
    }

    /**
     * A missing required field or missing thresholds array makes the whole result null.
     */
    fun parseModelConfig(json: JSONObject?): ModelConfig? {
        if (json == null) return null
        return try {
            // getString, getInt and getJSONArray throw JSONException for a missing key; the outer
            // catch then returns null.
            val useCase = json.getString("use_case")
            val assetUri = json.getString("asset_uri")
            // Optional: an absent rules_uri gives null, not an empty string.
            val rulesUri = json.optString("rules_uri", null)
            val versionId = json.getInt("version_id")
            val spec = ModelSpec
            val jsonArray: JSONArray? = json.getJSONArray("thresholds")
            // Guarded threshold parsing; any failure leaves the thresholds unset
            val thresholds: FloatArray? = if (!SafeCallGuard.isCrashing(ModelSpec::class.java)) {
                try {
                    if (!SafeCallGuard.isCrashing(spec) && jsonArray != null) {
                        try {
                            val values = FloatArray(jsonArray.length())
                            val length = jsonArray.length()
                            for (index in 0 until length) {
                                try {
                                    // An entry that throws JSONException keeps 0f. A non-numeric
                                    // string throws NumberFormatException, and the outer handler
                                    // turns the whole array into null.
                                    val value = jsonArray.getString(index)
                                    values[index] = value.toFloat()
                                } catch (e: JSONException) {
                                }
                            }
                            values
                        } catch (e: Throwable) {
                            SafeCallGuard.handleThrowable(e, spec)
                            null
                        }
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    SafeCallGuard.handleThrowable(e, ModelSpec::class.java)
                    null
                }
            } else {
                null
            }
            // Thresholds may be null here after any guarded failure; only the required fields
            // decide whether the result is null.
            ModelConfig(useCase, assetUri, rulesUri, versionId, thresholds)
        } catch (e: Exception) {
            null
        }
    }

    fun refreshModelCache(config: ModelConfig, list: ArrayList<*>?) {
        // A null directory skips the cleanup but not the lookup and download below.
        val modelDir = ModelStorage.getModelDir()
        val versionId = config.versionId
        val useCase = config.useCase

        // Removes cached files of this use case whose names do not start with the current
        // "<useCase>_<versionId>".
        if (modelDir != null) {
            val files = modelDir.listFiles()
            if (files != null && files.size != 0) {
                val currentFileName = "${useCase}_$versionId"
                for (file in files) {
                    val name = file.getName()
                    // Matching is by prefix only: with use case "ab" and version 1, "abc_2" is
                    // deleted and "ab_10" is kept.
                    if (name.startsWith(useCase, false) &&
                        !name.startsWith(currentFileName, false)
                    ) {
                        file.delete()
                    }
                }
            }
        }

        val fileName = "${useCase}_$versionId"
        val callback = FeedbackResultCallback(list, 8)
        val assetUri = config.assetUri
        // The directory is read again; if it is null, File takes fileName as a path relative to
        // the working directory.
        val targetFile = File(ModelStorage.getModelDir(), fileName)

        // An existing file for this version is delivered directly; only a missing one is
        // downloaded.
        if (targetFile.exists()) {
            callback.deliver(targetFile)
        } else {
            DownloadTask(assetUri, targetFile, callback).execute(*arrayOfNulls<String>(0))
        }
    }

    fun getHostFromUrl(url: String?): String? {
        val isTextEmpty = TextUtils.isEmpty(url)
        if (!isTextEmpty) {
            return try {
                // Only http and https go on; any other scheme logs and returns an empty string,
                // not null.
                if (!URLUtil.isNetworkUrl(url)) {
                    UriLogger.error("UriUtil", "url don't starts with http or https")
                    return ""
                }
                URL(url!!.replace(Regex("[\\\\#]"), "/")).host
            } catch (e: MalformedURLException) {
                UriLogger.error("UriUtil", "getHostByURI error  MalformedURLException : " + e.message)
                ""
            }
        }

        // Null or empty input is returned unchanged.
        val pattern: Pattern? = UriLogger.pattern
        if (TextUtils.isEmpty("url is null")) {
            return url
        }

        // So empty input comes back as "" and null as null, unlike the "" returned for a non-http
        // URL.
        Log.i("UriUtil", UriLogger.message("url is null"))
        return url
    }

    /**
     * Null when neither source holds the key; a host value may be of any type, a bundle value is a
     * CharSequence.
     */
    fun getIapParameter(key: String, bundle: Bundle?, host: ActivityHostFragment?): Any? {
        val category = ParameterCategory.IAPParameters
        var hostValue: Any? = null
        if (host != null && host.params.containsKey(category)) {
            hostValue = host.params[category]?.get(key)
        }
        var bundleValue: CharSequence? = null
        if (bundle != null) {
            bundleValue = bundle.getCharSequence(key)
        }
        // When both sources hold the key, the host value wins over the bundle value.
        return hostValue ?: bundleValue
    }

    // 1: bundle only, 2: host only, 3: both
    fun getParameterCategory(parameter: String): Int {
        val category = ParameterCategory.IAPParameters

        // A category with no entry leaves both lists null, which gives 1.
        val categoryConfig = ActivityHostFragment.categories[category]
        val expressInitParams = categoryConfig?.first
        val sdkComponent = ActivityHostFragment.categories[category]?.second

        // The first list is checked first, so a parameter in both lists gives 2; a parameter in
        // neither gives 1.
        return when {
            expressInitParams?.contains(parameter) == true -> 2
            sdkComponent?.contains(parameter) == true -> 3
            else -> 1
        }
    }
}
