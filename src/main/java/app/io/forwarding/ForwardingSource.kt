package app.io.forwarding

import java.io.IOException

/**
 * A [Source] that forwards every call to [delegate].
 * Subclasses override only the calls they need to change.
 */
abstract class ForwardingSource(delegate: Source) : Source {
    /**
     * Java callers see this getter as delegate() rather than getDelegate().
     */
    @get:JvmName("delegate")
    val delegate: Source = delegate

    /** Returns [delegate]. */
    fun _deprecated_delegate(): Source = delegate

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun toString(): String {
        // Prints the concrete subclass name around the delegate's own string.
        return "${javaClass.simpleName}($delegate)"
    }

    @Throws(IOException::class)
    override fun close(): Unit {
        delegate.close()
    }
}
