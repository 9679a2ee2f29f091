/*
 * Supplies a new empty LinkedHashMap each time it is invoked, as a no-argument function.
 */
package app.floating2

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LinkedHashMapFactory(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any {
        return LinkedHashMap<Any, Any>()
    }
}
