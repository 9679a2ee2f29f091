package dispatch

import android.app.Application
import android.content.Context
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import callback.ResultCallback
import com.aliyun.sls.android.producer.LogProducerCallback
import com.pelnemex.onekeyjni.onekeysdk.LoginCallbackHolder
import com.pelnemex.onekeyjni.onekeysdk.OneKeyTypedHolder
import com.cmic.gen.sdk.view.GenLoginClickListener
import com.google.android.material.internal.ViewUtils
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import device.DeviceChecks
import app.dispatch3.DispatchRunnable
import enums.Bits
import env.Environment2
import util.AppState
import functions.Consumer2
import app.callback2.CallbackDispatcher
import app.ui.translate.Node2
import items.Item
import onekeylogin.LoginManager
import org.json.JSONObject
import app.init.InitCallback
import storage.SdkStore
import java.util.concurrent.Executors

/**
 * One class serves many callback interfaces, and kind picks what get() and onSuccess() do.
 * encode() and the window-insets listener ignore kind, and most other callbacks do nothing.
 */
class AuthSdkHolder(val kind: Int) : LogProducerCallback, DialogChoiceCallback, ResultCallback,
    GenLoginClickListener, ViewUtils.OnApplyWindowInsetsListener, Consumer2 {
    override fun onError(code: Int, subCode: Int, message: String) {}
    override fun onCancel() {}
    override fun onChoice(tag: Any?) {}

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
        padding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        // Insets are added to the padding passed in, so the view's original padding is kept.
        // Returning insets unchanged leaves them for other listeners.
        padding.bottom += insets.systemWindowInsetBottom
        val isRtl = v.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val start = insets.systemWindowInsetLeft
        val end = insets.systemWindowInsetRight
        // In right-to-left layouts the left inset becomes end padding and the right inset becomes
        // start padding.
        padding.start += if (isRtl) end else start
        padding.end += if (isRtl) start else end
        v.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    @Synchronized
    fun getErrorClassification(): AppState {
        // Built once and cached in AppState.defaultInstance, so later calls share the same
        // classification.
        if (AppState.defaultInstance == null)
            AppState.defaultInstance = createErrorClassification()
        return AppState.defaultInstance!!
    }

    override fun close() {}


    override fun onLoginClickStart(context: Context?, jsonObject: JSONObject?) {}

    /**
     * Only a matching code returns early. Either way nothing else happens. A value from
     * Bits.values outside 1–12 throws NullPointerException.
     */
    override fun onCall(resultCode: Int, reqId: String?, errorMessage: String?, logBytes: Int, compressedBytes: Int) {
        // Only looks the result code up among the known codes while an init callback is set
        if ((Environment2.instance.initCallback as InitCallback?) != null) {
            val values = Bits.values(12)
            for (value in values) {
                val code = when (value) {
                    1 -> 0
                    2 -> 1
                    3 -> 2
                    4 -> 3
                    5 -> 4
                    6 -> 5
                    7 -> 6
                    8 -> 7
                    9 -> 8
                    10 -> 9
                    11 -> 10
                    12 -> 99
                    else -> throw NullPointerException()
                }
                if (code == resultCode) {
                    return
                }
            }
        }
    }

    override fun onLoginClickComplete(context: Context?, jsonObject: JSONObject?) {}

    override fun test(obj: Any?): Boolean {
        // Throws ClassCastException for anything but an Item.
        return (obj as Item).selected
    }

    override fun onSuccess(ok: Any?) {
        // This only checks the type. Kind 22 expects UserRecCloudInfo and every other kind expects
        // Boolean, so a null ok fails the cast for every kind.
        when (kind) {
            22 -> ok as UserRecCloudInfo
            else -> ok as Boolean
        }
    }


    companion object {
        @JvmField
        @Volatile
        var instance: AuthSdkHolder? = null

        @JvmStatic
        fun createErrorClassification(): AppState {
            // A null set has the same shape parseErrorCodes gives for a code listed without
            // subcodes.
            val transientErrors = hashMapOf<Int, Set<Int>?>(
                2 to null,
                4 to null,
                9 to null,
                17 to null,
                341 to null
            )
            val loginRecoverableErrors = hashMapOf<Int, Set<Int>?>(
                102 to null,
                190 to null,
                412 to null
            )
            return AppState(null, transientErrors, loginRecoverableErrors, null, null, null)
        }

        @JvmStatic
        fun getInstance(): AuthSdkHolder {
            // Double-checked locking. instance is @Volatile, so other threads see it fully built.
            if (instance == null) {
                synchronized(AuthSdkHolder::class.java) {
                    if (instance == null) {
                        instance = AuthSdkHolder(0)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun initialize(
            context: Application,
            appId: String?,
            loginCallback: LoginCallbackHolder
        ) {
            val manager = LoginManager.getInstance()
            val applicationContext = context.applicationContext
            try {
                val logLevel = LoginConfig.logLevel
                // The callback and context are set before the device check, so they are in place
                // even on unsupported devices.
                manager.loginCallback = loginCallback
                manager.context = applicationContext
                if (DeviceChecks.isSupported(applicationContext)) {
                    SdkStore.getInstance()
                    // The store is loaded before it is prepared.
                    SdkStore.load(applicationContext)
                    SdkStore.getInstance()
                    SdkStore.prepare(applicationContext)
                    if (manager.executor == null) {
                        manager.executor = Executors.newSingleThreadExecutor()
                    }
                    manager.prepare(applicationContext, appId)
                    val task = DispatchRunnable(manager, 17)
                    // The init task is only queued once
                    if (!LoginConfig.initStarted.getAndSet(true)) {
                        manager.executor.execute(task)
                        return
                    }
                }
            } catch (e: Exception) {
                // Failures are printed and swallowed, so the caller cannot tell whether init ran.
                e.printStackTrace()
                val logLevel = LoginConfig.logLevel
            }
        }

        @JvmStatic
        fun parseErrorCodes(definition: JSONObject): HashMap<Int, Set<Int>?>? {
            val items = definition.optJSONArray("items")
            // A missing or empty "items" gives null, not an empty map.
            if (items != null && items.length() != 0) {
                val result = HashMap<Int, Set<Int>?>()
                val length = items.length()
                for (i in 0 until length) {
                    val item = items.optJSONObject(i)
                    if (item != null) {
                        val code = item.optInt("code")
                        // Entries that are not objects, and codes that are 0 or missing, are
                        // skipped. A repeated code keeps its last entry.
                        if (code != 0) {
                            val subcodesArray = item.optJSONArray("subcodes")
                            val subcodes: HashSet<Int>?
                            if (subcodesArray != null && subcodesArray.length() > 0) {
                                subcodes = HashSet()
                                val subcodeCount = subcodesArray.length()
                                for (j in 0 until subcodeCount) {
                                    val subcode = subcodesArray.optInt(j)
                                    // Zero subcodes are dropped. If every subcode is zero, the set
                                    // stays empty instead of becoming null.
                                    if (subcode != 0) {
                                        subcodes.add(subcode)
                                    }
                                }
                            } else {
                                subcodes = null
                            }
                            result[code] = subcodes
                        }
                    }
                }
                return result
            }
            return null
        }

        @JvmStatic
        fun reset() {
            val manager = LoginManager.getInstance()
            val logLevel = LoginConfig.logLevel
            // Only listeners and the holder are cleared. The executor, context, custom view and
            // init flag stay, so initialize() will not queue init again.
            manager.loginCallback = null
            manager.authListener = null
            manager.uiListener = null
            manager.pageListener = null
            manager.typedHolder = null
        }

        @JvmStatic
        fun getReplacementText(tag: Node2): String? {
            val name = tag.name
            if ("br" == name) {
                return "\n"
            }
            if ("img" == name) {
                // A non-String "alt" attribute throws ClassCastException.
                val alt = tag.attributes()["alt"] as String?
                if (alt != null && alt.length != 0) {
                    return alt
                }
                // An image without alt text becomes U+FFFC, the Unicode object replacement
                // character.
                return "\uFFFC"
            }
            if ("iframe" == name) {
                return "\u00A0"
            }
            // null means the tag has no replacement text.
            return null
        }

        @JvmStatic
        fun setTypedHolder(holder: OneKeyTypedHolder?) {
            val manager = LoginManager.getInstance()
            try {
                val logLevel = LoginConfig.logLevel
                manager.typedHolder = holder
                // A new dispatcher replaces resultHandler on every call.
                LoginConfig.resultHandler = CallbackDispatcher(manager, 3)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun setCustomViewVisible(visible: Boolean) {
            val manager = LoginManager.getInstance()
            val logLevel = LoginConfig.logLevel
            val view = manager.customView
            if (view != null) {
                // GONE also frees the view's layout space. Android requires this change on the
                // view's UI thread. It does nothing when no custom view is set.
                view.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
