/*
 * Writes each byte read from the source into the tee output stream as it is consumed, so the
 * output mirrors exactly what the caller read. skip reads through this stream instead of skipping
 * the source, so skipped bytes are copied too. mark and reset are refused.
 */
package util

import java.io.BufferedOutputStream
import java.io.InputStream

/**
 * 输出流与输入流同时写入到对应的流。输出流为BufferedOutputStream
 */
@Suppress("unused")
public class TeeInputStream(@JvmField val source: SourceInputStream,
                            @JvmField val tee: BufferedOutputStream) : InputStream(), AutoCloseable {
    override fun available(): Int = source.available()

    override fun close() {
        // The finally block closes the tee even when closing the source throws.
        try {
            source.close()
        } finally {
            tee.close()
        }
    }

    override fun mark(readLimit: Int) {
        throw UnsupportedOperationException()
    }

    override fun markSupported(): Boolean {
        return false
    }

    override fun read(buffer: ByteArray): Int {
        val rc = source.read(buffer)
        if (rc > 0) {
            tee.write(buffer, 0, rc)
        }
        return rc
    }

    @Synchronized
    override fun reset() {
        throw UnsupportedOperationException()
    }

    override fun skip(n: Long): Long {
        var count = 0L
        val buffer = ByteArray(1024)
        while (count < n) {
            // Each pass reads at most 1024 bytes. For n = 2500 it reads 1024, 1024, then 452, and
            // it stops early at end of stream.
            val rc = read(buffer, 0, Math.min(n - count, buffer.size.toLong()).toInt())
            if (rc < 0) {
                break
            }
            count += rc
        }
        return count
    }

    override fun read(): Int {
        val rc = source.read()
        if (rc >= 0) {
            tee.write(rc)
        }
        return rc
    }

    override fun read(buffer: ByteArray, off: Int, len: Int): Int {
        val rc = source.read(buffer, off, len)
        if (rc > 0) {
            tee.write(buffer, off, rc)
        }
        return rc
    }
}
