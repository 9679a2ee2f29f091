// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.callback2.CallbackDispatcher, moved out verbatim: Firebase
// Crashlytics' analytics-event breadcrumb receiver (registerHandler, onEvent, buildEventJson;
// supertypes crashevents.EventReceiver and breadcrumbs.HandlerSource), firebase-encoders' JSON
// `serialize`, the Facebook SDK's install-referrer callback `onReferrerSetupFinished` (its only
// constructor call, kind 13, sits in ConfigProviderLibraryInternals.kt), the zoomimage engine's
// `onContentOriginSizeChanged`, and firebase-auth's reCAPTCHA continuation `then` (supertype
// Continuation<RecaptchaTasksClient, Task<String>>). No app file calls these members.
// Header before the move:
//   class CallbackDispatcher : ProgressHandler, CompletionListener, RequestCallback<Any>, MediaListListener,
//       Continuation<RecaptchaTasksClient, Task<String>>, ActionListener, PurchaseCallback, PermissionCallback,
//       EventReceiver, HandlerSource, FailListener {
// Imports removed from CallbackDispatcher.kt with them:
//   import android.os.Bundle
//   import android.os.RemoteException
//   import auth.ConfigFetchException
//   import breadcrumbs.HandlerSource
//   import com.android.installreferrer.api.ReferrerDetails
//   import com.google.android.gms.common.internal.Preconditions
//   import com.google.android.gms.tasks.Continuation
//   import com.google.android.gms.tasks.Task
//   import com.google.android.gms.tasks.Tasks
//   import com.google.android.recaptcha.RecaptchaAction
//   import com.google.android.recaptcha.RecaptchaTasksClient
//   import crashcore.BreadcrumbWriter
//   import crashcore.LogTask
//   import crashevents.EventReceiver
//   import java.io.IOException
//   import java.io.StringWriter
//   import org.json.JSONException
//   import org.json.JSONObject
//   import referrer.ReferrerClient
//   import sdk.SdkContext
//   import shield.CrashShield
//   import threading.MainThread
//   import zoomcore.ZoomCore
//   import zoomstate.ZoomableHost
//   import zoomutil.LogLevel
//   import zoomutil.PackedSize
package app.callback2

// --- from line 185 ---
    override fun registerHandler(handler: BreadcrumbWriter) {
        // Each call replaces the previous writer, so later events go only to the newest one.
        target = handler
        // Priority 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }
// --- from line 251 ---
    override fun onEvent(name: String, eventInfo: Bundle) {
        // A null `target` means no writer is registered yet, and the event is dropped without an
        // error.
        val breadcrumbWriter = target as BreadcrumbWriter? ?: return

        // Only a JSONException is caught here; an exception thrown by submit reaches the caller.
        try {
            // The "$A$:" prefix marks the breadcrumb as an analytics event; the JSON body comes
            // from `buildEventJson`.
            val firebaseEvent = "\$A\$:" + buildEventJson(eventInfo, name)
            val core = breadcrumbWriter.core

            // The timestamp is measured from the core's start time, not from the epoch; for
            // example, a start at 1000 ms and an event at 4500 ms give 3500.
            val timestamp = System.currentTimeMillis() - core.startTime
            // Writing happens on the common worker, so the caller is never blocked by breadcrumb
            // I/O.
            core.workers.common.submit(LogTask(core, timestamp, firebaseEvent, 0))


        } catch (exception: JSONException) {
            // After this warning the event is dropped, and no breadcrumb is written for it.
            Log.w(
                "FirebaseCrashlytics",
                "Unable to serialize Firebase Analytics event to breadcrumb.",
                null
            )
        }
    }
// --- from line 319 ---
    fun serialize(any: Any?): String {
        val stringWriter = StringWriter()

        try {
            // `target` must be an EncoderSettings here. An IOException is swallowed, and whatever
            // was written so far is returned, possibly an empty string.
            val settings = target as EncoderSettings
            val context = JsonEncoderContext(
                stringWriter,
                settings.objectEncoders,
                settings.valueEncoders,
                settings.fallbackEncoder,
                settings.ignoreNullValues
            )
            context.add(any)
            context.close()
            context.writer.flush()
        } catch (e: IOException) {
        }

        // Only IOException is caught, so a target that is not EncoderSettings throws
        // ClassCastException to the caller.
        return stringWriter.toString()
    }
// --- from line 342 ---
    fun onReferrerSetupFinished(responseCode: Int) {
        // When CrashShield has disabled this object, the call does nothing, so the referrer is not
        // read and the connection is left open.
        if (CrashShield.isDisabled(this)) {
            return
        }
        // This cast sits outside the try, so a wrong target type is thrown to the caller instead
        // of being reported through CrashShield.
        val client = target as ReferrerClient
        try {
            // Response 0 is success. Response 2 still marks the referrer as updated so it is not
            // asked for again, and any other code leaves the flag unset so a later attempt can
            // retry.
            if (responseCode != 0) {
                if (responseCode == 2) {
                    // Mode 0 is Context.MODE_PRIVATE, and apply writes in the background without
                    // blocking this call.
                    SdkContext.applicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val details: ReferrerDetails = try {
                    client.fetchDetails()
                } catch (e: RemoteException) {
                    // A RemoteException returns at once, skipping both the updated flag and
                    // `endConnection`.
                    return
                }
                // The contains checks below pass ignoreCase false, so "FB" or "Facebook" in upper
                // case does not count.
                val referrer = details.installReferrer
                // Only referrers that contain "fb" or "facebook" are stored. The updated flag is
                // set either way, so a non-matching referrer is never checked again.
                if (referrer != null && (referrer.contains("fb", false) || referrer.contains("facebook", false))) {
                    SdkContext.applicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrer).apply()
                }
                SdkContext.applicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            // Closing the connection is best effort; a failure here must not reach the outer catch
            // and be reported as a crash.
            try {
                client.endConnection()
            } catch (e: Exception) {
                // 关闭连接失败时忽略
            }
        } catch (e: Throwable) {
            // Any other throwable, including one from the preference writes, goes to CrashShield
            // instead of the caller.
            CrashShield.report(e, this)
        }
    }
// --- from line 459 ---
    fun onContentOriginSizeChanged(size: Long) {
        val engine = (target as ZoomableHost).engine
        // The observable state is updated before the main-thread check, so it changes even for a
        // size that turns out to be the same.
        engine.contentOriginSizeState.value = PackedSize(size)
        val core = engine.core
        MainThread.check()
        // The core is reset only on a real size change, which avoids resetting zoom when the same
        // size is reported again.
        if (!PackedSize.same(core.contentOriginSize, size)) {
            // The new size is stored before logging and reset, so reset runs with the core already
            // holding it.
            core.contentOriginSize = size
            val logger = core.logger
            val level = LogLevel.Debug
            // The log string is built only when Debug passes the logger's threshold.
            if (level >= logger.level) {
                val text = "ZoomableEngine. contentOriginSize=" + PackedSize.describe(size)
                logger.pipeline.log(level, logger.tag, text)
            }
            ZoomCore.reset(core, "contentOriginSizeChanged")
        }
    }
// --- from line 736 ---
    override fun then(task: Task<RecaptchaTasksClient>): Task<String> {
        // A failed task always has an exception; the checkNotNull makes the `!!` below safe to
        // rely on.
        if (!task.isSuccessful) {
            val exception = task.exception
            Preconditions.checkNotNull(exception)
            // A config fetch failure gives an empty token instead of failing, so callers go on
            // without a reCAPTCHA token.
            return if (exception is ConfigFetchException) {
                if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                    Log.i(
                        "RecaptchaHandler",
                        "Ignoring error related to fetching recaptcha config - ${exception.message}"
                    )
                }
                Tasks.forResult("")
            } else {
                // Any other failure fails the returned task with the same exception.
                Tasks.forException(exception!!)
            }
        }

        // On success, target must be the RecaptchaAction to run, and the returned task carries the
        // token.
        val recaptchaClient = task.result as RecaptchaTasksClient
        return recaptchaClient.executeTask(target as RecaptchaAction)
    }
// --- from line 840 ---
    companion object {
        /**
         * The output has the shape {"name": name, "parameters": {...}}. For example, name "login"
         * with method="email" gives {"name":"login","parameters":{"method":"email"}}.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(eventInfo: Bundle, name: String): String {
            val eventJson = JSONObject()
            val params: JSONObject = JSONObject()
            // Bundle values are put in as they are; a value JSONObject cannot hold makes `put`
            // throw, and `onEvent` catches it.
            for (k in eventInfo.keySet()) {
                // A null Bundle value makes put remove the key, so that key is missing from the
                // output instead of being null.
                params.put(k, eventInfo.get(k))
            }
            eventJson.put("name", name)
            eventJson.put("parameters", params)
            return eventJson.toString()
        }
    }
