package app.bridge

/**
 * Result listener AuthController.init attaches to the China Mobile channel holder
 * (app.callback4.EditVoiceAction): it binds the controller ([target]) and the kind the controller
 * passes (27). Nothing in this tree invokes it yet; it only carries the binding.
 */
class ActionCallback(@JvmField val target: Any?, @JvmField val kind: Int)
