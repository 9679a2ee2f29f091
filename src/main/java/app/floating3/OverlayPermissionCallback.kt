/*
 * Handles the overlay permission result. On a grant it shows through the controller's
 * FloatControl; on a denial with downgrade allowed, it switches the overlay config to the APP
 * scope, marks it downgraded and shows a controller created by ScopeFactory instead. In every case
 * it then removes the permission fragment from the current activity.
 */
package app.floating3

import app.callbacks.Callback2
import app.floatingx.FxConfig
import app.http.OverlayController
import app.scope.ScopeFactory
import app.utils.CommonUtils
import app.utils2.CollectionUtils
import com.petterp.floatingx.assist.FxScopeType

class OverlayPermissionCallback(
    private val controller: FloatWindowController,
    private val allowDowngrade: Boolean
) : Callback2<Boolean> {
    override fun invoke(hasPermission: Boolean) {
        controller.config.logger()
            .log("tag:[${controller.config.tag}] requestPermission end,result:$[$hasPermission]---->")
        val control = controller.control
        if (hasPermission) {
            control.show()
        } else if (!hasPermission && allowDowngrade) {
            // Permission denied: fall back to the app activity scope
            (control.overlayState as FxConfig).run {
                logger()
                scope = FxScopeType.APP
                downgraded = true
                (ScopeFactory.createOverlayController(this) as OverlayController).show()
            }
        }
        CommonUtils.getCurrentActivity()?.let {
            CollectionUtils.removeFxPermissionFragment(it, controller.config.logger())
        }
    }
}
