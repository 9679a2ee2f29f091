package ralmevex

/**
 * A bound reference to a no-argument screen method (`receiver::method`), built with the compiler's
 * reference data: arity, receiver, owner class, method name, JVM signature and flags, plus the
 * merged-lambda [kind] (3: HistoryFragment2::openRetentionPurchasePage, the retention notice's
 * pricing link). [invoke] calls the named method of [owner] on [receiver].
 */
class ActivityMethodReference(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Private screen methods are allowed, as with a compiled bound reference.
        val method = owner.getDeclaredMethod(name)
        method.isAccessible = true
        method.invoke(receiver)
    }
}
