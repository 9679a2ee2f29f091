/*
 * Packs many small callback roles into one class and chooses behaviour by the kind number given at
 * construction. Each interface method switches on kind. Event records become UTF-8 encoded bytes,
 * or database rows become backend events. Firebase component factories are picked by kind, and
 * kinds 18 to 25 create empty collections. Tracking and attribution results update shared app
 * settings.
 */
package app.init

import adapters.LoginCallbackAdapter
import app.analytics.Analytics
import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import app.model2.BackendEvent
import com.pelnemex.common.business.flyer.FlyerCallback
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.melvovan.reccloud.init.GlobalApplication
import components.ComponentContainer
import config.AppConfig
import constructors.ActivityMethodReference
import app.log.UrlBuilder
import encoding.ProtoEncoder
import events.EventRecord
import features.FeatureToggleListener
import images.CharacterImageUpdate
import images.UpdateResult
import persistence.PriorityMapper
import registry.ComponentFactory
import safety.CrashGuard
import support.AnalyticsConfig
import tracking.TrackingManager
import transport.ActionListenerWrapper
import transport.PrefsHolder
import transport.Priority
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

class InitCallback(val kind: Int) : ActionListenerWrapper, PrefsHolder,
    ComponentFactory, FlyerCallback, FeatureToggleListener, LoginCallbackAdapter,
    ActivityMethodReference, CharacterImageUpdate {
    /**
     * Sets TrackingManager.enabled to z unless CrashGuard has disabled TrackingManager; anything
     * thrown goes to CrashGuard.handle instead of escaping.
     */
    override fun onCompleted(z: Boolean) {
        if (z) {
            if (!CrashGuard.isDisabled(TrackingManager::class.java)) {
                try {
                    TrackingManager.enabled.set(true)
                } catch (e: Throwable) {
                    CrashGuard.handle(e, TrackingManager::class.java)
                }
            }
        } else {
            if (!CrashGuard.isDisabled(TrackingManager::class.java)) {
                try {
                    TrackingManager.enabled.set(false)
                } catch (e: Throwable) {
                    CrashGuard.handle(e, TrackingManager::class.java)
                }
            }
        }
    }

    override fun onError(e: Exception?) {

    }

    override fun apply(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 expects an EventRecord; any other type throws ClassCastException.
                val eventRecord = obj as EventRecord;
                return ProtoEncoder.encoder.encode(eventRecord).toByteArray(Charset.forName("UTF-8"));
            }

            else -> {
                // Maps each row (backend name, priority, extras) to a backend event
                val cursor = obj as Cursor;
                val batch: MutableList<BackendEvent> = ArrayList();
                // Reads from the cursor's current position to the end; a cursor with no rows
                // yields an empty list.
                while (cursor.moveToNext()) {
                    // Column 1 must be non-null, otherwise the whole batch fails with
                    // NullPointerException.
                    val string = cursor.getString(1)
                        ?: throw NullPointerException("Null backendName")
                    val b2: Priority = PriorityMapper.fromValue(
                        cursor.getInt(2)
                    )
                    // Column 3 is optional: null stays null, and any other value is Base64-decoded
                    // with the default flags.
                    val string2 = cursor.getString(3)
                    batch.add(
                        BackendEvent(
                            string,
                            if (string2 == null) null else Base64.decode(string2, 0), b2
                        )
                    )
                }
                return batch;
            }
        }
    }

    /**
     * Kinds 7 to 12 and 27 each select one registrar factory for the container. Every other kind
     * ignores the container and returns ExecutorsRegistrar.a.get().
     */
    override fun create(componentContainer: ComponentContainer): Any {
        when (kind) {
            7 -> {
                return FirebaseSessionsRegistrar.b(componentContainer)
            }

            8 -> {
                return FirebaseSessionsRegistrar.a(componentContainer)
            }

            9 -> {
                return AbtRegistrar.a(componentContainer)
            }

            10 -> {
                return TransportRegistrar.c(componentContainer)
            }

            11 -> {
                return TransportRegistrar.b(componentContainer)
            }

            12 -> {
                return TransportRegistrar.a(componentContainer)
            }

            27 -> {
                return FirestoreRegistrar.a(componentContainer)
            }

            else -> {
                return ExecutorsRegistrar.a.get()
            }
        }

    }

    override fun onUpdate(b: UpdateResult?) {

    }

    override fun construct(): Any {
        // Returns a new empty container of the type selected by kind
        when (kind) {
            18 -> {
                return LinkedHashMap<Any, Any>();
            }

            // TreeMap and TreeSet are created without a comparator, so their elements must be
            // Comparable; ConcurrentHashMap rejects null keys and values.
            19 -> {
                return TreeMap<Any, Any>();
            }

            20 -> {
                return ConcurrentHashMap<Any, Any>();
            }

            21 -> {
                return ConcurrentSkipListMap<Any, Any>();
            }

            22 -> {
                return ArrayList<Any>();
            }

            23 -> {
                return LinkedHashSet<Any>();
            }

            24 -> {
                return TreeSet<Any>();
            }

            25 -> {
                return ArrayDeque<Any>();
            }

            else -> {

            }
        }
        // Any kind outside 18 to 25 falls through the empty else and gets a new UrlBuilder(true)
        // instead of a collection.
        return UrlBuilder(true);
    }

    override fun onAttributionFinish(s: String?) {
        val context: Context? = GlobalApplication.appContext
        // TextUtils.isEmpty is true for null and for an empty string, so s is non-null past this
        // check, and an empty result changes nothing.
        if (!TextUtils.isEmpty(s)) {
            Log.d(
                "GlobalApplication",
                "mFlyerCallback: appType = $s"
            )
            // appType is set even when the analytics map below is missing.
            AppConfig.appType = s!!
            val analyticsConfig: AnalyticsConfig = Analytics.config
            // The extra params map is updated in place with the channel and assigned back; when it
            // is null, the channel is not recorded.
            val hashMap = analyticsConfig.extraParams as HashMap<String, Any>?
            if (hashMap != null) {
                hashMap["channel"] = s
                analyticsConfig.extraParams = hashMap
            }
        }
    }

}
