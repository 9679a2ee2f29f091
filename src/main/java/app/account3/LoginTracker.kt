package app.account3

import android.app.Activity
import android.util.Log

/**
 * Reflective access to the optional carrier one-key login module (OneKeyUtil), so builds without
 * it still run: every method is a no-op returning false when the class cannot be loaded.
 */
object LoginTracker {
    private const val ONE_KEY_CLASS = "com.pelnemex.onekeyjni.onekeysdk.OneKeyUtil"

    /** Stays null if the one-key SDK cannot be instantiated. */
    @JvmStatic
    val oneKeyInstance: Any? = try {
        Class.forName(ONE_KEY_CLASS).getDeclaredConstructor().newInstance()
    } catch (e: Throwable) {
        null
    }

    /** Stays null when the one-key SDK could not be instantiated. */
    @JvmStatic
    val oneKeyClass: Class<*>? = oneKeyInstance?.javaClass

    /** The same instance and class under the names the callers use. */
    @JvmStatic
    val instance: Any? get() = oneKeyInstance
    @JvmStatic
    val sdkInstance: Any? get() = oneKeyInstance
    @JvmStatic
    val sdkClass: Class<*>? get() = oneKeyClass
    @JvmStatic
    val utilClass: Class<*>? get() = oneKeyClass

    @JvmStatic
    fun isAvailable(): Boolean = oneKeyClass != null

    @JvmStatic
    fun isSdkReady(): Boolean = isAvailable()

    @JvmStatic
    fun isSdkAvailable(): Boolean = isAvailable()

    @JvmStatic
    fun isOneKeyAvailable(): Boolean = isAvailable()

    @JvmStatic
    fun isPrepared(): Boolean {
        if (!isAvailable()) return false
        return try {
            // A null result fails the Boolean cast and is caught, so it reads as false.
            oneKeyClass?.getMethod("isPrepared")?.invoke(oneKeyInstance).also {
                Log.d("OneKeyUtil", "isPrepared invoke over!")
            } as Boolean
        } catch (e: Exception) {
            Log.e("OneKeyUtil", "isPrepared ${e.javaClass.simpleName}")
            false
        }
    }

    @JvmStatic
    fun startOneKeyLogin(
        activity: Activity?,
        param1: Boolean,
        param2: Boolean,
        onSuccess: Function0<*>,
        onFailure: Function0<*>,
        actionListener: Function2<*, *, *>
    ): Boolean {
        if (!isAvailable()) return false
        return try {
            // Uses the last public method named startLogin. The arguments must match its
            // signature, or invoke throws and false is returned.
            oneKeyClass?.methods?.lastOrNull { it.name == "startLogin" }?.invoke(
                oneKeyInstance,
                activity,
                param1,
                param2,
                onSuccess,
                onFailure,
                actionListener
            )
            Log.e("OneKeyUtil", "oneKeyLoginTry invoke over!")
            true
        } catch (e: Exception) {
            Log.e("OneKeyUtil", "oneKeyLoginTry ${e.javaClass.simpleName}")
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun finishActivity() {
        if (!isAvailable()) return
        try {
            oneKeyClass?.getMethod("finishActivity")?.invoke(oneKeyInstance)
            Log.d("OneKeyUtil", "finishActivity invoke over!")
        } catch (e: Exception) {
            Log.e("OneKeyUtil", "finishActivity ${e.javaClass.simpleName}")
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun hideLoading() {
        if (!isAvailable()) return
        try {
            // Looked up by the primitive boolean signature, so a boxed-Boolean overload would not
            // match.
            oneKeyClass?.getMethod(
                "setLoadingVisibility",
                Boolean::class.javaPrimitiveType
            )?.invoke(oneKeyInstance, false)
            Log.d("OneKeyUtil", "setLoadingVisibility over!")
        } catch (e: Exception) {
            Log.e("OneKeyUtil", "setLoadingVisibility ${e.javaClass.simpleName}")
            e.printStackTrace()
        }
    }

    /** Opens the one-key login page; false when the module is missing or the call failed. */
    @JvmStatic
    fun tryLaunch(
        activity: Activity?,
        checkBoxChecked: Boolean,
        onlyPhoneLogin: Boolean,
        onSuccess: Function0<*>,
        onFailure: Function0<*>,
        actionListener: Function2<*, *, *>
    ): Boolean = startOneKeyLogin(activity, checkBoxChecked, onlyPhoneLogin, onSuccess, onFailure, actionListener)

    @JvmStatic
    fun initAndLogin(
        activity: Activity?,
        checkBoxChecked: Boolean,
        onlyPhoneLogin: Boolean,
        onSuccess: Function0<*>,
        onFailure: Function0<*>,
        actionListener: Function2<*, *, *>
    ): Boolean = startOneKeyLogin(activity, checkBoxChecked, onlyPhoneLogin, onSuccess, onFailure, actionListener)

    /** Closes the one-key auth page (after a bind finished or failed). */
    @JvmStatic
    fun closeAuthPage() = finishActivity()

    @JvmStatic
    fun track() = finishActivity()

    @JvmStatic
    fun onBindSuccess() = finishActivity()

    /** Keeps the auth page open but drops its loading indicator (another screen takes over). */
    @JvmStatic
    fun hideAuthPage() = hideLoading()

    @JvmStatic
    fun trackHostBind() = hideLoading()

    /** After a failed quick-login request the auth page stays, without its loading indicator. */
    @JvmStatic
    fun clear() = hideLoading()
}
