/*
 * Immutable key that pairs a ByteBuffer with a Long id, so keys with equal buffer contents and
 * equal ids are equal and hash alike in hash-based maps and sets.
 */
package app.bytes;

import java.nio.ByteBuffer;

public final class ByteKey {
    public final ByteBuffer buffer;
    public final Long id;

    public ByteKey(ByteBuffer byteBuffer, Long id) {
        this.buffer = byteBuffer;
        this.id = id;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so subclasses never compare equal; both fields must be non-null or
        // equals throws.
        if (obj != null && ByteKey.class == obj.getClass()) {
            ByteKey byteKey = (ByteKey) obj;
            if (this.buffer.equals(byteKey.buffer) && this.id.equals(byteKey.id)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: buffer hash 1 and id hash 2 give 2 + (1 + 31) * 31 = 994. ByteBuffer hashes
        // only its remaining bytes, so moving the buffer's position changes this hash.
        return this.id.hashCode() + ((this.buffer.hashCode() + 31) * 31);
    }
}
