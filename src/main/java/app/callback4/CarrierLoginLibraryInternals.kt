// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.callback4.CarrierLogin, moved out verbatim: gms measurement's
// persisted default-event-parameters bundle (constructor from MeasurementEventDispatcher, kind 3;
// restoreBundle, saveBundle), firebase-auth internals (parseUserInfo of the stored user,
// StorageCryptoHelper's decryptPreference/encryptPreference, the reCAPTCHA continuation `then`,
// supertype com.google.android.gms.tasks.Continuation<Any?, Any?>), the BlurView library's
// RenderScript blur (blur, prepare, release; supertype blur.ResultListener) and the firebase
// sessions / datatransport provider `get` (supertype inject.ValueFactory). No app file calls these
// members or builds their kinds (app callers build kinds 0, 4, 5, 8-12, 15, 17-19).
// Header before the move:
//   class CarrierLogin : ValueFactory, ResultCallback, ResultListener, UploadListener, DialogChoiceCallback,
//       TSMultipleCallback, Continuation<Any?, Any?>, Visitor, ComponentFactory {
// Imports removed from CarrierLogin.kt with them:
//   import android.content.SharedPreferences
//   import android.graphics.Bitmap
//   import android.renderscript.Allocation
//   import android.renderscript.Element
//   import android.renderscript.RSRuntimeException
//   import android.renderscript.RenderScript
//   import android.renderscript.ScriptIntrinsicBlur
//   import android.text.TextUtils
//   import appinit.AppHandle
//   import backends.BackendLookup
//   import blur.ResultListener
//   import com.google.android.gms.internal.firebase_auth_api.zzaag
//   import com.google.android.gms.internal.firebase_auth_api.zzaei
//   import com.google.android.gms.internal.firebase_auth_api.zzahn
//   import com.google.android.gms.internal.firebase_auth_api.zzbe
//   import com.google.android.gms.internal.firebase_auth_api.zzcn
//   import com.google.android.gms.internal.measurement.zzql
//   import com.google.android.gms.tasks.Continuation
//   import com.google.android.gms.tasks.Task
//   import com.google.android.gms.tasks.Tasks
//   import com.google.android.recaptcha.RecaptchaAction
//   import com.google.firebase.auth.FirebaseAuth
//   import com.google.firebase.auth.PhoneMultiFactorInfo
//   import com.google.firebase.auth.TotpMultiFactorInfo
//   import com.google.firebase.auth.internal.zzab
//   import com.google.firebase.auth.internal.zzaf
//   import com.google.firebase.auth.internal.zzah
//   import com.google.firebase.auth.zzal
//   import coroutine.CoroutineContinuation
//   import inject.InstanceHolder
//   import inject.ValueFactory
//   import listeners.DelegateProvider
//   import logging.LogTag
//   import app.dispatch3.MeasurementAppContext
//   import app.dispatch3.MeasurementEventDispatcher
//   import measurement.MeasurementFlags
//   import org.json.JSONArray
//   import org.json.JSONException
//   import persistence.EventStoreHandle
//   import provider.ValueProvider
//   import recaptcha.RecaptchaHelper
//   import scheduling.EventScheduler
//   import scheduling.WorkPlanner
//   import sessions.LifecycleBinder
//   import sessions.SessionsController
//   import settings.SessionSettings
//   import storage.StorageCryptoHelper
//   import task.RecaptchaContinuation
//   import java.nio.charset.StandardCharsets
//   import java.security.GeneralSecurityException
//   import java.util.Arrays
//   import java.util.concurrent.Executor
package app.callback4

// --- from line 591 ---
    /**
     * Kind 3: `holder` is the dispatcher, `extra` is the preference key, and `owner` is the empty
     * default bundle that `restoreBundle` falls back to.
     */
    constructor(dispatcher: MeasurementEventDispatcher, key: String) {
        // The kind number records how the shared slots are used. For kind 3 they hold the
        // dispatcher in `holder`, the preference key in `extra` and the default bundle in `owner`.
        // `host` is not set here and later serves as the cache for `restoreBundle` and
        // `saveBundle`.
        this.kind = 3
        // `requireNonNull` throws NullPointerException at construction when the dispatcher is
        // null. Because of this, the later casts of `holder` in `restoreBundle` and `saveBundle`
        // always find a dispatcher object.
        this.holder = java.util.Objects.requireNonNull(dispatcher)
        com.google.android.gms.common.internal.c0_2.d(key)
        this.extra = key
        // The default bundle starts empty. `restoreBundle` only hands out copies of it, so callers
        // cannot put values into it through the returned bundle.
        this.owner = Bundle()
    }
// --- from line 603 ---
    /**
     * Restores the bundle persisted as a JSON array of name/type/value entries,
     * falling back to the default bundle when nothing could be read.
     */
    fun restoreBundle(): Bundle {
        // `host` caches the restored bundle. Preferences are read only while it is null; after
        // that every call returns a copy of the cached bundle.
        if (host as Bundle? == null) {
            // Preferences come from the dispatcher on each cache miss. The key stored in `extra`
            // selects the single string entry that holds the whole bundle.
            val measurementEventDispatcher =
                holder as MeasurementEventDispatcher
            val sharedPreferences = measurementEventDispatcher.getPreferences()
            val measurementAppContext =
                measurementEventDispatcher.appContext as MeasurementAppContext
            // A null default means an absent key skips parsing entirely. The method then falls
            // through to the default bundle check below.
            val string = sharedPreferences.getString(extra as String, null)
            // Errors are handled at two levels. A bad entry is logged and dropped, and the rest
            // are kept. A stored string that is not a JSON array drops everything, and the default
            // bundle from `owner` is used instead.
            if (string != null) {
                try {
                    val bundle2 = Bundle()
                    // Only this constructor can reach the outer catch, because every per-entry
                    // failure is caught inside the loop. A stored value such as "abc", which is
                    // not a JSON array, lands there and leaves `host` null.
                    val jSONArray = JSONArray(string)
                    var i = 0
                    // Worked example: the stored text
                    // [{"n":"a","t":"s","v":"x"},{"n":"b","t":"l","v":"oops"}] first puts "a" =
                    // "x". Then "oops".toLong() throws NumberFormatException, the entry "b" is
                    // logged and dropped, and the result holds only "a".
                    while (i < jSONArray.length()) {
                        try {
                            val bundleObject = jSONArray.getJSONObject(i)
                            // A missing "n", "t" or "v" key, or an element that is not an object,
                            // throws JSONException. The inner catch handles it, so only that one
                            // entry is lost.
                            val name = bundleObject.getString("n")
                            val type = bundleObject.getString("t")
                            // The type codes read here are exactly the ones `saveBundle` writes:
                            // "s", "d", "l", "ia" and "la". Any other code goes to the warning
                            // branch.
                            when (type) {
                                "s" -> bundle2.putString(
                                    name,
                                    bundleObject.getString("v")
                                )

                                "d" -> bundle2.putDouble(
                                    name,
                                    bundleObject.getString("v").toDouble()
                                )

                                "l" -> bundle2.putLong(
                                    name,
                                    bundleObject.getString("v").toLong()
                                )

                                "ia" -> {
                                    // Arrays come back only while the bundleArrays flag is on.
                                    // With the flag off, stored "ia" and "la" entries are skipped
                                    // without a warning.
                                    zzql.zza()
                                    // The flag is checked when reading, not when the value was
                                    // saved. An array written while the flag was on is therefore
                                    // silently lost if the flag is off at restore time.
                                    if (measurementAppContext.config.isEnabled(
                                            null,
                                            MeasurementFlags.bundleArrays
                                        )
                                    ) {
                                        val string4 = bundleObject.getString("v")
                                        // The value is the text written by `Arrays.toString` in
                                        // `saveBundle`, e.g. "[1, 2, 3]", which also parses as a
                                        // JSON array. `optInt` turns an element that is not a
                                        // number into 0 instead of dropping the entry.
                                        val jSONArray3 = JSONArray(string4)
                                        // The parsed length sizes the array exactly. A stored "[]"
                                        // still produces an entry under this name, holding an
                                        // empty IntArray.
                                        val length2 = jSONArray3.length()
                                        val iArr = IntArray(length2)
                                        for (i4 in 0 until length2) {
                                            iArr[i4] = jSONArray3.optInt(i4)
                                        }
                                        bundle2.putIntArray(name, iArr)
                                    }
                                }

                                "la" -> {
                                    zzql.zza()
                                    if (measurementAppContext.config.isEnabled(
                                            null,
                                            MeasurementFlags.bundleArrays
                                        )
                                    ) {
                                        // This branch works like the "ia" branch but reads longs.
                                        // Values beyond the int range survive: "[5000000000]"
                                        // comes back as that long. A non-number element becomes 0
                                        // through `optLong`.
                                        val string3 = bundleObject.getString("v")
                                        val jSONArray2 = JSONArray(string3)
                                        val length = jSONArray2.length()
                                        val jArr = LongArray(length)
                                        for (i3 in 0 until length) {
                                            jArr[i3] = jSONArray2.optLong(i3)
                                        }
                                        bundle2.putLongArray(name, jArr)
                                    }
                                }

                                else -> {
                                    // An unrecognized type code is logged together with its text
                                    // and then skipped. The loop goes on with the next entry.
                                    val logger = measurementAppContext.logger
                                    MeasurementAppContext.checkInitialized(logger)
                                    logger.warning.logValue(
                                        type,
                                        "Unrecognized persisted bundle type. Type"
                                    )
                                }
                            }
                        } catch (e: JSONException) {
                            val logger = measurementAppContext.logger
                            MeasurementAppContext.checkInitialized(logger)
                            logger.warning.log("Error reading value from SharedPreferences. Value dropped")
                        } catch (e2: NumberFormatException) {
                            val logger = measurementAppContext.logger
                            MeasurementAppContext.checkInitialized(logger)
                            logger.warning.log("Error reading value from SharedPreferences. Value dropped")
                        }
                        // The index advances after both catches. A bad entry therefore never ends
                        // the loop early.
                        i++
                    }
                    // The cache is set only after the whole array has been walked. If every entry
                    // was dropped, `host` holds a new empty bundle, not `owner`.
                    this.host = bundle2
                } catch (e3: JSONException) {
                    val logger = measurementAppContext.logger
                    MeasurementAppContext.checkInitialized(logger)
                    logger.warning.log("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            // This branch is reached when the key was absent or the top-level parse failed.
            // Setting `host` to `owner` fills the cache either way, so preferences are not read
            // again until `saveBundle` replaces `host`.
            if (this.host as Bundle? == null) {
                this.host = this.owner as Bundle?
            }
        }
        val host = host as Bundle
        com.google.android.gms.common.internal.c0_2.g(
            host
        )
        // Returns a copy so callers cannot change the cached bundle in `host`.
        return Bundle(host)
    }
// --- from line 736 ---
    /**
     * Rebuilds a user from stored JSON. An empty "userInfos" array yields null. A missing required
     * key or a failure in a listed exception type is logged with `Log.wtf` and also yields null,
     * so callers must handle null.
     */
    fun parseUserInfo(jsonObject: JSONObject): zzaf? {
        try {
            // The keys "cachedTokenState", "applicationName", "anonymous" and "userInfos" are
            // required. A missing one throws JSONException, which the catch at the bottom turns
            // into null.
            val cachedTokenState = jsonObject.getString("cachedTokenState")
            val applicationName = jsonObject.getString("applicationName")
            val anonymous = jsonObject.getBoolean("anonymous")
            val defaultVersion = "2"
            // `optString` already supplies "2" when "version" is absent, and the next line applies
            // the same default. An input with no version key thus ends with "2".
            val version = jsonObject.optString("version", defaultVersion)
            val resolvedVersion = version ?: defaultVersion
            val userInfos = jsonObject.getJSONArray("userInfos")
            val userInfoCount = userInfos.length()
            // The method returns before any user object is built. None of the optional keys below
            // are examined in this case.
            if (userInfoCount == 0) {
                return null
            } else {
                val userInfoList = ArrayList<zzab?>(userInfoCount)
                for (i in 0 until userInfoCount) {
                    // Entries are converted in stored order, so the list keeps the same positions
                    // as the "userInfos" array.
                    userInfoList.add(zzab.i0(userInfos.getString(i)))
                }
                val user: zzaf = zzaf(
                    AppHandle.getInstance(applicationName),
                    userInfoList
                )
                // `TextUtils.isEmpty` treats both null and "" as empty. A blank token state
                // therefore leaves the user without a restored token.
                if (!TextUtils.isEmpty(cachedTokenState)) {
                    user.o0(zzahn.zzb(cachedTokenState))
                }
                // The field is written only when the user is not anonymous. For an anonymous user,
                // it keeps whatever the constructor set.
                if (!anonymous) {
                    user.h_2 = java.lang.Boolean.FALSE
                }
                // `resolvedVersion` is written in every case, so a stored user with no version key
                // ends up with "2".
                user.g = resolvedVersion
                // "userMetadata" is optional. A null result from `zzah.a` leaves the user's
                // existing value in place.
                if (jsonObject.has("userMetadata")) {
                    val metadata =
                        zzah.a(jsonObject.getJSONObject("userMetadata"))
                    if (metadata != null) {
                        user.i = metadata
                    }
                }
                if (jsonObject.has("userMultiFactorInfo")) {
                    val factorInfos = jsonObject.getJSONArray("userMultiFactorInfo")
                    // `getJSONArray` throws JSONException when the value is not an array. In that
                    // case the whole parse returns null rather than skipping the factors.
                    if (factorInfos != null) {
                        val factorList = ArrayList<Any?>()
                        for (i2 in 0 until factorInfos.length()) {
                            // Each factor entry is itself a JSON string and is parsed again. An
                            // unknown factorIdKey adds null, so positions match the stored array.
                            val factorString = factorInfos.getString(i2)
                            // A malformed factor string throws JSONException and gives up on the
                            // whole user. This differs from the bundle restore, which drops single
                            // entries and keeps the rest.
                            val factorObject = JSONObject(factorString)
                            // `optString` yields "" when "factorIdKey" is missing. That matches
                            // neither "phone" nor "totp", so a null is added at that position.
                            val optString = factorObject.optString("factorIdKey")
                            factorList.add(
                                if ("phone" == optString) {
                                    PhoneMultiFactorInfo.k0(factorObject)
                                } else if (java.util.Objects.equals(
                                        optString,
                                        "totp"
                                    )
                                ) {
                                    TotpMultiFactorInfo.k0(factorObject)
                                } else {
                                    null
                                }
                            )
                        }
                        // Example: stored factors [phone entry, entry with factorIdKey "sms"] are
                        // passed on as [phone info, null]. The nulls go to `s0` along with the
                        // real entries.
                        user.s0(factorList)
                    }
                }
                // "passkeyInfo" is optional. A malformed entry string throws JSONException, and
                // the method then returns null for the whole user.
                if (jsonObject.has("passkeyInfo")) {
                    // Like the factor entries, each passkey entry is a JSON string parsed into its
                    // own object.
                    val passkeyInfos = jsonObject.getJSONArray("passkeyInfo")
                    if (passkeyInfos != null) {
                        val passkeyList = ArrayList<Any?>()
                        var i3 = 0
                        while (i3 < passkeyInfos.length()) {
                            passkeyList.add(
                                zzal.j0(
                                    JSONObject(
                                        passkeyInfos.getString(
                                            i3
                                        )
                                    )
                                )
                            )
                            ++i3
                        }
                        // The list is assigned directly, replacing whatever the field held before.
                        user.m = passkeyList
                    }
                }
                return user
            }
        } catch (e: JSONException) {
            val tag = (holder as LogTag).tag
            Log.wtf(tag, e as Throwable)
            return null
        } catch (e2: ArrayIndexOutOfBoundsException) {
            val tag = (holder as LogTag).tag
            Log.wtf(tag, e2 as Throwable)
            return null
        } catch (e3: IllegalArgumentException) {
            val tag = (holder as LogTag).tag
            Log.wtf(tag, e3 as Throwable)
            return null
        } catch (e4: zzaag) {
            val tag = (holder as LogTag).tag
            Log.wtf(tag, e4 as Throwable)
            return null
        }
    }
// --- from line 846 ---
    /**
     * Values that start with "ENCRYPTED:" are decrypted; anything else is returned as stored. A
     * missing key, a missing keyset manager or a decryption error gives null.
     */
    fun decryptPreference(str: String): String? {
        var decryptedString: String? = null
        // `host` must hold the SharedPreferences and `str` is the key. A missing key returns null
        // without creating the crypto helper.
        val string = (host as SharedPreferences).getString(str, null)
        if (string != null) {
            // Example: a stored "abc" is returned as "abc" unchanged, and no keyset manager is
            // needed for it.
            decryptedString = if (!string.startsWith("ENCRYPTED:")) {
                string
            } else {
                // `owner` must hold a Context and `extra` a String. These are the same arguments
                // that `encryptPreference` passes, so both methods use a helper built from the
                // same values.
                val helper =
                    StorageCryptoHelper.getInstance(owner as Context, extra as String)
                // 10 is the length of "ENCRYPTED:", so only the Base64 ciphertext remains.
                val substring = string.substring(10)
                com.google.android.gms.common.internal.c0_2.g(
                    substring
                )
                // Here `decryptedString` is still null, so the missing-manager branch returns
                // null.
                val keysetManager = helper.keysetManager
                if (keysetManager == null) {
                    Log.e(
                        "FirebearStorageCryptoHelper",
                        "KeysetManager failed to initialize - unable to decrypt data"
                    )
                    decryptedString
                } else {
                    try {
                        // Locks on the same keyset manager as `encryptPreference`, so encryption
                        // and decryption never run at the same time.
                        synchronized(keysetManager) {
                            // The primitive is fetched inside the lock on every call; nothing here
                            // caches it.
                            val primitive =
                                helper.keysetManager.zza().zza<zzbe>(
                                    zzcn.zza(),
                                    zzbe::class.java
                                )
                            // `return` inside the inline `synchronized` leaves the function
                            // directly and skips the final return. Bytes are read as UTF-8 with
                            // the same Base64 flag 2 and null second argument that
                            // `encryptPreference` uses. A mismatch in any of these would make
                            // stored values unreadable.
                            return String(
                                primitive.zza(
                                    Base64.decode(
                                        substring,
                                        2
                                    ),
                                    null
                                ), StandardCharsets.UTF_8
                            )
                        }
                    } catch (e: GeneralSecurityException) {
                        // On a GeneralSecurityException from the primitive, the key's value is
                        // reported as null. The stored preference is left unchanged.
                        Log.e(
                            "FirebearStorageCryptoHelper",
                            "Exception encountered while decrypting bytes:\n" + e.message
                        )
                        null
                    } catch (e2: IllegalArgumentException) {
                        Log.e(
                            "FirebearStorageCryptoHelper",
                            "Exception encountered while decrypting bytes:\n" + e2.message
                        )
                        null
                    }
                }
            }
        }
        // This line is reached for plain values, missing keys and the missing-manager case.
        // Successful decryption returns from inside the lock instead.
        return decryptedString
    }
// --- from line 923 ---
    /**
     * If there is no keyset manager or encryption fails, nothing is written and the old stored
     * value stays.
     */
    fun encryptPreference(str: String, messageToEncrypt: String) {
        // A null result serves as the "nothing to store" marker that the check before writing
        // relies on.
        val emptyResult: String? = null
        val helper = StorageCryptoHelper.getInstance(owner as Context, extra as String)
        com.google.android.gms.common.internal.c0_2.g(
            messageToEncrypt
        )
        val keysetManager = helper.keysetManager
        // The `if` expression yields either the Base64 ciphertext or null. The decision to write
        // is made once, after this block.
        val encrypted: String? = if (keysetManager == null) {
            Log.e(
                "FirebearStorageCryptoHelper",
                "KeysetManager failed to initialize - unable to encrypt data"
            )
            emptyResult
        } else {
            try {
                // This is the same lock object that `decryptPreference` takes for this helper's
                // keyset manager.
                synchronized(keysetManager) {
                    val primitive =
                        helper.keysetManager.zza().zza<zzbe>(
                            zzcn.zza(),
                            zzbe::class.java
                        )
                    // UTF-8 here must match the charset `decryptPreference` uses to rebuild the
                    // string.
                    val message = messageToEncrypt.toByteArray(StandardCharsets.UTF_8)
                    // The encoded text is the value of the `synchronized` block and so becomes
                    // `encrypted`. It uses Base64 flag 2, matching the decode.
                    Base64.encodeToString(
                        primitive.zzb(
                            message,
                            null
                        ), 2
                    )
                }
            } catch (e: GeneralSecurityException) {
                Log.e(
                    "FirebearStorageCryptoHelper",
                    "Exception encountered while encrypting bytes:\n" + e.message
                )
                emptyResult
            }
        }
        // Example: "hello" encrypts to some Base64 text T and is stored as "ENCRYPTED:T".
        // `decryptPreference` strips the 10 prefix characters and recovers "hello". `apply`
        // updates the in-memory preferences at once and writes to disk in the background.
        if (encrypted != null) {
            // The prefix is what lets `decryptPreference` tell encrypted values from plain ones.
            val stored = "ENCRYPTED:".plus(encrypted)
            (host as SharedPreferences).edit().putString(str, stored).apply()
        }
    }
// --- from line 971 ---
    /**
     * Persists a copy of the bundle as a JSON array of name/type/value entries.
     */
    fun saveBundle(bundle: Bundle?) {
        // The bundle is copied so that later changes by the caller do not reach the cache set at
        // the end. A null argument is treated as an empty bundle.
        val bundle2 = if (bundle == null) Bundle() else Bundle(bundle)
        val measurementEventDispatcher = holder as MeasurementEventDispatcher
        val edit = measurementEventDispatcher.getPreferences().edit()
        // An empty bundle removes the key instead of storing "[]". A later `restoreBundle` in a
        // new process then finds no key and uses the default bundle.
        if (bundle2.size() == 0) {
            edit.remove(extra as String)
        } else {
            val jSONArray = JSONArray()
            val keySet = bundle2.keySet()
            for (str in keySet) {
                val obj = bundle2[str]
                // Null values are skipped. Other types such as Int or Boolean are logged and
                // skipped, so they do not survive a round trip.
                if (obj != null) {
                    try {
                        val jSONObject = JSONObject()
                        jSONObject.put("n", str)
                        zzql.zza()
                        val measurementAppContext = measurementEventDispatcher.appContext as MeasurementAppContext
                        // The flag is read again for each value, which is also when `logger` is
                        // fetched. All entries in one call normally see the same setting.
                        val enabled = measurementAppContext.config.isEnabled(null, MeasurementFlags.bundleArrays)
                        val logger = measurementAppContext.logger
                        // With bundleArrays on, IntArray and LongArray are written as "ia" and
                        // "la", using text like "[1, 2]". With the flag off, only String, Long and
                        // Double are kept.
                        if (enabled) {
                            when (obj) {
                                is String -> {
                                    jSONObject.put("v", obj.toString())
                                    jSONObject.put("t", "s")
                                }
                                is Long -> {
                                    jSONObject.put("v", obj.toString())
                                    jSONObject.put("t", "l")
                                }
                                is IntArray -> {
                                    jSONObject.put("v", Arrays.toString(obj))
                                    jSONObject.put("t", "ia")
                                }
                                is LongArray -> {
                                    jSONObject.put("v", Arrays.toString(obj))
                                    jSONObject.put("t", "la")
                                }
                                is Double -> {
                                    jSONObject.put("v", obj.toString())
                                    jSONObject.put("t", "d")
                                }
                                else -> {
                                    MeasurementAppContext.checkInitialized(logger)
                                    logger.warning.logValue(
                                        obj.javaClass,
                                        "Cannot serialize bundle value to SharedPreferences. Type"
                                    )
                                    // `continue` skips the put below, so no half-filled entry with
                                    // a name but no type enters the array.
                                    continue
                                }
                            }
                        } else {
                            // The value text is written before the type is checked. For an
                            // unsupported type, the `continue` then throws this object away.
                            jSONObject.put("v", obj.toString())
                            when (obj) {
                                is String -> jSONObject.put("t", "s")
                                is Long -> jSONObject.put("t", "l")
                                is Double -> jSONObject.put("t", "d")
                                else -> {
                                    MeasurementAppContext.checkInitialized(logger)
                                    logger.warning.logValue(
                                        obj.javaClass,
                                        "Cannot serialize bundle value to SharedPreferences. Type"
                                    )
                                    continue
                                }
                            }
                        }
                        jSONArray.put(jSONObject)
                    } catch (e: JSONException) {
                        // A JSONException from `put` is logged with the exception. Only that entry
                        // is dropped, and the loop goes on.
                        val logger = ((holder as MeasurementEventDispatcher).appContext as MeasurementAppContext).logger
                        MeasurementAppContext.checkInitialized(logger)
                        logger.warning.logValue(e, "Cannot serialize bundle value to SharedPreferences")
                    }
                }
            }
            // Example: {"a" = "x", "b" = 3L} is stored as
            // [{"n":"a","v":"x","t":"s"},{"n":"b","v":"3","t":"l"}], in keySet order.
            edit.putString(extra as String, jSONArray.toString())
        }
        // The cache becomes the full copy, including values that were skipped as unsupported.
        // Within this process `restoreBundle` still returns them, but a fresh read from
        // preferences would not.
        edit.apply()
        // The saved copy becomes the cache that `restoreBundle` returns, without reading
        // preferences back.
        host = bundle2
    }
// --- from line 1171 ---
    /**
     * Needs a successful `prepare`: `holder` is the input allocation, `host` the script and
     * `extra` the output.
     */
    override fun blur(bitmap: Bitmap?, bitmap2: Bitmap?) {
        (holder as Allocation).copyFrom(bitmap)
        (host as ScriptIntrinsicBlur).setInput(holder as Allocation)
        (host as ScriptIntrinsicBlur).forEach(extra as Allocation)
        (extra as Allocation).copyTo(bitmap2)
    }
// --- from line 1182 ---
    /**
     * The RenderScript context and blur script are created once and reused by later calls.
     * `release` clears them, after which they are created again.
     */
    override fun prepare(context: Context?, bitmap: Bitmap?, radius: Float): Boolean {
        // `owner` is null on the first call and after `release`. `ScriptIntrinsicBlur.setRadius`
        // accepts only radii above 0 and at most 25, so `radius` must stay in that range.
        val renderScript = owner as RenderScript?
        if (renderScript == null) {
            try {
                // `RenderScript.create` or the script creation below can throw RSRuntimeException.
                // The catch decides whether that failure ends the blur or the process.
                val script = RenderScript.create(context)
                owner = script
                // U8_4 means four unsigned 8-bit channels per pixel, which matches ARGB_8888
                // bitmaps.
                host = ScriptIntrinsicBlur.create(script, Element.U8_4(script))
            } catch (e: RSRuntimeException) {
                // With a null context the flag stays unknown. `debuggable == true` is then false,
                // so the method releases and returns false, and it tries the flag again on the
                // next failure.
                if (debuggable == null && context != null) {
                    // Flag value 2 is ApplicationInfo.FLAG_DEBUGGABLE. The result is cached in a
                    // static field, so it is worked out only once per process.
                    debuggable = (context.applicationInfo.flags and 2) != 0
                }
                // Debuggable builds rethrow the RenderScript error. Other builds release what
                // exists and return false, so the caller can skip the blur.
                if (debuggable == true) {
                    throw e
                }
                // `release` also destroys a context that was created before the script failed, so
                // no half-built state is left.
                release()
                return false
            }
        }
        (host as ScriptIntrinsicBlur).setRadius(radius)
        (holder as Allocation?)?.destroy()
        (extra as Allocation?)?.destroy()
        // Usage 1 is USAGE_SCRIPT. The output allocation takes the input's type, so `blur` needs a
        // destination bitmap of the same size and config.
        val allocation = Allocation.createFromBitmap(
            owner as RenderScript,
            bitmap,
            Allocation.MipmapControl.MIPMAP_NONE,
            1
        )
        // The previous input and output allocations were destroyed just above. Each call can
        // therefore take a bitmap of a new size while the context and script are reused.
        holder = allocation
        // The output allocation copies the input's type, so its size and element match the source
        // bitmap exactly.
        extra = Allocation.createTyped(
            owner as RenderScript,
            allocation.type
        )
        // Only a true result makes `blur` usable, because only then are all four slots filled.
        return true
    }
// --- from line 1225 ---
    /**
     * Every call builds a new object: kind 2 builds a SessionsController, and any other kind
     * builds an EventScheduler.
     */
    override fun get(): Any? {
        // `kind` is read on every call, so one object always answers with the same branch.
        when (kind) {
            2 -> {
                // `owner` and `holder` are read through `instance`, while `host` and `extra` call
                // `get()` each time. Each provider's own rule decides whether those two values are
                // shared between calls.
                return SessionsController(
                    (owner as InstanceHolder).instance as AppHandle,
                    (host as ValueProvider).get() as SessionSettings,
                    (holder as InstanceHolder).instance as CoroutineContinuation,
                    (extra as ValueProvider).get() as LifecycleBinder
                )
            }
            else -> {
                // All four dependencies come from `get()` calls. `holder` must be a
                // DelegateProvider, unlike the other three slots.
                return EventScheduler(
                    (owner as ValueProvider).get() as Executor,
                    (host as ValueProvider).get() as BackendLookup,
                    (holder as DelegateProvider).get() as WorkPlanner,
                    (extra as ValueProvider).get() as EventStoreHandle
                )
            }
        }
    }
// --- from line 1826 ---
    /**
     * Destroys the allocations before the script, and the script before the context, and clears
     * each slot. A second call does nothing, and a later `prepare` starts fresh.
     */
    override fun release() {
        // The cast with `?` allows slots that were never prepared or were already cleared.
        val allocation = holder as Allocation?
        if (allocation != null) {
            // A slot is cleared right after its destroy. A repeated call therefore never destroys
            // the same object twice.
            allocation.destroy()
            holder = null
        }
        val output = extra as Allocation?
        if (output != null) {
            output.destroy()
            extra = null
        }
        val blurScript = host as ScriptIntrinsicBlur?
        if (blurScript != null) {
            blurScript.destroy()
            host = null
        }
        val renderScript = owner as RenderScript?
        if (renderScript != null) {
            renderScript.destroy()
            // With `owner` null again, the next `prepare` recreates both the context and the
            // script.
            owner = null
        }
    }
// --- from line 1853 ---
    /**
     * Passes a successful task's result through unchanged. A failure is retried through a
     * reCAPTCHA flow only when `zzaei.zzd` accepts its exception; any other failure is logged and
     * returned as a failed task with the same exception.
     */
    override fun then(task: Task<Any?>): Any? {
        // All four slots are cast before the task is examined. This method therefore requires
        // these types even for successful tasks.
        val action = owner as RecaptchaAction
        val firebaseAuth = host as FirebaseAuth
        val apiKey = extra as String
        val continuation = holder as RecaptchaContinuation

        // The result is wrapped in a completed task, so callers always receive a Task from this
        // method.
        if (task.isSuccessful) {
            return Tasks.forResult(task.result)
        }

        val exception = task.exception
        com.google.android.gms.common.internal.c0_2.g(exception)
        if (zzaei.zzd(exception)) {
            // Level 4 is Log.INFO, so the fallback is logged only when INFO is enabled for this
            // tag.
            if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                Log.i(
                    "RecaptchaCallWrapper",
                    "Falling back to recaptcha enterprise flow for action ".plus(action.toString())
                )
            }
            // The helper is created on first use and stored on `firebaseAuth`. Reads and writes of
            // that field hold the `firebaseAuth` lock.
            val existing = synchronized(firebaseAuth) {
                firebaseAuth.j
            }
            // The check and the write hold the lock separately. Two threads can both create a
            // helper, and the read below takes whichever one was stored last.
            if (existing == null) {
                val created = RecaptchaHelper(firebaseAuth.a_4, firebaseAuth)
                synchronized(firebaseAuth) {
                    firebaseAuth.j = created
                }
            }
            val helper = synchronized(firebaseAuth) {
                firebaseAuth.j
            }
            // The same `apiKey` and `action` are handed to both `verify` and the callback, so the
            // retry works for the action that failed.
            val verifyTask = helper.verify(apiKey, false, action)
            val callback = ColorInputCallback(apiKey, helper, action, continuation, 12)
            // The order matters: verification runs first, then `continuation` gets the token, then
            // the kind 12 callback handles the outcome.
            return verifyTask.continueWithTask(continuation).continueWithTask(callback)
        }
        Log.e(
            "RecaptchaCallWrapper",
            "Initial task failed for action " + action + "with exception - " + exception!!.message
        )
        // The failed task carries the unchanged exception, so the caller sees the first error
        // rather than a new one.
        return Tasks.forException<Any?>(exception)
    }

// --- Moved here: renderNodeWithConverter (Markwon's setSpansForNodeOptional: the span
// factory looked up by node class in the configuration's spans registry). No file calls it; the
// import spans.SpanFactoryRegistry went with it. ---
    /**
     * The span factory is also found by exact class, so a subclass with no registration of its own
     * gets no spans.
     */
    fun renderNodeWithConverter(node: Node, i: Int) {
        // The runtime class is used, not the declared type `Node`, and it is the key for the
        // exact-class lookup.
        val cls = node::class.java
        val taskDispatcher = owner as TaskDispatcher
        val DMap = (taskDispatcher.spansFactory as SpanFactoryRegistry).getFactory(cls)
        // When no factory is registered, nothing is appended and the node stays without spans.
        if (DMap != null) {
            // `i` is passed through unchanged. The factory receives the dispatcher from `owner`
            // and the listener from `host`, so both slots must hold those types.
            appendContent(i, DMap.getSpans(taskDispatcher, host as RecordNavClickListener))
        }
    }

