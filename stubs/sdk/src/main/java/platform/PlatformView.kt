// Stand-in for the platform view provider of the floating-window library (floatingx:
// IFxPlatformProvider), which the registry does not serve: the window's container and the child
// view inflated into it.
package platform

import android.view.View
import android.widget.FrameLayout

interface PlatformView {
    /** The frame the floating window is attached as, or null while it is not shown. */
    fun getContainerView(): FrameLayout?

    /** The view inflated into the container, or null while it is not shown. */
    fun getChildView(): View?
}
