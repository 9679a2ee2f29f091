/*
 * Reaches an optional one-key login component only through reflection, loading its class by name
 * once when LoginTracker is first used. Every wrapper first checks isAvailable, invokes a method
 * by name on the shared instance, logs and catches any Exception. On failure, the Boolean wrappers
 * return false and the others do nothing.
 */
package app.account3

import android.app.Activity
import android.util.Log
import callback.LoginCallback
import core.ActionListener

object LoginTracker {
    /**
     * Any Exception while loading or constructing the class leaves this null, which makes every
     * wrapper below a no-op.
     */
    val oneKeyInstance: Any? = try {
        Class.forName("com.pelnemex.onekeyjni.onekeysdk.OneKeyUtil").newInstance()
    } catch (e: Exception) {
        null
    }

    // stays null when the one-key SDK could not be instantiated
    val oneKeyClass: Class<*>? = oneKeyInstance?.javaClass

    @JvmStatic
    fun isAvailable(): Boolean = oneKeyClass != null

    @JvmStatic
    fun isPrepared(): Boolean {
        if (!isAvailable()) return false
        return try {
            // If the call returns null or a non-Boolean, the cast throws, and the catch turns that
            // into false.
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
        onSuccess: LoginCallback?,
        onFailure: LoginCallback?,
        actionListener: ActionListener
    ): Boolean {
        if (!isAvailable()) return false
        return try {
            // Takes the last public method named startLogin in the order getMethods returns them.
            // If the arguments do not fit its parameters, invoke throws and false is returned. A
            // true result only means nothing was thrown.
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
            // The lookup uses the primitive boolean type, so it matches a method declared with a
            // boolean parameter. The call passes false.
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
}
