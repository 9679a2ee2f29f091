/*
 * Places a FloatingView into the decor view of whichever activity is current, and shows, hides or
 * discards it on request. isReady must run first: it registers lifecycle callbacks, checks that
 * the activity is allowed, and builds and attaches the view once. show and pause then attach or
 * detach that view, while reset tears everything down so the next isReady starts over. The
 * container is held weakly and is re-resolved from the current activity whenever it is lost or
 * differs.
 */
package app.floating2

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import app.auth2.ActionListenerWrapper
import app.floatingx.FxConfig
import app.fxview.FloatingView
import app.fxview.PlatformView
import app.player.control.PlayerControl
import app.utils.CommonUtils
import com.petterp.floatingx.util._FxScreenExt
import java.lang.ref.WeakReference

/**
 * 浮窗View 插入实现类
 */
class FloatWindowInserter(
    private val config:FxConfig,
    private val control: FloatControl
) : PlayerControl {
    /**
     * Registered in init, and again in isReady after reset has cleared it, so at most one set of
     * callbacks is registered at a time.
     */
    private var lifecycleCallbacks: ActionListenerWrapper? = null
    private var view: FloatingView? = null
    private var containerRef: WeakReference<ViewGroup>? = null

    /**
     * Null once the decor view has been collected or pause has cleared the reference.
     */
    private fun getContainer(): ViewGroup? = containerRef?.get()
    override fun getSource(): PlatformView? {
        return view
    }

    override fun show() {
        val view = view ?: return
        if (!ViewCompat.isAttachedToWindow(view)) {
            view.isVisible = true
            // A stale or missing container is swapped for the current activity's decor. With no
            // current activity the reference holds null and the attach below is skipped.
            if (getContainer() == null ||
                getContainer() !== CommonUtils.getCurrentActivity()?.let { CommonUtils.getDecorView2(it) }
            ) {
                containerRef =
                    WeakReference(CommonUtils.getCurrentActivity()?.let { CommonUtils.getDecorView2(it) })
                config.logger()
            }
            getContainer()?.let { CommonUtils.attachView(it, view, null) }
        } else {
            if (!view.isVisible) {
                view.isVisible = true
            }
        }
    }

    override fun pause() {
        view?.isVisible = false
        getContainer()?.let { CommonUtils.detachView(it, this.view) }
        containerRef?.clear()
        containerRef = null
    }

    override fun isPlaying(): Boolean? {
        return null
    }

    override fun isReady():Boolean{
        if (config.lifecycleEnabled && lifecycleCallbacks == null) {
            lifecycleCallbacks = ActionListenerWrapper(config, control).also {
                config.context.registerActivityLifecycleCallbacks(it)
            }
        }
        val currentActivity: Activity? = CommonUtils.getCurrentActivity()

        // With no current activity nothing is created and the call still returns true; only a
        // disallowed activity yields false.
        if (currentActivity != null) {
            val enable = config.shouldEnableFor(currentActivity)
            if (!enable) {
                config.logger().warn("fx not show,This ${currentActivity.javaClass.simpleName} is not in the list of allowed inserts!")
                return false
            }
            if (view == null) {
                view = FloatingView(config, config.context).apply {
                    initView()
                    if (config.autoStart) {
                        // If the status bar dimension cannot be found, the lookup throws and the
                        // height stays 0. In multi-window mode the lookup is skipped and the
                        // height also stays 0.
                        var statusBarHeight = 0
                        try {
                            if (!currentActivity.isInMultiWindowMode) {
                                val identifier = currentActivity.resources
                                    .getIdentifier("status_bar_height", "dimen", "android")
                                statusBarHeight = currentActivity.resources.getDimensionPixelSize(identifier)
                            }
                        } catch (e: Exception) {
                            // status bar height stays 0
                        }
                        config.statusBarHeight = statusBarHeight
                        config.logger().info("${config.statusBarHeight}system-> statusBarHeight-")
                        config.navigationBarHeight = _FxScreenExt.a(currentActivity)
                        config.logger()
                            .info("${config.navigationBarHeight}system-> navigationBar-")
                        // The listener later replaces this resource-based estimate with the real
                        // top inset of the status bars.
                        ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener)
                        requestApplyInsets()
                    }
                }

                view?.let { v ->
                    val decor = CommonUtils.getDecorView2(currentActivity)
                    // Moves the new view to the current decor, detaching it from any old container
                    // first.
                    if (decor != null && getContainer() !== decor) {
                        if (ViewCompat.isAttachedToWindow(v)) {
                            getContainer()?.let { CommonUtils.detachView(it, v) }
                        }
                        containerRef = WeakReference(decor)
                        CommonUtils.attachView(decor, v, null)
                    }
                }
            }
        }
        return true
    }

    override fun reset(){
        pause()
        view?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
        view = null
        containerRef?.clear()
        containerRef = null
        // After this the view is rebuilt by the next isReady, which also registers fresh
        // callbacks.
        config.context.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        lifecycleCallbacks = null
    }
    private val insetsListener = OnApplyWindowInsetsListener { v, insets ->
        config.statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        config.logger().info("${config.statusBarHeight}(real)-> statusBarHeight-")
        ViewCompat.onApplyWindowInsets(v, insets)
    }
    init {
        if (config.lifecycleEnabled && lifecycleCallbacks == null) {
            lifecycleCallbacks = ActionListenerWrapper(config, control).also {
                config.context.registerActivityLifecycleCallbacks(it)
            }
        }
    }
}
