/*
 * Controls a floating view drawn in a system overlay window and is driven through the
 * PlayerControl interface. isReady creates the window manager and FloatView once an allowed
 * activity is current and overlay permission is granted; otherwise it asks for permission and
 * returns false. show then attaches the view to the window manager and makes it visible. pause
 * only hides the view, while reset also detaches it, removes the permission fragment from the
 * current activity and unregisters the lifecycle callback. Permission requests go through a
 * view-less fragment tagged FxPermissionFragment, whose result reaches OverlayPermissionCallback.
 */
package app.floating3

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.floating2.FloatControl
import app.floatingx.FxConfig
import app.floatview.FloatView
import app.floatview.PlatformView
import app.overlay.OverlayPermissionFragment
import app.overlay.PermissionCallbackHolder
import app.overlay.RetainedOverlayPermissionFragment
import app.player.control.PlayerControl
import app.utils.CommonUtils
import app.utils2.CollectionUtils
import com.petterp.floatingx.assist.FxScopeType

class FloatWindowController(val config: FxConfig, val control: FloatControl) :
    PlayerControl {
    /**
     * Both are set together in isReady, and show does nothing until they are.
     */
    var windowManager: WindowManager? = null
    var floatView: FloatView? = null
    var lifecycleCallback: ActivityLifecycleCallback? = null

    /**
     * With cacheLifecycle on, a lifecycle callback is registered on the config context at
     * construction; isReady repeats this check after reset has cleared the callback.
     */
    init {
        if (config.cacheLifecycle && lifecycleCallback == null) {
            lifecycleCallback = ActivityLifecycleCallback(config, this)
            config.context.registerActivityLifecycleCallbacks(lifecycleCallback)
        }
    }

    override fun getSource(): PlatformView? {
        return floatView
    }

    /**
     * Hides the view without detaching it, so show can make it visible again; with no view this
     * does nothing.
     */
    override fun pause() {
        floatView.run {
            this ?: return
            visibility = View.GONE
        }
    }

    /**
     * True only when the view is both attached and visible; with no view the result is false,
     * never null.
     */
    override fun isPlaying(): Boolean? {
        return floatView?.run {
            isAttachToWM() && visibility == View.VISIBLE
        } ?: false
    }

    /**
     * Shows at once if permission is already granted; otherwise it asks through the fragment,
     * unless the view is already attached and visible.
     */
    fun requestOverlayPermission(activity: Activity) {
        if (Settings.canDrawOverlays(activity)) {
            control.show()
            return
        }
        // Only the SYSTEM_AUTO scope lets a denial fall back to the APP scope in the callback.
        val allowDowngrade = config.scope == FxScopeType.SYSTEM_AUTO
        if (isPlaying() == true) {
            return
        }
        val logger = config.logger()
        val tag = config.tag
        logger.log("tag:[$tag] requestPermission start---->")
        if (Settings.canDrawOverlays(activity)) {
            control.show()
            return
        }
        val callbackHolder: PermissionCallbackHolder?
        if (activity is FragmentActivity) {
            // A fragment already under the tag is reused; a new one is committed and its
            // transactions executed at once, so it is attached before the request below.
            val holder = activity.supportFragmentManager.findFragmentByTag("FxPermissionFragment")
                ?: RetainedOverlayPermissionFragment().also {
                    activity.supportFragmentManager
                        .beginTransaction()
                        .add(it, "FxPermissionFragment")
                        .commitAllowingStateLoss()
                    activity.supportFragmentManager
                        .executePendingTransactions()
                }
            // If the found fragment is not a PermissionCallbackHolder, no request is made.
            callbackHolder = holder as? PermissionCallbackHolder
        } else {
            // A plain Activity uses the platform fragment manager with an
            // OverlayPermissionFragment instead.
            val holder = activity.fragmentManager.findFragmentByTag("FxPermissionFragment")
                ?: OverlayPermissionFragment().also {
                    activity.fragmentManager
                        .beginTransaction()
                        .add(it, "FxPermissionFragment")
                        .commitAllowingStateLoss()
                    activity.fragmentManager
                        .executePendingTransactions()
                }
            callbackHolder = holder as? PermissionCallbackHolder
        }
        callbackHolder?.requestOverlayPermission(
            tag, OverlayPermissionCallback(this, allowDowngrade)
        )
    }

    /**
     * Registers the lifecycle callback again if reset removed it.
     */
    override fun isReady(): Boolean {
        if (config.cacheLifecycle && lifecycleCallback == null) {
            lifecycleCallback = ActivityLifecycleCallback(config, this)
            config.context.registerActivityLifecycleCallbacks(lifecycleCallback)
        }
        val activity = CommonUtils.getCurrentActivity()
        // An activity excluded by config blocks showing; with no current activity, this check and
        // view creation are both skipped and the result is true.
        if (activity != null && !config.shouldEnableFor(activity)) {
            config.logger().log(
                "fx not show,This [${activity.javaClass.simpleName}]" +
                        " is not in the list of allowed inserts!"
            )
            return false
        }
        // The view is built only once; later calls with a view present return true straight away.
        if (activity != null && floatView == null) {
            if (Settings.canDrawOverlays(activity)) {
                windowManager = config.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                floatView =
                    FloatView(config, windowManager!!, config.context).apply { initView() }
            } else {
                // Nothing is created here; the outcome of the request is handled by
                // OverlayPermissionCallback.
                requestOverlayPermission(activity)
                return false
            }
        }
        return true
    }

    override fun reset() {
        pause()
        // Removed only while attached, because removing a view the window manager does not hold
        // throws.
        floatView?.takeIf { it.isAttachToWM() }?.let { windowManager?.removeViewImmediate(it) }
        CommonUtils.getCurrentActivity()?.let {
            CollectionUtils.removeFxPermissionFragment(it, config.logger())
        }
        config.context.unregisterActivityLifecycleCallbacks(lifecycleCallback)
        // Cleared so that a later isReady can register a fresh callback.
        lifecycleCallback = null
    }

    override fun show() {
        val mWindowManager = windowManager
        val mFloatView = floatView
        // Does nothing until isReady has created both, and registerWM gets the same manager the
        // view was built with.
        if (mFloatView != null && mWindowManager != null) {
            mFloatView.registerWM(mWindowManager)
            mFloatView.visibility = View.VISIBLE
        }
    }
}
