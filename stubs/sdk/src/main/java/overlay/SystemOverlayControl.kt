// Stand-in for the system-scope floating window of the floating-window library (floatingx: the
// control FloatingX.install builds for FxScopeType.SYSTEM and its platform provider), which the
// registry does not serve: with overlay permission the config's layout is inflated into a frame
// that is added to the WindowManager as an application overlay; a tap on it goes to the config's
// click listener.
package overlay

import android.graphics.PixelFormat
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import animation.AnimationProvider
import app.floatingx.FxConfig
import app.http.OverlayController
import app.player.control.PlayerControl
import platform.PlatformView

class SystemOverlayControl(config: FxConfig) : OverlayController() {
    init {
        overlayState = config
        platformProvider = createPlatformProvider(config)
        animationProvider = object : AnimationProvider() {}
    }

    override fun createPlatformProvider(floatingxConfig: FxConfig): PlayerControl = SystemWindow(floatingxConfig)

    private class SystemWindow(private val config: FxConfig) : PlayerControl, PlatformView {
        private val windowManager = config.context.getSystemService(WindowManager::class.java)
        private var container: FrameLayout? = null
        private var added = false

        override fun getSource(): PlatformView = this
        override fun getContainerView(): FrameLayout? = container
        override fun getChildView(): View? = container?.getChildAt(0)

        /** Without overlay permission nothing is made and the window stays hidden. */
        override fun isReady(): Boolean {
            if (!Settings.canDrawOverlays(config.context)) return false
            if (container == null) {
                container = FrameLayout(config.context).apply {
                    LayoutInflater.from(context).inflate(config.microChatView, this, true)
                    if (config.clickable) setOnClickListener(config.callbacks)
                }
            }
            return true
        }

        override fun show() {
            val view = container ?: return
            if (!added) {
                windowManager.addView(view, WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
                ))
                added = true
            }
            view.visibility = View.VISIBLE
        }

        override fun pause() {
            container?.visibility = View.GONE
        }

        override fun isPlaying(): Boolean? = container?.let { added && it.visibility == View.VISIBLE }

        override fun reset() {
            pause()
            if (added) windowManager.removeViewImmediate(container)
            added = false
        }
    }
}
