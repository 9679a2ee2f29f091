package app.callback2

import android.os.Binder

/** Binder handed to clients of a local service; [target] is the service itself. */
class ServiceBinder(@JvmField val target: Any) : Binder()
