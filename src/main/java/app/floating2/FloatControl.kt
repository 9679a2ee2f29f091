/*
 * Owns one floating overlay and picks its platform side from the type passed in: 0 builds a
 * FloatWindowInserter tied to this controller, and any other value builds a FloatWindowController.
 * Hiding, in either mode, defers to the base class and then drops the overlay's tag entry from
 * ScopeFactory.instances.
 */
package app.floating2

import app.floating3.FloatWindowController
import app.floatingx.FxConfig
import app.fxscope.ScopeFactory
import app.http.OverlayController
import app.player.control.PlayerControl

class FloatControl(
    override val overlayState: FxConfig,
    type:Int
):OverlayController<FxConfig>() {
    private val kind = type
    override fun createPlatformProvider(config: FxConfig):PlayerControl{
        return when(kind){
            0 -> FloatWindowInserter(config,this)
            else -> FloatWindowController(overlayState,this)
        }
    }

    override fun setup(config: FxConfig,control:PlayerControl) {
        when(kind){
            1 -> (control as FloatWindowController)
            else -> Unit
        }
    }

    override fun hide() {
        when(kind){
            0 ->{
                super.hide()
                val tag = overlayState.tag.orEmpty()
                // The tag entry is removed only when this controller is among the registered
                // values.
                if (ScopeFactory.instances.values.contains(this)) {
                    ScopeFactory.instances.remove(tag)
                }
            }

            else ->{
                super.hide()
                val tag = overlayState.tag.orEmpty()
                if (ScopeFactory.instances.values.contains(this)) {
                    ScopeFactory.instances.remove(tag)
                }
            }
        }
    }
}
