/*
 * Drives a floating overlay window through three untyped fields: the overlay state (cast to
 * FxConfig), the platform provider (cast to PlayerControl) and the animation provider (cast to
 * AnimationProvider). Every accessor casts the field on use and throws
 * UninitializedPropertyAccessException when it is null. show and hide first change the config's
 * enable flags, then delegate to the provider and log through the config. Visibility is taken from
 * the provider's isPlaying when it gives one, and otherwise from the container view itself.
 */
package app.http

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import animation.AnimationProvider
import app.floatingx.FxConfig
import app.player.control.PlayerControl

abstract class OverlayController {

    @JvmField
    var overlayState: Any? = null

    @JvmField
    var platformProvider: Any? = null

    @JvmField
    var animationProvider: Any? = null

    // Both providers start out as empty maps
    constructor() {
        platformProvider = HashMap<Any?, Any?>()
        animationProvider = HashMap<Any?, Any?>()
    }

    /**
     * Leaves all three fields null, so every provider accessor throws until a subclass assigns
     * them.
     */
    constructor(unused: Int)

    abstract fun createPlatformProvider(floatingxConfig: FxConfig): PlayerControl

    /**
     * Does nothing by default; subclasses override it to wire a config to its provider.
     */
    open fun setup(floatingxConfig: FxConfig, platformProvider: PlayerControl) {}

    /**
     * Every overlay operation goes through this accessor, so a null field fails here with a
     * lateinit-style message rather than a bare NullPointerException.
     */
    open fun getPlatformProvider(): PlayerControl {
        return platformProvider as PlayerControl?
            ?: throw UninitializedPropertyAccessException("lateinit property platformProvider has not been initialized")
    }

    /**
     * Null when the provider has no source.
     */
    open val container: FrameLayout?
        get() = getPlatformProvider().source?.getContainerView()

    open val child: View?
        get() = getPlatformProvider().source?.getChildView()

    /**
     * A null container always gives false, and a non-null isPlaying overrides the view checks. For
     * example, with isPlaying null, an attached container at visibility 0 (VISIBLE) gives true,
     * while visibility 8 (GONE) gives false.
     */
    open val isVisible: Boolean
        get() {
            val container: FrameLayout? = this.container
            val ovelayStateIsVisible: Boolean?
            return if (container != null) {
                ovelayStateIsVisible = getPlatformProvider().isPlaying
                if (ovelayStateIsVisible != null) {
                    ovelayStateIsVisible
                } else {
                    if (container.isAttachedToWindow && container.getVisibility() == 0) {
                        true
                    } else {
                        false
                    }
                }
            } else {
                false
            }
        }

    /**
     * The provider is reset before the animation-provider check, so that reset has already
     * happened if the check throws.
     */
    open fun hide() {
        getPlatformProvider().reset()
        if ((animationProvider as AnimationProvider?) == null) {
            throw UninitializedPropertyAccessException("lateinit property _animationProvider has not been initialized")
        }
        // Throws if overlayState is null or not an FxConfig.
        val state = overlayState as FxConfig
        // A set initialized flag is only cleared; the enable flag is turned off only when
        // initialized was already false.
        if (state.initialized) {
            state.initialized = false
        } else {
            state.enable(false)
        }
        state.fxLog()
    }

    // Names FloatingRecorder uses for the members above.
    fun show2() = show()

    @JvmName("childView")
    fun getChild(): View? = child

    @JvmName("containerView")
    fun getContainer(): FrameLayout? = container

    fun isShowing(): Boolean = isVisible

    val config: FxConfig
        get() = overlayState as FxConfig

    /**
     * Throws instead of returning null, so getAnimator always has a provider to read from.
     */
    val _animationProvider: AnimationProvider
        get() = animationProvider as AnimationProvider?
            ?: throw UninitializedPropertyAccessException("lateinit property _animationProvider has not been initialized")

    /** The animator of the window's show/hide animations. */
    fun getAnimator(): Animator = _animationProvider.animator

    /**
     * Does nothing while the overlay already counts as visible.
     */
    open fun show() {
        var isReady: Boolean
        if (!isVisible) {
            val state = overlayState as FxConfig
            // enableFx is saved before forcing it on, so readiness is read with the config
            // enabled.
            val wasEnabled = state.enableFx
            state.enable(true)
            isReady = getPlatformProvider().isReady
            // A config that started disabled stays enabled only if the provider is ready. For
            // example, with wasEnabled false and isReady false, enable(false) restores it. A
            // config that started enabled stays on either way.
            if (!wasEnabled) {
                state.enable(isReady)
            }
            // Showing also needs a container; without one, the enable changes above still stand.
            if (isReady && container != null) {
                getPlatformProvider().show()
                state.fxLog()
                if ((animationProvider as AnimationProvider?) == null) {
                    throw UninitializedPropertyAccessException("lateinit property _animationProvider has not been initialized")
                }
            }
        }
    }
}
