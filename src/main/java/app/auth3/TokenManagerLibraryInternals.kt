// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Members of app.auth3.TokenManager moved here verbatim: library code that R8 merged into the
// class. The MeasurementUploadController constructor, tryAddSample (hourly batching of Firebase
// measurement samples, zzhs) and clearToken (measurement preference keys) belong to the Firebase
// measurement SDK; the companion (getPrefs, saveTokenInfo: the QQ SDK's "token_info_file" store)
// belongs to the QQ open SDK. No file in the tree calls any of them, and their types
// (MeasurementUploadController, MeasurementEventDispatcher, MeasurementConstants, c0_2, zzhs,
// AppContextHolder, IntelligentCallback) are the SDKs' own. Each block is headed by its original
// line number in TokenManager.kt.
package app.auth3

// Imports removed from TokenManager.kt with these members (nothing left there uses them):
//   import app.dispatch3.MeasurementConstants
//   import app.dispatch3.MeasurementEventDispatcher
//   import app.dispatch3.MeasurementUploadController
//   import com.google.android.gms.common.internal.c0_2
//   import com.google.android.gms.internal.measurement.zzhs
//   import encoding.IntelligentCallback
//   import shared.AppContextHolder
//   import report.UsageReporter (setOpenId: the QQ open SDK's AttaReporter, whose openId it updates)

// --- from line 54 ---
    /**
     * expiresAt starts at 0 so tryAddSample can use it as a running size total.
     */
    constructor(videoUploader: MeasurementUploadController) {
        // A null uploader throws here, before any field is set.
        Objects.requireNonNull(videoUploader)
        owner=videoUploader
        expiresAt = 0L
    }

// --- from line 104 ---
    //同一小时内的样本才合并，并受大小与数量上限限制
    fun tryAddSample(j: Long, sample: zzhs): Boolean {
        // openId and token are lazily turned into parallel lists of samples and timestamps.
        c0_2.g(sample)
        // openId and token hold lists in this member but strings in clearToken and setOpenId.
        // Their casts throw on the other kind, so one instance can serve only one of these uses.
        if (openId == null) {
            openId = ArrayList<zzhs>()
        }
        if (token == null) {
            token = ArrayList<Long>()
        }

        // The unchecked casts throw ClassCastException if either field holds a value that is not a
        // list.
        val mSamples: ArrayList<zzhs> = openId as ArrayList<zzhs>
        val mTimestamps: ArrayList<Long> = token as ArrayList<Long>


        // Samples are bucketed by whole hour of zzf() millis. For example, 7,200,000 and
        // 10,799,999 are both hour 2. An empty batch accepts any hour.
        if (mSamples.isEmpty() || mSamples.get(0).zzf()
                        .toLong() / 1000 / 60 / 60 == sample.zzf().toLong() / 1000 / 60 / 60
        ) {
            // expiresAt is the running total of zzcn() sizes. j2 is the total if this sample were
            // added.
            val j2 = expiresAt + sample.zzcn().toLong()
            // With the flag on, the first sample skips the size cap, so a single oversized sample
            // still starts a batch.
            if ((owner as MeasurementUploadController).getConfig().isFlagEnabled(
                            null,
                            MeasurementConstants.exemptFirstSampleFlag
                    )
            ) {

                if (!mSamples.isEmpty()) {
                    (owner as MeasurementUploadController).getConfig()
                    // max(0, …) stops a negative setting from going below 0, and with 0 every
                    // non-empty batch is rejected.
                    if (j2 >= Math.max(
                                    0,
                                    MeasurementConstants.maxBatchSize.get(null) as Int
                            )
                    ) {
                        // A rejected sample leaves the total and both lists unchanged.
                        return false
                    }
                }
            } else {
                (owner as MeasurementUploadController).getConfig()
                // Without the flag the cap applies to the first sample too, so a single sample at
                // or above the cap is never accepted.
                if (j2 >= Math.max(
                                0,
                                MeasurementConstants.maxBatchSize.get(null) as Int
                        )
                ) {
                    return false
                }
            }
            // The total is committed only after the size check passes, and before the sample is
            // stored.
            expiresAt = j2

            //添加到列表中
            mSamples.add(sample)
            // The timestamp at index i belongs to the sample at index i.
            mTimestamps.add(j)

            // size counts the sample just added.
            val size = mSamples.size
            (owner as MeasurementUploadController).getConfig()
            // The sample that reaches the count cap is still added, but false is returned. With a
            // cap of 3, the third add returns false. A cap of 1 or less makes every add return
            // false.
            if (size < Math.max(
                            1,
                            MeasurementConstants.maxBatchCount.get(null) as Int
                    )
            ) {
                return true
            }
        }

        // A sample from a different hour is rejected without being added.
        return false
    }

// --- from line 185 ---
    /**
     * token and openId name the keys to delete, and fileKey names the key stamped with the current
     * time. apply() writes asynchronously.
     */
    fun clearToken() {
        (owner as MeasurementEventDispatcher).ensureReady()
        // The timestamp is written under fileKey in the same edit that removes the two keys.
        val nowTimes:Long = System.currentTimeMillis()
        with((owner as MeasurementEventDispatcher).getPreferences().edit()) {
            remove(token as String?)
            remove(openId as String?)
            putLong(fileKey as String?, nowTimes)
            apply()
        }
    }

// --- from line 218 ---
    companion object {

        /**
         * Cached after the first lookup. The lock makes concurrent first calls share one instance.
         */
        private var prefs: SharedPreferences? = null
        @JvmStatic
        @Synchronized
        fun getPrefs(): SharedPreferences? {
            if (prefs == null) {
                val context = AppContextHolder.context
                // Throws if no context has been set yet.
                prefs = context!!.getSharedPreferences("token_info_file", 0)
            }
            return prefs
        }
        @JvmStatic
        @Synchronized
        fun saveTokenInfo(str: String?, json: JSONObject?, encoder: IntelligentCallback?): Boolean {
            if (AppContextHolder.context == null) {
                CallbackDispatcher.logInfo("QQToken", "saveJsonPreference context null")
                return false
            }
            if (str != null) {
                if (json != null) {
                    try {
                        // getString throws JSONException when "expires_in" is missing, and toLong
                        // throws on non-numeric text. The catch below turns both into false.
                        val string =
                            json.getString("expires_in")
                        if (TextUtils.isEmpty(string)) {
                            CallbackDispatcher.logInfo("QQToken", "expires is null")
                            return false
                        }
                        // The relative seconds are stored as absolute epoch millis, e.g. "3600" at
                        // T gives T + 3,600,000.
                        json.put(
                            "expires_time",
                            System.currentTimeMillis() + string.toLong() * 1000
                        )
                    } catch (e: Exception) {
                        val obj: StringBuilder = StringBuilder()
                        obj.append("saveJsonPreference exception:")
                        obj.append(e.toString())
                        CallbackDispatcher.logError("QQToken", obj.toString())
                        return false
                    }
                    // Flag 2 is Base64.NO_WRAP, so the key has no line breaks. The stored key is
                    // that text followed by "_aes_google".
                    val encodeToString =
                        Base64.encodeToString(AppContextHolder.toBytes(str), 2)
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(encodeToString)
                    stringBuilder.append("_aes_google")
                    val stringBuilder1 = stringBuilder.toString()
                    // encoder must be non-null here. This line is outside the try, so a null
                    // encoder throws instead of returning false.
                    val encodedJson = encoder!!.encode(json.toString())
                    if (stringBuilder1.length > 6 && encodedJson != null) {
                        // commit() writes synchronously before the success is logged.
                        getPrefs()!!.edit().putString(stringBuilder1, encodedJson).commit()
                        CallbackDispatcher.logInfo(
                            "QQToken",
                            "saveJsonPreference sucess"
                        )
                        return true
                    }
                    CallbackDispatcher.logInfo(
                        "QQToken",
                        "saveJsonPreference keyEncode or josnEncode null"
                    )
                    return false
                }
            }
            // Reached when str or json is null.
            CallbackDispatcher.logInfo("QQToken", "saveJsonPreference prefKey or jsonObject null")
            return false
        }
    }

// --- from line 73 (setOpenId; called only from app/font/AttendCallbackLibraryInternals.kt) ---
    /**
     * A null id resets the reporter to "" instead of keeping the previous id.
     */
    fun setOpenId(str: String?) {
        // The id is kept in openId before the reporter is updated.
        openId = str
        val reportController = UsageReporter.getInstance()
        CallbackDispatcher.logInfo("AttaReporter", "updateOpenId")
        str?.let {
            reportController.openId = it
        } ?: apply {
            reportController.openId = ""
        }
    }
