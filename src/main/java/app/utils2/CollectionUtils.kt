/*
 * A static helper bag covering device-protected preferences, query-value parsing, font catalogue
 * building and download, small list helpers, status-code naming and two UI chores (removing a
 * permission fragment, showing a warning dialog). The font members work as a group: buildFontList
 * and ensureFontDownloaded both probe the shared "Fonts" directory through findFontFile, and
 * getFontResourceId maps each font id to a preview drawable. The shared state lives in the
 * companion's mutable fields: the cached preferences instance and the downloadStarted flag. Most
 * font code dereferences GlobalApplication.appContext with !!, so it must run only after that
 * context is set.
 */
package app.utils2

import app.common.LoginManager
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.SQLiteStatement
import app.api.TextVideoApi
import app.callback4.OperatorHelper
import com.alipay.sdk.app.H5PayActivity
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.StoragePath
import com.blankj.utilcode.util.FileUtils
import com.facebook.AccessToken
import com.facebook.FacebookRequestError
import com.melvovan.reccloud.bean.RecFont
import com.melvovan.reccloud.init.GlobalApplication
import font.download.FontDownloadCallback
import app.util.LanguageUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import app.pay.BackKeyListener
import app.misaro.ResultUtils
import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

abstract class CollectionUtils {
    companion object {
        @JvmStatic
        @Synchronized
        fun getAegisPrefs(context: Context): SharedPreferences? {
            if (sharedPreferences == null) {
                sharedPreferences = context.createDeviceProtectedStorageContext()
                    .getSharedPreferences("aegis", 0)
            }
            return sharedPreferences
        }

        /**
         * Returns the text after the first '=' and before any second one, with every double quote
         * removed. For example, name="abc" gives abc, and a=b=c gives only b. For "key=", the
         * trailing empty part is dropped, so the list has one entry and null is returned.
         */
        @JvmStatic
        fun parseQueryValue(query: String): String? {
            // same result as Java's String.split, which drops trailing empty parts
            val pairs = query.split("=".toRegex()).dropLastWhile { it.isEmpty() }
            if (pairs.size <= 1) {
                return null
            }
            val parsedValue = pairs[1]

            if (parsedValue.contains("\"")) {
                val unquoted = parsedValue.replace("\"", "")
                return unquoted
            }
            return parsedValue
        }

        @JvmStatic
        fun getFontResourceId(fontId: Int): Int {
            val currentLanguage = LanguageUtils.getTranslationLanguage()

            // Ids 22 to 29 have one preview per font, so 25 gives "font_25". Any other id gets a
            // language suffix: 12 with language "TW" gives "font_12_tw", and with "fr" gives
            // "font_12_en".
            val fontName = if (fontId in 22..29) {
                "font_$fontId"
            } else {
                val fontNameLang =
                    when (currentLanguage.lowercase(Locale.ROOT)) {
                        "tw" ->
                            "tw"

                        "zh" ->
                            "zh"

                        else ->
                            "en"
                    }

                "font_${fontId}_${fontNameLang}"
            }
            // getIdentifier returns 0 when no mipmap of that name exists, so callers can receive 0
            // as a resource id.
            return GlobalApplication.appContext!!.resources
                .getIdentifier(fontName, "mipmap", GlobalApplication.appContext!!.packageName)
        }

        /**
         * For an empty collection this is 0..-1, which is an empty range, so loops over it run
         * zero times.
         */
        @JvmStatic
        fun getIndices(collection: Collection<*>): IntRange {
            return IntRange(0, collection.size - 1)
        }

        /**
         * Returns -1 for an empty list.
         */
        @JvmStatic
        fun <T> getLastIndex(list: List<T>): Int {
            return list.size - 1
        }

        /**
         * Codes that have no entry, such as 1, 9, 11 or 12, fall through to a text that still
         * carries the number, so no code is lost in logs.
         */
        @JvmStatic
        fun statusCodeToString(statusCode: Int): String {
            return when (statusCode) {
                -1 -> "SUCCESS_CACHE"
                0 -> "SUCCESS"
                2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
                3 -> "SERVICE_DISABLED"
                4 -> "SIGN_IN_REQUIRED"
                5 -> "INVALID_ACCOUNT"
                6 -> "RESOLUTION_REQUIRED"
                7 -> "NETWORK_ERROR"
                8 -> "INTERNAL_ERROR"
                10 -> "DEVELOPER_ERROR"
                13 -> "ERROR"
                14 -> "INTERRUPTED"
                15 -> "TIMEOUT"
                16 -> "CANCELED"
                17 -> "API_NOT_CONNECTED"
                18 -> "DEAD_CLIENT"
                19 -> "REMOTE_EXCEPTION"
                20 -> "CONNECTION_SUSPENDED_DURING_CALL"
                21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
                22 -> "RECONNECTION_TIMED_OUT"

                else -> "unknown status code: $statusCode"
            }
        }

        /**
         * Builds the font picker entries for a language: id, download status (2 if a matching
         * Normal file is on disk, else 0), preview resource id, and a fixed 0. Each entry costs
         * one directory listing inside findFontFile.
         */
        @JvmStatic
        fun buildFontList(language: String): ArrayList<RecFont> {
            Logger.d("FontManager", "initFontList: language=$language")
            val fontList = ArrayList<RecFont>()

            val restrictedLanguages = setOf("ja", "mn", "be", "bg", "uk", "el", "tg", "ru", "kk", "ko", "ar", "bo", "am", "ta", "sa",
                "fa", "sd")

            val supportedLanguagesRange25_26 = setOf(18, 19, 21, 29)
            val supportedLanguagesRange23_24 = setOf(19, 21, 29)

            // Despite the value names, the ids in these sets are the ones left out for that
            // language.
            val languageSupportedIds = mapOf(
                "ja" to supportedLanguagesRange25_26,
                "mn" to supportedLanguagesRange25_26,
                "be" to supportedLanguagesRange25_26,
                "bg" to supportedLanguagesRange25_26,
                "uk" to supportedLanguagesRange25_26,
                "el" to supportedLanguagesRange25_26,
                "tg" to supportedLanguagesRange25_26,
                "ru" to supportedLanguagesRange25_26,
                "kk" to supportedLanguagesRange25_26,
                "ko" to supportedLanguagesRange23_24,
                "ar" to supportedLanguagesRange23_24,
                "bo" to supportedLanguagesRange23_24,
                "am" to supportedLanguagesRange23_24,
                "ta" to supportedLanguagesRange23_24,
                "sa" to supportedLanguagesRange23_24,
                "fa" to setOf(21, 29),
                "sd" to setOf(21, 29)
            )

            val lowerLanguage = language.lowercase(Locale.ROOT)
            // Languages that are not in the map exclude nothing.
            val unsupportedIds = languageSupportedIds[lowerLanguage] ?: emptySet()
            // For "zh" and "tw" the fonts are listed in id order 11..29. Every other language gets
            // 22..29 first and then 11..21.
            val useDynamic = lowerLanguage.equals("zh", ignoreCase = true) || lowerLanguage.equals("tw", ignoreCase = true)

            fun calculateDownloadStatus(fontId: Int): Int {
                val fontFile = findFontFile(fontId, false)
                return if (fontFile != null && fontFile.exists()) 2 else 0
            }

            // Example: "zh" yields all 19 ids. "ru" skips 18, 19, 21 and 29, which leaves 22..28
            // (7) followed by 11..17 and 20 (8), for 15 entries.
            if (useDynamic) {
                for (id in 11..29) {
                    if (id !in unsupportedIds) {
                        val status = calculateDownloadStatus(id)
                        val resId = getFontResourceId(id)
                        fontList.add(RecFont(id, status, resId, 0))
                    }
                }
            } else {
                for (id in 22..29) {
                    if (id !in unsupportedIds) {
                        val status = calculateDownloadStatus(id)
                        val resId = getFontResourceId(id)
                        fontList.add(RecFont(id, status, resId, 0))
                    }
                }
                for (id in 11..21) {
                    if (id !in unsupportedIds) {
                        val status = calculateDownloadStatus(id)
                        val resId = getFontResourceId(id)
                        fontList.add(RecFont(id, status, resId, 0))
                    }
                }
            }

            // The second log line prints the excluded set and the final count, so a missing font
            // can be traced to that language's set.
            Logger.d("FontManager", "initFontList: language=$lowerLanguage, unsupportedIds=$unsupportedIds, fontCount=${fontList.size}")
            return fontList
        }

        /**
         * The result is always a fresh mutable ArrayList, so the caller can add to it freely.
         */
        @JvmStatic
        fun <T> arrayListOf(vararg elements: T): ArrayList<T> {
            return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
        }

        @JvmStatic
        fun <T> listOfSingle(element: T): List<T> {
            val singletonList = Collections.singletonList(element)
            return singletonList
        }

        @JvmStatic
        fun <T> listOf(vararg elements: T): List<T> {
            val list = elements.asList()
            return if (elements.size > 0) list else emptyList()
        }

        @JvmStatic
        fun <T> newArrayList(vararg elements: T): ArrayList<T> {
            return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
        }

        /**
         * Returns the shared empty list, an immutable single-element list, or the same list
         * instance unchanged when it has two or more elements.
         */
        @JvmStatic
        fun <T> simplifyList(list: List<T>): List<T> {
            val listSize = list.size
            return when (listSize) {
                0 -> emptyList()

                1 -> listOfSingle(list[0])
                else -> list
            }
        }

        /**
         * Always throws. It has no return path.
         */
        @JvmStatic
        fun throwCountOverflow() {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")

        }

        /**
         * Removes the fragment tagged "FxPermissionFragment" through whichever fragment manager
         * the activity type offers: the AndroidX support manager for a FragmentActivity, or the
         * platform manager otherwise. If no fragment carries the tag, nothing happens.
         */
        @JvmStatic
        fun removeFxPermissionFragment(
            activity: Activity,
            callback: OperatorHelper
        ) {
            try {
                if (activity is FragmentActivity) {
                    val fragmentManager = activity.supportFragmentManager
                    val fragment = fragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG)
                    fragment?.let {
                        // commitAllowingStateLoss lets the removal run even after the activity has
                        // saved its state, where a plain commit would throw IllegalStateException.
                        fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                } else {
                    val fragmentManager = activity.fragmentManager
                    val fragment = fragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG)
                    fragment?.let {
                        fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                }
            }catch (t: Throwable){
                // Any Throwable from the lookup or the transaction is handed to
                // ResultUtils.wrapException instead of propagating to the caller.
                ResultUtils.wrapException(t)
            }
        }

        /**
         * Builds a modal alert over the pay activity, with the given message and a fixed title.
         */
        @JvmStatic
        fun showSecurityWarning(
            activity: H5PayActivity,
            message: String?,
            sure: String?,
            listener: DialogInterface.OnClickListener?
        ) {
            val builder = AlertDialog.Builder(activity)
            if (!TextUtils.isEmpty(null)) {
                builder.setPositiveButton(null, listener)
            }
            // The "sure" text becomes the negative button only when it is non-empty; the same
            // listener handles the click.
            if (!TextUtils.isEmpty(sure)) {
                builder.setNegativeButton(sure, listener)
            }
            builder.setTitle("安全警告")
            builder.setMessage(message)
            val dialog = builder.create()
            // Touches outside the dialog do not dismiss it, and key presses go to BackKeyListener.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnKeyListener(BackKeyListener())
            // show() can throw if the activity window is already gone; the exception is caught so
            // the caller carries on.
            try {
                dialog.show()
            } catch (t: Throwable) {
                t.printStackTrace(PrintWriter(StringWriter()))
            }
        }

        /**
         * Starts the font archive download at most once at a time. The flag is set first and
         * cleared on every early exit, so a later call can retry. Once the request is sent, the
         * flag stays true.
         */
        @JvmStatic
        fun ensureFontDownloaded() {
            if (downloadStarted) return
            downloadStarted = true
            // Below API 29, writing the font folder needs WRITE_EXTERNAL_STORAGE; without it the
            // method gives up.
            if (Build.VERSION.SDK_INT < 29) {
                if (ContextCompat.checkSelfPermission(GlobalApplication.appContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    downloadStarted = false
                    return
                }
            }
            if (!LoginManager.isLoggedIn()) {
                downloadStarted = false
                return
            }
            // A Normal file for id 11 counts as proof that the fonts are already unpacked, so
            // nothing is downloaded.
            if (findFontFile(11, false) != null) {
                downloadStarted = false
                return
            }
            val zipFolder = FileUtils.getFileByPath(StoragePath.getIndividualFilesDirectory(GlobalApplication.appContext!!, "Fonts").absolutePath)
            if (zipFolder != null && zipFolder.exists() && zipFolder.isDirectory) {
                val files = zipFolder.listFiles()
                if (files != null && files.isNotEmpty()) {
                    // clear the plain files left in the font folder, stopping at the first one that cannot be removed
                    for (file in files) {
                        if (file.isFile && (if (file.isFile) !file.delete() else file.isDirectory && !FileUtils.delete(file))) {
                            break
                        }
                    }
                }
            }
            // The archive is saved as fonts.zip inside the same "Fonts" directory that
            // findFontFile scans.
            val fontDir = StoragePath.getIndividualFilesDirectory(GlobalApplication.appContext!!, "Fonts").absolutePath
            val fontZipFile = File(fontDir, "fonts.zip")
            Logger.d("FontManager", "字体下载地址 :" + fontZipFile.absolutePath)
            // downloadFont delivers the parsed ResponseFontUrl through a ResultCallback<Any?>.
            @Suppress("UNCHECKED_CAST")
            val fontCallback = FontDownloadCallback(settingsFile = fontZipFile) as app.callback.ResultCallback<Any?>
            // The "0" argument and the callback go to the API. The download result is handled
            // entirely inside FontDownloadCallback.
            TextVideoApi.instance.downloadFont("0", fontCallback)
        }

        /**
         * Returns the first regular file directly inside the "Fonts" directory (not recursive)
         * whose name before its first dot matches the id and weight, ignoring case.
         */
        @JvmStatic
        fun findFontFile(fontId: Int, isBold: Boolean): File? {
            val fontDir = FileUtils.getFileByPath(StoragePath.getIndividualFilesDirectory(GlobalApplication.appContext!!, "Fonts").absolutePath)
            val files = FileUtils.listFilesInDirWithFilter(fontDir, FileFilter { it.isFile }, false)
            // Example: fontId 11 with isBold false gives "11-NORMAL". Then "11-Normal.ttf"
            // matches, and so does "11-normal.v2.otf", because only the text before the first dot
            // is compared.
            val fontName = (fontId.toString() + (if (isBold) "-Bold" else "-Normal")).uppercase(Locale.ROOT)
            return files.firstOrNull { file ->
                val nameData = file.name
                val dotIndex = nameData.indexOf('.')
                val baseName = if (dotIndex != -1) nameData.substring(0, dotIndex) else nameData
                baseName.uppercase(Locale.ROOT) == fontName
            }
        }

        /**
         * Guard used by ensureFontDownloaded to avoid starting overlapping downloads.
         */
        @JvmField
        var downloadStarted = false
        /**
         * Cache filled by getAegisPrefs.
         */
        @JvmField
        var sharedPreferences: SharedPreferences? = null
        @JvmField
        var context: Context? = null
        /**
         * Tag that removeFxPermissionFragment looks up in both fragment managers.
         */
        private const val PERMISSION_FRAGMENT_TAG = "FxPermissionFragment"
    }
}
