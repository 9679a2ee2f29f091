package app.bytes2

import java.io.ByteArrayOutputStream

/**
 * A ByteArrayOutputStream that exposes its internal buffer.
 */
class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray {
        // Returns the live backing array, not a copy; it may be longer than size(), so only the
        // first size() bytes are written data.
        return buf
    }
}
