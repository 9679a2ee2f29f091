/*
 * Takes a kind and four arguments but branches on nothing, so every call returns Unit.
 */
package app.gesture


class DispatchLambda4(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        when (kind) {
        }
        // Other kinds: see DispatchLambda4UnusedKinds.kt.
        return Unit
    }
}
