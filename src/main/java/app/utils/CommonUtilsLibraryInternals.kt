// Members of app.utils.CommonUtils moved here verbatim: copies of library internals that R8
// merged into the class (an AppAuth PKCE code challenge, a channel-from-APK reader, RxJava's
// scalar-source subscription, and small Kotlin stdlib and Android helpers). No file calls them
// (grep each name), so this file stays out of the build. The imports are those of the original
// file.
package app.utils

import activities.ActivityTracker
import activityresult.ActivityResultException
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import apkchannel.Logger2
import app.common.ParamChecks
import app.random.RandomHolder
import charsets.CharsetConstants
import checks.ObjectChecks
import com.google.android.material.floatingactionbutton.FloatingActionButton
import disposables.EmptyDisposable
import logging.CallbackDispatcher
import mapping.Function
import observable.ObservableSource
import observable.Observer
import org.json.JSONObject
import results.ResultUtils
import scalar.ScalarEmitter
import tracking.TrackInfoBuilder
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.Callable
import java.util.regex.Pattern

private object CommonUtilsLibraryInternals {
            @JvmStatic
            fun checkToIndex(toIndex: Int, size: Int) {
                // A toIndex equal to size passes, because the index is exclusive. A negative
                // toIndex is not checked here.
                if (toIndex > size) {
                    throw IndexOutOfBoundsException(
                        "toIndex (" + toIndex + ") is greater than size (" + size + ")."
                    )
                }
            }
        @JvmStatic
        fun codeChallenge(codeVerifier:String):String{
            ParamChecks.checkNotNull(1, "codeChallengeMethod")
            // An invalid verifier is rejected before hashing, so only 43 to 128 unreserved
            // characters ever reach the digest.
            if (!isValidCodeVerifier(codeVerifier)) {
                throw ActivityResultException("Invalid Code Verifier.")
            }
            try {
                val byteArray = codeVerifier.toByteArray(CharsetConstants.verifierCharset)
                val messageDigest = MessageDigest.getInstance("SHA-256")
                messageDigest.update(byteArray, 0, byteArray.size)
                val digest = messageDigest.digest()
                // This gives the URL-safe alphabet with no "=" padding and no line breaks. The
                // 32-byte SHA-256 digest always encodes to 43 characters: 256 bits / 6 rounds up
                // to 43.
                val flags = Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
                return Base64.encodeToString(digest, flags)
            } catch (e: Exception) {
                // Any failure, such as an unsupported charset or digest, reaches the caller as
                // ActivityResultException.
                throw ActivityResultException(e)
            }
        }
        @JvmStatic
        fun getChannelFromApk(context: Context?): String? {
            var map: HashMap<String, String>? = null
            if (context == null) {
                return null
            }
            var apkPath: String? = null
            // Any error while reading applicationInfo is swallowed. apkPath then stays null and
            // the method returns null.
            try {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                if (applicationInfo != null) {
                    apkPath = applicationInfo.sourceDir
                }
            } catch (th: Throwable) {
            }
            if (!TextUtils.isEmpty(apkPath)) {
                map = Logger2.readChannelMap(File(apkPath!!))
            }
            if (map == null) {
                return null
            }
            // The "channel" entry is taken out of the map, so CallbackDispatcher gets the channel
            // separately and the map holds only the other entries. A missing key gives a null
            // channel.
            val str: String? = map!!.get("channel")
            map!!.remove("channel")
            return CallbackDispatcher(str, map).channel as String?
        }
        @JvmStatic
        fun optStringOrNull( key: String,json:JSONObject):String?{
            // A missing key gives null instead of the JSONException that getString alone would
            // throw.
            return if (json.has(key)) json.getString(key) else null
            }
        @JvmStatic
        fun getPointerIdSafe(event: MotionEvent): Int {
            return try {
                // Any exception from the lookup returns -1, the same value as
                // MotionEvent.INVALID_POINTER_ID.
                event.getPointerId(event.actionIndex)
            } catch (e: Exception) {
                -1
            }
        }
        // Last element of the progression from [from] towards [until] with the given [step].
        @JvmStatic
        fun alignToStep(from: Int, until: Int, step: Int): Int {
            // With step 3, from 0 and until 10 give remainders 0 and 1, so the result is 10 - 1 =
            // 9, the last of 0, 3, 6, 9. A from at or past until returns until itself.
            if (step > 0) {
                if (from >= until) return until
                // Each % result is shifted into 0..step-1 first, because % keeps the dividend's
                // sign (-1 % 3 is -1, shifted to 2). The difference can still be negative, hence
                // the final mod.
                val remainder = (until % step).let { if (it < 0) it + step else it } - (from % step).let { if (it < 0) it + step else it }
                return until - remainder.mod(step)
            } else if (step < 0) {
                if (from <= until) return until
                // Mirror case with step -3: from 10 and until 0 give 1 - 0 = 1, so the result is 0
                // + 1 = 1, the last of 10, 7, 4, 1.
                val remainder = (from % (-step)).let { if (it < 0) it + (-step) else it } - (until % (-step)).let { if (it < 0) it + (-step) else it }
                return until + remainder.mod(-step)
            } else {
                throw kotlin.IllegalArgumentException("Step is zero.")
            }
            }

        /**
         * Validates the code verifier.
         *
         * @param codeVerifier the code verifier to be validated.
         * @return if the code verifier is valid. `true`, if the code verifier is valid, `false`
         * if the code verifier is null or invalid.
         */
        @JvmStatic
        public fun isValidCodeVerifier(codeVerifier: String?): Boolean {
            // This accepts only 43 to 128 letters, digits and - . _ ~. The pattern is compiled
            // again on every call.
            return codeVerifier != null && 43 <= codeVerifier.length && codeVerifier.length <= 128 && Pattern.compile("^[-._~A-Za-z0-9]+$").matcher(
                codeVerifier
            ).matches()
        }
        @JvmStatic
        public fun nextRandomInt(range: IntRange): Int {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            var first = range.first
            var last = range.last
            // nextInt is given last + 1 as its upper bound, so last is raised only when that
            // cannot overflow. For example, 1..6 becomes nextInt(1, 7).
            if (last < Int.MAX_VALUE) {
                last++
                return RandomHolder.source.nextInt(first, last)
            }
            // With last at Int.MAX_VALUE the range is shifted down by one and the result shifted
            // back up. Only the full Int range falls through to plain nextInt().
            if (first > Int.MIN_VALUE) {
                first--
                return RandomHolder.source.nextInt(first, last) + 1
            }
            return RandomHolder.source.nextInt()
            }
            @JvmStatic
            fun subscribeCallable(source: ObservableSource, observer: Observer, mapper: Function): Boolean {
                // A non-Callable source returns false so the caller subscribes normally. Every
                // Callable path returns true with the observer already signalled.
                if (source is Callable<*>) {
                    val other: ObservableSource?
                    try {
                        // The source can be a Callable.
                        val t = source.call()
                        other = if (t == null) {
                            null
                        } else {
                            val mapped = mapper.apply(t)
                            // Any throw from call, the mapper or this check lands in the catch
                            // below and becomes onError.
                            ObjectChecks.requireNonNull(mapped, "The mapper returned a null ObservableSource")
                            mapped as ObservableSource
                        }
                    } catch (ex: Throwable) {
                        TrackInfoBuilder.reportError(ex)
                        // onSubscribe always comes before onError or onComplete, so the observer
                        // holds a disposable before any terminal signal.
                        observer.onSubscribe(EmptyDisposable.INSTANCE)
                        observer.onError(ex)
                        return true
                    }
            
                    if (other == null) {
                        observer.onSubscribe(EmptyDisposable.INSTANCE)
                        observer.onComplete()
                    } else if (other is Callable<*>) {
                        val value: Any?
                        try {
                            value = other.call()
                        } catch (ex: Throwable) {
                            TrackInfoBuilder.reportError(ex)
                            observer.onSubscribe(EmptyDisposable.INSTANCE)
                            observer.onError(ex)
                            return true
                        }
                        if (value == null) {
                            observer.onSubscribe(EmptyDisposable.INSTANCE)
                            observer.onComplete()
                            return true
                        }
                        val scalar = ScalarEmitter(observer, value)
                        // The emitter is handed over as the disposable before run delivers the
                        // value.
                        observer.onSubscribe(scalar)
                        scalar.run()
                    } else {
                        other.subscribe(observer)
                    }
                    return true
                }
            
                return false
            }

}
