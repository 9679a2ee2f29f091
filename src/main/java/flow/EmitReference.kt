/*
 * Adapts Collector.emit into a three-argument callback. invoke casts its first argument to
 * Collector and its third to a Continuation, then returns emit's result unchanged.
 */
package flow

import callback.StyleChangeCallback
import collector.Collector
import kotlin.coroutines.Continuation as Continuation2
import kotlin.jvm.internal.k

class EmitReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : k(arity, owner, name, signature, flags), StyleChangeCallback {
    override fun invoke(collector: Any?, value: Any?, continuation: Any?): Any? {
        return (collector as Collector).emit(value, continuation as Continuation2<Any?>)
    }

    companion object {
        /**
         * Shared instance. It passes arity 3, the Collector class, the name emit and its JVM
         * descriptor to the superclass.
         */
        @JvmField
        val INSTANCE = EmitReference(3, Collector::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
    }
}
