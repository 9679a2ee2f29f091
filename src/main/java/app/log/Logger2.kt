package app.log

/**
 * Guards of the request builders: each reports an invalid request argument (such as a null body)
 * by throwing IllegalArgumentException with [message].
 */
object Logger2 {

    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    /**
     * Like every alias below, it never returns normally, so a call can stand where any type is
     * expected.
     */
    @JvmStatic
    fun error(message: String): Nothing = illegalArgument(message)

    @JvmStatic
    fun fail(message: String): Nothing = illegalArgument(message)

    @JvmStatic
    fun throwException(message: String): Nothing = illegalArgument(message)
}
