package app.io.forwarding

import java.io.IOException

/**
 * A [Sink] that forwards every call to [delegate].
 * Subclasses override only the calls they need to change.
 */
abstract class ForwardingSink(delegate: Sink) : Sink{
    /**
     * Java callers see this getter as delegate() rather than getDelegate().
     */
    @get:JvmName("delegate")
    val delegate: Sink = delegate

    /** Returns [delegate]. */
    fun _deprecated_delegate(): Sink = delegate

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long): Unit {
        delegate.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush(): Unit {
        delegate.flush()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun close(): Unit {
        delegate.close()
    }

    override fun toString(): String {
        // Uses the runtime subclass name, so nested wrappers print as Outer(Inner(...)).
        return "${javaClass.simpleName}($delegate)"
    }
}
